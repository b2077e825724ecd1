// Stand-in for Realm Java's io.realm.internal.Util: getOriginalModelClass.
package io.realm.internal;

import io.realm.RealmModel;

public class Util {

    /** The model class of an object: for a generated proxy its superclass, else the class itself. */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        // Unlike Realm, which takes any superclass other than Object or RealmObject, this stub
        // takes the superclass only for proxy classes.
        if (superclass != null && RealmObjectProxy.class.isAssignableFrom(clazz)
                && RealmModel.class.isAssignableFrom(superclass)) {
            return (Class<? extends RealmModel>) superclass;
        }
        return clazz;
    }
}
