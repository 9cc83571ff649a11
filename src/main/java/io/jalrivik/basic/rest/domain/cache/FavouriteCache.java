/*
 * Realm record linking a product id to a user id; it has only the two-argument constructor and no
 * getters.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmObject;

/** A product a user marked as favourite. */
public class FavouriteCache extends RealmObject {
    private String productId;
    private String userId;

    public FavouriteCache(String productId, String userId) {
        this.productId = productId;
        this.userId = userId;
    }
}
