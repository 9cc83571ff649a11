/*
 * Realm record in which postalCode is stored as a long, so leading zeros are not kept; only suburb
 * and state have getters.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmObject;

/** A postal code of a country with one of its suburbs and the suburb's state code (Realm). */
public class PostalCodeCache extends RealmObject {
    private long postalCode;
    private String countryCode;
    private String suburb;
    private String state;

    public String getSuburb() {
        return suburb;
    }

    public String getState() {
        return state;
    }
}
