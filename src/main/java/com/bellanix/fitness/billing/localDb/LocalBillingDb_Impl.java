package com.bellanix.fitness.billing.localDb;

import androidx.room.i0_2;
import androidx.room.i_2;
import androidx.room.j0_2;
import androidx.room.p_2;

import app.billing.model.PurchaseDao_Impl;
import app.billing.model.PurchaseHandler;

import h1.g_2;
import h1.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the billing cache, holding three tables: AugmentedSkuDetails, purchase_table
 * and premium_version. Each DAO is created lazily and cached in a volatile field.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {
  private volatile PurchaseHandler _purchaseDao;

  private volatile PremiumVersionDao _premiumVersionDao;

  private volatile SkuDetailsDao _skuDetailsDao;

  @Override
  protected h_2 h(i_2 configuration) {
    // Schema version 1. The create statements, the validation maps in g() and the table list in
    // g() of this class must all describe the same three tables. Changing one without the others
    // makes validation fail on open.
    final j0_2 _openCallback = new j0_2(configuration, new j0_2.a_2(1) {
      @Override
      public void a(g_2 _db) {
        _db.s("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        _db.s("CREATE TABLE IF NOT EXISTS `purchase_table` (`data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.s("CREATE TABLE IF NOT EXISTS `premium_version` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first hash passed to the open callback
        // below. If the two differ, opening an existing database is rejected as an unexpected
        // schema.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '916b48f725614687928fc1c6d0846bdd')");
      }

      @Override
      public void b(g_2 _db) {
        // Drops every entity table so the schema can be rebuilt from scratch; room_master_table is
        // left in place. The registered callbacks run only after the drops.
        _db.s("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        _db.s("DROP TABLE IF EXISTS `purchase_table`");
        _db.s("DROP TABLE IF EXISTS `premium_version`");
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            ((i0_2.b_2) g.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            ((i0_2.b_2) g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // The database field is assigned before v() and the open callbacks run, so code reached
        // from them already sees an open database.
        LocalBillingDb_Impl.this.a = _db;
        v(_db);
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            ((i0_2.b_2) g.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        // Runs before validation, so g() inspects the schema as it exists on disk.
        g1.c_2.a(_db);
      }

      @Override
      protected j0_2.b_2 g(g_2 _db) {
        // Each column entry gives name, declared type, not-null, primary-key position (0 means not
        // part of the key, 1 means first key column), default value and a trailing flag. These
        // must match the CREATE statements exactly, because comparison uses equals() on the whole
        // table info.
        final HashMap<String, g1.g_2.a_2> _columnsAugmentedSkuDetails = new HashMap<String, g1.g_2.a_2>(7);
        _columnsAugmentedSkuDetails.put("canPurchase", new g1.g_2.a_2("canPurchase", "INTEGER", true, 0, null, 1));
        _columnsAugmentedSkuDetails.put("sku", new g1.g_2.a_2("sku", "TEXT", true, 1, null, 1));
        _columnsAugmentedSkuDetails.put("type", new g1.g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("price", new g1.g_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("title", new g1.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("description", new g1.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("originalJson", new g1.g_2.a_2("originalJson", "TEXT", false, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysAugmentedSkuDetails = new HashSet<g1.g_2.b_2>(0);
        final HashSet<g1.g_2.d_2> _indicesAugmentedSkuDetails = new HashSet<g1.g_2.d_2>(0);
        final g1.g_2 _infoAugmentedSkuDetails = new g1.g_2("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        final g1.g_2 _existingAugmentedSkuDetails = g1.g_2.a(_db, "AugmentedSkuDetails");
        // The first mismatch returns at once with both schemas in the message, so later tables are
        // not checked.
        if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          return new j0_2.b_2(false, "AugmentedSkuDetails(com.bellanix.fitness.billing.localDb.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, g1.g_2.a_2> _columnsPurchaseTable = new HashMap<String, g1.g_2.a_2>(2);
        _columnsPurchaseTable.put("data", new g1.g_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsPurchaseTable.put("id", new g1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysPurchaseTable = new HashSet<g1.g_2.b_2>(0);
        final HashSet<g1.g_2.d_2> _indicesPurchaseTable = new HashSet<g1.g_2.d_2>(0);
        final g1.g_2 _infoPurchaseTable = new g1.g_2("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final g1.g_2 _existingPurchaseTable = g1.g_2.a(_db, "purchase_table");
        if (!_infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new j0_2.b_2(false, "purchase_table(com.bellanix.fitness.billing.localDb.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, g1.g_2.a_2> _columnsPremiumVersion = new HashMap<String, g1.g_2.a_2>(2);
        _columnsPremiumVersion.put("entitled", new g1.g_2.a_2("entitled", "INTEGER", true, 0, null, 1));
        _columnsPremiumVersion.put("id", new g1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysPremiumVersion = new HashSet<g1.g_2.b_2>(0);
        final HashSet<g1.g_2.d_2> _indicesPremiumVersion = new HashSet<g1.g_2.d_2>(0);
        final g1.g_2 _infoPremiumVersion = new g1.g_2("premium_version", _columnsPremiumVersion, _foreignKeysPremiumVersion, _indicesPremiumVersion);
        final g1.g_2 _existingPremiumVersion = g1.g_2.a(_db, "premium_version");
        if (!_infoPremiumVersion.equals(_existingPremiumVersion)) {
          return new j0_2.b_2(false, "premium_version(com.bellanix.fitness.billing.localDb.PremiumVersion).\n"
                  + " Expected:\n" + _infoPremiumVersion + "\n"
                  + " Found:\n" + _existingPremiumVersion);
        }
        // Reached only when all three tables match.
        return new j0_2.b_2(true, null);
      }
    }, "916b48f725614687928fc1c6d0846bdd", "c33afdc369e377e78d691718539b69c0");
    // The helper is built from the configuration's context and name, with this class as the open
    // callback. The factory in the configuration decides the concrete SQLite helper.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected p_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables whose changes are tracked for invalidation. LiveData queries observe by
    // these names, so a table missing here never triggers a refresh.
    return new p_2(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails","purchase_table","premium_version");
  }

  @Override
  public List<f1.b_2> j(Map<Class<? extends f1.a_2>, f1.a_2> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so an empty list is returned.
    return Arrays.asList(new f1.b_2[0]);
  }

  @Override
  public Set<Class<? extends f1.a_2>> o() {
    final Set<Class<? extends f1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends f1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PurchaseHandler.class, PurchaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PremiumVersionDao.class, PremiumVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkuDetailsDao.class, SkuDetailsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PremiumVersionDao premiumVersionDao() {
    // Double-checked locking. The volatile field lets the unsynchronized first read see a fully
    // built DAO, and the second check under the lock stops two threads from each creating one.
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
