// Stand-in for Realm's io.realm.RealmQuery: filters one class's stored objects by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> type;
    private final List<RealmObject> rows;

    RealmQuery(Class<E> type, List<RealmObject> rows) {
        this.type = type;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        try {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            List<RealmObject> matches = new ArrayList<>();
            for (RealmObject row : rows) {
                if (Objects.equals(field.get(row), value)) {
                    matches.add(row);
                }
            }
            return new RealmQuery<>(type, matches);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    /**
     * Rows are fixed when where() runs, so objects added or deleted later never show here, unlike
     * Realm's live results.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (RealmObject row : rows) {
            matches.add(type.cast(row));
        }
        return new RealmResults<>(matches);
    }

    /** The first match, or null. */
    public E findFirst() {
        return rows.isEmpty() ? null : type.cast(rows.get(0));
    }
}
