/*
 * Dismisses the cart item edit dialog and saves nothing, so any quantity the increase or decrease
 * listeners put in the dialog is dropped and the stored cart stays as it was.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.AlertDialog;
import android.view.View;

class CloseEditCartDialogClickListener implements View.OnClickListener {
    final EditCartItemClickListener owner;
    final AlertDialog dialog;

    CloseEditCartDialogClickListener(EditCartItemClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes without saving: the cart keeps the quantity it had.
        dialog.dismiss();
    }
}
