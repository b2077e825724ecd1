// Stand-in for Realm Java's io.realm.RealmObject: the base class of the stored model classes.
// Objects are plain Java objects that the stand-in Realm keeps and writes to its file with Java
// serialization.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements RealmModel, Serializable {
    private static final long serialVersionUID = 1L;
}
