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
 * the form Room 2.2 generates. Every write runs in its own transaction; every read closes its
 * cursor and releases its query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDetailsDAO_Impl implements UserDetailsDAO {
  private final RoomDatabase __db;

  /**
   * OR IGNORE: inserting a contact number that is already stored changes nothing and returns -1,
   * which is how DatabaseNewHelper.processLogin knows to update the row instead.
   */
  private final EntityInsertionAdapter<UserDetails> __insertionAdapterOfUserDetails;

  private final EntityDeletionOrUpdateAdapter<UserDetails> __deletionAdapterOfUserDetails;

  /**
   * Writes all seventeen columns of the row with the entity's contact number.
   */
  private final EntityDeletionOrUpdateAdapter<UserDetails> __updateAdapterOfUserDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserDetails;

  public UserDetailsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetails = new EntityInsertionAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `login` (`contactnumber`,`firstname`,`lastname`,`email`,`address`,`address2`,`address3`,`whatsup_number`,`storeid`,`status`,`city`,`pincode`,`state`,`statusmessage`,`usertype`,`pass`,`dp_price_threshold`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        if (value.getContactnumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactnumber());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress2());
        }
        if (value.getAddress3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress3());
        }
        if (value.getWhatsup_number() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWhatsup_number());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStoreId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        if (value.getCity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCity());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPincode());
        }
        if (value.getState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getState());
        }
        if (value.getStatusmessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatusmessage());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserType());
        }
        if (value.getPass() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPass());
        }
        if (value.getDp_price_threshold() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDp_price_threshold());
        }
      }
    };
    this.__deletionAdapterOfUserDetails = new EntityDeletionOrUpdateAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `login` WHERE `contactnumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        if (value.getContactnumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactnumber());
        }
      }
    };
    this.__updateAdapterOfUserDetails = new EntityDeletionOrUpdateAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `login` SET `contactnumber` = ?,`firstname` = ?,`lastname` = ?,`email` = ?,`address` = ?,`address2` = ?,`address3` = ?,`whatsup_number` = ?,`storeid` = ?,`status` = ?,`city` = ?,`pincode` = ?,`state` = ?,`statusmessage` = ?,`usertype` = ?,`pass` = ?,`dp_price_threshold` = ? WHERE `contactnumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        if (value.getContactnumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactnumber());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress2());
        }
        if (value.getAddress3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress3());
        }
        if (value.getWhatsup_number() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWhatsup_number());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStoreId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        if (value.getCity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCity());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPincode());
        }
        if (value.getState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getState());
        }
        if (value.getStatusmessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatusmessage());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserType());
        }
        if (value.getPass() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPass());
        }
        if (value.getDp_price_threshold() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDp_price_threshold());
        }
        if (value.getContactnumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContactnumber());
        }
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
    final String _sql = "SELECT * FROM login";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactnumber");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
      final int _cursorIndexOfWhatsupNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsup_number");
      final int _cursorIndexOfStoreid = CursorUtil.getColumnIndexOrThrow(_cursor, "storeid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStatusmessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusmessage");
      final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
      final int _cursorIndexOfPass = CursorUtil.getColumnIndexOrThrow(_cursor, "pass");
      final int _cursorIndexOfDpPriceThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_price_threshold");
      final UserDetails _result;
      if(_cursor.moveToFirst()) {
        _result = new UserDetails();
        final String _tmpContactnumber;
        if (_cursor.isNull(_cursorIndexOfContactnumber)) {
          _tmpContactnumber = null;
        } else {
          _tmpContactnumber = _cursor.getString(_cursorIndexOfContactnumber);
        }
        _result.setContactnumber(_tmpContactnumber);
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        _result.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        _result.setLastname(_tmpLastname);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        _result.setAddress2(_tmpAddress2);
        final String _tmpAddress3;
        if (_cursor.isNull(_cursorIndexOfAddress3)) {
          _tmpAddress3 = null;
        } else {
          _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
        }
        _result.setAddress3(_tmpAddress3);
        final String _tmpWhatsup_number;
        if (_cursor.isNull(_cursorIndexOfWhatsupNumber)) {
          _tmpWhatsup_number = null;
        } else {
          _tmpWhatsup_number = _cursor.getString(_cursorIndexOfWhatsupNumber);
        }
        _result.setWhatsup_number(_tmpWhatsup_number);
        final String _tmpStoreid;
        if (_cursor.isNull(_cursorIndexOfStoreid)) {
          _tmpStoreid = null;
        } else {
          _tmpStoreid = _cursor.getString(_cursorIndexOfStoreid);
        }
        _result.setStoreId(_tmpStoreid);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        }
        _result.setPincode(_tmpPincode);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpStatusmessage;
        if (_cursor.isNull(_cursorIndexOfStatusmessage)) {
          _tmpStatusmessage = null;
        } else {
          _tmpStatusmessage = _cursor.getString(_cursorIndexOfStatusmessage);
        }
        _result.setStatusmessage(_tmpStatusmessage);
        final String _tmpUsertype;
        if (_cursor.isNull(_cursorIndexOfUsertype)) {
          _tmpUsertype = null;
        } else {
          _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
        }
        _result.setUserType(_tmpUsertype);
        final String _tmpPass;
        if (_cursor.isNull(_cursorIndexOfPass)) {
          _tmpPass = null;
        } else {
          _tmpPass = _cursor.getString(_cursorIndexOfPass);
        }
        _result.setPass(_tmpPass);
        final String _tmpDp_price_threshold;
        if (_cursor.isNull(_cursorIndexOfDpPriceThreshold)) {
          _tmpDp_price_threshold = null;
        } else {
          _tmpDp_price_threshold = _cursor.getString(_cursorIndexOfDpPriceThreshold);
        }
        _result.setDp_price_threshold(_tmpDp_price_threshold);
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
   * The contact number of the first stored user, or null.
   */
  @Override
  public String getcontactnumber() {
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
    if (mob == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mob);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactnumber");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
      final int _cursorIndexOfWhatsupNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsup_number");
      final int _cursorIndexOfStoreid = CursorUtil.getColumnIndexOrThrow(_cursor, "storeid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStatusmessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusmessage");
      final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
      final int _cursorIndexOfPass = CursorUtil.getColumnIndexOrThrow(_cursor, "pass");
      final int _cursorIndexOfDpPriceThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_price_threshold");
      final UserDetails _result;
      if(_cursor.moveToFirst()) {
        _result = new UserDetails();
        final String _tmpContactnumber;
        if (_cursor.isNull(_cursorIndexOfContactnumber)) {
          _tmpContactnumber = null;
        } else {
          _tmpContactnumber = _cursor.getString(_cursorIndexOfContactnumber);
        }
        _result.setContactnumber(_tmpContactnumber);
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        _result.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        _result.setLastname(_tmpLastname);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        _result.setAddress2(_tmpAddress2);
        final String _tmpAddress3;
        if (_cursor.isNull(_cursorIndexOfAddress3)) {
          _tmpAddress3 = null;
        } else {
          _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
        }
        _result.setAddress3(_tmpAddress3);
        final String _tmpWhatsup_number;
        if (_cursor.isNull(_cursorIndexOfWhatsupNumber)) {
          _tmpWhatsup_number = null;
        } else {
          _tmpWhatsup_number = _cursor.getString(_cursorIndexOfWhatsupNumber);
        }
        _result.setWhatsup_number(_tmpWhatsup_number);
        final String _tmpStoreid;
        if (_cursor.isNull(_cursorIndexOfStoreid)) {
          _tmpStoreid = null;
        } else {
          _tmpStoreid = _cursor.getString(_cursorIndexOfStoreid);
        }
        _result.setStoreId(_tmpStoreid);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        }
        _result.setPincode(_tmpPincode);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpStatusmessage;
        if (_cursor.isNull(_cursorIndexOfStatusmessage)) {
          _tmpStatusmessage = null;
        } else {
          _tmpStatusmessage = _cursor.getString(_cursorIndexOfStatusmessage);
        }
        _result.setStatusmessage(_tmpStatusmessage);
        final String _tmpUsertype;
        if (_cursor.isNull(_cursorIndexOfUsertype)) {
          _tmpUsertype = null;
        } else {
          _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
        }
        _result.setUserType(_tmpUsertype);
        final String _tmpPass;
        if (_cursor.isNull(_cursorIndexOfPass)) {
          _tmpPass = null;
        } else {
          _tmpPass = _cursor.getString(_cursorIndexOfPass);
        }
        _result.setPass(_tmpPass);
        final String _tmpDp_price_threshold;
        if (_cursor.isNull(_cursorIndexOfDpPriceThreshold)) {
          _tmpDp_price_threshold = null;
        } else {
          _tmpDp_price_threshold = _cursor.getString(_cursorIndexOfDpPriceThreshold);
        }
        _result.setDp_price_threshold(_tmpDp_price_threshold);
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
   * The stored usertype ("customer" or "distributor") of this contact number, or null.
   */
  @Override
  public String getCurrentUserType(final String mob) {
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
      final int _cursorIndexOfContactnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactnumber");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
      final int _cursorIndexOfWhatsupNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsup_number");
      final int _cursorIndexOfStoreid = CursorUtil.getColumnIndexOrThrow(_cursor, "storeid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStatusmessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusmessage");
      final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
      final int _cursorIndexOfPass = CursorUtil.getColumnIndexOrThrow(_cursor, "pass");
      final int _cursorIndexOfDpPriceThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_price_threshold");
      final List<UserDetails> _result = new ArrayList<UserDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserDetails _item;
        _item = new UserDetails();
        final String _tmpContactnumber;
        if (_cursor.isNull(_cursorIndexOfContactnumber)) {
          _tmpContactnumber = null;
        } else {
          _tmpContactnumber = _cursor.getString(_cursorIndexOfContactnumber);
        }
        _item.setContactnumber(_tmpContactnumber);
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        _item.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        _item.setLastname(_tmpLastname);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        _item.setAddress2(_tmpAddress2);
        final String _tmpAddress3;
        if (_cursor.isNull(_cursorIndexOfAddress3)) {
          _tmpAddress3 = null;
        } else {
          _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
        }
        _item.setAddress3(_tmpAddress3);
        final String _tmpWhatsup_number;
        if (_cursor.isNull(_cursorIndexOfWhatsupNumber)) {
          _tmpWhatsup_number = null;
        } else {
          _tmpWhatsup_number = _cursor.getString(_cursorIndexOfWhatsupNumber);
        }
        _item.setWhatsup_number(_tmpWhatsup_number);
        final String _tmpStoreid;
        if (_cursor.isNull(_cursorIndexOfStoreid)) {
          _tmpStoreid = null;
        } else {
          _tmpStoreid = _cursor.getString(_cursorIndexOfStoreid);
        }
        _item.setStoreId(_tmpStoreid);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        }
        _item.setPincode(_tmpPincode);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpStatusmessage;
        if (_cursor.isNull(_cursorIndexOfStatusmessage)) {
          _tmpStatusmessage = null;
        } else {
          _tmpStatusmessage = _cursor.getString(_cursorIndexOfStatusmessage);
        }
        _item.setStatusmessage(_tmpStatusmessage);
        final String _tmpUsertype;
        if (_cursor.isNull(_cursorIndexOfUsertype)) {
          _tmpUsertype = null;
        } else {
          _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
        }
        _item.setUserType(_tmpUsertype);
        final String _tmpPass;
        if (_cursor.isNull(_cursorIndexOfPass)) {
          _tmpPass = null;
        } else {
          _tmpPass = _cursor.getString(_cursorIndexOfPass);
        }
        _item.setPass(_tmpPass);
        final String _tmpDp_price_threshold;
        if (_cursor.isNull(_cursorIndexOfDpPriceThreshold)) {
          _tmpDp_price_threshold = null;
        } else {
          _tmpDp_price_threshold = _cursor.getString(_cursorIndexOfDpPriceThreshold);
        }
        _item.setDp_price_threshold(_tmpDp_price_threshold);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
