/*
 * Retry button that reloads the product using the activity's stored productId.
 */
package io.jalrivik.basic.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    RetryClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadProduct(activity.productId);
    }
}
