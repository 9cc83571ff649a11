package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

/** Goes on to choosing the delivery time (proceedToDelivery). */
class OrderTimeChooseClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;

    OrderTimeChooseClickListener(CheckoutDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.proceedToDelivery();
    }
}
