/*
 * Stores shopping-cart rows in the SQLite table cart_item through Room and maps each row to and
 * from a Cartitem with sixteen columns. The constructor builds the insert, delete and update
 * adapters and the shared delete statements once, and the DAO methods reuse them. Each write runs
 * inside a transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction; otherwise the changes roll back. Each read acquires a pooled RoomSQLiteQuery,
 * binds its parameters, walks a Cursor into new Cartitem objects, then closes the cursor and
 * releases the query in finally. Many methods filter by cart_contact_no, and several inner-join
 * the item table on itemcode so that totals use that table's price or dp.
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

import com.melmenex.appyhome.oriens.model.Cartitem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements CartItemDAO against the RoomDatabase passed to the constructor. All state is held in
 * final fields set once in that constructor, so one instance serves every call made with that
 * database.
 */
public final class CartItemDAO_Impl implements CartItemDAO {
  /**
   * Database that every adapter and shared statement below is tied to. It also provides the
   * transaction calls and the query entry point that each method uses.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with OR ABORT, used only by insertAllCartItem. A row that breaks a constraint
   * makes the statement fail instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<Cartitem> __insertionAdapterOfCartitem;

  /**
   * Insert adapter with OR REPLACE, used only by insertCartItem. A row that clashes with a
   * uniqueness constraint deletes the existing row before the new one is written.
   */
  private final EntityInsertionAdapter<Cartitem> __insertionAdapterOfCartitem_1;

  /**
   * Deletes by cart_itemcode alone, so the contact number of the passed object plays no part. Used
   * by deleteCartItem.
   */
  private final EntityDeletionOrUpdateAdapter<Cartitem> __deletionAdapterOfCartitem;

  /**
   * Rewrites all sixteen columns of the row located by cart_itemcode. Shared by updateCartItem and
   * updateAvilableItem, which therefore behave alike.
   */
  private final EntityDeletionOrUpdateAdapter<Cartitem> __updateAdapterOfCartitem;

