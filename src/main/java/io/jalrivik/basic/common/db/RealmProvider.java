/*
 * Each call returns a reference-counted instance of the default Realm, so every getRealm call
 * needs its own close.
 */
package io.jalrivik.basic.common.db;

import android.content.Context;

import io.realm.Realm;

/** Opens the app's Realm store (JalrivikApp initialises it); the caller closes it. */
public class RealmProvider {

    public static Realm getRealm(Context context) {
        return Realm.getDefaultInstance();
    }
}
