/*
 * Opens the app's SQLite database for RoomDB and hands out the eight DAOs that work on it.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates the eight
 * tables and writes the identity hash that Room checks on each open. createInvalidationTracker
 * names the same eight tables so that observers hear of writes to them, and clearAllTables empties
 * them in one transaction. Each DAO accessor builds its implementation on first call and then
 * keeps returning that one instance for this database object.
 */
package com.melmenex.appyhome.oriens.roomDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.melmenex.appyhome.oriens.dao.BannerDetailDAO;
import com.melmenex.appyhome.oriens.dao.BannerDetailDAO_Impl;
import com.melmenex.appyhome.oriens.dao.CartItemDAO;
import com.melmenex.appyhome.oriens.dao.CartItemDAO_Impl;
import com.melmenex.appyhome.oriens.dao.CategoryDetailsDAO;
import com.melmenex.appyhome.oriens.dao.CategoryDetailsDAO_Impl;
import com.melmenex.appyhome.oriens.dao.ItemDetailsDAO;
import com.melmenex.appyhome.oriens.dao.ItemDetailsDAO_Impl;
import com.melmenex.appyhome.oriens.dao.ProductBrochureDAO;
import com.melmenex.appyhome.oriens.dao.ProductBrochureDAO_Impl;
import com.melmenex.appyhome.oriens.dao.ProductVariantDAO;
import com.melmenex.appyhome.oriens.dao.ProductVariantDAO_Impl;
import com.melmenex.appyhome.oriens.dao.TicketDetailsDAO;
import com.melmenex.appyhome.oriens.dao.TicketDetailsDAO_Impl;
import com.melmenex.appyhome.oriens.dao.UserDetailsDAO;
import com.melmenex.appyhome.oriens.dao.UserDetailsDAO_Impl;