  /**
   * Reusable statement that empties the whole table for every contact. Used by deleteAllCarts.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCarts;

  /**
   * Reusable statement that deletes one item for one contact. Used by the two-argument deletecart.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletecart;

  /**
   * Reusable statement that deletes one contact's rows whose quantity is zero. Used by the
   * one-argument deletecart.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletecartZeroQty;

  /**
   * Each adapter and statement only returns its SQL from createQuery and binds its values. The
   * database runs them when a DAO method asks, so nothing touches the database until the first
   * call.
   */
  public CartItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartitem = new EntityInsertionAdapter<Cartitem>(__db) {
      @Override
      protected String createQuery() {
        // The column list order fixes the parameter numbers: placeholder n receives the value
        // bound at index n in bind below. Adding or moving a column means changing this string and
        // every later index together.
        return "INSERT OR ABORT INTO `cart_item` (`cart_itemcode`,`cart_contact_no`,`itemname`,`price`,`image`,`product_images`,`cart_qty`,`videolink`,`rate`,`review`,`bv`,`dp`,`indian_pv`,`gst_percentage`,`discount`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Turns one Cartitem into the sixteen parameters of the insert. Each object field is checked
      // for null, and null is bound as SQL NULL instead of being unboxed, which would throw.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Cartitem value) {
        // itemcode is read straight from the field, while every other value goes through a getter.
        // A null code is stored as SQL NULL, and no row with that code can later be matched by an
        // "= ?" comparison.
        if (value.itemcode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemcode);
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactNo());
        }
        if (value.getItemname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemname());
        }
        // price and the other Double values are boxed, so a missing value stays SQL NULL instead
        // of becoming 0.0. The read methods below turn that NULL back into a null Double.
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPrice());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getProduct_images() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProduct_images());
        }
        // qty is bound with bindLong and no null check, so this column never receives NULL from
        // this adapter.
        stmt.bindLong(7, value.qty);
        if (value.getVideolink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideolink());
        }
        // rate and review are stored as text. bv, dp, indian_pv, gst_percentage, discount and
        // total are stored as doubles.
        if (value.getRate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRate());
        }
        if (value.getReview() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReview());
        }
        if (value.getBv() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getBv());
        }
        if (value.getDp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getDp());
        }
        if (value.getIndian_pv() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getIndian_pv());
        }
        if (value.getGst_percentage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getGst_percentage());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getDiscount());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getTotal());
        }
      }
    };
    // Same column list and binding as the first adapter; only the conflict clause differs. A
    // column change has to be made in both, and in the update adapter too.
    this.__insertionAdapterOfCartitem_1 = new EntityInsertionAdapter<Cartitem>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: on a uniqueness clash SQLite deletes the old row and inserts this one. The
        // new row keeps none of the old row's values, so any field left null here becomes NULL in
        // the table.
        return "INSERT OR REPLACE INTO `cart_item` (`cart_itemcode`,`cart_contact_no`,`itemname`,`price`,`image`,`product_images`,`cart_qty`,`videolink`,`rate`,`review`,`bv`,`dp`,`indian_pv`,`gst_percentage`,`discount`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The binding order matches the OR ABORT adapter exactly, so the same Cartitem gives the
      // same sixteen parameters under either conflict rule.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Cartitem value) {
        if (value.itemcode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemcode);
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactNo());
        }
        if (value.getItemname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemname());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPrice());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getProduct_images() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProduct_images());
        }
        // As in the other adapters, qty is bound directly as a long with no null branch.
        stmt.bindLong(7, value.qty);
        if (value.getVideolink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideolink());
        }
        if (value.getRate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRate());
        }
        if (value.getReview() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReview());
        }
        if (value.getBv() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getBv());
        }
        if (value.getDp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getDp());
        }
        if (value.getIndian_pv() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getIndian_pv());
        }
        if (value.getGst_percentage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getGst_percentage());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getDiscount());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getTotal());
        }
      }
    };
    // Delete adapter. It binds only the key, so every other field of the passed Cartitem is
    // ignored.
    this.__deletionAdapterOfCartitem = new EntityDeletionOrUpdateAdapter<Cartitem>(__db) {
      @Override
      protected String createQuery() {
        // Matches on cart_itemcode only. If several contacts hold the same item code, every one of
        // those rows matches and is removed.
        return "DELETE FROM `cart_item` WHERE `cart_itemcode` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Cartitem value) {
        // A null itemcode binds NULL, and "cart_itemcode = NULL" is never true in SQL, so the
        // delete then removes nothing.
        if (value.itemcode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemcode);
        }
      }
    };
    // Update adapter. It binds seventeen parameters: sixteen SET values followed by the key used
    // in the WHERE clause.
    this.__updateAdapterOfCartitem = new EntityDeletionOrUpdateAdapter<Cartitem>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE on an update: if the new values clash with another row's uniqueness
        // constraint, SQLite deletes that other row so this update can proceed.
        return "UPDATE OR REPLACE `cart_item` SET `cart_itemcode` = ?,`cart_contact_no` = ?,`itemname` = ?,`price` = ?,`image` = ?,`product_images` = ?,`cart_qty` = ?,`videolink` = ?,`rate` = ?,`review` = ?,`bv` = ?,`dp` = ?,`indian_pv` = ?,`gst_percentage` = ?,`discount` = ?,`total` = ? WHERE `cart_itemcode` = ?";
      }

      // Indices 1 to 16 follow the SET list in the same order as the insert column list. Index 17
      // is the WHERE key.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Cartitem value) {
        if (value.itemcode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemcode);
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactNo());
        }
        if (value.getItemname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemname());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPrice());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getProduct_images() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProduct_images());
        }
        // qty goes in without a null check, as in the insert adapters.
        stmt.bindLong(7, value.qty);
        if (value.getVideolink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideolink());
        }
        if (value.getRate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRate());
        }
        if (value.getReview() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReview());
        }
        if (value.getBv() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getBv());
        }
        if (value.getDp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getDp());
        }
        if (value.getIndian_pv() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getIndian_pv());
        }
        if (value.getGst_percentage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getGst_percentage());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getDiscount());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getTotal());
        }
        // Parameter 17 comes from the same itemcode as parameter 1. The row is therefore found by
        // its current code, and the key column is written back with the value it already holds.
        if (value.itemcode == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.itemcode);
        }
      }
    };
    this.__preparedStmtOfDeleteAllCarts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row for every contact is removed.
        final String _query = "Delete from cart_item";
        return _query;
      }
    };
    this.__preparedStmtOfDeletecart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a row is removed only when the item code and the contact
        // match. A null for either binds NULL and matches nothing.
        final String _query = "Delete from cart_item where cart_itemcode = ? and cart_contact_no = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletecartZeroQty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only rows whose cart_qty is exactly 0, and only for one contact. Rows with other
        // quantities, including negative ones, stay.
        final String _query = "Delete from cart_item where cart_qty = 0 and cart_contact_no = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllCartItem(final List<Cartitem> cartItemList) {
    // Throws if a suspending (coroutine) transaction is active. These blocking calls cannot join
    // such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartitem.insert(cartItemList);
      // Reached only after every insert has returned. Without this call, endTransaction would roll
      // the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws. This closes the transaction, committing or rolling back
      // according to whether success was marked.
      __db.endTransaction();
    }
  }

  @Override
  public Long insertCartItem(final Cartitem cartItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfCartitem_1.insertAndReturnId(cartItem);
      __db.setTransactionSuccessful();
      // The result is returned from inside try, but finally still runs endTransaction before the
      // caller sees the value. The commit has therefore happened by the time the method returns.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCartItem(final Cartitem cartItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCartitem.handle(cartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCartItem(final Cartitem cartItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the update for this one entity and returns its change count. Added to a total
      // that starts at 0, that count becomes the result.
      _total +=__updateAdapterOfCartitem.handle(cartItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAvilableItem(final Cartitem cartItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCartitem.handle(cartItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCarts() {
    __db.assertNotSuspendingTransaction();
    // acquire hands this call the shared compiled statement. It must be paired with release, or
    // later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCarts.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed. That number is ignored here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCarts.release(_stmt);
    }
  }

  @Override
  public void deletecart(final String itemCode, final String contactNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletecart.acquire();
    // Values are bound before the transaction starts. The shared statement keeps these bindings
    // until this call executes it.
    int _argIndex = 1;
    if (itemCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemCode);
    }
    _argIndex = 2;
    if (contactNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletecart.release(_stmt);
    }
  }

  @Override
  public void deletecart(final String contactNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletecartZeroQty.acquire();
    int _argIndex = 1;
    if (contactNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletecartZeroQty.release(_stmt);
    }
  }

  @Override
  public List<Cartitem> getAll() {
    final String _sql = "SELECT * FROM cart_item";
    // The 0 is the number of bind arguments; the query object comes from a pool and is returned by
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null passes no cancellation signal, so the query
    // runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if a
      // name is missing from the result, so renaming a column in the table breaks every read here.
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_itemcode");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_contact_no");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_qty");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      // getCount gives the row total up front and only sizes the list, so every row adds without
      // growing the list.
      final List<Cartitem> _result = new ArrayList<Cartitem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cartitem _item;
        _item = new Cartitem();
        // NULL in cart_itemcode gives a null itemcode. Every later column follows the same rule
        // through a temporary and its setter.
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _item.itemcode = null;
        } else {
          _item.itemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        final String _tmpContact_no;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContact_no = null;
        } else {
          _tmpContact_no = _cursor.getString(_cursorIndexOfContactNo);
        }
        _item.setContactNo(_tmpContact_no);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          // Numeric columns are copied into boxed Doubles, so NULL comes back as null and not 0.0.
          // Callers must check for null before doing arithmetic.
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        // cart_qty is read with getInt and has no isNull branch, unlike the other columns.
        _item.qty = _cursor.getInt(_cursorIndexOfQty);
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
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both steps run even if
      // building a Cartitem throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean ifCartExists(final String contactNo, final String itemCode) {
    // contactNo is bound first and itemCode second, matching the order of the method's parameters.
    final String _sql = "select count(*) from cart_item where cart_contact_no = ? and cart_itemcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contactNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNo);
    }
    _argIndex = 2;
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // count(*) always returns one row, so the false branch is used only if the cursor has no row
      // at all.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Cartitem> getAllCarts(final String contactNo) {
    // SELECT * over the join returns the columns of both tables in one row, and the lookups below
    // pick the cart columns out of it by name.
    final String _sql = "select * from cart_item inner join item on itemcode = cart_itemcode where cart_contact_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by name against the joined result, so the mapped Cartitem is built
      // only from the sixteen names listed here. Any other columns from item are not copied.
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_itemcode");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_contact_no");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_qty");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final List<Cartitem> _result = new ArrayList<Cartitem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cartitem _item;
        _item = new Cartitem();
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _item.itemcode = null;
        } else {
          _item.itemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        final String _tmpContact_no;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContact_no = null;
        } else {
          _tmpContact_no = _cursor.getString(_cursorIndexOfContactNo);
        }
        _item.setContactNo(_tmpContact_no);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        _item.qty = _cursor.getInt(_cursorIndexOfQty);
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
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cartitem getCart(final String contactNo, final String itemCode) {
    // The filter uses item's itemcode. The join makes it equal cart_itemcode, so this selects the
    // same rows as filtering on the cart column.
    final String _sql = "select * from cart_item inner join item on itemcode = cart_itemcode where cart_contact_no = ? and itemcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contactNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNo);
    }
    _argIndex = 2;
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_itemcode");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_contact_no");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_qty");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final Cartitem _result;
      // Only the first row is mapped and any further rows are ignored. With no row at all, the
      // method returns null rather than an empty Cartitem.
      if(_cursor.moveToFirst()) {
        _result = new Cartitem();
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _result.itemcode = null;
        } else {
          _result.itemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        final String _tmpContact_no;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContact_no = null;
        } else {
          _tmpContact_no = _cursor.getString(_cursorIndexOfContactNo);
        }
        _result.setContactNo(_tmpContact_no);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _result.setItemname(_tmpItemname);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _result.setProduct_images(_tmpProduct_images);
        _result.qty = _cursor.getInt(_cursorIndexOfQty);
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
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _result.setTotal(_tmpTotal);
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
  public Cartitem insertorderid(final String contactNo) {
    final String _sql = "select * from cart_item inner join item on itemcode = cart_itemcode where cart_contact_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_itemcode");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_contact_no");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_qty");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final Cartitem _result;
      // moveToFirst fails when nothing matched, which leads to the null branch. Callers must check
      // for null before using the result.
      if(_cursor.moveToFirst()) {
        _result = new Cartitem();
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _result.itemcode = null;
        } else {
          _result.itemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        final String _tmpContact_no;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContact_no = null;
        } else {
          _tmpContact_no = _cursor.getString(_cursorIndexOfContactNo);
        }
        _result.setContactNo(_tmpContact_no);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _result.setItemname(_tmpItemname);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _result.setProduct_images(_tmpProduct_images);
        _result.qty = _cursor.getInt(_cursorIndexOfQty);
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
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _result.setTotal(_tmpTotal);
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
  public int getCartCount(final String contactNo) {
    final String _sql = "SELECT count(*) FROM cart_item WHERE cart_contact_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even when no rows match, so the 0 branch is reached only if the
      // cursor is empty.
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

  @Override
  public List<Cartitem> getAllCardAdded(final String contactNo) {
    final String _sql = "SELECT * FROM cart_item WHERE cart_contact_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_itemcode");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_contact_no");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_qty");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final List<Cartitem> _result = new ArrayList<Cartitem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cartitem _item;
        _item = new Cartitem();
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _item.itemcode = null;
        } else {
          _item.itemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        final String _tmpContact_no;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContact_no = null;
        } else {
          _tmpContact_no = _cursor.getString(_cursorIndexOfContactNo);
        }
        _item.setContactNo(_tmpContact_no);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        _item.qty = _cursor.getInt(_cursorIndexOfQty);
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
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Cartitem> getAllCardAddedwithnoorderid() {
    final String _sql = "SELECT * FROM cart_item ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemcode = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_itemcode");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_contact_no");
      final int _cursorIndexOfItemname = CursorUtil.getColumnIndexOrThrow(_cursor, "itemname");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_qty");
      final int _cursorIndexOfVideolink = CursorUtil.getColumnIndexOrThrow(_cursor, "videolink");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfBv = CursorUtil.getColumnIndexOrThrow(_cursor, "bv");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfIndianPv = CursorUtil.getColumnIndexOrThrow(_cursor, "indian_pv");
      final int _cursorIndexOfGstPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_percentage");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final List<Cartitem> _result = new ArrayList<Cartitem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cartitem _item;
        _item = new Cartitem();
        if (_cursor.isNull(_cursorIndexOfItemcode)) {
          _item.itemcode = null;
        } else {
          _item.itemcode = _cursor.getString(_cursorIndexOfItemcode);
        }
        final String _tmpContact_no;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContact_no = null;
        } else {
          _tmpContact_no = _cursor.getString(_cursorIndexOfContactNo);
        }
        _item.setContactNo(_tmpContact_no);
        final String _tmpItemname;
        if (_cursor.isNull(_cursorIndexOfItemname)) {
          _tmpItemname = null;
        } else {
          _tmpItemname = _cursor.getString(_cursorIndexOfItemname);
        }
        _item.setItemname(_tmpItemname);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpProduct_images;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmpProduct_images = null;
        } else {
          _tmpProduct_images = _cursor.getString(_cursorIndexOfProductImages);
        }
        _item.setProduct_images(_tmpProduct_images);
        _item.qty = _cursor.getInt(_cursorIndexOfQty);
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
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double getCartAmount(final String contactNo) {
    // The comma join with a.cart_itemcode = b.itemcode acts as an inner join. Cart rows with no
    // matching item add nothing, and a NULL price makes that product NULL, which SUM skips.
    final String _sql = "SELECT sum(a.cart_qty*b.price) FROM cart_item a,item b WHERE a.cart_contact_no = ? and a.cart_itemcode = b.itemcode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate returns one row even when nothing matches; SUM is then SQL NULL, and the
      // value read comes from getDouble on that NULL column. The 0.0 branch applies only if the
      // cursor has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double getCartAmountForDistributor(final String contactNo) {
    final String _sql = "SELECT sum(a.cart_qty*b.dp) FROM cart_item a,item b WHERE a.cart_contact_no = ? and a.cart_itemcode = b.itemcode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to String, Double or an integer, so
   * no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
