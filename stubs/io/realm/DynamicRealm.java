// Stand-in for Realm Java's io.realm.DynamicRealm: the Realm handed to a RealmMigration. The
// stand-in stores the model classes themselves, so there is no schema to edit through it.
package io.realm;

public class DynamicRealm {
    DynamicRealm() {
    }
}
