/*
 * Realm record for the variant group given by name; its types list holds one
 * ProductVariantTypeCache per choice.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A product's variant, e.g. Size, with its types. */
public class ProductVariantCache extends RealmObject {
    private String name;
    private RealmList<ProductVariantTypeCache> types;

    public String getName() {
        return name;
    }

    public RealmList<ProductVariantTypeCache> getTypes() {
        return types;
    }
}
