/*
 * Minus button of the add-to-cart dialog; the activity lowers the quantity held in the dialog it
 * is given.
 */
package io.jalrivik.basic.activity;

import android.app.Dialog;
import android.view.View;

class QuantityMinusListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final Dialog dialog;

    QuantityMinusListener(ProductDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.decreaseQuantity(dialog);
    }
}
