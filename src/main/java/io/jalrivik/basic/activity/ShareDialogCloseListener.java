/*
 * Close button of the share dialog; it only dismisses, and the click does not read the held
 * activity.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final AlertDialog dialog;

    ShareDialogCloseListener(ProductDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
