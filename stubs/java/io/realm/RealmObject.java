// Stand-in for Realm's io.realm.RealmObject, the base of stored models: managed once copied into
// the in-memory Realm, invalid once deleted from it, with change listeners. Only the members the
// app calls.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject {
    transient Realm realm;
    private transient boolean deleted;
    private transient List<RealmChangeListener> listeners;

    /** True for an object not (yet) in Realm, or one still stored there. */
    public boolean isValid() {
        return !deleted;
    }

    public void deleteFromRealm() {
        if (realm == null || deleted) {
            throw new IllegalStateException("Only valid, managed objects can be deleted");
        }
        realm.remove(this);
        deleted = true;
    }

    /**
     * A null listener is accepted here, unlike Realm, which throws IllegalArgumentException.
     */
    public <E extends RealmObject> void addChangeListener(RealmChangeListener<E> listener) {
        if (realm == null) {
            throw new IllegalArgumentException("Only managed objects can have change listeners");
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        synchronized (Realm.class) {
            if (!Realm.observed.contains(this)) {
                Realm.observed.add(this);
            }
        }
    }

    public <E extends RealmObject> void removeChangeListener(RealmChangeListener<E> listener) {
        if (listeners != null && listeners.remove(listener) && listeners.isEmpty()) {
            synchronized (Realm.class) {
                Realm.observed.remove(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void notifyListeners() {
        if (listeners != null) {
            for (RealmChangeListener listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        }
    }
}
