/*
 * Realm record wrapping one double amount, read-only from Java.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmObject;

/** A stored price. */
public class PriceCache extends RealmObject {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
