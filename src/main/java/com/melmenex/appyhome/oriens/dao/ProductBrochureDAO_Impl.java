/*
 * Stores, replaces, deletes and reads ProductBrochureData rows in the brochure table through a
 * RoomDatabase. The constructor builds five reusable statement holders once. Each write method
 * runs its holder inside a beginTransaction / setTransactionSuccessful / endTransaction block, so
 * an exception skips the success mark and the work rolls back. Each read method builds a
 * RoomSQLiteQuery and maps every cursor row into a new ProductBrochureData. Every method that
 * touches the database first asserts that it is not running inside a suspending transaction.
 */
package com.melmenex.appyhome.oriens.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmenex.appyhome.oriens.model.ProductBrochureData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductBrochureDAO_Impl implements ProductBrochureDAO {
  // Database that owns the connection and transactions; every adapter below is bound to it.
  private final RoomDatabase __db;

  // Abort-on-conflict insert adapter used by insertAllBrochures. A duplicate key in any list
  // element throws, and because the whole list shares one transaction, none of the list stays
  // inserted.
  private final EntityInsertionAdapter<ProductBrochureData> __insertionAdapterOfProductBrochureData;

  // Replace-on-conflict insert adapter used by insertBrochures. An existing row with the same key
  // is replaced instead of raising an error.
  private final EntityInsertionAdapter<ProductBrochureData> __insertionAdapterOfProductBrochureData_1;

  // Delete adapter that matches on brochure_id alone; the object's other fields play no part in
  // the match.
  private final EntityDeletionOrUpdateAdapter<ProductBrochureData> __deletionAdapterOfProductBrochureData;

  // Update adapter used by updateBrochures; it locates the row by brochure_id.
  private final EntityDeletionOrUpdateAdapter<ProductBrochureData> __updateAdapterOfProductBrochureData;

  // Statement that empties the table; it is acquired and released on each call to
  // deleteAllBrochures.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBrochures;

  public ProductBrochureDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductBrochureData = new EntityInsertionAdapter<ProductBrochureData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so SQLite picks the key. For example, a fresh
        // object with id 0 gets the next rowid, while id 7 is written as 7 and aborts if row 7
        // already exists.
        return "INSERT OR ABORT INTO `brochure` (`brochure_id`,`item_code`,`brochure_category`,`brochure_url`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductBrochureData value) {
        // Parameter positions 1 to 5 follow the column order in the query. Each text column binds
        // SQL NULL when its field is null, instead of calling bindString.
        stmt.bindLong(1, value.getBrochure_id());
        if (value.item_code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.item_code);
        }
        if (value.getBrochure_category() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrochure_category());
        }
        if (value.getBrochure_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrochure_url());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
      }
    };
    this.__insertionAdapterOfProductBrochureData_1 = new EntityInsertionAdapter<ProductBrochureData>(__db) {
      @Override
      public String createQuery() {
        // Uses the same column list and bind order as the abort adapter; only the conflict clause
        // differs, so the two bind methods must change together with the column list.
        return "INSERT OR REPLACE INTO `brochure` (`brochure_id`,`item_code`,`brochure_category`,`brochure_url`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductBrochureData value) {
        stmt.bindLong(1, value.getBrochure_id());
        if (value.item_code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.item_code);
        }
        if (value.getBrochure_category() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrochure_category());
        }
        if (value.getBrochure_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrochure_url());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
      }
    };
    this.__deletionAdapterOfProductBrochureData = new EntityDeletionOrUpdateAdapter<ProductBrochureData>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound to the entity's id.
        return "DELETE FROM `brochure` WHERE `brochure_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductBrochureData value) {
        stmt.bindLong(1, value.getBrochure_id());
      }
    };
    this.__updateAdapterOfProductBrochureData = new EntityDeletionOrUpdateAdapter<ProductBrochureData>(__db) {
      @Override
      public String createQuery() {
        // The SET clause also writes brochure_id, but it is bound to the same value as the WHERE
        // key. As a result, this statement never moves a row to a different key.
        return "UPDATE OR REPLACE `brochure` SET `brochure_id` = ?,`item_code` = ?,`brochure_category` = ?,`brochure_url` = ?,`type` = ? WHERE `brochure_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductBrochureData value) {
        stmt.bindLong(1, value.getBrochure_id());
        if (value.item_code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.item_code);
        }
        if (value.getBrochure_category() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrochure_category());
        }
        if (value.getBrochure_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrochure_url());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // Binds the WHERE key; this must stay at position 6 to match the sixth placeholder.
        stmt.bindLong(6, value.getBrochure_id());
      }
    };
    this.__preparedStmtOfDeleteAllBrochures = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "Delete from brochure";
        return _query;
      }
    };
  }

  @Override
  public void insertAllBrochures(final List<ProductBrochureData> ticketDetail) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction, so one failing element rolls back every
    // element before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductBrochureData.insert(ticketDetail);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertBrochures(final ProductBrochureData ticketDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, or of the row that replaced an existing one.
      final Long _result = __insertionAdapterOfProductBrochureData_1.insertAndReturnId(ticketDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBrochures(final ProductBrochureData ticketDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an id that does not exist
      // completes silently.
      __deletionAdapterOfProductBrochureData.handle(ticketDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBrochures(final ProductBrochureData ticketDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of changed rows: 1 when the id exists and 0 when it does not, so
      // callers can detect a missing row.
      _total += __updateAdapterOfProductBrochureData.handle(ticketDetail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBrochures() {
    __db.assertNotSuspendingTransaction();
    // acquire hands back a reusable compiled statement. The outer finally returns it even when the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBrochures.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBrochures.release(_stmt);
    }
  }

  @Override
  public List<ProductBrochureData> getAllBrochers() {
    final String _sql = "SELECT * FROM brochure";
    // The second argument is 0 because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws here
      // instead of failing on every row.
      final int _cursorIndexOfBrochureId = CursorUtil.getColumnIndexOrThrow(_cursor, "brochure_id");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "item_code");
      final int _cursorIndexOfBrochureCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "brochure_category");
      final int _cursorIndexOfBrochureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brochure_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // getCount presizes the list. An empty table yields an empty list, never null.
      final List<ProductBrochureData> _result = new ArrayList<ProductBrochureData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductBrochureData _item;
        _item = new ProductBrochureData();
        // The id is read with getInt, although insert and update bind it with bindLong.
        _item.setBrochure_id(_cursor.getInt(_cursorIndexOfBrochureId));
        // Each nullable text column is checked with isNull first, so SQL NULL becomes a Java null
        // instead of being read with getString.
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          // item_code is assigned directly as a field, while the other columns go through setters.
          _item.item_code = null;
        } else {
          _item.item_code = _cursor.getString(_cursorIndexOfItemCode);
        }
        final String _tmpBrochure_category;
        if (_cursor.isNull(_cursorIndexOfBrochureCategory)) {
          _tmpBrochure_category = null;
        } else {
          _tmpBrochure_category = _cursor.getString(_cursorIndexOfBrochureCategory);
        }
        _item.setBrochure_category(_tmpBrochure_category);
        final String _tmpBrochure_url;
        if (_cursor.isNull(_cursorIndexOfBrochureUrl)) {
          _tmpBrochure_url = null;
        } else {
          _tmpBrochure_url = _cursor.getString(_cursorIndexOfBrochureUrl);
        }
        _item.setBrochure_url(_tmpBrochure_url);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed in the finally block, even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductBrochureData> getAllBrochers(final String item_code) {
    final String _sql = "SELECT * FROM brochure where item_code = ?";
    // The second argument is 1 because the query has one placeholder, bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds SQL NULL. Since item_code = NULL is never true in SQL, a null argument
    // returns an empty list.
    if (item_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, item_code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrochureId = CursorUtil.getColumnIndexOrThrow(_cursor, "brochure_id");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "item_code");
      final int _cursorIndexOfBrochureCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "brochure_category");
      final int _cursorIndexOfBrochureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brochure_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<ProductBrochureData> _result = new ArrayList<ProductBrochureData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductBrochureData _item;
        _item = new ProductBrochureData();
        // Row mapping is identical to the unfiltered read above; both must change together when a
        // column is added.
        _item.setBrochure_id(_cursor.getInt(_cursorIndexOfBrochureId));
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _item.item_code = null;
        } else {
          _item.item_code = _cursor.getString(_cursorIndexOfItemCode);
        }
        final String _tmpBrochure_category;
        if (_cursor.isNull(_cursorIndexOfBrochureCategory)) {
          _tmpBrochure_category = null;
        } else {
          _tmpBrochure_category = _cursor.getString(_cursorIndexOfBrochureCategory);
        }
        _item.setBrochure_category(_tmpBrochure_category);
        final String _tmpBrochure_url;
        if (_cursor.isNull(_cursorIndexOfBrochureUrl)) {
          _tmpBrochure_url = null;
        } else {
          _tmpBrochure_url = _cursor.getString(_cursorIndexOfBrochureUrl);
        }
        _item.setBrochure_url(_tmpBrochure_url);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps directly to an int or a String.
    return Collections.emptyList();
  }
}
