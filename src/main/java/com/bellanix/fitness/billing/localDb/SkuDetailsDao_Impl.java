package com.bellanix.fitness.billing.localDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.i0_2;

import app.billing.model.AugmentedSkuDetails;

import com.android.billingclient.api.SkuDetails;

import e1.g_2;
import e1.l_2;

import h1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for AugmentedSkuDetails rows, keyed by sku.
 */
public final class SkuDetailsDao_Impl implements SkuDetailsDao {
  private final i0_2 db;

  private final g_2<AugmentedSkuDetails> insertionAdapter;

  private final l_2 updateAdapter;

  public SkuDetailsDao_Impl(final i0_2 db) {
    this.db = db;
    this.insertionAdapter = new g_2<AugmentedSkuDetails>(db) {
      @Override
      public String d() {
        // INSERT OR REPLACE means a row with an existing sku is replaced whole, canPurchase
        // included, rather than raising a conflict.
        return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final k_2 statement, final AugmentedSkuDetails entity) {
        // Booleans are stored as INTEGER 1 or 0, and reads treat any non-zero value as true.
        statement.L(1, entity.getCanPurchase() ? 1L : 0L);
        if (entity.getSku() == null) {
          // Binds SQL NULL. Because sku is declared NOT NULL, the insert then fails instead of
          // storing a null key.
          statement.m0(2);
        } else {
          statement.t(2, entity.getSku());
        }
        if (entity.getType() == null) {
          statement.m0(3);
        } else {
          statement.t(3, entity.getType());
        }
        if (entity.getPrice() == null) {
          statement.m0(4);
        } else {
          statement.t(4, entity.getPrice());
        }
        if (entity.getTitle() == null) {
          statement.m0(5);
        } else {
          statement.t(5, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.m0(6);
        } else {
          statement.t(6, entity.getDescription());
        }
        if (entity.getOriginalJson() == null) {
          statement.m0(7);
        } else {
          statement.t(7, entity.getOriginalJson());
        }
      }
    };
    this.updateAdapter = new l_2(db) {
      @Override
      public String d() {
        final String _query = "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
        return _query;
      }
    };
  }

  @Override
  public SkuDetails replaceSkuDetails(final SkuDetails skuDetails) {
    // Runs the interface's default replaceSkuDetails inside a single transaction. C() marks it
    // successful only when no exception is thrown, and i() ends it either way, rolling back if it
    // was not marked.
    db.e();
    try {
      final SkuDetails _result = SkuDetailsDao.DefaultImpls.replaceSkuDetails(SkuDetailsDao_Impl.this, skuDetails);
      db.C();
      return _result;
    } finally {
      db.i();
    }
  }

  @Override
  public void setCanPurchaseInTransaction(final String sku, final boolean canPurchase) {
    db.e();
    try {
      SkuDetailsDao.DefaultImpls.setCanPurchaseInTransaction(SkuDetailsDao_Impl.this, sku, canPurchase);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void insertSkuDetails(final AugmentedSkuDetails skuDetails) {
    // d() runs before the transaction starts. Writing happens only between e() and i().
    db.d();
    db.e();
    try {
      insertionAdapter.h(skuDetails);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void updateCanPurchase(final String sku, final boolean canPurchase) {
    db.d();
    // The statement is taken from the shared adapter and must be handed back with f() in the
    // finally block, even when execution throws.
    final k_2 _stmt = updateAdapter.a();
    _stmt.L(1, canPurchase ? 1L : 0L);
    if (sku == null) {
      // A null sku never equals anything in SQL, so the update then changes zero rows.
      _stmt.m0(2);
    } else {
      _stmt.t(2, sku);
    }
    db.e();
    try {
      _stmt.A();
      db.C();
    } finally {
      db.i();
      updateAdapter.f(_stmt);
    }
  }

  @Override
  public AugmentedSkuDetails getSkuDetails(final String sku) {
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE sku = ?";
    // The second argument, 1, is the number of bind slots, matching the single placeholder.
    final e1.k_2 _statement = e1.k_2.c(_sql, 1);
    if (sku == null) {
      _statement.m0(1);
    } else {
      _statement.t(1, sku);
    }
    db.d();
    final Cursor _cursor = g1.c_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfCanPurchase = g1.b_2.e(_cursor, "canPurchase");
      final int _cursorIndexOfSku = g1.b_2.e(_cursor, "sku");
      final int _cursorIndexOfType = g1.b_2.e(_cursor, "type");
      final int _cursorIndexOfPrice = g1.b_2.e(_cursor, "price");
      final int _cursorIndexOfTitle = g1.b_2.e(_cursor, "title");
      final int _cursorIndexOfDescription = g1.b_2.e(_cursor, "description");
      final int _cursorIndexOfOriginalJson = g1.b_2.e(_cursor, "originalJson");
      final AugmentedSkuDetails _result;
      // Returns null when no row has this sku. Only the first row is read, since sku is the
      // primary key.
      if (_cursor.moveToFirst()) {
        final boolean _tmpCanPurchase;
        _tmpCanPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0;
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpOriginalJson;
        if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
          _tmpOriginalJson = null;
        } else {
          _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
        }
        _result = new AugmentedSkuDetails(_tmpCanPurchase,_tmpSku,_tmpType,_tmpPrice,_tmpTitle,_tmpDescription,_tmpOriginalJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the pooled query after the cursor is closed.
      _statement.f();
    }
  }

  @Override
  public LiveData<List<AugmentedSkuDetails>> getInappSkuDetails() {
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'";
    final e1.k_2 _statement = e1.k_2.c(_sql, 0);
    // The query re-runs on each change to AugmentedSkuDetails. The false argument means it does
    // not run inside a transaction.
    return db.l().e(new String[] {"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
      @Override
      public List<AugmentedSkuDetails> call() throws Exception {
        final Cursor _cursor = g1.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfCanPurchase = g1.b_2.e(_cursor, "canPurchase");
          final int _cursorIndexOfSku = g1.b_2.e(_cursor, "sku");
          final int _cursorIndexOfType = g1.b_2.e(_cursor, "type");
          final int _cursorIndexOfPrice = g1.b_2.e(_cursor, "price");
          final int _cursorIndexOfTitle = g1.b_2.e(_cursor, "title");
          final int _cursorIndexOfDescription = g1.b_2.e(_cursor, "description");
          final int _cursorIndexOfOriginalJson = g1.b_2.e(_cursor, "originalJson");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<AugmentedSkuDetails> _result = new ArrayList<AugmentedSkuDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AugmentedSkuDetails _item;
            final boolean _tmpCanPurchase;
            _tmpCanPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0;
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpOriginalJson;
            if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
              _tmpOriginalJson = null;
            } else {
              _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
            }
            _item = new AugmentedSkuDetails(_tmpCanPurchase,_tmpSku,_tmpType,_tmpPrice,_tmpTitle,_tmpDescription,_tmpOriginalJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the observing callable is collected.
      @Override
      protected void finalize() {
        _statement.f();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
