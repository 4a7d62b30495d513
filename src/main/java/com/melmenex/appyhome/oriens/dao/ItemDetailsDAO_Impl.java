/*
 * Keeps product rows of the SQLite table `item` in step with ItemDetail objects through Room,
 * using 29 columns per row. The constructor builds five reusable statement holders over the shared
 * RoomDatabase: an insert-or-replace adapter, a delete adapter and an update adapter that both
 * match rows by itemcode, and two shared statements, one that clears the table and one that sets
 * qty. Each write method runs inside its own transaction, which commits only if
 * setTransactionSuccessful was reached before endTransaction. Each read acquires a pooled query,
 * binds its arguments, walks a cursor into ItemDetail objects, strings or ints, and closes the
 * cursor and releases the query in a finally block. Most list readers map columns inline by fixed
 * indices, while the three LIKE searches share one converter that tolerates missing columns.
 */
package com.melmenex.appyhome.oriens.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmenex.appyhome.oriens.model.ItemDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ItemDetailsDAO against the single RoomDatabase passed to the constructor. The only
 * state is that database handle and the statement holders created once in the constructor; each
 * method acquires the statements or queries it needs and hands them back before returning, so no
 * cursor or query outlives a call. The annotation silences unchecked and deprecation warnings
 * raised by the library calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDetailsDAO_Impl implements ItemDetailsDAO {
  // The database every statement and query runs on; it also supplies beginTransaction,
  // setTransactionSuccessful, endTransaction and the suspending-transaction check that each method
  // performs before touching the data.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for the whole row; its bind method copies all 29
  // ItemDetail values into parameters 1 to 29 in the same order as the column list of its SQL.
  private final EntityInsertionAdapter<ItemDetail> __insertionAdapterOfItemDetail;

  // Deletes the row matched by the entity's itemcode; only that one value is bound, so every other
  // field of the ItemDetail passed in is ignored by deleteItem.
  private final EntityDeletionOrUpdateAdapter<ItemDetail> __deletionAdapterOfItemDetail;

  // Rewrites all 29 columns of the row whose itemcode matches, binding 30 parameters: the 29 new
  // values followed by the itemcode again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ItemDetail> __updateAdapterOfItemDetail;

  // Shared statement with no parameters that empties the table; deleteAllItem acquires it, runs it
  // once and releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItem;

  // Shared statement with two parameters, qty then itemcode, filled in by updateQty on each call
  // before it runs.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQty;

  // Wires each holder to the same database; each anonymous subclass only supplies its SQL through
  // createQuery and, for the adapters, a bind method that maps one ItemDetail onto the numbered
  // parameters.
  public ItemDetailsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemDetail = new EntityInsertionAdapter<ItemDetail>(__db) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull ItemDetail entity) {
        // Text fields that can be null bind SQL NULL instead of an empty string. A row inserted
        // with a null itemcode therefore stores NULL there, and later lookups written as `itemcode
        // = ?` can never find it, because comparing NULL with `=` is never true in SQL.
        if (entity.getItemcode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getItemcode());
        }
        // count, card_count and qty are primitive ints, so they are bound as longs with no null
        // check; qty is read straight from the entity's qty field instead of through a getter.
        statement.bindLong(2, entity.getCount());
        statement.bindLong(3, entity.getCard_count());
        statement.bindLong(4, entity.qty);
        // total is a primitive double and is always bound as a number; the same holds for price
        // and purchased_price further down, so these columns never receive NULL from this adapter.
        statement.bindDouble(5, entity.getTotal());
        if (entity.getItemname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getItemname());
        }
        if (entity.getProductid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductid());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImage());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCategory());
        }
        statement.bindDouble(11, entity.getPrice());
        statement.bindDouble(12, entity.getPurchased_price());
        // The boolean isAdded is stored as the integer 1 for true and 0 for false; every reader
        // below turns any non-zero value back into true, so the round trip keeps the flag intact.
        final int _tmp;
        _tmp = entity.isAdded() ? 1 : 0;
        statement.bindLong(13, _tmp);
        // isValue is bound as the int it holds, with no mapping; getitemDetails and
        // get_ParticularItemDetailForTrending later compare or return this exact stored value.
        statement.bindLong(14, entity.getIsValue());
        if (entity.getVideolink() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getVideolink());
        }
        if (entity.getRate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getRate());
        }
        if (entity.getReview() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getReview());
        }
        // bv, dp, indian_pv, gst_percentage and discount are boxed Double values. The null check
        // keeps an unknown value as SQL NULL instead of 0.0, and the unboxing in the else branch
        // only runs once null has been ruled out, so a null field cannot throw here.
        if (entity.getBv() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getBv());
        }
        if (entity.getDp() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getDp());
        }
        if (entity.getIndian_pv() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getIndian_pv());
        }
        if (entity.getGst_percentage() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getGst_percentage());
        }
        if (entity.getDiscount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getDiscount());
        }
        // isStockAvailable and new_item are ints stored unchanged; updateIsStockNotAvailable and
        // updateIsStockAvailable overwrite isStockAvailable in bulk, and getNewitemDetails filters
        // on exact values of new_item.
        statement.bindLong(23, entity.isStockAvailable());
        statement.bindLong(24, entity.getNew_item());
        if (entity.getCategory2() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCategory2());
        }
        if (entity.getCategory3() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getCategory3());
        }
        if (entity.getCategory4() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCategory4());
        }
        if (entity.getDelivery_purchase_duration() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getDelivery_purchase_duration());
        }
        // Parameter 29 is the last placeholder in the VALUES list. Adding a column means extending
        // the column list, the placeholder list, this bind block, the update adapter and every
        // reader below, all in the same order, or values land in the wrong columns.
        if (entity.getProduct_images() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getProduct_images());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, a uniqueness conflict makes SQLite delete the clashing row and
        // insert the new one, so inserting an item whose key already exists overwrites all of its
        // columns instead of failing. For example, a stored row with qty 3 re-inserted from an
        // ItemDetail with qty 0 leaves one row with qty 0.
        return "INSERT OR REPLACE INTO `item` (`itemcode`,`count`,`card_count`,`qty`,`total`,`itemname`,`productid`,`description`,`image`,`category`,`price`,`purchased_price`,`isAdded`,`isValue`,`videolink`,`rate`,`review`,`bv`,`dp`,`indian_pv`,`gst_percentage`,`discount`,`isStockAvailable`,`new_item`,`category2`,`category3`,`category4`,`delivery_purchase_duration`,`product_images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfItemDetail = new EntityDeletionOrUpdateAdapter<ItemDetail>(__db) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull ItemDetail entity) {
        // Only the key is bound for a delete; a null itemcode binds NULL, which `itemcode = ?`
        // never matches, so nothing is removed in that case and no error is raised.
        if (entity.getItemcode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getItemcode());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause on itemcode alone means every row carrying that itemcode is deleted if
        // more than one exists.
        return "DELETE FROM `item` WHERE `itemcode` = ?";
      }
    };
    this.__updateAdapterOfItemDetail = new EntityDeletionOrUpdateAdapter<ItemDetail>(__db) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull ItemDetail entity) {
        // The SET clause takes the same 29 values in the same order as the insert adapter, so the
        // two bind blocks have to change together whenever a column is added or moved.
        if (entity.getItemcode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getItemcode());
        }
        statement.bindLong(2, entity.getCount());
        statement.bindLong(3, entity.getCard_count());
        statement.bindLong(4, entity.qty);
        statement.bindDouble(5, entity.getTotal());
        if (entity.getItemname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getItemname());
        }
        if (entity.getProductid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductid());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImage());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCategory());
        }
        statement.bindDouble(11, entity.getPrice());
        statement.bindDouble(12, entity.getPurchased_price());
        final int _tmp;
        _tmp = entity.isAdded() ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindLong(14, entity.getIsValue());
        if (entity.getVideolink() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getVideolink());
        }
        if (entity.getRate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getRate());
        }
        if (entity.getReview() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getReview());
        }
        if (entity.getBv() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getBv());
        }
        if (entity.getDp() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getDp());
        }
        if (entity.getIndian_pv() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getIndian_pv());
        }
        if (entity.getGst_percentage() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getGst_percentage());
        }
        if (entity.getDiscount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getDiscount());
        }
        statement.bindLong(23, entity.isStockAvailable());
        statement.bindLong(24, entity.getNew_item());
        if (entity.getCategory2() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCategory2());
        }
        if (entity.getCategory3() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getCategory3());
        }
        if (entity.getCategory4() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCategory4());
        }
        if (entity.getDelivery_purchase_duration() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getDelivery_purchase_duration());
        }
        if (entity.getProduct_images() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getProduct_images());
        }
        // Parameter 30 is the WHERE key. itemcode is bound twice, once as its new value and once
        // to find the row, so this adapter always writes the key back unchanged and can never move
        // a row to a different itemcode.
        if (entity.getItemcode() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getItemcode());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR REPLACE makes SQLite remove another row instead of aborting if the new values
        // collide with a uniqueness constraint there. Because itemcode is set to the very value it
        // is matched by, the key column itself cannot be the cause of such a collision.
        return "UPDATE OR REPLACE `item` SET `itemcode` = ?,`count` = ?,`card_count` = ?,`qty` = ?,`total` = ?,`itemname` = ?,`productid` = ?,`description` = ?,`image` = ?,`category` = ?,`price` = ?,`purchased_price` = ?,`isAdded` = ?,`isValue` = ?,`videolink` = ?,`rate` = ?,`review` = ?,`bv` = ?,`dp` = ?,`indian_pv` = ?,`gst_percentage` = ?,`discount` = ?,`isStockAvailable` = ?,`new_item` = ?,`category2` = ?,`category3` = ?,`category4` = ?,`delivery_purchase_duration` = ?,`product_images` = ? WHERE `itemcode` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed each time this runs.
        final String _query = "Delete from item";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the new qty and parameter 2 the itemcode; updateQty binds them in that
        // order and every other column of the matched row is left as it was.
        final String _query = "Update item set qty = ? where itemcode = ? ";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
  // skipped, endTransaction rolls back, and none of the rows from this call remain. An empty list
  // commits an empty transaction. Each element goes through INSERT OR REPLACE, so two elements
  // with the same key leave only the later one in the table.
  @Override
  public void insertAllItem(final List<ItemDetail> data) {
    // Room's guard against running this blocking call on a thread that is inside a coroutine-based
    // transaction; it throws before any work is done, so nothing is half-written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert binds and executes the shared insert statement once per element, reusing the same
      // compiled statement for the whole list.
      __insertionAdapterOfItemDetail.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one row in its own transaction and returns the SQLite rowid reported for it. When the
  // insert fails the exception leaves the method after endTransaction has rolled back, so no id is
  // returned and the table is unchanged.
  @Override
  public Long insertItem(final ItemDetail itemDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfItemDetail.insertAndReturnId(itemDetail);
      __db.setTransactionSuccessful();
      // The return sits inside try, but finally still runs endTransaction; because the success
      // flag was set just before, that call commits instead of rolling back.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matched by the item's itemcode inside a transaction. It returns nothing, so a
  // caller cannot tell whether a matching row existed; deleting an item that is not stored simply
  // changes nothing.
  @Override
  public void deleteItem(final ItemDetail itemDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the DELETE; its row count is discarded here, unlike in
      // updateItem.
      __deletionAdapterOfItemDetail.handle(itemDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has this item's itemcode and returns how many rows changed. A
  // result of 0 means no row matched, for example when itemcode is null or the item was never
  // inserted; the row is not created in that case, unlike insertItem.
  @Override
  public int updateItem(final ItemDetail itemDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total starts at 0 and takes the row count reported by handle, so the method returns
      // exactly that count.
      _total += __updateAdapterOfItemDetail.handle(itemDetail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table. The shared statement is acquired before the transaction and released in the
  // outer finally, so it goes back to its holder even when the delete or endTransaction throws.
  @Override
  public void deleteAllItem() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItem.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, but this method discards it and
        // returns nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllItem.release(_stmt);
    }
  }

  // Sets only the qty column of rows matching itemcode and returns the row count. For example,
  // updateQty(5, "A1") with one stored row "A1" returns 1 and changes nothing else in that row;
  // updateQty(5, null) binds NULL, matches no row and returns 0.
  @Override
  public int updateQty(final int qty, final String itemcode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQty.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction starts; the statement keeps them until the next
    // acquire rebinds them, so both slots are always overwritten here before execution.
    _stmt.bindLong(_argIndex, qty);
    _argIndex = 2;
    if (itemcode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemcode);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is captured inside the transaction and returned after finally has
        // committed and released the statement.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateQty.release(_stmt);
    }
  }

  // Returns the number of rows in the table. count(*) without GROUP BY always yields exactly one
  // row, so an empty table gives 0 through the first branch; the else branch is a fallback that
  // yields the same 0.
  @Override
  public int gettotalcount() {
    final String _sql = "SELECT count(*) FROM item ";
    // acquire takes a pooled query object with zero argument slots; it must be released exactly
    // once, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal, so the
    // cursor reads live from the database until it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Returns how many rows carry exactly this itemcode, not a boolean; 0 means none. Matching uses
  // `=`, so case and spacing must agree with the stored value, and a null itemcode always yields 0
  // because `= NULL` is never true.
  @Override
  public int ifProductExists(final String itemcode) {
    final String _sql = "select count(*) from item where itemcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The single count(*) row is read from column 0; moveToFirst only fails if no row came back
      // at all.
      if (_cursor.moveToFirst()) {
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

  // Runs the same count query as ifProductExists, so both return the same number for the same
  // itemcode.
  @Override
  public int getCount(final String itemcode) {
    final String _sql = "select count(*) from item where itemcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemcode);
    }
    // The check runs after binding but before the query, so a call from inside a suspending
    // transaction throws while the pooled query is still acquired and unreleased.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Finds rows whose itemname matches a LIKE pattern supplied by the caller, wildcards included.
  // SQLite's LIKE ignores the case of ASCII letters by default, so "%oil%" matches "Coconut Oil",
  // while "oil" with no wildcard matches only names equal to "oil" in any case. A null value
  // matches nothing and yields an empty list, never null.
  @Override
  public List<ItemDetail> getitemnames(final String value) {
    final String _sql = "select * from item where itemname like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count up front, so adding the rows does not grow
      // it.
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each row goes through the shared converter, which looks up column positions by name and
        // skips any column the result lacks.
        final ItemDetail _item = __entityCursorConverter_comNstoreAppyhomeOriensModelItemDetail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same pattern search as getitemnames but on itemcode. In a LIKE pattern "_" stands for any
  // single character and "%" for any run, so a code containing either character matches more than
  // itself; for example the pattern "A_1" also matches "AB1". Passing a plain code without
  // wildcards still matches that code, ignoring ASCII case.
  @Override
  public List<ItemDetail> getitemforSubscriptionByItemCode(final String value) {
    final String _sql = "select * from item where itemcode like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Rows come back in whatever order SQLite returns them, since this query has no ORDER BY.
        final ItemDetail _item = __entityCursorConverter_comNstoreAppyhomeOriensModelItemDetail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the isValue of the first row with this itemcode, or 0 when no row matches. A stored
  // isValue of 0 and a missing item therefore produce the same result.
  @Override
  public int get_ParticularItemDetailForTrending(final String itemcode) {
    final String _sql = "select isValue from item where itemcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Only column 0, isValue, is selected, so the value is read by position and no other field
        // is loaded.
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

  // Returns every row, newest-looking codes first. itemcode holds text, so the descending sort is
  // by characters, not by number: codes "9", "10" and "100" come out as "9", "100", "10". An empty
  // table yields an empty list.
  @Override
  public List<ItemDetail> getAllItemList() {
    final String _sql = "SELECT * FROM item order by itemcode desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent from the result, unlike the shared
      // converter, which quietly skips absent columns.
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemcode");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "card_count");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPurchasedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_price");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfIsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isValue");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsStockAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockAvailable");
      final int _cursorIndexOfNewItem = CursorUtil.getColumnIndexOrThrow(_cursor, "new_item");
      final int _cursorIndexOfCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category2");
      final int _cursorIndexOfCategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category3");
      final int _cursorIndexOfCategory4 = CursorUtil.getColumnIndexOrThrow(_cursor, "category4");
      final int _cursorIndexOfDeliveryPurchaseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_purchase_duration");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDetail _item;
        // A fresh ItemDetail is created for every row, so list entries never share an instance and
        // a caller may change one without affecting the others.
        _item = new ItemDetail();
        final String _tmpItemcode;
        // Text columns are checked with isNull first so that a stored NULL becomes a Java null
        // instead of whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _tmpItemcode = null;
        } else {
          _tmpItemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        _item.setItemcode(_tmpItemcode);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpCard_count;
        _tmpCard_count = _cursor.getInt(_cursorIndexOfCardCount);
        _item.setCard_count(_tmpCard_count);
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
        // qty is assigned to the field directly, mirroring how the insert and update adapters read
        // it from the field.
        _item.qty = _tmpQty;
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final String _tmpProductid;
        if (_cursor.isNull(_cursorIndexOfProductid)) {
          _tmpProductid = null;
        } else {
          _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
        }
        _item.setProductid(_tmpProductid);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpPurchased_price;
        _tmpPurchased_price = _cursor.getDouble(_cursorIndexOfPurchasedPrice);
        _item.setPurchased_price(_tmpPurchased_price);
        // isAdded comes back as an int and any non-zero value becomes true; for example a stored 2
        // reads as true and is written back as 1 on the next insert or update.
        final boolean _tmpIsAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp != 0;
        _item.setAdded(_tmpIsAdded);
        final int _tmpIsValue;
        _tmpIsValue = _cursor.getInt(_cursorIndexOfIsValue);
        _item.setIsValue(_tmpIsValue);
        final String _tmpVideolink;
        if (_cursor.isNull(_cursorIndexOfVideolink)) {
          _tmpVideolink = null;
        } else {
          _tmpVideolink = _cursor.getString(_cursorIndexOfVideolink);
        }
        _item.setVideolink(_tmpVideolink);
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _item.setRate(_tmpRate);
        final String _tmpReview;
        if (_cursor.isNull(_cursorIndexOfReview)) {
          _tmpReview = null;
        } else {
          _tmpReview = _cursor.getString(_cursorIndexOfReview);
        }
        _item.setReview(_tmpReview);
        // Boxed Double keeps a stored NULL as null; reading these columns into a primitive double
        // would have turned NULL into 0.0 and lost the difference between unknown and zero.
        final Double _tmpBv;
        if (_cursor.isNull(_cursorIndexOfBv)) {
          _tmpBv = null;
        } else {
          _tmpBv = _cursor.getDouble(_cursorIndexOfBv);
        }
        _item.setBv(_tmpBv);
        final Double _tmpDp;
        if (_cursor.isNull(_cursorIndexOfDp)) {
          _tmpDp = null;
        } else {
          _tmpDp = _cursor.getDouble(_cursorIndexOfDp);
        }
        _item.setDp(_tmpDp);
        final Double _tmpIndian_pv;
        if (_cursor.isNull(_cursorIndexOfIndianPv)) {
          _tmpIndian_pv = null;
        } else {
          _tmpIndian_pv = _cursor.getDouble(_cursorIndexOfIndianPv);
        }
        _item.setIndian_pv(_tmpIndian_pv);
        final Double _tmpGst_percentage;
        if (_cursor.isNull(_cursorIndexOfGstPercentage)) {
          _tmpGst_percentage = null;
        } else {
          _tmpGst_percentage = _cursor.getDouble(_cursorIndexOfGstPercentage);
        }
        _item.setGst_percentage(_tmpGst_percentage);
        final Double _tmpDiscount;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmpDiscount = null;
        } else {
          _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        }
        _item.setDiscount(_tmpDiscount);
        // isStockAvailable is read as a plain int with no boolean mapping, so whatever number the
        // bulk stock updates wrote, such as 0, 1 or any other value, comes back unchanged.
        final int _tmpIsStockAvailable;
        _tmpIsStockAvailable = _cursor.getInt(_cursorIndexOfIsStockAvailable);
        _item.setIsStockAvailable(_tmpIsStockAvailable);
        final int _tmpNew_item;
        _tmpNew_item = _cursor.getInt(_cursorIndexOfNewItem);
        _item.setNew_item(_tmpNew_item);
        final String _tmpCategory2;
        if (_cursor.isNull(_cursorIndexOfCategory2)) {
          _tmpCategory2 = null;
        } else {
          _tmpCategory2 = _cursor.getString(_cursorIndexOfCategory2);
        }
        _item.setCategory2(_tmpCategory2);
        final String _tmpCategory3;
        if (_cursor.isNull(_cursorIndexOfCategory3)) {
          _tmpCategory3 = null;
        } else {
          _tmpCategory3 = _cursor.getString(_cursorIndexOfCategory3);
        }
        _item.setCategory3(_tmpCategory3);
        final String _tmpCategory4;
        if (_cursor.isNull(_cursorIndexOfCategory4)) {
          _tmpCategory4 = null;
        } else {
          _tmpCategory4 = _cursor.getString(_cursorIndexOfCategory4);
        }
        _item.setCategory4(_tmpCategory4);
        final String _tmpDelivery_purchase_duration;
        if (_cursor.isNull(_cursorIndexOfDeliveryPurchaseDuration)) {
          _tmpDelivery_purchase_duration = null;
        } else {
          _tmpDelivery_purchase_duration = _cursor.getString(_cursorIndexOfDeliveryPurchaseDuration);
        }
        _item.setDelivery_purchase_duration(_tmpDelivery_purchase_duration);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        // The item is added only after all 29 fields are set, so the list never contains a partly
        // filled ItemDetail.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the single row whose itemcode equals the argument, or returns null when none matches or
  // the argument is null. If several rows shared an itemcode, only the first returned by SQLite
  // would be read; the rest are ignored.
  @Override
  public ItemDetail get_ParticularItemDetail(final String itemcode) {
    final String _sql = "select * from item where itemcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemcode");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "card_count");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPurchasedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_price");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfIsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isValue");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsStockAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockAvailable");
      final int _cursorIndexOfNewItem = CursorUtil.getColumnIndexOrThrow(_cursor, "new_item");
      final int _cursorIndexOfCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category2");
      final int _cursorIndexOfCategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category3");
      final int _cursorIndexOfCategory4 = CursorUtil.getColumnIndexOrThrow(_cursor, "category4");
      final int _cursorIndexOfDeliveryPurchaseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_purchase_duration");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final ItemDetail _result;
      // moveToFirst returns false on an empty result, which is how a missing item is detected
      // without a separate count query.
      if(_cursor.moveToFirst()) {
        // The object is created only when a row exists, so a caller never receives an empty
        // placeholder ItemDetail for a missing code.
        _result = new ItemDetail();
        final String _tmpItemcode;
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _tmpItemcode = null;
        } else {
          _tmpItemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        _result.setItemcode(_tmpItemcode);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final int _tmpCard_count;
        _tmpCard_count = _cursor.getInt(_cursorIndexOfCardCount);
        _result.setCard_count(_tmpCard_count);
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
        _result.qty = _tmpQty;
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _result.setTotal(_tmpTotal);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _result.setItemname(_tmpItemname);
        final String _tmpProductid;
        if (_cursor.isNull(_cursorIndexOfProductid)) {
          _tmpProductid = null;
        } else {
          _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
        }
        _result.setProductid(_tmpProductid);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final double _tmpPurchased_price;
        _tmpPurchased_price = _cursor.getDouble(_cursorIndexOfPurchasedPrice);
        _result.setPurchased_price(_tmpPurchased_price);
        final boolean _tmpIsAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp != 0;
        _result.setAdded(_tmpIsAdded);
        final int _tmpIsValue;
        _tmpIsValue = _cursor.getInt(_cursorIndexOfIsValue);
        _result.setIsValue(_tmpIsValue);
        final String _tmpVideolink;
        if (_cursor.isNull(_cursorIndexOfVideolink)) {
          _tmpVideolink = null;
        } else {
          _tmpVideolink = _cursor.getString(_cursorIndexOfVideolink);
        }
        _result.setVideolink(_tmpVideolink);
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _result.setRate(_tmpRate);
        final String _tmpReview;
        if (_cursor.isNull(_cursorIndexOfReview)) {
          _tmpReview = null;
        } else {
          _tmpReview = _cursor.getString(_cursorIndexOfReview);
        }
        _result.setReview(_tmpReview);
        final Double _tmpBv;
        if (_cursor.isNull(_cursorIndexOfBv)) {
          _tmpBv = null;
        } else {
          _tmpBv = _cursor.getDouble(_cursorIndexOfBv);
        }
        _result.setBv(_tmpBv);
        final Double _tmpDp;
        if (_cursor.isNull(_cursorIndexOfDp)) {
          _tmpDp = null;
        } else {
          _tmpDp = _cursor.getDouble(_cursorIndexOfDp);
        }
        _result.setDp(_tmpDp);
        final Double _tmpIndian_pv;
        if (_cursor.isNull(_cursorIndexOfIndianPv)) {
          _tmpIndian_pv = null;
        } else {
          _tmpIndian_pv = _cursor.getDouble(_cursorIndexOfIndianPv);
        }
        _result.setIndian_pv(_tmpIndian_pv);
        final Double _tmpGst_percentage;
        if (_cursor.isNull(_cursorIndexOfGstPercentage)) {
          _tmpGst_percentage = null;
        } else {
          _tmpGst_percentage = _cursor.getDouble(_cursorIndexOfGstPercentage);
        }
        _result.setGst_percentage(_tmpGst_percentage);
        final Double _tmpDiscount;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmpDiscount = null;
        } else {
          _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        }
        _result.setDiscount(_tmpDiscount);
        final int _tmpIsStockAvailable;
        _tmpIsStockAvailable = _cursor.getInt(_cursorIndexOfIsStockAvailable);
        _result.setIsStockAvailable(_tmpIsStockAvailable);
        final int _tmpNew_item;
        _tmpNew_item = _cursor.getInt(_cursorIndexOfNewItem);
        _result.setNew_item(_tmpNew_item);
        final String _tmpCategory2;
        if (_cursor.isNull(_cursorIndexOfCategory2)) {
          _tmpCategory2 = null;
        } else {
          _tmpCategory2 = _cursor.getString(_cursorIndexOfCategory2);
        }
        _result.setCategory2(_tmpCategory2);
        final String _tmpCategory3;
        if (_cursor.isNull(_cursorIndexOfCategory3)) {
          _tmpCategory3 = null;
        } else {
          _tmpCategory3 = _cursor.getString(_cursorIndexOfCategory3);
        }
        _result.setCategory3(_tmpCategory3);
        final String _tmpCategory4;
        if (_cursor.isNull(_cursorIndexOfCategory4)) {
          _tmpCategory4 = null;
        } else {
          _tmpCategory4 = _cursor.getString(_cursorIndexOfCategory4);
        }
        _result.setCategory4(_tmpCategory4);
        final String _tmpDelivery_purchase_duration;
        if (_cursor.isNull(_cursorIndexOfDeliveryPurchaseDuration)) {
          _tmpDelivery_purchase_duration = null;
        } else {
          _tmpDelivery_purchase_duration = _cursor.getString(_cursorIndexOfDeliveryPurchaseDuration);
        }
        _result.setDelivery_purchase_duration(_tmpDelivery_purchase_duration);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _result.setProduct_images(_tmpProduct_images);
      } else {
        // A missing row yields null rather than an empty ItemDetail, so callers must check for
        // null before reading fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows whose category and category2 match, sorted by itemcode descending as text. lower()
  // is applied to the columns only, never to the arguments, so the caller must pass lowercase
  // text: "grocery" matches a stored "Grocery", but passing "Grocery" matches nothing. SQLite's
  // built-in lower() only folds ASCII letters, so other letters must match exactly.
  @Override
  public List<ItemDetail> getAllCategory2(final String category, final String category2) {
    final String _sql = "select * from item where lower(category) = ? and lower(category2) = ? order by itemcode desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // The second slot is set explicitly to 2; the statement was acquired with exactly two argument
    // slots, matching the two placeholders in the SQL.
    _argIndex = 2;
    if (category2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category2);
    }
    __db.assertNotSuspendingTransaction();
    // A null in either argument binds NULL, and `lower(column) = NULL` is never true, so the
    // result is an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemcode");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "card_count");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPurchasedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_price");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfIsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isValue");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsStockAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockAvailable");
      final int _cursorIndexOfNewItem = CursorUtil.getColumnIndexOrThrow(_cursor, "new_item");
      final int _cursorIndexOfCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category2");
      final int _cursorIndexOfCategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category3");
      final int _cursorIndexOfCategory4 = CursorUtil.getColumnIndexOrThrow(_cursor, "category4");
      final int _cursorIndexOfDeliveryPurchaseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_purchase_duration");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      // An empty result gives an empty list, never null, because the list is created before the
      // loop.
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDetail _item;
        _item = new ItemDetail();
        final String _tmpItemcode;
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _tmpItemcode = null;
        } else {
          _tmpItemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        _item.setItemcode(_tmpItemcode);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpCard_count;
        _tmpCard_count = _cursor.getInt(_cursorIndexOfCardCount);
        _item.setCard_count(_tmpCard_count);
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
        // qty is restored into the field, so the loaded object carries the same quantity that
        // updateQty or the adapters last wrote.
        _item.qty = _tmpQty;
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final String _tmpProductid;
        if (_cursor.isNull(_cursorIndexOfProductid)) {
          _tmpProductid = null;
        } else {
          _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
        }
        _item.setProductid(_tmpProductid);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpPurchased_price;
        _tmpPurchased_price = _cursor.getDouble(_cursorIndexOfPurchasedPrice);
        _item.setPurchased_price(_tmpPurchased_price);
        final boolean _tmpIsAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp != 0;
        _item.setAdded(_tmpIsAdded);
        final int _tmpIsValue;
        _tmpIsValue = _cursor.getInt(_cursorIndexOfIsValue);
        _item.setIsValue(_tmpIsValue);
        final String _tmpVideolink;
        if (_cursor.isNull(_cursorIndexOfVideolink)) {
          _tmpVideolink = null;
        } else {
          _tmpVideolink = _cursor.getString(_cursorIndexOfVideolink);
        }
        _item.setVideolink(_tmpVideolink);
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _item.setRate(_tmpRate);
        final String _tmpReview;
        if (_cursor.isNull(_cursorIndexOfReview)) {
          _tmpReview = null;
        } else {
          _tmpReview = _cursor.getString(_cursorIndexOfReview);
        }
        _item.setReview(_tmpReview);
        final Double _tmpBv;
        if (_cursor.isNull(_cursorIndexOfBv)) {
          _tmpBv = null;
        } else {
          // getDouble is only called once isNull has ruled out NULL, so the boxed value always
          // holds a real stored number.
          _tmpBv = _cursor.getDouble(_cursorIndexOfBv);
        }
        _item.setBv(_tmpBv);
        final Double _tmpDp;
        if (_cursor.isNull(_cursorIndexOfDp)) {
          _tmpDp = null;
        } else {
          _tmpDp = _cursor.getDouble(_cursorIndexOfDp);
        }
        _item.setDp(_tmpDp);
        final Double _tmpIndian_pv;
        if (_cursor.isNull(_cursorIndexOfIndianPv)) {
          _tmpIndian_pv = null;
        } else {
          _tmpIndian_pv = _cursor.getDouble(_cursorIndexOfIndianPv);
        }
        _item.setIndian_pv(_tmpIndian_pv);
        final Double _tmpGst_percentage;
        if (_cursor.isNull(_cursorIndexOfGstPercentage)) {
          _tmpGst_percentage = null;
        } else {
          _tmpGst_percentage = _cursor.getDouble(_cursorIndexOfGstPercentage);
        }
        _item.setGst_percentage(_tmpGst_percentage);
        final Double _tmpDiscount;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmpDiscount = null;
        } else {
          _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        }
        _item.setDiscount(_tmpDiscount);
        final int _tmpIsStockAvailable;
        _tmpIsStockAvailable = _cursor.getInt(_cursorIndexOfIsStockAvailable);
        _item.setIsStockAvailable(_tmpIsStockAvailable);
        final int _tmpNew_item;
        _tmpNew_item = _cursor.getInt(_cursorIndexOfNewItem);
        _item.setNew_item(_tmpNew_item);
        final String _tmpCategory2;
        if (_cursor.isNull(_cursorIndexOfCategory2)) {
          _tmpCategory2 = null;
        } else {
          _tmpCategory2 = _cursor.getString(_cursorIndexOfCategory2);
        }
        _item.setCategory2(_tmpCategory2);
        final String _tmpCategory3;
        if (_cursor.isNull(_cursorIndexOfCategory3)) {
          _tmpCategory3 = null;
        } else {
          _tmpCategory3 = _cursor.getString(_cursorIndexOfCategory3);
        }
        _item.setCategory3(_tmpCategory3);
        final String _tmpCategory4;
        if (_cursor.isNull(_cursorIndexOfCategory4)) {
          _tmpCategory4 = null;
        } else {
          _tmpCategory4 = _cursor.getString(_cursorIndexOfCategory4);
        }
        _item.setCategory4(_tmpCategory4);
        final String _tmpDelivery_purchase_duration;
        if (_cursor.isNull(_cursorIndexOfDeliveryPurchaseDuration)) {
          _tmpDelivery_purchase_duration = null;
        } else {
          _tmpDelivery_purchase_duration = _cursor.getString(_cursorIndexOfDeliveryPurchaseDuration);
        }
        _item.setDelivery_purchase_duration(_tmpDelivery_purchase_duration);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        _result.add(_item);
      }
      // The list keeps the cursor's order, which the ORDER BY clause fixes to descending itemcode.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows matching category, category2 and category3 together, with the same lowercase rule
  // as getAllCategory2: each argument must already be lowercase to match. There is no ORDER BY, so
  // the order of the returned items is not fixed. Any null argument yields an empty list.
  @Override
  public List<ItemDetail> getSelectedCategoryItems(final String category, final String category2,
      final String category3) {
    final String _sql = "select * from item where lower(category) = ? and lower(category2) = ? and lower(category3) = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (category2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category2);
    }
    // Three slots are bound in SQL order, category, category2, category3; swapping the arguments
    // silently returns rows for a different combination or none.
    _argIndex = 3;
    if (category3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category3);
    }
    __db.assertNotSuspendingTransaction();
    // Rows with NULL in any of the three category columns can never be returned, because
    // lower(NULL) compared with `=` is never true.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemcode");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "card_count");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPurchasedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_price");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfIsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isValue");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsStockAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockAvailable");
      final int _cursorIndexOfNewItem = CursorUtil.getColumnIndexOrThrow(_cursor, "new_item");
      final int _cursorIndexOfCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category2");
      final int _cursorIndexOfCategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category3");
      final int _cursorIndexOfCategory4 = CursorUtil.getColumnIndexOrThrow(_cursor, "category4");
      final int _cursorIndexOfDeliveryPurchaseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_purchase_duration");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDetail _item;
        _item = new ItemDetail();
        final String _tmpItemcode;
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _tmpItemcode = null;
        } else {
          _tmpItemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        _item.setItemcode(_tmpItemcode);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpCard_count;
        _tmpCard_count = _cursor.getInt(_cursorIndexOfCardCount);
        _item.setCard_count(_tmpCard_count);
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
        _item.qty = _tmpQty;
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final String _tmpProductid;
        if (_cursor.isNull(_cursorIndexOfProductid)) {
          _tmpProductid = null;
        } else {
          _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
        }
        _item.setProductid(_tmpProductid);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        // The category fields keep their stored case even though the WHERE clause compared
        // lowercase, so a row stored as "Grocery" comes back as "Grocery".
        _item.setCategory(_tmpCategory);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpPurchased_price;
        _tmpPurchased_price = _cursor.getDouble(_cursorIndexOfPurchasedPrice);
        _item.setPurchased_price(_tmpPurchased_price);
        final boolean _tmpIsAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp != 0;
        _item.setAdded(_tmpIsAdded);
        final int _tmpIsValue;
        _tmpIsValue = _cursor.getInt(_cursorIndexOfIsValue);
        _item.setIsValue(_tmpIsValue);
        final String _tmpVideolink;
        if (_cursor.isNull(_cursorIndexOfVideolink)) {
          _tmpVideolink = null;
        } else {
          _tmpVideolink = _cursor.getString(_cursorIndexOfVideolink);
        }
        _item.setVideolink(_tmpVideolink);
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _item.setRate(_tmpRate);
        final String _tmpReview;
        if (_cursor.isNull(_cursorIndexOfReview)) {
          _tmpReview = null;
        } else {
          _tmpReview = _cursor.getString(_cursorIndexOfReview);
        }
        _item.setReview(_tmpReview);
        final Double _tmpBv;
        if (_cursor.isNull(_cursorIndexOfBv)) {
          _tmpBv = null;
        } else {
          _tmpBv = _cursor.getDouble(_cursorIndexOfBv);
        }
        _item.setBv(_tmpBv);
        final Double _tmpDp;
        if (_cursor.isNull(_cursorIndexOfDp)) {
          _tmpDp = null;
        } else {
          _tmpDp = _cursor.getDouble(_cursorIndexOfDp);
        }
        _item.setDp(_tmpDp);
        final Double _tmpIndian_pv;
        if (_cursor.isNull(_cursorIndexOfIndianPv)) {
          _tmpIndian_pv = null;
        } else {
          _tmpIndian_pv = _cursor.getDouble(_cursorIndexOfIndianPv);
        }
        _item.setIndian_pv(_tmpIndian_pv);
        final Double _tmpGst_percentage;
        if (_cursor.isNull(_cursorIndexOfGstPercentage)) {
          _tmpGst_percentage = null;
        } else {
          _tmpGst_percentage = _cursor.getDouble(_cursorIndexOfGstPercentage);
        }
        _item.setGst_percentage(_tmpGst_percentage);
        final Double _tmpDiscount;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmpDiscount = null;
        } else {
          _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        }
        _item.setDiscount(_tmpDiscount);
        final int _tmpIsStockAvailable;
        _tmpIsStockAvailable = _cursor.getInt(_cursorIndexOfIsStockAvailable);
        _item.setIsStockAvailable(_tmpIsStockAvailable);
        final int _tmpNew_item;
        _tmpNew_item = _cursor.getInt(_cursorIndexOfNewItem);
        _item.setNew_item(_tmpNew_item);
        final String _tmpCategory2;
        if (_cursor.isNull(_cursorIndexOfCategory2)) {
          _tmpCategory2 = null;
        } else {
          _tmpCategory2 = _cursor.getString(_cursorIndexOfCategory2);
        }
        _item.setCategory2(_tmpCategory2);
        final String _tmpCategory3;
        if (_cursor.isNull(_cursorIndexOfCategory3)) {
          _tmpCategory3 = null;
        } else {
          _tmpCategory3 = _cursor.getString(_cursorIndexOfCategory3);
        }
        _item.setCategory3(_tmpCategory3);
        final String _tmpCategory4;
        if (_cursor.isNull(_cursorIndexOfCategory4)) {
          _tmpCategory4 = null;
        } else {
          _tmpCategory4 = _cursor.getString(_cursorIndexOfCategory4);
        }
        _item.setCategory4(_tmpCategory4);
        final String _tmpDelivery_purchase_duration;
        if (_cursor.isNull(_cursorIndexOfDeliveryPurchaseDuration)) {
          _tmpDelivery_purchase_duration = null;
        } else {
          _tmpDelivery_purchase_duration = _cursor.getString(_cursorIndexOfDeliveryPurchaseDuration);
        }
        _item.setDelivery_purchase_duration(_tmpDelivery_purchase_duration);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        // Each matched row becomes one ItemDetail; no grouping or de-duplication happens, so two
        // rows with the same categories both appear.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the distinct category3 values under a category and category2, with arguments in
  // lowercase as for getAllCategory2. Empty strings are excluded, and so are NULLs, since
  // lower(NULL) != '' is not true. DISTINCT compares raw stored values, so "Oil" and "oil" both
  // appear. There is no ORDER BY, so the order of the strings is not fixed.
  @Override
  public List<String> getCategory3(final String category, final String category2) {
    final String _sql = "select  distinct(category3) from item where lower(category) = ? and lower(category2) = ? and lower(category3) != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (category2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, the category3 value of each distinct row.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows whose category matches the lowercase argument, sorted by itemcode descending as
  // text. The parameter categpry carries the category and must already be lowercase, otherwise no
  // row matches; null yields an empty list.
  @Override
  public List<ItemDetail> getAllCardAddedCategory(final String categpry) {
    final String _sql = "select * from item where lower(category) = ? order by itemcode desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categpry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categpry);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name rather than assumed from select *, so the mapping
      // still works if the table's column order differs from the declaration order.
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemcode");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "card_count");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPurchasedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_price");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfIsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isValue");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsStockAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockAvailable");
      final int _cursorIndexOfNewItem = CursorUtil.getColumnIndexOrThrow(_cursor, "new_item");
      final int _cursorIndexOfCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category2");
      final int _cursorIndexOfCategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category3");
      final int _cursorIndexOfCategory4 = CursorUtil.getColumnIndexOrThrow(_cursor, "category4");
      final int _cursorIndexOfDeliveryPurchaseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_purchase_duration");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDetail _item;
        _item = new ItemDetail();
        final String _tmpItemcode;
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _tmpItemcode = null;
        } else {
          _tmpItemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        _item.setItemcode(_tmpItemcode);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpCard_count;
        _tmpCard_count = _cursor.getInt(_cursorIndexOfCardCount);
        _item.setCard_count(_tmpCard_count);
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
        _item.qty = _tmpQty;
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final String _tmpProductid;
        if (_cursor.isNull(_cursorIndexOfProductid)) {
          _tmpProductid = null;
        } else {
          _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
        }
        _item.setProductid(_tmpProductid);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpPurchased_price;
        _tmpPurchased_price = _cursor.getDouble(_cursorIndexOfPurchasedPrice);
        _item.setPurchased_price(_tmpPurchased_price);
        final boolean _tmpIsAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp != 0;
        // The stored integer for isAdded becomes a boolean here; the reverse mapping happens in
        // both adapters' bind methods.
        _item.setAdded(_tmpIsAdded);
        final int _tmpIsValue;
        _tmpIsValue = _cursor.getInt(_cursorIndexOfIsValue);
        _item.setIsValue(_tmpIsValue);
        final String _tmpVideolink;
        if (_cursor.isNull(_cursorIndexOfVideolink)) {
          _tmpVideolink = null;
        } else {
          _tmpVideolink = _cursor.getString(_cursorIndexOfVideolink);
        }
        _item.setVideolink(_tmpVideolink);
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _item.setRate(_tmpRate);
        final String _tmpReview;
        if (_cursor.isNull(_cursorIndexOfReview)) {
          _tmpReview = null;
        } else {
          _tmpReview = _cursor.getString(_cursorIndexOfReview);
        }
        _item.setReview(_tmpReview);
        final Double _tmpBv;
        if (_cursor.isNull(_cursorIndexOfBv)) {
          _tmpBv = null;
        } else {
          _tmpBv = _cursor.getDouble(_cursorIndexOfBv);
        }
        _item.setBv(_tmpBv);
        final Double _tmpDp;
        if (_cursor.isNull(_cursorIndexOfDp)) {
          _tmpDp = null;
        } else {
          _tmpDp = _cursor.getDouble(_cursorIndexOfDp);
        }
        _item.setDp(_tmpDp);
        final Double _tmpIndian_pv;
        if (_cursor.isNull(_cursorIndexOfIndianPv)) {
          _tmpIndian_pv = null;
        } else {
          _tmpIndian_pv = _cursor.getDouble(_cursorIndexOfIndianPv);
        }
        _item.setIndian_pv(_tmpIndian_pv);
        final Double _tmpGst_percentage;
        if (_cursor.isNull(_cursorIndexOfGstPercentage)) {
          _tmpGst_percentage = null;
        } else {
          _tmpGst_percentage = _cursor.getDouble(_cursorIndexOfGstPercentage);
        }
        _item.setGst_percentage(_tmpGst_percentage);
        final Double _tmpDiscount;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmpDiscount = null;
        } else {
          _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        }
        _item.setDiscount(_tmpDiscount);
        final int _tmpIsStockAvailable;
        _tmpIsStockAvailable = _cursor.getInt(_cursorIndexOfIsStockAvailable);
        _item.setIsStockAvailable(_tmpIsStockAvailable);
        final int _tmpNew_item;
        _tmpNew_item = _cursor.getInt(_cursorIndexOfNewItem);
        _item.setNew_item(_tmpNew_item);
        final String _tmpCategory2;
        if (_cursor.isNull(_cursorIndexOfCategory2)) {
          _tmpCategory2 = null;
        } else {
          _tmpCategory2 = _cursor.getString(_cursorIndexOfCategory2);
        }
        _item.setCategory2(_tmpCategory2);
        final String _tmpCategory3;
        if (_cursor.isNull(_cursorIndexOfCategory3)) {
          _tmpCategory3 = null;
        } else {
          _tmpCategory3 = _cursor.getString(_cursorIndexOfCategory3);
        }
        _item.setCategory3(_tmpCategory3);
        final String _tmpCategory4;
        if (_cursor.isNull(_cursorIndexOfCategory4)) {
          _tmpCategory4 = null;
        } else {
          _tmpCategory4 = _cursor.getString(_cursorIndexOfCategory4);
        }
        _item.setCategory4(_tmpCategory4);
        final String _tmpDelivery_purchase_duration;
        if (_cursor.isNull(_cursorIndexOfDeliveryPurchaseDuration)) {
          _tmpDelivery_purchase_duration = null;
        } else {
          _tmpDelivery_purchase_duration = _cursor.getString(_cursorIndexOfDeliveryPurchaseDuration);
        }
        _item.setDelivery_purchase_duration(_tmpDelivery_purchase_duration);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        _result.add(_item);
      }
      // The ORDER BY on itemcode means items sharing a category come back in descending text order
      // of their codes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same LIKE query on itemname as getitemnames through the same converter, so both
  // return equal lists for the same pattern.
  @Override
  public List<ItemDetail> getitemnameandcode(final String value) {
    final String _sql = "select * from item where itemname like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDetail _item = __entityCursorConverter_comNstoreAppyhomeOriensModelItemDetail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows whose isValue equals the argument exactly; the int is bound as a long, so for
  // example 1 matches only rows storing 1, and 0 matches rows storing 0.
  @Override
  public List<ItemDetail> getitemDetails(final int value) {
    final String _sql = "select * from item where isValue = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // No null handling is needed here because the argument is a primitive int and always binds as
    // a number.
    _statement.bindLong(_argIndex, value);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemcode");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "card_count");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPurchasedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_price");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfIsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isValue");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsStockAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockAvailable");
      final int _cursorIndexOfNewItem = CursorUtil.getColumnIndexOrThrow(_cursor, "new_item");
      final int _cursorIndexOfCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category2");
      final int _cursorIndexOfCategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category3");
      final int _cursorIndexOfCategory4 = CursorUtil.getColumnIndexOrThrow(_cursor, "category4");
      final int _cursorIndexOfDeliveryPurchaseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_purchase_duration");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      // An argument that no row carries gives an empty list, not null.
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDetail _item;
        _item = new ItemDetail();
        final String _tmpItemcode;
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _tmpItemcode = null;
        } else {
          _tmpItemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        _item.setItemcode(_tmpItemcode);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpCard_count;
        _tmpCard_count = _cursor.getInt(_cursorIndexOfCardCount);
        _item.setCard_count(_tmpCard_count);
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
        _item.qty = _tmpQty;
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final String _tmpProductid;
        if (_cursor.isNull(_cursorIndexOfProductid)) {
          _tmpProductid = null;
        } else {
          _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
        }
        _item.setProductid(_tmpProductid);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpPurchased_price;
        _tmpPurchased_price = _cursor.getDouble(_cursorIndexOfPurchasedPrice);
        _item.setPurchased_price(_tmpPurchased_price);
        final boolean _tmpIsAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp != 0;
        _item.setAdded(_tmpIsAdded);
        final int _tmpIsValue;
        _tmpIsValue = _cursor.getInt(_cursorIndexOfIsValue);
        // isValue is loaded back into the object even though every row here equals the argument,
        // so the returned items are complete copies of their rows.
        _item.setIsValue(_tmpIsValue);
        final String _tmpVideolink;
        if (_cursor.isNull(_cursorIndexOfVideolink)) {
          _tmpVideolink = null;
        } else {
          _tmpVideolink = _cursor.getString(_cursorIndexOfVideolink);
        }
        _item.setVideolink(_tmpVideolink);
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _item.setRate(_tmpRate);
        final String _tmpReview;
        if (_cursor.isNull(_cursorIndexOfReview)) {
          _tmpReview = null;
        } else {
          _tmpReview = _cursor.getString(_cursorIndexOfReview);
        }
        _item.setReview(_tmpReview);
        final Double _tmpBv;
        if (_cursor.isNull(_cursorIndexOfBv)) {
          _tmpBv = null;
        } else {
          _tmpBv = _cursor.getDouble(_cursorIndexOfBv);
        }
        _item.setBv(_tmpBv);
        final Double _tmpDp;
        if (_cursor.isNull(_cursorIndexOfDp)) {
          _tmpDp = null;
        } else {
          _tmpDp = _cursor.getDouble(_cursorIndexOfDp);
        }
        _item.setDp(_tmpDp);
        final Double _tmpIndian_pv;
        if (_cursor.isNull(_cursorIndexOfIndianPv)) {
          _tmpIndian_pv = null;
        } else {
          _tmpIndian_pv = _cursor.getDouble(_cursorIndexOfIndianPv);
        }
        _item.setIndian_pv(_tmpIndian_pv);
        final Double _tmpGst_percentage;
        if (_cursor.isNull(_cursorIndexOfGstPercentage)) {
          _tmpGst_percentage = null;
        } else {
          _tmpGst_percentage = _cursor.getDouble(_cursorIndexOfGstPercentage);
        }
        _item.setGst_percentage(_tmpGst_percentage);
        final Double _tmpDiscount;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmpDiscount = null;
        } else {
          _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        }
        _item.setDiscount(_tmpDiscount);
        final int _tmpIsStockAvailable;
        _tmpIsStockAvailable = _cursor.getInt(_cursorIndexOfIsStockAvailable);
        _item.setIsStockAvailable(_tmpIsStockAvailable);
        final int _tmpNew_item;
        _tmpNew_item = _cursor.getInt(_cursorIndexOfNewItem);
        _item.setNew_item(_tmpNew_item);
        final String _tmpCategory2;
        if (_cursor.isNull(_cursorIndexOfCategory2)) {
          _tmpCategory2 = null;
        } else {
          _tmpCategory2 = _cursor.getString(_cursorIndexOfCategory2);
        }
        _item.setCategory2(_tmpCategory2);
        final String _tmpCategory3;
        if (_cursor.isNull(_cursorIndexOfCategory3)) {
          _tmpCategory3 = null;
        } else {
          _tmpCategory3 = _cursor.getString(_cursorIndexOfCategory3);
        }
        _item.setCategory3(_tmpCategory3);
        final String _tmpCategory4;
        if (_cursor.isNull(_cursorIndexOfCategory4)) {
          _tmpCategory4 = null;
        } else {
          _tmpCategory4 = _cursor.getString(_cursorIndexOfCategory4);
        }
        _item.setCategory4(_tmpCategory4);
        final String _tmpDelivery_purchase_duration;
        if (_cursor.isNull(_cursorIndexOfDeliveryPurchaseDuration)) {
          _tmpDelivery_purchase_duration = null;
        } else {
          _tmpDelivery_purchase_duration = _cursor.getString(_cursorIndexOfDeliveryPurchaseDuration);
        }
        _item.setDelivery_purchase_duration(_tmpDelivery_purchase_duration);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows whose new_item equals the argument exactly; like getitemDetails it binds a
  // primitive int and returns an empty list when nothing matches.
  @Override
  public List<ItemDetail> getNewitemDetails(final int value) {
    final String _sql = "select * from item where new_item = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, value);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemcode");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "card_count");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPurchasedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_price");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfIsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isValue");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsStockAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockAvailable");
      final int _cursorIndexOfNewItem = CursorUtil.getColumnIndexOrThrow(_cursor, "new_item");
      final int _cursorIndexOfCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category2");
      final int _cursorIndexOfCategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category3");
      final int _cursorIndexOfCategory4 = CursorUtil.getColumnIndexOrThrow(_cursor, "category4");
      final int _cursorIndexOfDeliveryPurchaseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_purchase_duration");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      // The list size comes from the cursor count, which for this filter is the number of rows
      // carrying that new_item value.
      final List<ItemDetail> _result = new ArrayList<ItemDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDetail _item;
        _item = new ItemDetail();
        final String _tmpItemcode;
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _tmpItemcode = null;
        } else {
          _tmpItemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        _item.setItemcode(_tmpItemcode);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpCard_count;
        _tmpCard_count = _cursor.getInt(_cursorIndexOfCardCount);
        _item.setCard_count(_tmpCard_count);
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
        _item.qty = _tmpQty;
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final String _tmpProductid;
        if (_cursor.isNull(_cursorIndexOfProductid)) {
          _tmpProductid = null;
        } else {
          _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
        }
        _item.setProductid(_tmpProductid);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpPurchased_price;
        _tmpPurchased_price = _cursor.getDouble(_cursorIndexOfPurchasedPrice);
        _item.setPurchased_price(_tmpPurchased_price);
        final boolean _tmpIsAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp != 0;
        _item.setAdded(_tmpIsAdded);
        final int _tmpIsValue;
        _tmpIsValue = _cursor.getInt(_cursorIndexOfIsValue);
        _item.setIsValue(_tmpIsValue);
        final String _tmpVideolink;
        if (_cursor.isNull(_cursorIndexOfVideolink)) {
          _tmpVideolink = null;
        } else {
          _tmpVideolink = _cursor.getString(_cursorIndexOfVideolink);
        }
        _item.setVideolink(_tmpVideolink);
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _item.setRate(_tmpRate);
        final String _tmpReview;
        if (_cursor.isNull(_cursorIndexOfReview)) {
          _tmpReview = null;
        } else {
          _tmpReview = _cursor.getString(_cursorIndexOfReview);
        }
        _item.setReview(_tmpReview);
        final Double _tmpBv;
        if (_cursor.isNull(_cursorIndexOfBv)) {
          _tmpBv = null;
        } else {
          _tmpBv = _cursor.getDouble(_cursorIndexOfBv);
        }
        _item.setBv(_tmpBv);
        final Double _tmpDp;
        if (_cursor.isNull(_cursorIndexOfDp)) {
          _tmpDp = null;
        } else {
          _tmpDp = _cursor.getDouble(_cursorIndexOfDp);
        }
        _item.setDp(_tmpDp);
        final Double _tmpIndian_pv;
        if (_cursor.isNull(_cursorIndexOfIndianPv)) {
          _tmpIndian_pv = null;
        } else {
          _tmpIndian_pv = _cursor.getDouble(_cursorIndexOfIndianPv);
        }
        _item.setIndian_pv(_tmpIndian_pv);
        final Double _tmpGst_percentage;
        if (_cursor.isNull(_cursorIndexOfGstPercentage)) {
          _tmpGst_percentage = null;
        } else {
          _tmpGst_percentage = _cursor.getDouble(_cursorIndexOfGstPercentage);
        }
        _item.setGst_percentage(_tmpGst_percentage);
        final Double _tmpDiscount;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmpDiscount = null;
        } else {
          _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        }
        _item.setDiscount(_tmpDiscount);
        final int _tmpIsStockAvailable;
        _tmpIsStockAvailable = _cursor.getInt(_cursorIndexOfIsStockAvailable);
        _item.setIsStockAvailable(_tmpIsStockAvailable);
        final int _tmpNew_item;
        _tmpNew_item = _cursor.getInt(_cursorIndexOfNewItem);
        // new_item is set on each item as read, so every returned object carries the value that
        // was filtered on.
        _item.setNew_item(_tmpNew_item);
        final String _tmpCategory2;
        if (_cursor.isNull(_cursorIndexOfCategory2)) {
          _tmpCategory2 = null;
        } else {
          _tmpCategory2 = _cursor.getString(_cursorIndexOfCategory2);
        }
        _item.setCategory2(_tmpCategory2);
        final String _tmpCategory3;
        if (_cursor.isNull(_cursorIndexOfCategory3)) {
          _tmpCategory3 = null;
        } else {
          _tmpCategory3 = _cursor.getString(_cursorIndexOfCategory3);
        }
        _item.setCategory3(_tmpCategory3);
        final String _tmpCategory4;
        if (_cursor.isNull(_cursorIndexOfCategory4)) {
          _tmpCategory4 = null;
        } else {
          _tmpCategory4 = _cursor.getString(_cursorIndexOfCategory4);
        }
        _item.setCategory4(_tmpCategory4);
        final String _tmpDelivery_purchase_duration;
        if (_cursor.isNull(_cursorIndexOfDeliveryPurchaseDuration)) {
          _tmpDelivery_purchase_duration = null;
        } else {
          _tmpDelivery_purchase_duration = _cursor.getString(_cursorIndexOfDeliveryPurchaseDuration);
        }
        _item.setDelivery_purchase_duration(_tmpDelivery_purchase_duration);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the `image` column of the row with this itemcode, not the product_images column. It
  // returns null both when no row matches and when the stored image is NULL, so the two cases
  // cannot be told apart from the result alone.
  @Override
  public String getKeyProductImages(final String itemcode) {
    final String _sql = "select image from item where itemcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The first branch separates a stored NULL from a real string; the outer else covers a
        // missing row.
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

  // Sets isStockAvailable on every row whose itemcode is in the list. The SQL is built at runtime
  // because the IN list length follows the list size: three codes give "In (?,?,?)", with isStock
  // at parameter 1 and the codes at 2 to 4. An empty list gives "In ()", which SQLite accepts and
  // which matches no row. The statement is compiled anew on each call rather than cached.
  @Override
  public void updateIsStockNotAvailable(final List<String> itemList, final int isStock) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Update item set  isStockAvailable = ");
    _stringBuilder.append("?");
    // itemCode resolves to the itemcode column because SQLite compares identifiers without regard
    // to case.
    _stringBuilder.append(" where itemCode In (");
    // A null list still gets one placeholder, bound to NULL below, so the SQL always has a valid
    // IN list; `IN (NULL)` matches no row.
    final int _inputSize = itemList == null ? 1 : itemList.size();
    // Each placeholder adds one bound parameter, and SQLite caps how many parameters one statement
    // may hold, so a very long list can make compiling this statement fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // isStock fills parameter 1; list items start at 2 and the index advances for every element,
    // including nulls, which bind NULL and match no row.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isStock);
    _argIndex = 2;
    if (itemList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : itemList) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The transaction starts only after the statement is compiled and bound, so a failure while
    // building or binding leaves no transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets isStockAvailable on every row whose itemcode is not in the list. For rows A, B and C and
  // the list [A], rows B and C are updated. An empty list gives "NOT IN ()", which SQLite treats
  // as true for every row, so the whole table is updated. A null list, or any null element, puts
  // NULL in the list; `x NOT IN (..., NULL)` is then never true, so no row changes.
  @Override
  public void updateIsStockAvailable(final List<String> itemList, final int isStock) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Update item set  isStockAvailable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where itemCode NOT IN (");
    // For a null list the single placeholder is bound to NULL, which by the rule above leaves
    // every row untouched.
    final int _inputSize = itemList == null ? 1 : itemList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isStock);
    _argIndex = 2;
    if (itemList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Elements are bound in list order; duplicates simply repeat a code and do not change which
      // rows are excluded.
      for (String _item : itemList) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so the caller cannot see how many rows were updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds one ItemDetail from the cursor's current row, used by the three LIKE searches. It
  // resolves all 29 column positions by name on every call, that is once per row. getColumnIndex
  // returns -1 for a column absent from the result, and each field is then skipped, keeping
  // whatever value a new ItemDetail starts with.
  private ItemDetail __entityCursorConverter_comNstoreAppyhomeOriensModelItemDetail(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfItemcode = CursorUtil.getColumnIndex(cursor, "itemcode");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndex(cursor, "count");
    final int _cursorIndexOfCardCount = CursorUtil.getColumnIndex(cursor, "card_count");
    final int _cursorIndexOfQty = CursorUtil.getColumnIndex(cursor, "qty");
    final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(cursor, "total");
    final int _cursorIndexOfItemname = CursorUtil.getColumnIndex(cursor, "itemname");
    final int _cursorIndexOfProductid = CursorUtil.getColumnIndex(cursor, "productid");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndex(cursor, "image");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(cursor, "category");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(cursor, "price");
    final int _cursorIndexOfPurchasedPrice = CursorUtil.getColumnIndex(cursor, "purchased_price");
    final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndex(cursor, "isAdded");
    final int _cursorIndexOfIsValue = CursorUtil.getColumnIndex(cursor, "isValue");
    final int _cursorIndexOfVideolink = CursorUtil.getColumnIndex(cursor, "videolink");
    final int _cursorIndexOfRate = CursorUtil.getColumnIndex(cursor, "rate");
    final int _cursorIndexOfReview = CursorUtil.getColumnIndex(cursor, "review");
    final int _cursorIndexOfBv = CursorUtil.getColumnIndex(cursor, "bv");
    final int _cursorIndexOfDp = CursorUtil.getColumnIndex(cursor, "dp");
    final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndex(cursor, "indian_pv");
    final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndex(cursor, "gst_percentage");
    final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(cursor, "discount");
    final int _cursorIndexOfIsStockAvailable = CursorUtil.getColumnIndex(cursor, "isStockAvailable");
    final int _cursorIndexOfNewItem = CursorUtil.getColumnIndex(cursor, "new_item");
    final int _cursorIndexOfCategory2 = CursorUtil.getColumnIndex(cursor, "category2");
    final int _cursorIndexOfCategory3 = CursorUtil.getColumnIndex(cursor, "category3");
    final int _cursorIndexOfCategory4 = CursorUtil.getColumnIndex(cursor, "category4");
    final int _cursorIndexOfDeliveryPurchaseDuration = CursorUtil.getColumnIndex(cursor, "delivery_purchase_duration");
    final int _cursorIndexOfProductImages = CursorUtil.getColumnIndex(cursor, "product_images");
    // The object is created before any column is checked, so even a result with none of the
    // expected columns yields an ItemDetail rather than null.
    final ItemDetail _result = new ItemDetail();
    // Each field is guarded by its own -1 check, so a missing column only skips that field instead
    // of throwing as getColumnIndexOrThrow would.
    if (_cursorIndexOfItemcode != -1) {
      final String _tmpItemcode;
      if (cursor.isNull(_cursorIndexOfItemcode)) {
        _tmpItemcode = null;
      } else {
        _tmpItemcode = cursor.getString(_cursorIndexOfItemcode);
      }
      _result.setItemcode(_tmpItemcode);
    }
    if (_cursorIndexOfCount != -1) {
      final int _tmpCount;
      _tmpCount = cursor.getInt(_cursorIndexOfCount);
      _result.setCount(_tmpCount);
    }
    if (_cursorIndexOfCardCount != -1) {
      final int _tmpCard_count;
      _tmpCard_count = cursor.getInt(_cursorIndexOfCardCount);
      _result.setCard_count(_tmpCard_count);
    }
    if (_cursorIndexOfQty != -1) {
      final int _tmpQty;
      _tmpQty = cursor.getInt(_cursorIndexOfQty);
      _result.qty = _tmpQty;
    }
    if (_cursorIndexOfTotal != -1) {
      final double _tmpTotal;
      _tmpTotal = cursor.getDouble(_cursorIndexOfTotal);
      _result.setTotal(_tmpTotal);
    }
    if (_cursorIndexOfItemname != -1) {
      final String _tmpItemname;
      if (cursor.isNull(_cursorIndexOfItemname)) {
        _tmpItemname = null;
      } else {
        _tmpItemname = cursor.getString(_cursorIndexOfItemname);
      }
      _result.setItemname(_tmpItemname);
    }
    if (_cursorIndexOfProductid != -1) {
      final String _tmpProductid;
      if (cursor.isNull(_cursorIndexOfProductid)) {
        _tmpProductid = null;
      } else {
        _tmpProductid = cursor.getString(_cursorIndexOfProductid);
      }
      _result.setProductid(_tmpProductid);
    }
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
      _result.setDescription(_tmpDescription);
    }
    if (_cursorIndexOfImage != -1) {
      final String _tmpImage;
      if (cursor.isNull(_cursorIndexOfImage)) {
        _tmpImage = null;
      } else {
        _tmpImage = cursor.getString(_cursorIndexOfImage);
      }
      _result.setImage(_tmpImage);
    }
    if (_cursorIndexOfCategory != -1) {
      final String _tmpCategory;
      if (cursor.isNull(_cursorIndexOfCategory)) {
        _tmpCategory = null;
      } else {
        _tmpCategory = cursor.getString(_cursorIndexOfCategory);
      }
      _result.setCategory(_tmpCategory);
    }
    if (_cursorIndexOfPrice != -1) {
      final double _tmpPrice;
      _tmpPrice = cursor.getDouble(_cursorIndexOfPrice);
      _result.setPrice(_tmpPrice);
    }
    if (_cursorIndexOfPurchasedPrice != -1) {
      final double _tmpPurchased_price;
      _tmpPurchased_price = cursor.getDouble(_cursorIndexOfPurchasedPrice);
      _result.setPurchased_price(_tmpPurchased_price);
    }
    // isAdded uses the same non-zero-means-true rule as the inline readers, so both reading paths
    // agree on every stored value.
    if (_cursorIndexOfIsAdded != -1) {
      final boolean _tmpIsAdded;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsAdded);
      _tmpIsAdded = _tmp != 0;
      _result.setAdded(_tmpIsAdded);
    }
    if (_cursorIndexOfIsValue != -1) {
      final int _tmpIsValue;
      _tmpIsValue = cursor.getInt(_cursorIndexOfIsValue);
      _result.setIsValue(_tmpIsValue);
    }
    if (_cursorIndexOfVideolink != -1) {
      final String _tmpVideolink;
      if (cursor.isNull(_cursorIndexOfVideolink)) {
        _tmpVideolink = null;
      } else {
        _tmpVideolink = cursor.getString(_cursorIndexOfVideolink);
      }
      _result.setVideolink(_tmpVideolink);
    }
    if (_cursorIndexOfRate != -1) {
      final String _tmpRate;
      if (cursor.isNull(_cursorIndexOfRate)) {
        _tmpRate = null;
      } else {
        _tmpRate = cursor.getString(_cursorIndexOfRate);
      }
      _result.setRate(_tmpRate);
    }
    if (_cursorIndexOfReview != -1) {
      final String _tmpReview;
      if (cursor.isNull(_cursorIndexOfReview)) {
        _tmpReview = null;
      } else {
        _tmpReview = cursor.getString(_cursorIndexOfReview);
      }
      _result.setReview(_tmpReview);
    }
    // Nullable numeric columns keep NULL as a null Double here as well, matching the inline
    // readers.
    if (_cursorIndexOfBv != -1) {
      final Double _tmpBv;
      if (cursor.isNull(_cursorIndexOfBv)) {
        _tmpBv = null;
      } else {
        _tmpBv = cursor.getDouble(_cursorIndexOfBv);
      }
      _result.setBv(_tmpBv);
    }
    if (_cursorIndexOfDp != -1) {
      final Double _tmpDp;
      if (cursor.isNull(_cursorIndexOfDp)) {
        _tmpDp = null;
      } else {
        _tmpDp = cursor.getDouble(_cursorIndexOfDp);
      }
      _result.setDp(_tmpDp);
    }
    if (_cursorIndexOfIndianPv != -1) {
      final Double _tmpIndian_pv;
      if (cursor.isNull(_cursorIndexOfIndianPv)) {
        _tmpIndian_pv = null;
      } else {
        _tmpIndian_pv = cursor.getDouble(_cursorIndexOfIndianPv);
      }
      _result.setIndian_pv(_tmpIndian_pv);
    }
    if (_cursorIndexOfGstPercentage != -1) {
      final Double _tmpGst_percentage;
      if (cursor.isNull(_cursorIndexOfGstPercentage)) {
        _tmpGst_percentage = null;
      } else {
        _tmpGst_percentage = cursor.getDouble(_cursorIndexOfGstPercentage);
      }
      _result.setGst_percentage(_tmpGst_percentage);
    }
    if (_cursorIndexOfDiscount != -1) {
      final Double _tmpDiscount;
      if (cursor.isNull(_cursorIndexOfDiscount)) {
        _tmpDiscount = null;
      } else {
        _tmpDiscount = cursor.getDouble(_cursorIndexOfDiscount);
      }
      _result.setDiscount(_tmpDiscount);
    }
    if (_cursorIndexOfIsStockAvailable != -1) {
      final int _tmpIsStockAvailable;
      _tmpIsStockAvailable = cursor.getInt(_cursorIndexOfIsStockAvailable);
      _result.setIsStockAvailable(_tmpIsStockAvailable);
    }
    if (_cursorIndexOfNewItem != -1) {
      final int _tmpNew_item;
      _tmpNew_item = cursor.getInt(_cursorIndexOfNewItem);
      _result.setNew_item(_tmpNew_item);
    }
    if (_cursorIndexOfCategory2 != -1) {
      final String _tmpCategory2;
      if (cursor.isNull(_cursorIndexOfCategory2)) {
        _tmpCategory2 = null;
      } else {
        _tmpCategory2 = cursor.getString(_cursorIndexOfCategory2);
      }
      _result.setCategory2(_tmpCategory2);
    }
    if (_cursorIndexOfCategory3 != -1) {
      final String _tmpCategory3;
      if (cursor.isNull(_cursorIndexOfCategory3)) {
        _tmpCategory3 = null;
      } else {
        _tmpCategory3 = cursor.getString(_cursorIndexOfCategory3);
      }
      _result.setCategory3(_tmpCategory3);
    }
    if (_cursorIndexOfCategory4 != -1) {
      final String _tmpCategory4;
      if (cursor.isNull(_cursorIndexOfCategory4)) {
        _tmpCategory4 = null;
      } else {
        _tmpCategory4 = cursor.getString(_cursorIndexOfCategory4);
      }
      _result.setCategory4(_tmpCategory4);
    }
    if (_cursorIndexOfDeliveryPurchaseDuration != -1) {
      final String _tmpDelivery_purchase_duration;
      if (cursor.isNull(_cursorIndexOfDeliveryPurchaseDuration)) {
        _tmpDelivery_purchase_duration = null;
      } else {
        _tmpDelivery_purchase_duration = cursor.getString(_cursorIndexOfDeliveryPurchaseDuration);
      }
      _result.setDelivery_purchase_duration(_tmpDelivery_purchase_duration);
    }
    if (_cursorIndexOfProductImages != -1) {
      final String _tmpProduct_images;
      if (cursor.isNull(_cursorIndexOfProductImages)) {
        _tmpProduct_images = null;
      } else {
        _tmpProduct_images = cursor.getString(_cursorIndexOfProductImages);
      }
      _result.setProduct_images(_tmpProduct_images);
    }
    // The caller is responsible for positioning the cursor; this method reads only the current row
    // and never moves it.
    return _result;
  }

  // Reports that this DAO needs no type converter classes, because every column maps directly to a
  // String, int, double, Double, or a boolean stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
