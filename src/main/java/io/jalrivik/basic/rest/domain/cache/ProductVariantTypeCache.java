/*
 * Realm record for one variant choice, with a regular PriceCache and a PromotionalPriceCache link
 * that may be null. visible is the only writable field, so a choice can be hidden without touching
 * anything else; on a managed object that write needs a Realm transaction.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmObject;

/** A variant type, e.g. Large; durationGroupId names the business's price group that limits when it is offered. */
public class ProductVariantTypeCache extends RealmObject {
    private String name;
    private String sku;
    private PriceCache price;
    private PromotionalPriceCache promotionalPrice;
    private String durationGroupId;
    private boolean visible;

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public PriceCache getPrice() {
        return price;
    }

    public PromotionalPriceCache getPromotionalPrice() {
        return promotionalPrice;
    }

    public String getDurationGroupId() {
        return durationGroupId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
