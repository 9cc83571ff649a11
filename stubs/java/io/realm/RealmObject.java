package io.realm;

/** Stand-in for Realm's base of stored classes. */
public abstract class RealmObject {
}
