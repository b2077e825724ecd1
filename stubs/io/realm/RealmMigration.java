// Stand-in for Realm Java's io.realm.RealmMigration: run by Realm.migrateRealm when the file's
// schema version is older than the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
