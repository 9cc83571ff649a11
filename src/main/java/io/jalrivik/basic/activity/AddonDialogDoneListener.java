/*
 * Done button of an add-on's type picker; dismissal depends on the activity's minimum check for
 * this one add-on.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

import io.jalrivik.basic.rest.domain.cache.ProductAddOnCache;

class AddonDialogDoneListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductAddOnCache addOn;
    final AlertDialog addonDialog;

    AddonDialogDoneListener(ProductDetailActivity activity, ProductAddOnCache addOn, AlertDialog addonDialog) {
        this.activity = activity;
        this.addOn = addOn;
        this.addonDialog = addonDialog;
    }

    /** The picker closes only once the add-on has its minimum picks; else the toast says so. */
    @Override
    public void onClick(View view) {
        // Only this add-on is checked against the current selection; the whole product is checked
        // by hasMinimumSelections in the cart's confirm.
        if (activity.hasMinimumSelection(activity.getSelectedAddons(), addOn)) {
            addonDialog.dismiss();
        }
    }
}
