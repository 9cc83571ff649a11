// Stand-in for Realm's io.realm.Realm (its native core can't load on a JVM): an in-memory store,
// one per application process, holding objects by class. Only the members the app calls.
// Every committed transaction counts as a change to each object that has change listeners.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Context application;
    private static Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    static final List<RealmObject> observed = new ArrayList<>();
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** A new application (process) starts with an empty store. */
    public static synchronized void init(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            tables = new HashMap<>();
            observed.clear();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (application == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        // A new instance on each call, unlike Realm, which reuses a reference-counted one per
        // thread.
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
        for (RealmObject object : new ArrayList<>(observed)) {
            object.notifyListeners();
            if (!object.isValid()) {
                observed.remove(object);
            }
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        List<RealmObject> table = table(object.getClass());
        synchronized (Realm.class) {
            table.add(object);
        }
        // Stores and returns the same object; Realm returns a separate managed copy.
        object.realm = this;
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        synchronized (Realm.class) {
            // like a real Realm, an object read through this instance belongs to it
            for (RealmObject row : table(type)) {
                row.realm = this;
            }
            return new RealmQuery<>(type, new ArrayList<>(table(type)));
        }
    }

    public void close() {
        closed = true;
    }

    void remove(RealmObject object) {
        checkInTransaction();
        synchronized (Realm.class) {
            table(object.getClass()).remove(object);
        }
    }

    private static List<RealmObject> table(Class<?> type) {
        synchronized (Realm.class) {
            List<RealmObject> table = tables.get(type);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(type, table);
            }
            return table;
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }
}
