/*
 * Closes the remove-from-cart dialog from its close icon, leaving the cart and the item untouched.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final RemoveFromCartClickListener owner;
    final AlertDialog dialog;

    CloseDialogClickListener(RemoveFromCartClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
