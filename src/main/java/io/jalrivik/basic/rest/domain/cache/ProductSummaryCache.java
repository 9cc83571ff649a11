/*
 * Realm record sharing productId with ProductCache and repeating its taxPercentage;
 * promotionalPrice links a PromotionalPriceCache and may be null.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmObject;

/** A product's summary in the stored catalogue: its promotion and tax. */
public class ProductSummaryCache extends RealmObject {
    private String productId;
    private PromotionalPriceCache promotionalPrice;
    private double taxPercentage;

    public String getProductId() {
        return productId;
    }

    public PromotionalPriceCache getPromotionalPrice() {
        return promotionalPrice;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }
}
