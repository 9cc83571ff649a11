/*
 * Realm wrapper around one string, readable only through getVal.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmObject;

/** A stored string, e.g. an image URL. */
public class RealmString extends RealmObject {
    private String val;

    public String getVal() {
        return val;
    }
}
