/*
 * Subclass that adds no behaviour of its own. A click on the done button runs exactly the
 * inherited dismiss-then-refresh of SubTypeDialogCloseListener.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;

import io.jalrivik.basic.cartdialogs.ProductAddOnTypeAdapter;

/** Done ends the subtype pick as the close button does; the type list shows the picks made. */
class SubTypeDialogDoneListener extends SubTypeDialogCloseListener {

    SubTypeDialogDoneListener(ProductDetailActivity activity, ProductAddOnTypeAdapter typeAdapter, AlertDialog subTypeDialog) {
        super(activity, typeAdapter, subTypeDialog);
    }
}
