package com.bellanix.fitness.billing.localDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.i0_2;

import app.billing.model.PremiumVersion;
import app.billing.model.Tier;

import e1.f_2;
import e1.g_2;

import h1.k_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PremiumVersionDao_Impl implements PremiumVersionDao {
  private final i0_2 db;

  private final g_2<PremiumVersion> insertionAdapter;

  public PremiumVersionDao_Impl(final i0_2 db) {
    this.db = db;
    this.insertionAdapter = new g_2<PremiumVersion>(db) {
      @Override
      public String d() {
        // Rows are replaced by id, so inserting again with the same id overwrites the entitlement.
        return "INSERT OR REPLACE INTO `premium_version` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void g(final k_2 statement, final PremiumVersion entity) {
        statement.L(1, entity.getEntitled() ? 1L : 0L);
        // id is bound as given, with no autogeneration, because premium_version.id is a plain
        // primary key.
        statement.L(2, entity.getId());
      }
    };
    // Deletion and update adapters are built but never kept.
    new f_2<PremiumVersion>(db) {
      @Override
      public String d() {
        return "DELETE FROM `premium_version` WHERE `id` = ?";
      }
    };
    new f_2<PremiumVersion>(db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `premium_version` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(final PremiumVersion premiumVersion) {
    db.d();
    db.e();
    try {
      insertionAdapter.h(premiumVersion);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void delete(final Tier... premiumVersion) {
    // The default delete implementation runs inside one transaction, so every deletion it makes
    // commits together or not at all.
    db.e();
    try {
      PremiumVersionDao.DefaultImpls.delete(PremiumVersionDao_Impl.this, premiumVersion);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public LiveData<PremiumVersion> getPremiumVersion() {
    // Only the first row is read. It yields null through the LiveData when the table is empty.
    final String _sql = "SELECT * FROM premium_version LIMIT 1";
    final e1.k_2 _statement = e1.k_2.c(_sql, 0);
    return db.l().e(new String[] {"premium_version"}, false, new Callable<PremiumVersion>() {
      @Override
      public PremiumVersion call() throws Exception {
        final Cursor _cursor = g1.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfEntitled = g1.b_2.e(_cursor, "entitled");
          final int _cursorIndexOfId = g1.b_2.e(_cursor, "id");
          final PremiumVersion _result;
          if (_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            _tmpEntitled = _cursor.getInt(_cursorIndexOfEntitled) != 0;
            _result = new PremiumVersion(_tmpEntitled);
            final int _tmpId;
            // id is not a constructor argument, so it is set after the object is built.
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
        _statement.f();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
