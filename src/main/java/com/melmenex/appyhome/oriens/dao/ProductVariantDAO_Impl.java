/*
 * Stores, changes and reads rows of the product_variant table as ProductVariantTypeModel objects
 * through Room. The constructor prepares an insert adapter, a delete-by-id adapter, an
 * update-by-id adapter and a shared whole-table delete statement, all bound to the one
 * RoomDatabase it receives. Each write method runs its adapter or statement inside a database
 * transaction. Each read method binds its argument into a pooled query, walks the cursor and
 * copies the columns into fresh models, turning SQL NULL into Java null. All methods run
 * synchronously on the calling thread.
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

import com.melmenex.appyhome.oriens.model.ProductVariantTypeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductVariantDAO_Impl implements ProductVariantDAO {
  // Every adapter, statement and query in this class runs against this database, and it also owns
  // the transactions that the write methods open.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement that both insertProductVariant overloads share.
  private final EntityInsertionAdapter<ProductVariantTypeModel> __insertionAdapterOfProductVariantTypeModel;

  private final EntityDeletionOrUpdateAdapter<ProductVariantTypeModel> __deletionAdapterOfProductVariantTypeModel;

  private final EntityDeletionOrUpdateAdapter<ProductVariantTypeModel> __updateAdapterOfProductVariantTypeModel;

  // A single reusable DELETE statement for the whole table; it is acquired and released around
  // each use so it can be shared.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProductVariant;

  public ProductVariantDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductVariantTypeModel = new EntityInsertionAdapter<ProductVariantTypeModel>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a model whose id was never set gets a key chosen
        // by the database when id is the integer primary key. OR REPLACE makes a row that clashes
        // on a key or unique column get deleted and replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `product_variant` (`id`,`group_Id`,`group_code`,`u_item_code`,`variant_type`,`varient_value`,`varient_desc`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProductVariantTypeModel value) {
        // The seven placeholders are bound in the order of the column list. id is a primitive and
        // is always bound, while each String field is checked so that a null field is stored as
        // SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getGroup_Id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroup_Id());
        }
        if (value.getGroup_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroup_code());
        }
        if (value.getU_item_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getU_item_code());
        }
        if (value.getVariant_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariant_type());
        }
        if (value.getVarient_value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVarient_value());
        }
        if (value.getVarient_desc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVarient_desc());
        }
      }
    };
    this.__deletionAdapterOfProductVariantTypeModel = new EntityDeletionOrUpdateAdapter<ProductVariantTypeModel>(__db) {
      @Override
      protected String createQuery() {
        // Only the id decides which row goes, so the other fields of the passed model play no part
        // in the delete.
        return "DELETE FROM `product_variant` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProductVariantTypeModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProductVariantTypeModel = new EntityDeletionOrUpdateAdapter<ProductVariantTypeModel>(__db) {
      @Override
      protected String createQuery() {
        // id appears twice: position 1 sets it and position 8 selects the row. Both come from
        // getId(), so an update never moves a row to a new id. OR REPLACE removes any other row
        // that the new values would clash with on a unique column.
        return "UPDATE OR REPLACE `product_variant` SET `id` = ?,`group_Id` = ?,`group_code` = ?,`u_item_code` = ?,`variant_type` = ?,`varient_value` = ?,`varient_desc` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProductVariantTypeModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getGroup_Id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroup_Id());
        }
        if (value.getGroup_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroup_code());
        }
        if (value.getU_item_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getU_item_code());
        }
        if (value.getVariant_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariant_type());
        }
        if (value.getVarient_value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVarient_value());
        }
        if (value.getVarient_desc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVarient_desc());
        }
        // This binding feeds the WHERE clause, so the row whose id matches the model is the one
        // that gets rewritten.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllProductVariant = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every variant row is removed.
        final String _query = "Delete from product_variant";
        return _query;
      }
    };
  }

  @Override
  public void insertProductVariant(final List<ProductVariantTypeModel> data) {
    // Each write first checks the calling context and then runs in a transaction. The transaction
    // commits only if setTransactionSuccessful is reached; an exception skips that call, so
    // endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so if any row fails, none of the list is
      // kept.
      __insertionAdapterOfProductVariantTypeModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertProductVariant(final ProductVariantTypeModel productVariantDAO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row, boxed into a Long.
      long _result = __insertionAdapterOfProductVariantTypeModel.insertAndReturnId(productVariantDAO);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProductVariant(final ProductVariantTypeModel productVariantDAO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, so deleting a model whose id has no row passes
      // silently.
      __deletionAdapterOfProductVariantTypeModel.handle(productVariantDAO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateProductVariant(final ProductVariantTypeModel productVariantDAO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed: 1 when a row with that id exists and 0 when
      // none does, which lets callers detect a missing row.
      _total +=__updateAdapterOfProductVariantTypeModel.handle(productVariantDAO);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllProductVariant() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProductVariant.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllProductVariant.release(_stmt);
    }
  }

  @Override
  public List<ProductVariantTypeModel> getProductVariant() {
    final String _sql = "SELECT * FROM product_variant";
    // A pooled query with no arguments; it is returned to the pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_Id");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
      final int _cursorIndexOfUItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "u_item_code");
      final int _cursorIndexOfVariantType = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_type");
      final int _cursorIndexOfVarientValue = CursorUtil.getColumnIndexOrThrow(_cursor, "varient_value");
      final int _cursorIndexOfVarientDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "varient_desc");
      // Sizing the list from the row count avoids regrowing it while the cursor is read.
      final List<ProductVariantTypeModel> _result = new ArrayList<ProductVariantTypeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductVariantTypeModel _item;
        _item = new ProductVariantTypeModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGroup_Id;
        // Each String column is checked for NULL first, so an empty column becomes a null field
        // rather than a value read from it.
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroup_Id = null;
        } else {
          _tmpGroup_Id = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroup_Id(_tmpGroup_Id);
        final String _tmpGroup_code;
        if (_cursor.isNull(_cursorIndexOfGroupCode)) {
          _tmpGroup_code = null;
        } else {
          _tmpGroup_code = _cursor.getString(_cursorIndexOfGroupCode);
        }
        _item.setGroup_code(_tmpGroup_code);
        final String _tmpU_item_code;
        if (_cursor.isNull(_cursorIndexOfUItemCode)) {
          _tmpU_item_code = null;
        } else {
          _tmpU_item_code = _cursor.getString(_cursorIndexOfUItemCode);
        }
        _item.setU_item_code(_tmpU_item_code);
        final String _tmpVariant_type;
        if (_cursor.isNull(_cursorIndexOfVariantType)) {
          _tmpVariant_type = null;
        } else {
          _tmpVariant_type = _cursor.getString(_cursorIndexOfVariantType);
        }
        _item.setVariant_type(_tmpVariant_type);
        final String _tmpVarient_value;
        if (_cursor.isNull(_cursorIndexOfVarientValue)) {
          _tmpVarient_value = null;
        } else {
          _tmpVarient_value = _cursor.getString(_cursorIndexOfVarientValue);
        }
        _item.setVarient_value(_tmpVarient_value);
        final String _tmpVarient_desc;
        if (_cursor.isNull(_cursorIndexOfVarientDesc)) {
          _tmpVarient_desc = null;
        } else {
          _tmpVarient_desc = _cursor.getString(_cursorIndexOfVarientDesc);
        }
        _item.setVarient_desc(_tmpVarient_desc);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductVariantTypeModel> getProductVariant(final String groupCode) {
    final String _sql = "SELECT * FROM product_variant where group_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupCode makes the condition group_code = NULL, which SQL never treats as true, so
    // the method returns an empty list rather than the rows that have no group code.
    if (groupCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_Id");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
      final int _cursorIndexOfUItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "u_item_code");
      final int _cursorIndexOfVariantType = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_type");
      final int _cursorIndexOfVarientValue = CursorUtil.getColumnIndexOrThrow(_cursor, "varient_value");
      final int _cursorIndexOfVarientDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "varient_desc");
      // Rows are mapped exactly as in the unfiltered read above, so every returned model has a
      // group_code equal to the argument.
      final List<ProductVariantTypeModel> _result = new ArrayList<ProductVariantTypeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductVariantTypeModel _item;
        _item = new ProductVariantTypeModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGroup_Id;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroup_Id = null;
        } else {
          _tmpGroup_Id = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroup_Id(_tmpGroup_Id);
        final String _tmpGroup_code;
        if (_cursor.isNull(_cursorIndexOfGroupCode)) {
          _tmpGroup_code = null;
        } else {
          _tmpGroup_code = _cursor.getString(_cursorIndexOfGroupCode);
        }
        _item.setGroup_code(_tmpGroup_code);
        final String _tmpU_item_code;
        if (_cursor.isNull(_cursorIndexOfUItemCode)) {
          _tmpU_item_code = null;
        } else {
          _tmpU_item_code = _cursor.getString(_cursorIndexOfUItemCode);
        }
        _item.setU_item_code(_tmpU_item_code);
        final String _tmpVariant_type;
        if (_cursor.isNull(_cursorIndexOfVariantType)) {
          _tmpVariant_type = null;
        } else {
          _tmpVariant_type = _cursor.getString(_cursorIndexOfVariantType);
        }
        _item.setVariant_type(_tmpVariant_type);
        final String _tmpVarient_value;
        if (_cursor.isNull(_cursorIndexOfVarientValue)) {
          _tmpVarient_value = null;
        } else {
          _tmpVarient_value = _cursor.getString(_cursorIndexOfVarientValue);
        }
        _item.setVarient_value(_tmpVarient_value);
        final String _tmpVarient_desc;
        if (_cursor.isNull(_cursorIndexOfVarientDesc)) {
          _tmpVarient_desc = null;
        } else {
          _tmpVarient_desc = _cursor.getString(_cursorIndexOfVarientDesc);
        }
        _item.setVarient_desc(_tmpVarient_desc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int ifProductExists(final String itemCode) {
    // count(*) always yields one row, so the result is the number of rows with this item code: 0
    // means absent and more than 1 means duplicates. A null itemCode matches nothing and gives 0.
    final String _sql = "select count(*) from product_variant where u_item_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The fallback of 0 only covers a cursor with no row.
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

  @Override
  public String getKeyProductVariantGroupCode(final String itemCode) {
    // Only the first row is read. With several matches and no ORDER BY, which group_code comes
    // back is not fixed.
    final String _sql = "select group_code from product_variant where u_item_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null comes back both when no row matches and when the matching row's group_code is NULL,
      // so callers cannot tell the two cases apart.
      if (_cursor.moveToFirst()) {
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

  // No type converters are needed because every column maps directly to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
