package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm, whose native store a JVM can't load: one in-memory store of objects by class,
 * with queries by field and transactions. Only the members the app calls.
 */
public class Realm {
    private static final Realm DEFAULT = new Realm();
    private final Map<Class<?>, List<Object>> objects = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        List<Object> list = objects.get(object.getClass());
        if (list == null) {
            list = new ArrayList<>();
            objects.put(object.getClass(), list);
        }
        list.add(object);
        return object;
    }

    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        List<E> all = new ArrayList<>();
        if (objects.containsKey(type)) {
            for (Object object : objects.get(type)) {
                all.add(type.cast(object));
            }
        }
        return new RealmQuery<>(all);
    }
}
