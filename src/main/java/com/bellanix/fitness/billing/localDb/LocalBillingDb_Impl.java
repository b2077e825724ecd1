/*
 * Opens and describes a Room SQLite database with three tables: SKU details, cached purchase data
 * and a single premium entitlement record. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates those tables and forwards create, open and destructive-migration
 * events to any registered callbacks. createInvalidationTracker watches the same three table
 * names, which lets DAO LiveData queries rerun after writes. Each DAO accessor creates its
 * implementation on first use and passes this database to it, so every DAO shares this instance's
 * connection and transactions. clearAllTables empties all three tables in one transaction, then
 * checkpoints and vacuums the file.
 */
package com.bellanix.fitness.billing.localDb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.billing.model.PurchaseDao_Impl;
import app.billing.model.PurchaseHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalBillingDb_Impl extends LocalBillingDb {
  /**
   * This field and the two below stay null until their accessor first runs; they are volatile so
   * the unlocked null check in each accessor sees an instance fully built inside the synchronized
   * block.
   */
  private volatile PurchaseHandler _purchaseDao;

  private volatile PremiumVersionDao _premiumVersionDao;

  private volatile SkuDetailsDao _skuDetailsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The create statements, the validation maps in onValidateSchema() and the
    // table list in createInvalidationTracker() of this class must all describe the same three tables. Changing one without the others
    // makes validation fail on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // IF NOT EXISTS lets this run against a file that already holds some of the tables without
      // failing. AugmentedSkuDetails is keyed by its sku text, purchase_table gives each stored
      // data string an autoincrement id, and premium_version is keyed by an id the caller
      // supplies.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `premium_version` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table keeps one row whose identity string equals the first string passed to
        // RoomOpenHelper below; INSERT OR REPLACE keeps it at one row if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '916b48f725614687928fc1c6d0846bdd')");
      }

      // Drops only the three entity tables and leaves room_master_table in place, then tells each
      // registered callback about the destructive migration; mCallbacks is null when no callbacks
      // were registered, hence the guard.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        _db.execSQL("DROP TABLE IF EXISTS `premium_version`");
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Table creation happens in createAllTables; this hook only forwards the event to the
      // callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database field is assigned before the invalidation tracker starts and the open callbacks run, so code reached
        // from them already sees an open database.
        LocalBillingDb_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before validation, so onValidateSchema() inspects the schema as it exists on disk.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table, reads the actual one from the database with
      // TableInfo.read and compares the two. The first mismatch returns a failed result whose
      // message prints both, and success comes only after all three tables match. Each column
      // entry gives name, type, not-null flag, primary-key position (0 means not in the key) and a
      // null default value; for example sku is TEXT, not null, key position 1, while type is TEXT,
      // nullable, position 0.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAugmentedSkuDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsAugmentedSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, 1));
        _columnsAugmentedSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
        _columnsAugmentedSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAugmentedSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAugmentedSkuDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        final TableInfo _existingAugmentedSkuDetails = TableInfo.read(_db, "AugmentedSkuDetails");
        if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "AugmentedSkuDetails(com.bellanix.fitness.billing.localDb.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
        _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        // id is a not-null INTEGER in key position 1, matching the AUTOINCREMENT primary key
        // declared in createAllTables.
        _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.read(_db, "purchase_table");
        if (!_infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(com.bellanix.fitness.billing.localDb.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPremiumVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsPremiumVersion.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, 1));
        _columnsPremiumVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPremiumVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPremiumVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumVersion = new TableInfo("premium_version", _columnsPremiumVersion, _foreignKeysPremiumVersion, _indicesPremiumVersion);
        final TableInfo _existingPremiumVersion = TableInfo.read(_db, "premium_version");
        if (!_infoPremiumVersion.equals(_existingPremiumVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "premium_version(com.bellanix.fitness.billing.localDb.PremiumVersion).\n"
                  + " Expected:\n" + _infoPremiumVersion + "\n"
                  + " Found:\n" + _existingPremiumVersion);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "916b48f725614687928fc1c6d0846bdd", "c33afdc369e377e78d691718539b69c0");
    // The configuration carries the context and file name taken from the Room configuration, and
    // the factory from that configuration builds the helper; SQLite opens the file only when a
    // database is first requested from the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are tracked, so the tracker knows only the three entity tables by
    // name; these must match the table names DAO queries observe, such as premium_version in
    // PremiumVersionDao_Impl.getPremiumVersion.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails","purchase_table","premium_version");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, the checkpoint and the vacuum
    // all block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AugmentedSkuDetails`");
      _db.execSQL("DELETE FROM `purchase_table`");
      _db.execSQL("DELETE FROM `premium_version`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the transaction committed; a full WAL checkpoint moves logged pages
      // into the main file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, for example when clearAllTables is called from within
      // another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the list is empty whatever specs are passed in.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the type converters its implementation needs; the shown
    // PremiumVersionDao_Impl and SkuDetailsDao_Impl both report none.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PurchaseHandler.class, PurchaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PremiumVersionDao.class, PremiumVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkuDetailsDao.class, SkuDetailsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PremiumVersionDao premiumVersionDao() {
    // The fast path reads the volatile field without locking; the null check is repeated inside
    // synchronized(this) so two racing threads still create only one instance.
    if (_premiumVersionDao != null) {
      return _premiumVersionDao;
    } else {
      synchronized(this) {
        if(_premiumVersionDao == null) {
          _premiumVersionDao = new PremiumVersionDao_Impl(this);
        }
        return _premiumVersionDao;
      }
    }
  }

  @Override
  public PurchaseHandler purchaseDao() {
    // Same lazy, locked creation as premiumVersionDao, here backed by PurchaseDao_Impl.
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  @Override
  public SkuDetailsDao skuDetailsDao() {
    // Same lazy, locked creation as premiumVersionDao, here backed by SkuDetailsDao_Impl.
    if (_skuDetailsDao != null) {
      return _skuDetailsDao;
    } else {
      synchronized(this) {
        if(_skuDetailsDao == null) {
          _skuDetailsDao = new SkuDetailsDao_Impl(this);
        }
        return _skuDetailsDao;
      }
    }
  }
}
