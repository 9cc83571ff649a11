/*
 * Handles a click on the shipping method row. It first passes the row to
 * buttonActionHelper.handleDoubleTapButton, then calls the fragment's submitDeliveryQuotation.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.LinearLayout;

/** Asks the server for shipping quotations for the saved address (the row takes no second tap meanwhile). */
class ShippingMethodClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final LinearLayout shippingMethodLayout;

    ShippingMethodClickListener(CheckoutDeliveryFragment fragment, LinearLayout shippingMethodLayout) {
        this.fragment = fragment;
        this.shippingMethodLayout = shippingMethodLayout;
    }

    @Override
    public void onClick(View v) {
        // Runs before the request starts, so the row is handled before the quotation is sent.
        fragment.buttonActionHelper.handleDoubleTapButton(shippingMethodLayout);
        fragment.submitDeliveryQuotation();
    }
}
