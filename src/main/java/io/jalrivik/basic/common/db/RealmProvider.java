package io.jalrivik.basic.common.db;

import android.content.Context;

import io.realm.Realm;

/** The app's Realm. */
public class RealmProvider {

    public static Realm getRealm(Context context) {
        return Realm.getDefaultInstance();
    }
}
