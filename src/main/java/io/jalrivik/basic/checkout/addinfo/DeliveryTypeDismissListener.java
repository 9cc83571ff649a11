/*
 * Clears the ready time view's error whenever the delivery type dialog is dismissed, however it
 * was closed.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.content.DialogInterface;

/** When the now-or-later choice closes with a time set, the ready time view's error goes. */
class DeliveryTypeDismissListener implements DialogInterface.OnDismissListener {
    final CheckoutDeliveryFragment fragment;

    DeliveryTypeDismissListener(CheckoutDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // An empty ready time keeps its error, so closing without a choice leaves the warning
        // showing.
        if (fragment.orderReadyTimeView.getText().length() > 0) {
            fragment.orderReadyTimeView.setError(null);
        }
    }
}
