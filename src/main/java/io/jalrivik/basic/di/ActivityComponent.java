package io.jalrivik.basic.di;

import dagger.Subcomponent;

/** Injects the activities' services. */
@Subcomponent
public interface ActivityComponent {

    @Subcomponent.Builder
    interface Builder {
        ActivityComponent build();
    }
}
