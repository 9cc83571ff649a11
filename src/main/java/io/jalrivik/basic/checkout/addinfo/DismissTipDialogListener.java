/*
 * Close handler for the tip dialog that only dismisses it; the pending tip is not committed and is
 * reset from the applied tip when the dialog next opens.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

class DismissTipDialogListener implements View.OnClickListener {

    final TipDialogOpenListener owner;
    final AlertDialog dialog;

    DismissTipDialogListener(TipDialogOpenListener owner, AlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
