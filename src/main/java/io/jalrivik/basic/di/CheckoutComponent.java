/*
 * Dagger subcomponent obtained from AppComponent's builder; its one target is the checkout
 * delivery fragment, whose fields it fills when inject is called.
 */
package io.jalrivik.basic.di;

import dagger.Subcomponent;
import io.jalrivik.basic.checkout.addinfo.CheckoutDeliveryFragment;

/** Injects the checkout screens' services. */
@Subcomponent
public interface CheckoutComponent {

    @Subcomponent.Builder
    interface Builder {
        CheckoutComponent build();
    }

    void inject(CheckoutDeliveryFragment fragment);
}
