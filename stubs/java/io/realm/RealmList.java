// Stand-in for Realm's io.realm.RealmList: the list a stored model holds (in memory, a plain list).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
