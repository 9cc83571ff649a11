// Stand-in for Realm's query results: a read-only list.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Never updates, unlike Realm's live results.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
