/*
 * Close button of the add-to-cart dialog: it dismisses without touching the cart, and the click
 * does not read the held activity.
 */
package io.jalrivik.basic.activity;

import android.app.Dialog;
import android.view.View;

class AddToCartCloseListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final Dialog dialog;

    AddToCartCloseListener(ProductDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
