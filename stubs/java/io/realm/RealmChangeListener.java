// Stand-in for Realm's io.realm.RealmChangeListener: told after a transaction changes data.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
