/*
 * Forwards a tap on an add-on row of the add-to-cart dialog to the activity, along with the
 * product's add-on list, the tapped row view and the dialog.
 */
package io.jalrivik.basic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import io.jalrivik.basic.rest.domain.cache.ProductCache;

class AddToCartAddonClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailActivity activity;
    final ProductCache product;
    final Dialog dialog;

    AddToCartAddonClickListener(ProductDetailActivity activity, ProductCache product, Dialog dialog) {
        this.activity = activity;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is not resolved here; it goes to the activity with the product's add-on
        // list and the activity's addonAdapter.
        activity.onAddonSelected(product.getAddOns(), position, view, dialog, activity.addonAdapter);
    }
}