import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The implementation of RoomDB that Room.databaseBuilder looks up by name (RoomDB + "_Impl"), in
 * the form Room 2.2 generates. Schema version 19; the CREATE statements match the entities and the
 * tables that DatabaseNewHelper's migrations create, column for column, so the schema check after a
 * migration passes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  // Cached DAO instances, null until the matching accessor first runs. They are volatile so that a
  // thread reading a non-null value outside the lock also sees the fully built object.
  private volatile CategoryDetailsDAO _categoryDetailsDAO;

  private volatile ProductBrochureDAO _productBrochureDAO;

  private volatile UserDetailsDAO _userDetailsDAO;

  private volatile BannerDetailDAO _bannerDetailDAO;

  private volatile CartItemDAO _cartItemDAO;

  private volatile ItemDetailsDAO _itemDetailsDAO;

  private volatile ProductVariantDAO _productVariantDAO;

  private volatile TicketDetailsDAO _ticketDetailsDAO;

  // Room calls this once while setting up the database object. The returned helper opens the file
  // lazily, so none of the delegate callbacks below run until the first readable or writable
  // database is requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 19 is the schema version. When the file holds a lower version, RoomOpenHelper looks for a
    // chain of migrations in configuration and runs them, then calls onValidateSchema. With no
    // chain, it either drops and recreates the tables, if the builder allows that, or throws. The
    // two strings after the delegate are the identity hash that createAllTables writes and a
    // second hash that Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs on a brand-new file, and after dropAllTables when the database is recreated. IF NOT
        // EXISTS makes it a no-op for a table that is already there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banenrName` TEXT, `activityName` TEXT, `extrenalURL` TEXT, `bannerURL` TEXT, `expiry_time` TEXT, `banner_type` TEXT, `item_code` TEXT, `video_url` TEXT)");
        // The primary key is cart_itemcode alone, so the table holds at most one row per item
        // code, whatever cart_contact_no holds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_item` (`cart_itemcode` TEXT NOT NULL, `cart_contact_no` TEXT, `itemname` TEXT, `price` REAL, `image` TEXT, `product_images` TEXT, `cart_qty` INTEGER NOT NULL, `videolink` TEXT, `rate` TEXT, `review` TEXT, `bv` REAL, `dp` REAL, `indian_pv` REAL, `gst_percentage` REAL, `discount` REAL, `total` REAL, PRIMARY KEY(`cart_itemcode`))");
        // Columns declared NOT NULL (count, qty, total, price, purchased_price, the is* flags,
        // new_item) must get a value on every insert. bv, dp, indian_pv, gst_percentage and
        // discount may be NULL even though price may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`itemcode` TEXT NOT NULL, `count` INTEGER NOT NULL, `card_count` INTEGER NOT NULL, `qty` INTEGER NOT NULL, `total` REAL NOT NULL, `itemname` TEXT, `productid` TEXT, `description` TEXT, `image` TEXT, `category` TEXT, `price` REAL NOT NULL, `purchased_price` REAL NOT NULL, `isAdded` INTEGER NOT NULL, `isValue` INTEGER NOT NULL, `videolink` TEXT, `rate` TEXT, `review` TEXT, `bv` REAL, `dp` REAL, `indian_pv` REAL, `gst_percentage` REAL, `discount` REAL, `isStockAvailable` INTEGER NOT NULL, `new_item` INTEGER NOT NULL, `category2` TEXT, `category3` TEXT, `category4` TEXT, `delivery_purchase_duration` TEXT, `product_images` TEXT, PRIMARY KEY(`itemcode`))");
        // With AUTOINCREMENT, SQLite never reuses a ticket_id, even after the row with the highest
        // id is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket` (`ticket_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_date` TEXT, `issue_name` TEXT, `issue_desc` TEXT, `status` TEXT, `attachment` TEXT, `updated_date` TEXT, `created_by` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login` (`contactnumber` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `address` TEXT, `address2` TEXT, `address3` TEXT, `whatsup_number` TEXT, `storeid` TEXT, `status` TEXT, `city` TEXT, `pincode` TEXT, `state` TEXT, `statusmessage` TEXT, `usertype` TEXT, `pass` TEXT, `dp_price_threshold` TEXT, PRIMARY KEY(`contactnumber`))");
        // Keyed by the category text itself, so the same top-level category can appear only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category` TEXT NOT NULL, `category_path` TEXT, `category2` TEXT, `category3` TEXT, `category4` TEXT, PRIMARY KEY(`category`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brochure` (`brochure_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_code` TEXT, `brochure_category` TEXT, `brochure_url` TEXT, `type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_variant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_Id` TEXT, `group_code` TEXT, `u_item_code` TEXT, `variant_type` TEXT, `varient_value` TEXT, `varient_desc` TEXT)");
        // Room reads the single row with id 42 of room_master_table on every open and compares
        // identity_hash with the hashes passed to RoomOpenHelper. If neither matches at the same
        // version, opening fails with an IllegalStateException.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one hash row, even when createAllTables runs again after
        // a destructive recreation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82ac9687a12864af781381904e406eba')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the eight entity tables before a destructive recreation. room_master_table is left
        // in place, and createAllTables overwrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `banner`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_item`");
        _db.execSQL("DROP TABLE IF EXISTS `item`");
        _db.execSQL("DROP TABLE IF EXISTS `ticket`");
        _db.execSQL("DROP TABLE IF EXISTS `login`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `brochure`");
        _db.execSQL("DROP TABLE IF EXISTS `product_variant`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to each RoomDatabase.Callback added on the builder, in the order they were
        // added, after the tables exist. The null check covers a builder with no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, and before the callbacks run,
        // so that both work against this open connection.
        mDatabase = _db;
        // Creates the invalidation tracker's temporary bookkeeping on this connection. Without it,
        // writes would not reach observers of the tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run. None of the tables created here
        // is an FTS table, so with this schema there are none to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no FTS tables or views whose triggers or definitions would
      // need re-creating after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room calls this after migrations. For each of the eight tables it builds the expected
      // TableInfo, reads the live one, and returns invalid at the first mismatch; Room then throws
      // with the Expected and Found text. Later tables are not checked once one fails, so the
      // error names only the first bad table in the order below.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(9);
        // The arguments are column name, declared type, NOT NULL flag, position in the primary key
        // (1 for the single key column, 0 otherwise) and expected default. Because the default is
        // null and the column is marked CREATED_FROM_ENTITY, a DEFAULT clause in the live table is
        // not compared.
        _columnsBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("banenrName", new TableInfo.Column("banenrName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("extrenalURL", new TableInfo.Column("extrenalURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("bannerURL", new TableInfo.Column("bannerURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("expiry_time", new TableInfo.Column("expiry_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("banner_type", new TableInfo.Column("banner_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("item_code", new TableInfo.Column("item_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected sets are empty, so the live banner table must have no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(_db, "banner");
        if (! _infoBanner.equals(_existingBanner)) {
          // The message starts with the table and entity class, so the thrown error names which
          // entity disagrees with the file.
          return new RoomOpenHelper.ValidationResult(false, "banner(com.melmenex.appyhome.oriens.model.BannerDetail).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // Besides the key, cart_qty is the only NOT NULL column. A migration that adds cart_qty
        // without NOT NULL fails this check.
        final HashMap<String, TableInfo.Column> _columnsCartItem = new HashMap<String, TableInfo.Column>(16);
        _columnsCartItem.put("cart_itemcode", new TableInfo.Column("cart_itemcode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("cart_contact_no", new TableInfo.Column("cart_contact_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("itemname", new TableInfo.Column("itemname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("product_images", new TableInfo.Column("product_images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("cart_qty", new TableInfo.Column("cart_qty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("videolink", new TableInfo.Column("videolink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("rate", new TableInfo.Column("rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("review", new TableInfo.Column("review", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("bv", new TableInfo.Column("bv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("dp", new TableInfo.Column("dp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("indian_pv", new TableInfo.Column("indian_pv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("gst_percentage", new TableInfo.Column("gst_percentage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("discount", new TableInfo.Column("discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItem.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartItem = new TableInfo("cart_item", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem);
        final TableInfo _existingCartItem = TableInfo.read(_db, "cart_item");
        if (! _infoCartItem.equals(_existingCartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_item(com.melmenex.appyhome.oriens.model.Cartitem).\n"
                  + " Expected:\n" + _infoCartItem + "\n"
                  + " Found:\n" + _existingCartItem);
        }
        // The largest table, at 29 columns. SQLite accepts ALTER TABLE ADD COLUMN with NOT NULL
        // only when a non-null DEFAULT is given. A migration adding, for example, isStockAvailable
        // or new_item therefore needs one, and that default is not compared here.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(29);
        _columnsItem.put("itemcode", new TableInfo.Column("itemcode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("card_count", new TableInfo.Column("card_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("qty", new TableInfo.Column("qty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("itemname", new TableInfo.Column("itemname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("productid", new TableInfo.Column("productid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("purchased_price", new TableInfo.Column("purchased_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("isValue", new TableInfo.Column("isValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("videolink", new TableInfo.Column("videolink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("rate", new TableInfo.Column("rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("review", new TableInfo.Column("review", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("bv", new TableInfo.Column("bv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("dp", new TableInfo.Column("dp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("indian_pv", new TableInfo.Column("indian_pv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("gst_percentage", new TableInfo.Column("gst_percentage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("discount", new TableInfo.Column("discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("isStockAvailable", new TableInfo.Column("isStockAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("new_item", new TableInfo.Column("new_item", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("category2", new TableInfo.Column("category2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("category3", new TableInfo.Column("category3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("category4", new TableInfo.Column("category4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("delivery_purchase_duration", new TableInfo.Column("delivery_purchase_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("product_images", new TableInfo.Column("product_images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(_db, "item");
        if (! _infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "item(com.melmenex.appyhome.oriens.model.ItemDetail).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // ticket_id is key position 1 and NOT NULL, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL in createAllTables. Every other ticket column must stay nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(8);
        _columnsTicket.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("ticket_date", new TableInfo.Column("ticket_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("issue_name", new TableInfo.Column("issue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("issue_desc", new TableInfo.Column("issue_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("updated_date", new TableInfo.Column("updated_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicket = new TableInfo("ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
        final TableInfo _existingTicket = TableInfo.read(_db, "ticket");
        if (! _infoTicket.equals(_existingTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket(com.melmenex.appyhome.oriens.model.TicketDetail).\n"
                  + " Expected:\n" + _infoTicket + "\n"
                  + " Found:\n" + _existingTicket);
        }
        // Seventeen columns, one for each field of UserDetails. Only contactnumber is NOT NULL, so
        // a migration must not add constraints to the rest.
        final HashMap<String, TableInfo.Column> _columnsLogin = new HashMap<String, TableInfo.Column>(17);
        _columnsLogin.put("contactnumber", new TableInfo.Column("contactnumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("address3", new TableInfo.Column("address3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("whatsup_number", new TableInfo.Column("whatsup_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("storeid", new TableInfo.Column("storeid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("statusmessage", new TableInfo.Column("statusmessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("pass", new TableInfo.Column("pass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("dp_price_threshold", new TableInfo.Column("dp_price_threshold", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogin = new TableInfo("login", _columnsLogin, _foreignKeysLogin, _indicesLogin);
        final TableInfo _existingLogin = TableInfo.read(_db, "login");
        if (! _infoLogin.equals(_existingLogin)) {
          return new RoomOpenHelper.ValidationResult(false, "login(com.melmenex.appyhome.oriens.model.UserDetails).\n"
                  + " Expected:\n" + _infoLogin + "\n"
                  + " Found:\n" + _existingLogin);
        }
        // Only the category column is required and forms the key. category_path and category2 to
        // category4 must be nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsCategory.put("category", new TableInfo.Column("category", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category_path", new TableInfo.Column("category_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category2", new TableInfo.Column("category2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category3", new TableInfo.Column("category3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category4", new TableInfo.Column("category4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.melmenex.appyhome.oriens.model.CategoryDetails).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // brochure_id is the INTEGER key. A brochure table created by a migration with a different
        // key column or type fails here.
        final HashMap<String, TableInfo.Column> _columnsBrochure = new HashMap<String, TableInfo.Column>(5);
        _columnsBrochure.put("brochure_id", new TableInfo.Column("brochure_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrochure.put("item_code", new TableInfo.Column("item_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrochure.put("brochure_category", new TableInfo.Column("brochure_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrochure.put("brochure_url", new TableInfo.Column("brochure_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrochure.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrochure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrochure = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrochure = new TableInfo("brochure", _columnsBrochure, _foreignKeysBrochure, _indicesBrochure);
        final TableInfo _existingBrochure = TableInfo.read(_db, "brochure");
        if (! _infoBrochure.equals(_existingBrochure)) {
          return new RoomOpenHelper.ValidationResult(false, "brochure(com.melmenex.appyhome.oriens.model.ProductBrochureData).\n"
                  + " Expected:\n" + _infoBrochure + "\n"
                  + " Found:\n" + _existingBrochure);
        }
        // Column names are compared as spelled here, including group_Id, varient_value and
        // varient_desc, so a migration must create them with exactly these names.
        final HashMap<String, TableInfo.Column> _columnsProductVariant = new HashMap<String, TableInfo.Column>(7);
        _columnsProductVariant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductVariant.put("group_Id", new TableInfo.Column("group_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductVariant.put("group_code", new TableInfo.Column("group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductVariant.put("u_item_code", new TableInfo.Column("u_item_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductVariant.put("variant_type", new TableInfo.Column("variant_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductVariant.put("varient_value", new TableInfo.Column("varient_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductVariant.put("varient_desc", new TableInfo.Column("varient_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductVariant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductVariant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductVariant = new TableInfo("product_variant", _columnsProductVariant, _foreignKeysProductVariant, _indicesProductVariant);
        final TableInfo _existingProductVariant = TableInfo.read(_db, "product_variant");
        if (! _infoProductVariant.equals(_existingProductVariant)) {
          return new RoomOpenHelper.ValidationResult(false, "product_variant(com.melmenex.appyhome.oriens.model.ProductVariantTypeModel).\n"
                  + " Expected:\n" + _infoProductVariant + "\n"
                  + " Found:\n" + _existingProductVariant);
        }
        // Reached only when all eight tables matched. Room then records the new version and
        // opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "82ac9687a12864af781381904e406eba", "f357108d6c698241ac54d0234018e439");
    // configuration.name is the database name given to the builder. A null name gives an in-memory
    // database that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the one set on the builder, or the platform SQLite factory by default, so the
    // open helper in use depends on how RoomDB was built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Only the tables named here can notify observers of changes. There are no FTS shadow tables and
  // no views, so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "banner","cart_item","item","ticket","login","category","brochure","product_variant");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs run in one transaction: if one throws, the transaction is not marked
      // successful and every table keeps its rows.
      super.beginTransaction();
      // The order of the DELETEs does not matter, because none of the tables has foreign keys.
      _db.execSQL("DELETE FROM `banner`");
      _db.execSQL("DELETE FROM `cart_item`");
      _db.execSQL("DELETE FROM `item`");
      _db.execSQL("DELETE FROM `ticket`");
      _db.execSQL("DELETE FROM `login`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `brochure`");
      _db.execSQL("DELETE FROM `product_variant`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it runs even when a DELETE failed. It flushes the write-ahead log into
      // the main file before the space is reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, endTransaction closes only the inner one, so the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CategoryDetailsDAO categoryDetailsDAO() {
    // Fast path without locking once the DAO exists. Reading the volatile field makes this check
    // correct across threads.
    if (_categoryDetailsDAO != null) {
      return _categoryDetailsDAO;
    } else {
      // All eight accessors lock on this database object, so two threads building different DAOs
      // at the same moment wait on each other briefly.
      synchronized(this) {
        // Checked again inside the lock so that two threads that both saw null do not each build a
        // DAO; the second one gets the first one's instance.
        if(_categoryDetailsDAO == null) {
          _categoryDetailsDAO = new CategoryDetailsDAO_Impl(this);
        }
        return _categoryDetailsDAO;
      }
    }
  }

  // Built lazily in the same way as categoryDetailsDAO, and bound to this database object, so
  // another RoomDB instance builds its own.
  @Override
  public ProductBrochureDAO productBrochureDAO() {
    if (_productBrochureDAO != null) {
      return _productBrochureDAO;
    } else {
      synchronized(this) {
        if(_productBrochureDAO == null) {
          _productBrochureDAO = new ProductBrochureDAO_Impl(this);
        }
        return _productBrochureDAO;
      }
    }
  }

  // Same lazy, locked construction. Repeated calls return the one UserDetailsDAO_Impl made for
  // this database.
  @Override
  public UserDetailsDAO userDetailsDAO() {
    if (_userDetailsDAO != null) {
      return _userDetailsDAO;
    } else {
      synchronized(this) {
        if(_userDetailsDAO == null) {
          _userDetailsDAO = new UserDetailsDAO_Impl(this);
        }
        return _userDetailsDAO;
      }
    }
  }

  @Override
  public BannerDetailDAO bannerDetailDAO() {
    if (_bannerDetailDAO != null) {
      return _bannerDetailDAO;
    } else {
      synchronized(this) {
        if(_bannerDetailDAO == null) {
          _bannerDetailDAO = new BannerDetailDAO_Impl(this);
        }
        return _bannerDetailDAO;
      }
    }
  }

  // Same lazy, locked construction. The first call from any thread builds the DAO, and later calls
  // reuse it.
  @Override
  public CartItemDAO cartItemDAO() {
    if (_cartItemDAO != null) {
      return _cartItemDAO;
    } else {
      synchronized(this) {
        if(_cartItemDAO == null) {
          _cartItemDAO = new CartItemDAO_Impl(this);
        }
        return _cartItemDAO;
      }
    }
  }

  @Override
  public ItemDetailsDAO itemDetailsDAO() {
    if (_itemDetailsDAO != null) {
      return _itemDetailsDAO;
    } else {
      synchronized(this) {
        if(_itemDetailsDAO == null) {
          _itemDetailsDAO = new ItemDetailsDAO_Impl(this);
        }
        return _itemDetailsDAO;
      }
    }
  }

  @Override
  public ProductVariantDAO productVariantDAO() {
    if (_productVariantDAO != null) {
      return _productVariantDAO;
    } else {
      synchronized(this) {
        if(_productVariantDAO == null) {
          _productVariantDAO = new ProductVariantDAO_Impl(this);
        }
        return _productVariantDAO;
      }
    }
  }

  // Same lazy, locked construction as the other seven accessors. The instance lives as long as
  // this database object.
  @Override
  public TicketDetailsDAO ticketDetailsDAO() {
    if (_ticketDetailsDAO != null) {
      return _ticketDetailsDAO;
    } else {
      synchronized(this) {
        if(_ticketDetailsDAO == null) {
          _ticketDetailsDAO = new TicketDetailsDAO_Impl(this);
        }
        // Returned inside the lock, so every caller gets the single instance stored in the field.
        return _ticketDetailsDAO;
      }
    }
  }
}
