/*
 * Close button of an add-on's type picker: unlike AddonDialogDoneListener it dismisses without any
 * minimum check, and the click does not read the held activity or add-on.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

import io.jalrivik.basic.rest.domain.cache.ProductAddOnCache;

class AddonDialogCloseListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductAddOnCache addOn;
    final AlertDialog addonDialog;

    AddonDialogCloseListener(ProductDetailActivity activity, ProductAddOnCache addOn, AlertDialog addonDialog) {
        this.activity = activity;
        this.addOn = addOn;
        this.addonDialog = addonDialog;
    }

    /** Closes the type picker; the picks made stay, and the cart's confirm checks their minimum. */
    @Override
    public void onClick(View view) {
        addonDialog.dismiss();
    }
}
