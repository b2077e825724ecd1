// Stand-in for Realm Java's io.realm.RealmModel: the marker type of every stored model class.
package io.realm;

public interface RealmModel {
}
