package io.jalrivik.basic.di;

import dagger.Subcomponent;

/** Injects the checkout screens' services. */
@Subcomponent
public interface CheckoutComponent {

    @Subcomponent.Builder
    interface Builder {
        CheckoutComponent build();
    }
}
