/*
 * Realm record at the bottom of the add-on tree (add-on, type, subtype). Its price is a linked
 * PriceCache that may be null, and the default flag is false unless set.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmObject;

/** An add-on subtype, e.g. Extra cheese; a default one starts selected. */
public class ProductAddOnSubTypeCache extends RealmObject {
    private String name;
    private String sku;
    private PriceCache price;
    private boolean defaultSelection;

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public PriceCache getPrice() {
        return price;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }
}
