package app.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration of the realm file to the schema version of App's configuration (8). The steps of the
 * schema versions before 8 are not known, so an older file is taken as it is.
 */
public class MainMigration implements RealmMigration {

    /**
     * Every oldVersion passes through unchanged; no class or field is added, renamed or removed
     * here.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
