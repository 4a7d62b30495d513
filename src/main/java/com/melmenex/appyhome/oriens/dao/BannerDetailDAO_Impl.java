/*
 * Carries out BannerDetailDAO on a RoomDatabase. The constructor builds, once, four entity
 * adapters and one shared delete-all statement, and the write methods reuse them. Each write runs
 * in its own transaction, which commits only if setTransactionSuccessful is reached, so an
 * exception rolls it back. Each read acquires a pooled RoomSQLiteQuery, binds any argument, opens
 * a cursor and copies each row's nine columns into a new BannerDetail. It then closes the cursor
 * and releases the query in finally. Both list reads find columns by name, so the column order of
 * select * does not matter.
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

import com.melmenex.appyhome.oriens.model.BannerDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDetailDAO_Impl implements BannerDetailDAO {
  // Every adapter and query runs against this database, and its transactions wrap every write.
  private final RoomDatabase __db;

  // Used by insertBanner(List), with INSERT OR ABORT.
  private final EntityInsertionAdapter<BannerDetail> __insertionAdapterOfBannerDetail;

  // Used by insertBanner(BannerDetail), with INSERT OR REPLACE. Its binding is the same as the
  // adapter above; only the SQL differs.
  private final EntityInsertionAdapter<BannerDetail> __insertionAdapterOfBannerDetail_1;

  private final EntityDeletionOrUpdateAdapter<BannerDetail> __deletionAdapterOfBannerDetail;

  private final EntityDeletionOrUpdateAdapter<BannerDetail> __updateAdapterOfBannerDetail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBanner;

  public BannerDetailDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerDetail = new EntityInsertionAdapter<BannerDetail>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, BannerDetail value) {
        // Placeholders 1 to 9 must follow the column order in createQuery. id comes first, and
        // nullif turns it into NULL when it is 0.
        stmt.bindLong(1, value.getId());
        // Each nullable String is bound with bindNull when absent, so the column holds SQL NULL
        // and bindString never receives null.
        if (value.getBanenrName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBanenrName());
        }
        if (value.getActivityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityName());
        }
        if (value.getExtrenalURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtrenalURL());
        }
        if (value.getBannerURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerURL());
        }
        if (value.getExpiry_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiry_time());
        }
        if (value.getBanner_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBanner_type());
        }
        if (value.getItem_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItem_code());
        }
        if (value.getVideo_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideo_url());
        }
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) writes NULL instead of 0 into id. On a conflict ABORT throws, so
        // insertBanner(List) never reaches setTransactionSuccessful and earlier rows from the same
        // list roll back too. For example, a list of three whose second row clashes leaves the
        // table unchanged.
        return "INSERT OR ABORT INTO `banner` (`id`,`banenrName`,`activityName`,`extrenalURL`,`bannerURL`,`expiry_time`,`banner_type`,`item_code`,`video_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfBannerDetail_1 = new EntityInsertionAdapter<BannerDetail>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, BannerDetail value) {
        stmt.bindLong(1, value.getId());
        if (value.getBanenrName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBanenrName());
        }
        if (value.getActivityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityName());
        }
        if (value.getExtrenalURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtrenalURL());
        }
        if (value.getBannerURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerURL());
        }
        if (value.getExpiry_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiry_time());
        }
        if (value.getBanner_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBanner_type());
        }
        if (value.getItem_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItem_code());
        }
        if (value.getVideo_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideo_url());
        }
      }

      @Override
      protected String createQuery() {
        // REPLACE deletes any existing row that clashes on a uniqueness constraint and then
        // inserts this one, so a duplicate id does not throw.
        return "INSERT OR REPLACE INTO `banner` (`id`,`banenrName`,`activityName`,`extrenalURL`,`bannerURL`,`expiry_time`,`banner_type`,`item_code`,`video_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfBannerDetail = new EntityDeletionOrUpdateAdapter<BannerDetail>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, BannerDetail value) {
        // Only id is bound, so the object's other fields play no part in which row is deleted.
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `banner` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfBannerDetail = new EntityDeletionOrUpdateAdapter<BannerDetail>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, BannerDetail value) {
        // id is bound twice: here as the new value of the id column, and at index 10 for the WHERE
        // clause, so the row keeps its id.
        stmt.bindLong(1, value.getId());
        if (value.getBanenrName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBanenrName());
        }
        if (value.getActivityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityName());
        }
        if (value.getExtrenalURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtrenalURL());
        }
        if (value.getBannerURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerURL());
        }
        if (value.getExpiry_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiry_time());
        }
        if (value.getBanner_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBanner_type());
        }
        if (value.getItem_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItem_code());
        }
        if (value.getVideo_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideo_url());
        }
        stmt.bindLong(10, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE means that if the new values clash with another row's unique constraint, that
        // other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `banner` SET `id` = ?,`banenrName` = ?,`activityName` = ?,`extrenalURL` = ?,`bannerURL` = ?,`expiry_time` = ?,`banner_type` = ?,`item_code` = ?,`video_url` = ? WHERE `id` = ?";
      }
    };
    // A single compiled statement shared by deleteAllBanner calls; acquire hands it out and
    // release takes it back.
    this.__preparedStmtOfDeleteAllBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from banner";
        return _query;
      }
    };
  }

  @Override
  public void insertBanner(List<BannerDetail> list) {
    // The Room check runs before the transaction opens. beginTransaction and endTransaction pair
    // up through try/finally, so the transaction always closes, and ending it without
    // setTransactionSuccessful rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBannerDetail.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertBanner(BannerDetail bannerDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite row id of the inserted row; with REPLACE this is the
      // new row that took the place of any clashing one.
      Long _result = __insertionAdapterOfBannerDetail_1.insertAndReturnId(bannerDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBanner(BannerDetail bannerDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE. An id that matches no row changes nothing and raises no error.
      __deletionAdapterOfBannerDetail.handle(bannerDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBanner(BannerDetail bannerDetail) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total is the number of rows the UPDATE changed, or 0 when no row has this id.
      _total +=__updateAdapterOfBannerDetail.handle(bannerDetail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBanner() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBanner.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBanner.release(_stmt);
    }
  }

  @Override
  public List<BannerDetail> getBannerDetails() {
    final String _sql = "SELECT * FROM banner";
    // Takes no arguments. The query object comes from a shared pool and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBanenrName = CursorUtil.getColumnIndexOrThrow(_cursor, "banenrName");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfExtrenalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "extrenalURL");
      final int _cursorIndexOfBannerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerURL");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
      final int _cursorIndexOfBannerType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_type");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "item_code");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<BannerDetail> _result = new ArrayList<BannerDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BannerDetail _item;
        _item = new BannerDetail();
        final int _tmpId;
        // id is read with getInt, although the adapters bind it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBanenrName;
        // Each string column is checked with isNull first, so a SQL NULL becomes a null field.
        if (_cursor.isNull(_cursorIndexOfBanenrName)) {
          _tmpBanenrName = null;
        } else {
          _tmpBanenrName = _cursor.getString(_cursorIndexOfBanenrName);
        }
        _item.setBanenrName(_tmpBanenrName);
        final String _tmpActivityName;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivityName = null;
        } else {
          _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        }
        _item.setActivityName(_tmpActivityName);
        final String _tmpExtrenalURL;
        if (_cursor.isNull(_cursorIndexOfExtrenalURL)) {
          _tmpExtrenalURL = null;
        } else {
          _tmpExtrenalURL = _cursor.getString(_cursorIndexOfExtrenalURL);
        }
        _item.setExtrenalURL(_tmpExtrenalURL);
        final String _tmpBannerURL;
        if (_cursor.isNull(_cursorIndexOfBannerURL)) {
          _tmpBannerURL = null;
        } else {
          _tmpBannerURL = _cursor.getString(_cursorIndexOfBannerURL);
        }
        _item.setBannerURL(_tmpBannerURL);
        final String _tmpExpiry_time;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiry_time = null;
        } else {
          _tmpExpiry_time = _cursor.getString(_cursorIndexOfExpiryTime);
        }
        _item.setExpiry_time(_tmpExpiry_time);
        final String _tmpBanner_type;
        if (_cursor.isNull(_cursorIndexOfBannerType)) {
          _tmpBanner_type = null;
        } else {
          _tmpBanner_type = _cursor.getString(_cursorIndexOfBannerType);
        }
        _item.setBanner_type(_tmpBanner_type);
        final String _tmpItem_code;
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _tmpItem_code = null;
        } else {
          _tmpItem_code = _cursor.getString(_cursorIndexOfItemCode);
        }
        _item.setItem_code(_tmpItem_code);
        final String _tmpVideo_url;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideo_url = null;
        } else {
          _tmpVideo_url = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideo_url(_tmpVideo_url);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getBannerURLcount(String bannerURL) {
    final String _sql = "select count(*) from banner where bannerURL = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null bannerURL binds NULL. Because "= NULL" is never true in SQL, the count is then 0, not
    // the number of rows whose bannerURL is null.
    if (bannerURL == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bannerURL);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY returns exactly one row; the 0 fallback only covers a cursor
      // with no rows.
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
  public List<BannerDetail> getWelcomeKITBannerDetails(String bannerType) {
    final String _sql = "select * from banner where banner_type = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getBannerURLcount, a null bannerType matches no row, so the result is an empty list.
    if (bannerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bannerType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBanenrName = CursorUtil.getColumnIndexOrThrow(_cursor, "banenrName");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfExtrenalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "extrenalURL");
      final int _cursorIndexOfBannerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerURL");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
      final int _cursorIndexOfBannerType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_type");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "item_code");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      // Rows are mapped exactly as in getBannerDetails, one new BannerDetail per row.
      final List<BannerDetail> _result = new ArrayList<BannerDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BannerDetail _item;
        _item = new BannerDetail();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBanenrName;
        if (_cursor.isNull(_cursorIndexOfBanenrName)) {
          _tmpBanenrName = null;
        } else {
          _tmpBanenrName = _cursor.getString(_cursorIndexOfBanenrName);
        }
        _item.setBanenrName(_tmpBanenrName);
        final String _tmpActivityName;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivityName = null;
        } else {
          _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        }
        _item.setActivityName(_tmpActivityName);
        final String _tmpExtrenalURL;
        if (_cursor.isNull(_cursorIndexOfExtrenalURL)) {
          _tmpExtrenalURL = null;
        } else {
          _tmpExtrenalURL = _cursor.getString(_cursorIndexOfExtrenalURL);
        }
        _item.setExtrenalURL(_tmpExtrenalURL);
        final String _tmpBannerURL;
        if (_cursor.isNull(_cursorIndexOfBannerURL)) {
          _tmpBannerURL = null;
        } else {
          _tmpBannerURL = _cursor.getString(_cursorIndexOfBannerURL);
        }
        _item.setBannerURL(_tmpBannerURL);
        final String _tmpExpiry_time;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiry_time = null;
        } else {
          _tmpExpiry_time = _cursor.getString(_cursorIndexOfExpiryTime);
        }
        _item.setExpiry_time(_tmpExpiry_time);
        final String _tmpBanner_type;
        if (_cursor.isNull(_cursorIndexOfBannerType)) {
          _tmpBanner_type = null;
        } else {
          _tmpBanner_type = _cursor.getString(_cursorIndexOfBannerType);
        }
        _item.setBanner_type(_tmpBanner_type);
        final String _tmpItem_code;
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _tmpItem_code = null;
        } else {
          _tmpItem_code = _cursor.getString(_cursorIndexOfItemCode);
        }
        _item.setItem_code(_tmpItem_code);
        final String _tmpVideo_url;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideo_url = null;
        } else {
          _tmpVideo_url = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideo_url(_tmpVideo_url);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no method needs a type converter; every column maps to int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
