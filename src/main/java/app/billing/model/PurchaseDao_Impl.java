/*
 * Implements PurchaseHandler on a Room database: each write runs in its own transaction and every
 * read returns fresh PurchaseItem objects. A purchase is turned into text by one serializer for
 * inserting, deleting and reading, so a row is found again only when the purchase serializes to
 * the same text. The id column doubles as the item's quantity: it is bound from getQuantity on
 * insert and copied back with setQuantity on read. Prepared statements and queries are acquired
 * for one call and released in a finally block, so they are handed back even when a statement
 * throws.
 */
package app.billing.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for purchase_table rows. A purchase is stored in the data column as "json|signature";
 * the row id is the item's quantity field.
 */
public final class PurchaseDao_Impl implements PurchaseHandler {
  /**
   * The database whose transactions wrap every write below and whose queries feed getPurchases.
   */
  private final RoomDatabase db;

  /**
   * Builds and binds the INSERT for one PurchaseItem; insert(...) runs it with the values bound in
   * bind below.
   */
  private final EntityInsertionAdapter<PurchaseItem> insertionAdapter;

  /**
   * One serializer for all three paths, so the text written by addPurchase is the same text that
   * removePurchase matches and getPurchases parses.
   */
  private final PurchaseSerializer serializer = new PurchaseSerializer();

  /**
   * The DELETE is compiled once and shared; removePurchase must acquire it and release it after
   * each use.
   */
  private final SharedSQLiteStatement deleteStatement;

  public PurchaseDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<PurchaseItem>(db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL, so the row gets the next autoincrement id.
        return "INSERT OR ABORT INTO `purchase_table` (`data`,`id`) VALUES (?,nullif(?, 0))";
      }

      // Column 1 takes the serialized purchase, or NULL when serialization gives null; column 2
      // takes the quantity as the id.
      @Override
      public void bind(final SupportSQLiteStatement statement, final PurchaseItem entity) {
        final String _tmp = serializer.serializePurchase(entity.getPurchase());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Quantity 0 goes through nullif to NULL and gets a fresh id; quantity 5 asks for id 5,
        // and INSERT OR ABORT throws if row 5 already exists.
        statement.bindLong(2, entity.getQuantity());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchase_table WHERE data = ?";
        return _query;
      }
    };
  }

  @Override
  public void addPurchase(final PurchaseItem purchase) {
    // Room fails fast here if a suspending transaction is open on this thread, since this call
    // blocks.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(purchase);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void addPurchases(final Purchase... purchases) {
    db.beginTransaction();
    try {
      // Every write the interface's default makes through this DAO joins this one transaction, so
      // the batch commits together or not at all.
      PurchaseHandler.DefaultImpls.addPurchases(PurchaseDao_Impl.this, purchases);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes every row whose data text equals this purchase's serialized text; a purchase that
   * serializes differently from the stored row deletes nothing.
   */
  @Override
  public void removePurchase(final Purchase purchase) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    final String _tmp = serializer.serializePurchase(purchase);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    // The statement is bound before the transaction opens; it is released only after
    // endTransaction, so even a failed delete hands it back.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Reads the whole table with no filter or order; an empty table gives an empty list, not null.
   */
  @Override
  public List<PurchaseItem> getPurchases() {
    final String _sql = "SELECT * FROM purchase_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      final List<PurchaseItem> _result = new ArrayList<PurchaseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseItem _item;
        final Purchase _tmpData = serializer.parsePurchase(_cursor.getString(_cursorIndexOfData));
        _item = new PurchaseItem(_tmpData);
        // The row id becomes the quantity, mirroring the bind step of the insert.
        _item.setQuantity(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally also covers a parse that throws part
      // way through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The table needs no type converters; purchases are turned into text by the serializer field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
