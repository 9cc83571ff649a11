package io.jalrivik.basic.di;

import dagger.Subcomponent;
import io.jalrivik.basic.activity.PgwPaymentCompleteMembersInjector;

/** Injects the activities' services. */
@Subcomponent
public interface ActivityComponent {

    @Subcomponent.Builder
    interface Builder {
        ActivityComponent build();
    }

    PgwPaymentCompleteMembersInjector pgwPaymentCompleteMembersInjector();
}
