/*
 * Stores and reads SKU details in the AugmentedSkuDetails table of the shared RoomDatabase.
 * Single-row writes use either a prepared insert-or-replace adapter or one reusable UPDATE
 * statement, each in its own transaction, and the two methods that delegate to the interface's
 * default implementations are wrapped in transactions as well. getSkuDetails looks up one row on
 * the calling thread, while getInappSkuDetails returns LiveData that requeries whenever the table
 * is invalidated. Reads map columns by name, turning SQL NULL into null strings and any nonzero
 * canPurchase into true.
 */
package com.bellanix.fitness.billing.localDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing.model.AugmentedSkuDetails;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsDao_Impl implements SkuDetailsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AugmentedSkuDetails> insertionAdapter;

  /**
   * Holds one compiled UPDATE statement that updateCanPurchase borrows and hands back on each
   * call.
   */
  private final SharedSQLiteStatement updateAdapter;

  public SkuDetailsDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<AugmentedSkuDetails>(db) {
      @Override
      public String createQuery() {
        // A row with the same sku is replaced, so storing fresh details for a known product
        // overwrites its price, title and text fields and also resets canPurchase to the value
        // carried by the new object.
        return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AugmentedSkuDetails entity) {
        // The flag is stored as 1 or 0 in the INTEGER column.
        statement.bindLong(1, entity.getCanPurchase() ? 1L : 0L);
        // sku must be non-null: the column is NOT NULL with no default, so binding NULL here makes
        // the insert abort.
        if (entity.getSku() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSku());
        }
        // The remaining text columns are nullable and take NULL for missing values.
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrice());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        if (entity.getOriginalJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOriginalJson());
        }
      }
    };
    this.updateAdapter = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Changes only the flag of an existing row; an unknown sku matches nothing and updates
        // zero rows without error.
        final String _query = "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
        return _query;
      }
    };
  }

  @Override
  public SkuDetails replaceSkuDetails(final SkuDetails skuDetails) {
    // Runs the interface's default replaceSkuDetails inside a single transaction.
    // setTransactionSuccessful() marks it successful only when no exception is thrown, and
    // endTransaction() ends it either way, rolling back if it
    // was not marked.
    db.beginTransaction();
    try {
      final SkuDetails _result = SkuDetailsDao.DefaultImpls.replaceSkuDetails(SkuDetailsDao_Impl.this, skuDetails);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Whatever the default implementation does runs in one transaction, rolled back if it throws.
   */
  @Override
  public void setCanPurchaseInTransaction(final String sku, final boolean canPurchase) {
    db.beginTransaction();
    try {
      SkuDetailsDao.DefaultImpls.setCanPurchaseInTransaction(SkuDetailsDao_Impl.this, sku, canPurchase);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertSkuDetails(final AugmentedSkuDetails skuDetails) {
    // The check runs before the transaction starts. Writing happens only between
    // beginTransaction() and endTransaction().
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(skuDetails);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateCanPurchase(final String sku, final boolean canPurchase) {
    db.assertNotSuspendingTransaction();
    // The statement is taken from the shared adapter and must be handed back with release() in the
    // finally block, even when execution throws.
    final SupportSQLiteStatement _stmt = updateAdapter.acquire();
    // Binding happens before the transaction begins; parameter 1 is the flag as 1 or 0 and
    // parameter 2 the sku, where NULL matches no row because sku = NULL is never true in SQL.
    _stmt.bindLong(1, canPurchase ? 1L : 0L);
    if (sku == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, sku);
    }
    db.beginTransaction();
    try {
      // The affected-row count is dropped, so the caller cannot tell whether the sku existed.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateAdapter.release(_stmt);
    }
  }

  @Override
  public AugmentedSkuDetails getSkuDetails(final String sku) {
    // Runs synchronously on the calling thread, and the query object is released in the finally
    // block once the row is read.
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE sku = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (sku == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sku);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
      final AugmentedSkuDetails _result;
      // sku is the primary key, so at most one row matches; with no match the result is null.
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
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AugmentedSkuDetails>> getInappSkuDetails() {
    // The literal 'inapp' filter keeps out rows whose type is null or any other value.
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes AugmentedSkuDetails, so writes made through insertSkuDetails or updateCanPurchase
    // rerun this query for active observers.
    return db.getInvalidationTracker().createLiveData(new String[] {"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
      @Override
      public List<AugmentedSkuDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
          // The list is sized to the row count and is empty, not null, when nothing matches; row
          // order is whatever SQLite returns, since there is no ORDER BY.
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
        _statement.release();
      }
    });
  }

  /**
   * Reports no type converters; LocalBillingDb_Impl puts this result into its required converter
   * map.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
