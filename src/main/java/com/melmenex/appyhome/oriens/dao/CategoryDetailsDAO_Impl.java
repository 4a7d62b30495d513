/*
 * Implements the category DAO over a RoomDatabase. The constructor builds three write statements
 * once: an insert-or-replace, a delete by top-level name and a delete of the whole table. Each
 * read acquires a pooled RoomSQLiteQuery, binds the name argument once per placeholder, runs it
 * through DBUtil and turns rows into entities with readCategory. Each write runs between
 * beginTransaction and endTransaction. An exception before setTransactionSuccessful rolls the
 * write back and then propagates. Every method first checks assertNotSuspendingTransaction.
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

import com.melmenex.appyhome.oriens.model.CategoryDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access object for the category table, written in the form Room 2.2 generates, with one
 * row reader shared by the queries. The table
 * has the columns category (the top level, primary key), category_path and category2 to category4.
 * The interface's annotations name the levels CategoryName (level 1), Categorylevel2Name (level 2)
 * and SubCategoryName / CategorylevelTFLevel3 (level 3); here they are the columns category,
 * category2 and category3.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDetailsDAO_Impl implements CategoryDetailsDAO {
  // The database that every statement and transaction here goes through.
  private final RoomDatabase __db;

  /**
   * OR REPLACE: a category with a name already stored replaces the earlier row.
   */
  private final EntityInsertionAdapter<CategoryDetails> __insertionAdapterOfCategoryDetails;

  // Matches on the category column alone, so the entity's other fields do not affect which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<CategoryDetails> __deletionAdapterOfCategoryDetails;

  // Compiled once and reused. Each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryTable;

  public CategoryDetailsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryDetails = new EntityInsertionAdapter<CategoryDetails>(__db) {
      @Override
      public String createQuery() {
        // The bind indexes 1 to 5 below must follow this column order.
        return "INSERT OR REPLACE INTO `category` (`category`,`category_path`,`category2`,`category3`,`category4`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryDetails value) {
        // bindText turns a null getter result into SQL NULL.
        bindText(stmt, 1, value.getCategory());
        bindText(stmt, 2, value.getCategoryPath());
        bindText(stmt, 3, value.getCategory2());
        bindText(stmt, 4, value.getCategory3());
        bindText(stmt, 5, value.getCategory4());
      }
    };
    this.__deletionAdapterOfCategoryDetails = new EntityDeletionOrUpdateAdapter<CategoryDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `category` WHERE `category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryDetails value) {
        bindText(stmt, 1, value.getCategory());
      }
    };
    this.__preparedStmtOfDeleteCategoryTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the written row.
   */
  @Override
  public Long insertCategory(final CategoryDetails categoryDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the written row.
      long _result = __insertionAdapterOfCategoryDetails.insertAndReturnId(categoryDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllCategory(final List<CategoryDetails> categoryDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so the batch is kept completely or not at
      // all. With OR REPLACE, a later entry with the same name replaces an earlier one. An empty
      // list writes nothing.
      __insertionAdapterOfCategoryDetails.insert(categoryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCategory(final CategoryDetails categoryDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. An entity that is not stored deletes nothing.
      __deletionAdapterOfCategoryDetails.handle(categoryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the category table.
   */
  @Override
  public void deleteCategoryTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryTable.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategoryTable.release(_stmt);
    }
  }

  /**
   * Every stored category row.
   */
  @Override
  public List<CategoryDetails> getCategoryDetails() {
    final String _sql = "SELECT * FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The capacity comes from the row count. An empty table gives an empty list, not null.
      final List<CategoryDetails> _result = new ArrayList<CategoryDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readCategory(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The distinct top-level names.
   */
  @Override
  public List<String> getMainCategoryNames() {
    final String _sql = "SELECT distinct(category) FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL name is kept in the list as null, not skipped.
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

  /**
   * One row whose name matches at any of the three levels, or null.
   */
  @Override
  public CategoryDetails get_ParticularCategoryDetail(final String categoryName) {
    // Without an ORDER BY, the query does not decide which row is returned when several match.
    final String _sql = "SELECT * FROM category where category = ? OR category2 = ? OR category3 = ? GROUP BY category LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same name fills all three placeholders. A null name binds NULL, and "= NULL" is never
    // true in SQL, so it matches nothing and the method returns null.
    if (categoryName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryName);
    }
    if (categoryName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, categoryName);
    }
    if (categoryName == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, categoryName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CategoryDetails _result = _cursor.moveToFirst() ? readCategory(_cursor) : null;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The number of rows naming this category at level 1 or 2.
   */
  @Override
  public int ifCategoryExists(final String categoryName) {
    // This counts rows, not names. A name at level 1 in one row and at level 2 in two other rows
    // gives 3, and a row matching both columns counts once.
    final String _sql = "select count(*) from category where category2 = ? or category = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (categoryName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryName);
    }
    if (categoryName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, categoryName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY returns one row, so the else branch is only a fallback.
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
   * One row per distinct level-3 name under the level-2 name, sorted ascending.
   */
  @Override
  public List<CategoryDetails> get_Category2Detail(final String categoryName) {
    // The name is bound both to category2 and to the category3 != test, so a level-3 name equal to
    // its own parent is dropped, along with '' and NULL. Example: rows (A, X, Y1), (B, X, Y1) and
    // (C, X, X) queried with X give one row, for Y1.
    final String _sql = "SELECT * FROM category where category2 = ? and category3 != ? and category3 != '' and category3 IS NOT NULL GROUP BY category3 ORDER BY category3 asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (categoryName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryName);
    }
    if (categoryName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, categoryName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CategoryDetails> _result = new ArrayList<CategoryDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readCategory(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The number of distinct level-3 names under the level-2 name.
   */
  @Override
  public int getCount(final String categoryName) {
    // count(distinct) skips NULL but counts '' and a category3 equal to the parent. For the same
    // name it can therefore be larger than the size of get_Category2Detail's list.
    final String _sql = "select count (distinct(category3)) from category where category2 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryName);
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
   * The number of distinct non-empty level-3 names.
   */
  @Override
  public int getCategory2Count() {
    // This counts across all parents, so a level-3 name that appears under two level-2 names
    // counts once.
    final String _sql = "select count (distinct(category3)) from category where category3 != '' and category3 IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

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
   * The row under the cursor, every column read by name.
   */
  private static CategoryDetails readCategory(Cursor cursor) {
    // Each column is looked up by name on every call. The queries use SELECT *, so all five
    // columns are present.
    final CategoryDetails row = new CategoryDetails();
    row.setCategory(readText(cursor, "category"));
    row.setCategoryPath(readText(cursor, "category_path"));
    row.setCategory2(readText(cursor, "category2"));
    row.setCategory3(readText(cursor, "category3"));
    row.setCategory4(readText(cursor, "category4"));
    return row;
  }

  private static String readText(Cursor cursor, String column) {
    // getColumnIndexOrThrow throws when the cursor has no such column.
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  // No type converters are needed; every column is read and bound as text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
