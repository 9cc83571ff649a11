package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Realm's query: narrows the objects by a field's value. */
public class RealmQuery<E> {
    private List<E> matches;

    RealmQuery(List<E> objects) {
        this.matches = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E object : matches) {
            try {
                Field field = object.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                Object fieldValue = field.get(object);
                if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                    kept.add(object);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No field " + fieldName, e);
            }
        }
        matches = kept;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }
}
