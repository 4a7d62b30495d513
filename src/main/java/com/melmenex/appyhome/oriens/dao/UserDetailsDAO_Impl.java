/*
 * Implements the login-table DAO over a RoomDatabase. The constructor builds four statements once:
 * an insert that skips stored contact numbers, a delete and a full-row update matched on
 * contactnumber, and a delete of every row. bindUser fills the seventeen placeholders that the
 * insert and the update share. readUser turns a SELECT * row back into a UserDetails.
 * getUserDetail and getcontactnumber read the first row of an unordered query, so their answer is
 * fixed only while at most one user is stored.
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

import com.melmenex.appyhome.oriens.model.UserDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access object for the login table (the logged-in user, keyed by contactnumber), written in
 * the form Room 2.2 generates, with one row reader and one binder shared by the queries. Every
 * write runs in its own transaction; every read closes its cursor and releases its query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDetailsDAO_Impl implements UserDetailsDAO {
  // The database that every statement and transaction here goes through.
  private final RoomDatabase __db;

  /**
   * OR IGNORE: inserting a contact number that is already stored changes nothing and returns -1,
   * which is how DatabaseNewHelper.processLogin knows to update the row instead.
   */
  private final EntityInsertionAdapter<UserDetails> __insertionAdapterOfUserDetails;

  // Binds only the contact number, so the other fields of the entity do not affect the delete.
  private final EntityDeletionOrUpdateAdapter<UserDetails> __deletionAdapterOfUserDetails;

  /**
   * Writes all seventeen columns of the row with the entity's contact number.
   */
  private final EntityDeletionOrUpdateAdapter<UserDetails> __updateAdapterOfUserDetails;

  // Compiled once and reused. Each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserDetails;

  public UserDetailsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetails = new EntityInsertionAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        // bindUser binds indexes 1 to 17 in this column order, so the two must change together.
        return "INSERT OR IGNORE INTO `login` (`contactnumber`,`firstname`,`lastname`,`email`,`address`,`address2`,`address3`,`whatsup_number`,`storeid`,`status`,`city`,`pincode`,`state`,`statusmessage`,`usertype`,`pass`,`dp_price_threshold`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        bindUser(stmt, value);
      }
    };
    this.__deletionAdapterOfUserDetails = new EntityDeletionOrUpdateAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `login` WHERE `contactnumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        bindText(stmt, 1, value.getContactnumber());
      }
    };
    this.__updateAdapterOfUserDetails = new EntityDeletionOrUpdateAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        // After the seventeen SET values, the WHERE clause takes placeholder 18. UPDATE OR ABORT
        // makes a constraint violation fail this statement.
        return "UPDATE OR ABORT `login` SET `contactnumber` = ?,`firstname` = ?,`lastname` = ?,`email` = ?,`address` = ?,`address2` = ?,`address3` = ?,`whatsup_number` = ?,`storeid` = ?,`status` = ?,`city` = ?,`pincode` = ?,`state` = ?,`statusmessage` = ?,`usertype` = ?,`pass` = ?,`dp_price_threshold` = ? WHERE `contactnumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        bindUser(stmt, value);
        // The contact number is bound twice: at 1 it rewrites the key with the same value, and at
        // 18 it selects the row. If 18 were left unbound it would be NULL and match no row.
        bindText(stmt, 18, value.getContactnumber());
      }
    };
    this.__preparedStmtOfDeleteAllUserDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM login";
        return _query;
      }
    };
  }

  /**
   * Returns the new row id, or -1 when a row with this contact number already exists.
   */
  @Override
  public Long insertLogin(final UserDetails userDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On an exception before setTransactionSuccessful, endTransaction rolls back and the
      // exception propagates.
      long _result = __insertionAdapterOfUserDetails.insertAndReturnId(userDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllLogin(final List<UserDetails> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR IGNORE, the first entry for a contact number is kept and later duplicates in the
      // list, or numbers already stored, are skipped without error.
      __insertionAdapterOfUserDetails.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogin(final UserDetails userDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A user who is not stored deletes nothing, and no error is raised.
      __deletionAdapterOfUserDetails.handle(userDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when the contact number is stored, else 0.
   */
  @Override
  public int updateLogin(final UserDetails userDetails) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the update changed.
      _total +=__updateAdapterOfUserDetails.handle(userDetails);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every stored user.
   */
  @Override
  public void deleteAllUserDetails() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns to the pool even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserDetails.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUserDetails.release(_stmt);
    }
  }

  /**
   * The first stored user, or null when nobody is stored.
   */
  @Override
  public UserDetails getUserDetail() {
    // There is no ORDER BY or LIMIT; only the first row of the cursor is read.
    final String _sql = "SELECT * FROM login";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserDetails _result = _cursor.moveToFirst() ? readUser(_cursor) : null;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The contact number of the first stored user, or null.
   */
  @Override
  public String getcontactnumber() {
    // The result is null both for an empty table and for a stored NULL number, so a caller cannot
    // tell the two apart.
    final String _sql = "SELECT contactnumber FROM login";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * 1 when this contact number is stored, else 0.
   */
  @Override
  public int ifLoginExists(final String mob) {
    final String _sql = "SELECT count(*) FROM login WHERE contactnumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null mob binds NULL, which "= ?" never matches, so the count is 0.
    if (mob == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mob);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The user with this contact number, or null.
   */
  @Override
  public UserDetails getDetails(final String mob) {
    final String _sql = "SELECT * FROM login WHERE contactnumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null mob matches no row, so the result is null.
    if (mob == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mob);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserDetails _result = _cursor.moveToFirst() ? readUser(_cursor) : null;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The stored usertype ("customer" or "distributor") of this contact number, or null.
   */
  @Override
  public String getCurrentUserType(final String mob) {
    // The result is null both when no row matches and when the stored usertype is NULL.
    final String _sql = "SELECT usertype FROM login WHERE contactnumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (mob == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mob);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every stored user.
   */
  @Override
  public List<UserDetails> getAll() {
    final String _sql = "SELECT * FROM login";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The capacity comes from the row count. An empty table gives an empty list.
      final List<UserDetails> _result = new ArrayList<UserDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readUser(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The row under the cursor, every column read by name.
   */
  private static UserDetails readUser(Cursor cursor) {
    // Reads all seventeen columns by name. SELECT * provides them; a query that selected fewer
    // columns would make readText throw.
    final UserDetails row = new UserDetails();
    row.setContactnumber(readText(cursor, "contactnumber"));
    row.setFirstname(readText(cursor, "firstname"));
    row.setLastname(readText(cursor, "lastname"));
    row.setEmail(readText(cursor, "email"));
    row.setAddress(readText(cursor, "address"));
    row.setAddress2(readText(cursor, "address2"));
    row.setAddress3(readText(cursor, "address3"));
    row.setWhatsup_number(readText(cursor, "whatsup_number"));
    row.setStoreId(readText(cursor, "storeid"));
    row.setStatus(readText(cursor, "status"));
    row.setCity(readText(cursor, "city"));
    row.setPincode(readText(cursor, "pincode"));
    row.setState(readText(cursor, "state"));
    row.setStatusmessage(readText(cursor, "statusmessage"));
    row.setUserType(readText(cursor, "usertype"));
    row.setPass(readText(cursor, "pass"));
    row.setDp_price_threshold(readText(cursor, "dp_price_threshold"));
    return row;
  }

  private static String readText(Cursor cursor, String column) {
    // getColumnIndexOrThrow throws when the cursor lacks the column.
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Binds the login table's 17 columns, in table order, from 1.
   */
  private static void bindUser(SupportSQLiteStatement stmt, UserDetails value) {
    // The order must match both the INSERT column list and the SET list. The update adds its WHERE
    // binding at index 18.
    bindText(stmt, 1, value.getContactnumber());
    bindText(stmt, 2, value.getFirstname());
    bindText(stmt, 3, value.getLastname());
    bindText(stmt, 4, value.getEmail());
    bindText(stmt, 5, value.getAddress());
    bindText(stmt, 6, value.getAddress2());
    bindText(stmt, 7, value.getAddress3());
    bindText(stmt, 8, value.getWhatsup_number());
    bindText(stmt, 9, value.getStoreId());
    bindText(stmt, 10, value.getStatus());
    bindText(stmt, 11, value.getCity());
    bindText(stmt, 12, value.getPincode());
    bindText(stmt, 13, value.getState());
    bindText(stmt, 14, value.getStatusmessage());
    bindText(stmt, 15, value.getUserType());
    bindText(stmt, 16, value.getPass());
    bindText(stmt, 17, value.getDp_price_threshold());
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
    // A null field is bound as SQL NULL rather than as a string.
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  // No type converters are needed; every column is bound and read as text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
