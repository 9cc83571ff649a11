/*
 * Middle level of the add-on tree: held in ProductAddOnCache.types and holding
 * ProductAddOnSubTypeCache records in subTypes.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmList;
import io.realm.RealmObject;

/** An add-on type, e.g. Cheese, with its subtypes. */
public class ProductAddOnTypeCache extends RealmObject {
    private String name;
    private RealmList<ProductAddOnSubTypeCache> subTypes;

    public String getName() {
        return name;
    }

    public RealmList<ProductAddOnSubTypeCache> getSubTypes() {
        return subTypes;
    }
}
