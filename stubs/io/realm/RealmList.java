// Stand-in for Realm Java's io.realm.RealmList: the list type of a model's to-many link.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    public RealmList() {
        super();
    }
}
