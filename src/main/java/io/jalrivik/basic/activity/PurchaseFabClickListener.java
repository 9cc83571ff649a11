/*
 * Purchase button handler: it passes the fab to the activity's buttonActionHelper, refreshes the
 * selected variant and opens the add-to-cart dialog for the current product.
 */
package io.jalrivik.basic.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

class PurchaseFabClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final FloatingActionButton fab;

    PurchaseFabClickListener(ProductDetailActivity activity, FloatingActionButton fab) {
        this.activity = activity;
        this.fab = fab;
    }

    @Override
    public void onClick(View view) {
        activity.buttonActionHelper.handleDoubleTapButton(fab);
        // The variant is refreshed before the dialog opens, so the dialog starts from the current
        // choice.
        activity.refreshSelectedVariant();
        activity.showAddToCartDialog(activity.getProduct());
    }
}
