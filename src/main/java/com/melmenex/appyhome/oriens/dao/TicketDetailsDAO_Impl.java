/*
 * Stores and reads TicketDetail rows in the SQLite table ticket through a RoomDatabase. The
 * constructor builds one statement object per kind of write: two inserts that differ only in
 * conflict handling, a delete by key, an update by key, and a delete-all statement. Each public
 * write method wraps its statement in its own transaction, so an exception skips the commit and
 * the work is rolled back. Each read method acquires a query, runs it, maps rows or a single
 * value, and releases the cursor and query in a finally block. ticket_id is the only numeric
 * column, and the delete and update statements match rows by it.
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

import com.melmenex.appyhome.oriens.model.TicketDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TicketDetailsDAO_Impl implements TicketDetailsDAO {
  /**
   * The database that every statement and query runs against; it also supplies the transaction
   * calls each method uses.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertAllTicket for batch inserts; on a key or constraint conflict the statement
   * aborts instead of overwriting.
   */
  private final EntityInsertionAdapter<TicketDetail> __insertionAdapterOfTicketDetail;

  /**
   * Used by insertTicket for single inserts; a conflicting existing row is replaced.
   */
  private final EntityInsertionAdapter<TicketDetail> __insertionAdapterOfTicketDetail_1;

  /**
   * Deletes by ticket_id only; the other fields of the passed object have no effect on which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter<TicketDetail> __deletionAdapterOfTicketDetail;

  /**
   * Rewrites every column of the row whose ticket_id matches the object's.
   */
  private final EntityDeletionOrUpdateAdapter<TicketDetail> __updateAdapterOfTicketDetail;

  /**
   * Reusable statement that empties the table; it must be acquired before each use and released
   * after.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTicket;

  public TicketDetailsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketDetail = new EntityInsertionAdapter<TicketDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a ticket_id of 0 into NULL, so an object whose id is 0 is inserted
        // without an explicit key; e.g. id 0 binds NULL and id 7 binds 7.
        return "INSERT OR ABORT INTO `ticket` (`ticket_id`,`ticket_date`,`issue_name`,`issue_desc`,`status`,`attachment`,`updated_date`,`created_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketDetail value) {
        // Parameter positions follow the column list in createQuery; each text field binds NULL
        // explicitly when its getter returns null.
        stmt.bindLong(1, value.getTicket_id());
        if (value.getTicket_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicket_date());
        }
        if (value.getIssue_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIssue_name());
        }
        if (value.getIssue_desc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIssue_desc());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachment());
        }
        if (value.getUpdated_date() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdated_date());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_by());
        }
      }
    };
    this.__insertionAdapterOfTicketDetail_1 = new EntityInsertionAdapter<TicketDetail>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif rule as the ABORT insert; OR REPLACE deletes any existing
        // row that conflicts, such as one with the same ticket_id, before inserting.
        return "INSERT OR REPLACE INTO `ticket` (`ticket_id`,`ticket_date`,`issue_name`,`issue_desc`,`status`,`attachment`,`updated_date`,`created_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketDetail value) {
        stmt.bindLong(1, value.getTicket_id());
        if (value.getTicket_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicket_date());
        }
        if (value.getIssue_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIssue_name());
        }
        if (value.getIssue_desc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIssue_desc());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachment());
        }
        if (value.getUpdated_date() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdated_date());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_by());
        }
      }
    };
    this.__deletionAdapterOfTicketDetail = new EntityDeletionOrUpdateAdapter<TicketDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ticket` WHERE `ticket_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketDetail value) {
        // Only the key is bound, matching the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getTicket_id());
      }
    };
    this.__updateAdapterOfTicketDetail = new EntityDeletionOrUpdateAdapter<TicketDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update remove another row that would clash on a unique constraint
        // instead of failing.
        return "UPDATE OR REPLACE `ticket` SET `ticket_id` = ?,`ticket_date` = ?,`issue_name` = ?,`issue_desc` = ?,`status` = ?,`attachment` = ?,`updated_date` = ?,`created_by` = ? WHERE `ticket_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketDetail value) {
        // ticket_id is written back to itself here; the ninth placeholder, bound below, selects
        // the row.
        stmt.bindLong(1, value.getTicket_id());
        if (value.getTicket_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicket_date());
        }
        if (value.getIssue_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIssue_name());
        }
        if (value.getIssue_desc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIssue_desc());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachment());
        }
        if (value.getUpdated_date() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdated_date());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_by());
        }
        // Same id as position 1, so the WHERE clause picks the row the object came from; e.g. an
        // object with id 12 rewrites row 12 and keeps its key 12.
        stmt.bindLong(9, value.getTicket_id());
      }
    };
    // Has no parameters, so nothing is bound before it executes.
    this.__preparedStmtOfDeleteAllTicket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from ticket";
        return _query;
      }
    };
  }

  @Override
  public void insertAllTicket(List<TicketDetail> data) {
    // Room's check that this blocking call is not made inside a suspending transaction; every
    // method here starts with it.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any row hits the ABORT conflict, the exception
    // skips setTransactionSuccessful and endTransaction rolls back every row from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketDetail.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertTicket(TicketDetail ticketDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives the inserted row, which is the new row's id when an old one
      // was replaced.
      Long _result = __insertionAdapterOfTicketDetail_1.insertAndReturnId(ticketDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicket(TicketDetail ticketDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A ticket_id with no matching row is not an error; the delete just affects zero rows.
      __deletionAdapterOfTicketDetail.handle(ticketDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTicket(TicketDetail ticketDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of changed rows, 0 when no row has the object's ticket_id, so
      // callers can detect a missing row.
      _total +=__updateAdapterOfTicketDetail.handle(ticketDetail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTicket() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the statement is
    // handed back even if executing or ending the transaction throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTicket.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row in one statement; the row count it returns is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTicket.release(_stmt);
    }
  }

  @Override
  public List<TicketDetail> getTicketDetails() {
    final String _sql = "SELECT * FROM ticket";
    // Zero bound arguments; release in the finally hands the query object back to Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
      final int _cursorIndexOfTicketDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_date");
      final int _cursorIndexOfIssueName = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_name");
      final int _cursorIndexOfIssueDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_desc");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      // Capacity comes from the row count; an empty table yields an empty list, not null.
      final List<TicketDetail> _result = new ArrayList<TicketDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TicketDetail _item;
        _item = new TicketDetail();
        final int _tmpTicket_id;
        // ticket_id is read as an int, although it was bound as a long on write.
        _tmpTicket_id = _cursor.getInt(_cursorIndexOfTicketId);
        _item.setTicket_id(_tmpTicket_id);
        final String _tmpTicket_date;
        // NULL text columns stay null on the object rather than becoming empty strings.
        if (_cursor.isNull(_cursorIndexOfTicketDate)) {
          _tmpTicket_date = null;
        } else {
          _tmpTicket_date = _cursor.getString(_cursorIndexOfTicketDate);
        }
        _item.setTicket_date(_tmpTicket_date);
        final String _tmpIssue_name;
        if (_cursor.isNull(_cursorIndexOfIssueName)) {
          _tmpIssue_name = null;
        } else {
          _tmpIssue_name = _cursor.getString(_cursorIndexOfIssueName);
        }
        _item.setIssue_name(_tmpIssue_name);
        final String _tmpIssue_desc;
        if (_cursor.isNull(_cursorIndexOfIssueDesc)) {
          _tmpIssue_desc = null;
        } else {
          _tmpIssue_desc = _cursor.getString(_cursorIndexOfIssueDesc);
        }
        _item.setIssue_desc(_tmpIssue_desc);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        _item.setAttachment(_tmpAttachment);
        final String _tmpUpdated_date;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmpUpdated_date = null;
        } else {
          _tmpUpdated_date = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item.setUpdated_date(_tmpUpdated_date);
        final String _tmpCreated_by;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreated_by = null;
        } else {
          _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item.setCreated_by(_tmpCreated_by);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are both freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TicketDetail> getAllTickets(String mobileNumber) {
    // Newest ids first; e.g. ids 3, 9 and 5 for the same created_by come back as 9, 5, 3.
    final String _sql = "select * from ticket where created_by = ? order by ticket_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number binds NULL, and created_by = NULL is never true in SQL, so null yields an
    // empty list rather than tickets with no creator.
    if (mobileNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobileNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row mapping matches getTicketDetails; only the filter and the order differ.
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
      final int _cursorIndexOfTicketDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_date");
      final int _cursorIndexOfIssueName = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_name");
      final int _cursorIndexOfIssueDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_desc");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final List<TicketDetail> _result = new ArrayList<TicketDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TicketDetail _item;
        _item = new TicketDetail();
        final int _tmpTicket_id;
        _tmpTicket_id = _cursor.getInt(_cursorIndexOfTicketId);
        _item.setTicket_id(_tmpTicket_id);
        final String _tmpTicket_date;
        if (_cursor.isNull(_cursorIndexOfTicketDate)) {
          _tmpTicket_date = null;
        } else {
          _tmpTicket_date = _cursor.getString(_cursorIndexOfTicketDate);
        }
        _item.setTicket_date(_tmpTicket_date);
        final String _tmpIssue_name;
        if (_cursor.isNull(_cursorIndexOfIssueName)) {
          _tmpIssue_name = null;
        } else {
          _tmpIssue_name = _cursor.getString(_cursorIndexOfIssueName);
        }
        _item.setIssue_name(_tmpIssue_name);
        final String _tmpIssue_desc;
        if (_cursor.isNull(_cursorIndexOfIssueDesc)) {
          _tmpIssue_desc = null;
        } else {
          _tmpIssue_desc = _cursor.getString(_cursorIndexOfIssueDesc);
        }
        _item.setIssue_desc(_tmpIssue_desc);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        _item.setAttachment(_tmpAttachment);
        final String _tmpUpdated_date;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmpUpdated_date = null;
        } else {
          _tmpUpdated_date = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item.setUpdated_date(_tmpUpdated_date);
        final String _tmpCreated_by;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreated_by = null;
        } else {
          _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item.setCreated_by(_tmpCreated_by);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxTicketId() {
    final String _sql = "select max(ticket_id) from ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // max() over an empty table still returns one row holding NULL, so the result then depends
      // on how getInt reads NULL; the 0 branch applies only when no row comes back.
      if(_cursor.moveToFirst()) {
        // Column 0 because the query selects only the max expression.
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
   * No type converters are needed, since every column maps to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
