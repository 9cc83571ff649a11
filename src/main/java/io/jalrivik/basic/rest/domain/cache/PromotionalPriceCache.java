/*
 * Realm record that keeps both dates as strings, so checking whether the promotion is in force
 * means parsing both with that pattern in the GMT zone before comparing.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmObject;

/** A promotional price, valid from startDate to expiryDate (yyyy-MM-dd'T'HH:mm:ss, GMT). */
public class PromotionalPriceCache extends RealmObject {
    private double amount;
    private String startDate;
    private String expiryDate;

    public double getAmount() {
        return amount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
