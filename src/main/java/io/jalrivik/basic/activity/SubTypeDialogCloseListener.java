/*
 * Click handler for the add-on subtype picker. It dismisses the picker dialog first, then tells
 * the type adapter that its data changed. That makes the type rows redraw with whatever selections
 * were made while the dialog was open.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

import io.jalrivik.basic.cartdialogs.ProductAddOnTypeAdapter;

class SubTypeDialogCloseListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductAddOnTypeAdapter typeAdapter;
    final AlertDialog subTypeDialog;

    SubTypeDialogCloseListener(ProductDetailActivity activity, ProductAddOnTypeAdapter typeAdapter, AlertDialog subTypeDialog) {
        this.activity = activity;
        this.typeAdapter = typeAdapter;
        this.subTypeDialog = subTypeDialog;
    }

    /** Closes the subtype picker; the type list shows the picks made. */
    @Override
    public void onClick(View view) {
        subTypeDialog.dismiss();
        typeAdapter.notifyDataSetChanged();
    }
}
