package io.realm;

/** Stand-in for Realm's io.realm.RealmChangeListener: told after a transaction changes data. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
