/*
 * Realm change listener on the product being shown that reacts only when the object stops being
 * valid.
 */
package io.jalrivik.basic.activity;

import io.jalrivik.basic.rest.domain.cache.ProductCache;
import io.realm.RealmChangeListener;

class ProductChangeListener implements RealmChangeListener<ProductCache> {
    final ProductDetailActivity activity;

    ProductChangeListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /** A product deleted from Realm while the screen is open closes the screen. */
    @Override
    public void onChange(ProductCache product) {
        // Ordinary edits to a product that is still valid are ignored here.
        if (!product.isValid()) {
            activity.showProductUnavailable();
        }
    }
}
