/*
 * Reads and writes products and favourites through a Realm instance the caller supplies. Reads run
 * directly, while every write goes through executeTransaction, because Realm allows changes only
 * inside a write transaction. A favourite is a row matched on the product id and user id together,
 * and isFavourite, addFavourite and removeFavourite all reach it through findFavourite.
 */
package io.jalrivik.basic.common.db;

import io.jalrivik.basic.rest.domain.cache.FavouriteCache;
import io.jalrivik.basic.rest.domain.cache.ProductCache;
import io.jalrivik.basic.rest.domain.cache.ProductSummaryCache;
import io.realm.Realm;

/** The stored catalogue's products, their summaries and the users' favourites, in Realm. */
public class ProductRepository {
    private final Realm realm;

    public ProductRepository(Realm realm) {
        this.realm = realm;
    }

    /** The product, or null when it is not stored. */
    public ProductCache getProduct(String productId) {
        return realm.where(ProductCache.class).equalTo("productId", productId).findFirst();
    }

    public ProductSummaryCache getProductSummary(String productId) {
        return realm.where(ProductSummaryCache.class).equalTo("productId", productId).findFirst();
    }

    /**
     * Fetches the product outside the transaction and changes it inside one; when no product is
     * stored, nothing is written.
     */
    public void saveDescription(String productId, String description) {
        ProductCache product = getProduct(productId);
        if (product != null) {
            realm.executeTransaction(r -> product.setDescription(description));
        }
    }

    public boolean isFavourite(String productId, String userId) {
        return findFavourite(productId, userId) != null;
    }

    public void addFavourite(String productId, String userId) {
        // Creates and copies a new row without first calling isFavourite.
        realm.executeTransaction(r -> r.copyToRealm(new FavouriteCache(productId, userId)));
    }

    public void removeFavourite(String productId, String userId) {
        // The lookup runs inside the transaction, so the row is found and deleted in the same
        // write.
        realm.executeTransaction(r -> findFavourite(productId, userId).deleteFromRealm());
    }

    /**
     * Shared lookup on the product and user pair; returns null when the pair is not stored.
     */
    private FavouriteCache findFavourite(String productId, String userId) {
        return realm.where(FavouriteCache.class).equalTo("productId", productId).equalTo("userId", userId).findFirst();
    }
}
