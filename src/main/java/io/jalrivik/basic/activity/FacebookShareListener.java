/*
 * Share-dialog button that hands sharing to the activity's shareProduct and then closes the
 * dialog.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

class FacebookShareListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final AlertDialog dialog;

    FacebookShareListener(ProductDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.shareProduct();
        dialog.dismiss();
    }
}
