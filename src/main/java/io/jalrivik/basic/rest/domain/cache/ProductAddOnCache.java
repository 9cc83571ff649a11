/*
 * Realm record at the top of the add-on tree; types links to ProductAddOnTypeCache records, which
 * in turn hold the subtypes. The minimum and maximum counts are plain ints, 0 when unset.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A product's add-on, e.g. Toppings, with its types and how many picks it needs and allows. */
public class ProductAddOnCache extends RealmObject {
    private String name;
    private RealmList<ProductAddOnTypeCache> types;
    private int minSelectionsRequired;
    private int maxSelectionsAllowed;

    public String getName() {
        return name;
    }

    public RealmList<ProductAddOnTypeCache> getTypes() {
        return types;
    }

    public int getMinSelectionsRequired() {
        return minSelectionsRequired;
    }

    public int getMaxSelectionsAllowed() {
        return maxSelectionsAllowed;
    }
}
