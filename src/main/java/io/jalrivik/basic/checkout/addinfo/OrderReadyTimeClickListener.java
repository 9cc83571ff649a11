/*
 * Forwards a click to the fragment's proceedToDelivery. The clicked view is ignored, so several
 * views can share one instance.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

/** Goes on to choosing the delivery time (proceedToDelivery). */
class OrderReadyTimeClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;

    OrderReadyTimeClickListener(CheckoutDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.proceedToDelivery();
    }
}
