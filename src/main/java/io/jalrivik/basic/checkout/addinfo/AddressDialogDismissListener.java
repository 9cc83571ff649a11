/*
 * Runs on every dismissal of the address dialog, whether confirmed or cancelled. It clears
 * stateFirst only when addressSaved is set and never sets it back.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.content.DialogInterface;

/** Once an address has been confirmed, the address dialog opens with it from then on instead of the first area. */
class AddressDialogDismissListener implements DialogInterface.OnDismissListener {
    final CheckoutDeliveryFragment fragment;

    AddressDialogDismissListener(CheckoutDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.addressSaved) {
            fragment.stateFirst = false;
        }
    }
}
