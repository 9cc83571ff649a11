package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

import io.jalrivik.basic.cartdialogs.ProductAddOnTypeAdapter;

class SubTypeDialogDoneListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductAddOnTypeAdapter typeAdapter;
    final AlertDialog subTypeDialog;

    SubTypeDialogDoneListener(ProductDetailActivity activity, ProductAddOnTypeAdapter typeAdapter, AlertDialog subTypeDialog) {
        this.activity = activity;
        this.typeAdapter = typeAdapter;
        this.subTypeDialog = subTypeDialog;
    }

    /** Ends the subtype pick; the type list shows it. */
    @Override
    public void onClick(View view) {
        subTypeDialog.dismiss();
        typeAdapter.notifyDataSetChanged();
    }
}
