// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: the interface of Realm's generated
// managed subclasses. The stand-in keeps the model objects themselves, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
