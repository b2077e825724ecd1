/*
 * Reads and writes the premium_version table through the shared RoomDatabase. Insert and delete go
 * through prepared adapters, each inside its own transaction, and the Tier-based delete wraps the
 * interface's default implementation in a transaction. getPremiumVersion returns LiveData whose
 * query reruns whenever the invalidation tracker reports a change to premium_version.
 */
package com.bellanix.fitness.billing.localDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing.model.PremiumVersion;
import app.billing.model.Tier;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PremiumVersionDao_Impl implements PremiumVersionDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<PremiumVersion> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PremiumVersion> deletionAdapter;

  public PremiumVersionDao_Impl(final RoomDatabase db) {
    this.db = db;
    // INSERT OR REPLACE means inserting a row whose id already exists overwrites it instead of
    // failing, so the table holds at most one row per id.
    this.insertionAdapter = new EntityInsertionAdapter<PremiumVersion>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `premium_version` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PremiumVersion entity) {
        // The boolean is stored as 1 or 0; getPremiumVersion reads any nonzero value back as true.
        statement.bindLong(1, entity.getEntitled() ? 1L : 0L);
        statement.bindLong(2, entity.getId());
      }
    };
    // Deletes by primary key alone; the entitled value of the object passed in plays no part.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PremiumVersion>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `premium_version` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PremiumVersion entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void insert(final PremiumVersion premiumVersion) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(premiumVersion);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final PremiumVersion premiumVersion) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapter.handle(premiumVersion);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Whatever the default implementation writes commits or rolls back as one unit, since it runs
   * between begin and end of a single transaction.
   */
  @Override
  public void delete(final Tier... premiumVersion) {
    db.beginTransaction();
    try {
      PremiumVersionDao.DefaultImpls.delete(PremiumVersionDao_Impl.this, premiumVersion);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<PremiumVersion> getPremiumVersion() {
    // LIMIT 1 without ORDER BY yields whichever row SQLite returns first when several ids exist.
    final String _sql = "SELECT * FROM premium_version LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs the query outside a transaction; the callable reruns each time
    // premium_version is invalidated while the LiveData is observed.
    return db.getInvalidationTracker().createLiveData(new String[] {"premium_version"}, false, new Callable<PremiumVersion>() {
      @Override
      public PremiumVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PremiumVersion _result;
          // An empty table gives a null value rather than an exception; the id is set after
          // construction because the constructor takes only the entitled flag.
          if (_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            _tmpEntitled = _cursor.getInt(_cursorIndexOfEntitled) != 0;
            _result = new PremiumVersion(_tmpEntitled);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
