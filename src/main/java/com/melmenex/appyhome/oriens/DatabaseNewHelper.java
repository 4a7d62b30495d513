/*
 * Keeps one shared Room database (RoomDB) for the app's local data: login details, catalogue
 * items, cart rows, categories, banners, brochures, tickets and product variants. Each constructor
 * makes sure that static database is open, and the instance methods then forward to one of its
 * DAOs, with queries allowed on the calling thread. Many item reads get the contact number from
 * Shared_Preference and overwrite each item's qty with that contact's cart quantity from getCart,
 * or 0 when the item has no cart row. Upgrades from versions 1, 17 and 18 drop and rebuild every
 * table, clear preferences and the session, and open the login screen. Static helpers choose the
 * dp or the price field depending on whether the user type is distributor.
 */
package com.melmenex.appyhome.oriens;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.melmenex.appyhome.oriens.activities.LoginActivity_new;
import com.melmenex.appyhome.oriens.model.BannerDetail;
import com.melmenex.appyhome.oriens.model.BillingDetails_data;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.model.CategoryDetails;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.ProductBrochureData;
import com.melmenex.appyhome.oriens.model.ProductVariantTypeModel;
import com.melmenex.appyhome.oriens.model.TicketDetail;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.roomDB.RoomDB;
import com.melmenex.appyhome.oriens.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DatabaseNewHelper {
    private static final String TAG = "DatabaseNewHelper";
    private static final Logger mLog = new Logger(TAG);
    /**
     * Equals the end version of MIGRATION_18_19, the last step in the migration chain registered
     * below.
     */
    private static final int DATABASE_VERSION = 19;
    /**
     * File name handed to Room's builder; changing it makes Room open a different database file,
     * and the rows in the old file are no longer read.
     */
    private static final String DATABASE_NAME = "loginContent";
    private static final String TABLE_LOGIN = "login";
    private static final String TABLE_ITEM = "item";
    private static final String TABLE_BANNER = "banner";
    private static final String TABLE_TICKET = "ticket";
    /**
     * TABLE_CATEGORY and TABLE_BROCHURE are public, while the other table names are private;
     * droptables uses all of them to build its CREATE statements.
     */
    public static final String TABLE_CATEGORY = "category";
    public static final String TABLE_BROCHURE = "brochure";

    /**
     * Context given at construction and kept as passed; the query methods read the stored contact
     * number from Shared_Preference through it.
     */
    Context context;
    /**
     * This single instance is shared by all helpers and is built by the first DatabaseNewHelper.
     */
    private static RoomDB database;
    /**
     * Application context that the current shared database was built for. initRoomDB compares it
     * by reference to decide whether to keep the database or rebuild it.
     */
    private static Context databaseContext;

    /**
     * Every construction goes through initRoomDB, so creating a helper is enough to have the
     * static database ready before any instance method runs.
     */
    public DatabaseNewHelper(Context context) {
        this.context = context;
        initRoomDB(context);
    }

    public void initRoomDB(Context context) {
        // The builder runs once per application, and later constructions reuse the single static
        // instance.
        // allowMainThreadQueries lets every DAO call in this class run on the UI thread. Room
        // chains the migrations by version: a file at 1 goes 1→18→19, and a file at 17 goes
        // 17→18→19. No chain starts from versions 2 through 16.
        synchronized (DatabaseNewHelper.class) {
            // Comparing application contexts rather than the passed context means an Activity and
            // a Service in the same process resolve to the same object, so the shared database is
            // reused for both.
            Context appContext = context.getApplicationContext();
            // Example: the first helper sees database == null and builds it. A later helper from
            // another Activity has the same application context, so both checks are false and
            // nothing is rebuilt. A different application context closes the old database and
            // opens a new one.
            if (database == null || databaseContext != appContext) {
                if (database != null) {
                    // The old instance is closed before the field is replaced, so its connection
                    // is not left open once nothing refers to it.
                    database.close();
                }
                databaseContext = appContext;
                database = Room.databaseBuilder(context, RoomDB.class, DATABASE_NAME)
                        .addMigrations(MIGRATION_1_18)
                        .addMigrations(MIGRATION_17_18)
                        .addMigrations(MIGRATION_18_19).allowMainThreadQueries().build();
            }
        }
    }


    /**
     * Only the name() of distributor is compared, by the static price helpers below. Any other
     * user type string, customer included, falls through to the regular price, so renaming a
     * constant changes which strings match.
     */
    public enum USER_TYPES {
        customer, distributor
    }

    /**
     * Cart Item Table Columns
     */
    private static final String CART_ITEMCODE = "cart_itemcode";
    private static final String CART_CONDUCTNUMBER = "cart_contact_no";
    private static final String CART_QTY = "cart_qty";

    /**
     * Table Brochure
     */
    private static final String KEY_BROCHURE_ITEM_CODE = "item_code";
    private static final String KEY_BROCHURE_CATEGORY = "brochure_category";
    private static final String KEY_BROCHURE_URL = "brochure_url";
    private static final String KEY_BROCHURE_TYPE = "type";

    /**
     * Table Login Columns
     */
    private static final String KEY_CONTACTNUMBER = "contactnumber";
    private static final String KEY_FIRSTNAME = "firstname";
    private static final String KEY_LASTNAME = "lastname";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_ADDRESS2 = "address2";
    private static final String KEY_ADDRESS3 = "address3";
    private static final String KEY_WHATSUP_NUMBER = "whatsup_number";
    private static final String KEY_STOREID = "storeid";
    private static final String STATUS = "status";
    private static final String KEY_CITY = "city";
    private static final String KEY_PIN = "pin";
    private static final String KEY_PINCODE = "pincode";
    private static final String KEY_STATE = "state";
    private static final String KEY_STATUSMESSAGE = "statusmessage";
    private static final String KEY_USER_TYPE = "usertype";
    private static final String KEY_DP_PRICE_THRESHOLD = "dp_price_threshold";

    /**
     * Columns for cart table
     */
    private static final String CART_ITEM = "cart_item";
    private static final String TOTAL = "total";

    /**
     * Category Table column.
     */
    private static final String CATEGORY = "category";

    private static final String CATEGORY_PATH = "category_path";
    private static final String CATEGORY2 = "category2";
    private static final String CATEGORY3 = "category3";
    private static final String CATEGORY4 = "category4";

    /**
     * Ticket table columns
     */
    private static final String TICKET_DATE = "ticket_date";
    private static final String ISSUE = "issue";
    private static final String DESCRIPTION = "description";
    private static final String KEY_STATUS = "status";
    private static final String ATTACHMENT = "attachment";
    private static final String MODIFIED_DATE = "modified_date";
    private static final String CREATED_BY = "created_by";

    /**
     * Table Banner column
     */
    private static final String KEY_BANNERNAME = "bannername";
    private static final String KEY_ACTIVITYNAME = "activityname";
    private static final String KEY_EXTERNALURL = "externalurl";
    private static final String KEY_BANNERURL = "bannerurl";
    private static final String KEY_EXPIRY_TIME = "expiry_time";
    private static final String KEY_BANNER_TYPE = "banner_type";
    private static final String KEY_BANNER_ITEM_CODE = "item_code";
    private static final String KEY_BANNER_VIDEO_URL = "videourl";


    /**
     * Columns for item table
     */
    private static final String KEY_ITEMCODE = "itemcode";
    private static final String QTY = "qty";
    private static final String KEY_ITEMNAME = "itemname";
    private static final String KEY_DELIVERY_PURCHASE_DUARATION = "delivery_purchase_duration";
    private static final String KEY_PRODUCT_IMAGES = "product_images";
    private static final String KEY_VIDEO_LINK = "videolink";
    private static final String KEY_STOCK_AVAILABLE = "isStockAvailable";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_PRICE = "price";
    private static final String KEY_PURCHASED_PRICE = "purchased_price";
    private static final String KEY_RATE = "rate";
    private static final String KEY_REVIEW = "review";
    private static final String KEY_BV = "bv";
    private static final String KEY_DP = "dp";
    private static final String KEY_INDIAN_PV = "indian_pv";
    private static final String KEY_GST_PERCENTAGE = "gst_percentage";
    private static final String KEY_DISCOUNT = "discount";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_CATEGORY2 = "category2";
    private static final String KEY_CATEGORY3 = "category3";
    private static final String KEY_CATEGORY4 = "category4";
    private static final String IS_ADDED = "is_added";
    private static final String IS_VALUE = "is_value";


    /**
     * All three migrations run the same droptables call. Each upgrade therefore wipes the local
     * data and the login state rather than keeping rows across versions.
     */
    static final Migration MIGRATION_1_18 = new Migration(1, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            droptables(database);
        }
    };

    /**
     * Gives a file at version 17 a one-step route to 18, so it does not depend on the 1→18 step.
     */
    static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            droptables(database);
        }
    };

    /**
     * This is the last step in the chain, so every supported upgrade path ends with this drop and
     * rebuild.
     */
    static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            droptables(database);
        }
    };

    /**
     * Runs inside Room's migration. After it returns, Room checks the resulting tables against the
     * entities declared for the new version and throws if they differ. The CREATE statements below
     * must therefore match those entities column for column, with names such as banenrName and
     * extrenalURL kept exactly as spelled.
     */
    private static void droptables(SupportSQLiteDatabase database) {

        //It will clear all data in the shared preference.
        new Shared_Preference(App.getAppContext()).clear();
        // Dropping all eight tables first, each with IF EXISTS, lets the same routine run on any
        // starting version, whether or not a given table existed there.
        database.execSQL("DROP TABLE IF EXISTS `banner`");
        database.execSQL("DROP TABLE IF EXISTS `cart_item`");
        database.execSQL("DROP TABLE IF EXISTS `item`");
        database.execSQL("DROP TABLE IF EXISTS `ticket`");
        database.execSQL("DROP TABLE IF EXISTS `login`");
        database.execSQL("DROP TABLE IF EXISTS `category`");
        database.execSQL("DROP TABLE IF EXISTS `brochure`");
        database.execSQL("DROP TABLE IF EXISTS `product_variant`");

        // product_variant is dropped and recreated here, like the other tables, so its id column
        // autoincrements from a fresh table after every migration.
        database.execSQL("CREATE TABLE IF NOT EXISTS `" + "product_variant" + "` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_Id` TEXT, `group_code` TEXT, `u_item_code` TEXT," +
                "`variant_type` TEXT,`varient_value` TEXT, `varient_desc` TEXT)");

        database.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_BANNER + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banenrName` TEXT, `activityName` TEXT, `extrenalURL` TEXT, `bannerURL` TEXT,`expiry_time` TEXT,`banner_type` TEXT,`item_code` TEXT,`video_url` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_CATEGORY + "` (`category` TEXT NOT NULL, `category_path` TEXT, `category2` TEXT, `category3` TEXT, `category4` TEXT, PRIMARY KEY(`category`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_TICKET + "` (`ticket_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_date` TEXT, `issue_name` TEXT, `issue_desc` TEXT, `status` TEXT, `attachment` TEXT, `updated_date` TEXT, `created_by` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_BROCHURE + "` (`brochure_id` INTEGER NOT NULL , `item_code` TEXT , `brochure_category` TEXT, `brochure_url` TEXT, `type` TEXT, PRIMARY KEY(`brochure_id`))");
        // The login table's primary key is contactnumber, so each contact number can have only one
        // row. processLogin relies on this when it falls back from insert to update.
        database.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_LOGIN + "` " +
                "(`contactnumber` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `address` TEXT, " +
                "`address2` TEXT, `address3` TEXT,`whatsup_number` TEXT, `storeid` TEXT, `status` TEXT, `city` TEXT, " +
                "`pincode` TEXT, `state` TEXT, `statusmessage` TEXT, `usertype` TEXT, " +
                "`pass` TEXT, `dp_price_threshold` TEXT,PRIMARY KEY(`contactnumber`))");
        // Cart rows are keyed by cart_itemcode alone. One item code can therefore hold only one
        // cart row in this table, whatever cart_contact_no it carries.
        database.execSQL("CREATE TABLE IF NOT EXISTS `" + CART_ITEM + "` " +
                "(`cart_itemcode` TEXT NOT NULL, `cart_contact_no` TEXT, `cart_qty` INTEGER NOT NULL, `itemname` TEXT, `price` REAL, `image` TEXT," +
                "`product_images` TEXT, `videolink` TEXT, `rate` TEXT, `review` TEXT, `bv` REAL," +
                "`dp` REAL, `indian_pv` REAL, `gst_percentage` REAL, `discount` REAL, `total` REAL, PRIMARY KEY(`cart_itemcode`))");
        // Many item columns are NOT NULL (count, card_count, qty, total, price, purchased_price,
        // isAdded, isValue, new_item, isStockAvailable). The entity's fields for them must be
        // primitives or non-null for the validation after migration to pass.
        database.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_ITEM + "` " +
                "(`itemcode` TEXT NOT NULL, `count` INTEGER NOT NULL, `card_count` INTEGER NOT NULL, `qty` INTEGER NOT NULL, `total` REAL NOT NULL, " +
                "`itemname` TEXT, `delivery_purchase_duration` TEXT, `productid` TEXT, `description` TEXT,`product_images` TEXT, `image` TEXT, `category` TEXT," +
                "`category2` TEXT,`category3` TEXT,`category4` TEXT, `price` REAL NOT NULL, `purchased_price` REAL NOT NULL, `isAdded` INTEGER NOT NULL, " +
                "`isValue` INTEGER NOT NULL, `videolink` TEXT, `rate` TEXT, `review` TEXT, `bv` REAL, `dp` REAL, `indian_pv` REAL, `gst_percentage` REAL,`discount` REAL," +
                "`new_item` INTEGER NOT NULL,`isStockAvailable` INTEGER NOT NULL,PRIMARY KEY(`itemcode`))");

        //clear contents in the session.
        new SessionManager(App.getAppContext()).clear();

        // clearing session data
        new Shared_Preference(App.getAppContext()).resetIsLoggedIn();
        // The session and login flag are reset before the login screen starts, so that screen
        // opens with no remembered user.
        Log.e("App is in background", "false");
        // Redirect to Login Activity
        Intent in = new Intent(App.getAppContext(), LoginActivity_new.class);
        // Add new Flag to start new Activity
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Staring Login Activity
        App.getAppContext().startActivity(in);
    }

    /**
     * When user adds product this method will get called.if product already in the cart,then its quantity will
     * updated. A quantity of 0 removes the product from the cart.
     *
     * @param mobileno
     * @param productid
     * @param quantity
     * @return
     */
    public boolean processCart(String mobileno, String productid, int quantity) {
        // The method returns false only when the insert is refused and the update that follows
        // then changes no row. The delete branch and a fresh insert both leave this true.
        boolean inserted = true;
        Cartitem objcart = new Cartitem();
        objcart.setContactNo(mobileno);
        objcart.setItemcode(productid);
        objcart.setQty(quantity);
        // A quantity of 0 removes the row matching both the product id and the contact number
        // instead of storing a zero quantity. A negative quantity is not caught here and takes the
        // insert and update path.
        if (quantity == 0) {
            database.cartItemDAO().deletecart(productid, mobileno);
        } else {
            Long isInserted = database.cartItemDAO().insertCartItem(objcart);
            // A row id of -1 from a Room insert means the row was not inserted, which happens when
            // it clashes with an existing key. The same item is then written again as an update.
            // Example: re-adding item A with quantity 3 gives -1 from the insert, the update
            // changes 1 row, and the method returns true.
            if (isInserted == -1) {
                int updatedRow = database.cartItemDAO().updateCartItem(objcart);
                if (updatedRow <= 0) {
                    inserted = false;
                }
            }
        }
        return inserted;
    }

    /**
     * It will delete cart using contact number.
     *
     * @param phone
     * @return
     */
    public boolean deleteCart(String phone) {
        // Removes the cart rows for this contact number and always returns true; whether anything
        // matched is not reported.
        database.cartItemDAO().deletecart(phone);
        return true;
    }

    /**
     * This method will get called when we get stock not available for that item.We will update all those isStockAvailable items
     * list.
     *
     * @param isStockAvailable
     * @param itemCodeList
     * @return
     */
    public boolean updateIsStockNotAvailable(int isStockAvailable, List<String> itemCodeList) {
        // Both stock methods pass the item code list and the flag straight to the DAO and always
        // return true. Which rows change, and to what value, is decided by the DAO query.
        database.itemDetailsDAO().updateIsStockNotAvailable(itemCodeList, isStockAvailable);
        return true;
    }

    /**
     * We will update isStockAvailable for the given items.
     *
     * @param isStockAvailable
     * @param itemCodeList
     * @return
     */
    public boolean updateIsStockAvailable(int isStockAvailable, List<String> itemCodeList) {
        // The name says "available", but only the DAO query decides which items get the given flag
        // value; this wrapper adds no checks.
        database.itemDetailsDAO().updateIsStockAvailable(itemCodeList, isStockAvailable);
        return true;
    }


    /***
     * Category table inserting data
     */
    public boolean insertCategoryDetails(List<CategoryDetails> categryList) {
        // Each category is written with its own DAO call, not one batch call. How a duplicate
        // category key is handled depends on the conflict rule of insertCategory.
        for (CategoryDetails ct : categryList) {
            database.categoryDetailsDAO().insertCategory(ct);
        }
        return true;
    }

    /**
     * It will delete all carts.
     */
    public void deleteAllCarts() {
        // Clears cart rows for every contact number, unlike deleteCart, which removes rows for one
        // number only.
        database.cartItemDAO().deleteAllCarts();
    }

    public void deleteCategoryItems() {
        database.categoryDetailsDAO().deleteCategoryTable();
    }

    public ArrayList<Cartitem> getAllCarts(String mobileNo) {
        Shared_Preference sp = new Shared_Preference(context);
        // The cart rows are looked up by the contact number stored in preferences, not by the
        // mobileNo argument.
        String conductnumber = sp.getContactNo();
        // The cast requires the DAO to return an ArrayList; any other List implementation would
        // throw ClassCastException here.
        return (ArrayList<Cartitem>) database.cartItemDAO().getAllCarts(conductnumber);
    }

    /**
     * Get cart.
     *
     * @param mobileNo
     * @param productId
     * @return
     */
    public Cartitem getCart(String mobileNo, String productId) {
        return database.cartItemDAO().getCart(mobileNo, productId);
    }

    /**
     * This method will give cart count
     *
     * @param conductnumber
     * @return
     */
    public int getCartCount(String conductnumber) {
        // A null or empty number falls back to the contact number stored in preferences, so a
        // caller without a number still gets the current user's count.
        if (TextUtils.isEmpty(conductnumber)) {
            Shared_Preference sp = new Shared_Preference(App.getAppContext());
            conductnumber = sp.getContactNo();
        }
        return database.cartItemDAO().getCartCount(conductnumber);
    }

    /**
     * Give product count.
     *
     * @param productId
     * @return
     */
    public int getProductCount(String productId) {
        return database.itemDetailsDAO().getCount(productId);
    }

    public ArrayList<Cartitem> getAllCardAdded(String mobile) {
        ArrayList<Cartitem> cartList = new ArrayList<>();
        Shared_Preference sp = new Shared_Preference(context);
        // As in getAllCarts, the rows come from the stored contact number, whatever value is
        // passed as mobile.
        String enterprise_name = sp.getContactNo();
        List<Cartitem> cartList1 = database.cartItemDAO().getAllCardAdded(enterprise_name);
        int i = 0;
        for (Cartitem ca : cartList1) {
            ca.setItemcode(ca.getItemcode());
            // Each row costs one more getCart query. The qty of the returned row is replaced with
            // the stored cart quantity for the same contact and item, or 0 when getCart finds no
            // row.
            Cartitem quantity = getCart(enterprise_name, ca.getItemcode());
            if (quantity != null) {
                ca.setQty(quantity.getQty());
            } else {
                ca.setQty(0);
            }
            // set(i, ca) writes back the same object at the same index, so the list keeps its size
            // and order while it is walked with the for-each loop.
            cartList1.set(i, ca);
            i++;
        }
        return (ArrayList<Cartitem>) cartList1;
    }


    public ArrayList<CategoryDetails> getCategoryDetails() {
        List<CategoryDetails> cartList = new ArrayList<>();
        // The DAO result replaces the empty list made on the line above, and the same ArrayList
        // cast rule applies as in getAllCarts.
        cartList = database.categoryDetailsDAO().getCategoryDetails();
        return (ArrayList<CategoryDetails>) cartList;
    }

    /**
     * Add User details.
     *
     * @param user
     * @return
     */
    public boolean processLogin(UserDetails user) {
        // Same insert-then-update pattern as processCart. Because contactnumber is the primary
        // key, logging in again with the same number updates the existing row, and false means
        // neither write changed a row.
        long id = database.userDetailsDAO().insertLogin(user);
        if (id == -1) {
            int updatedRow = database.userDetailsDAO().updateLogin(user);
            if (updatedRow <= 0) {
                return false;
            }
        }
        return true;
    }

    public UserDetails getDetails(String conductnumber) {
        UserDetails productdetails = new UserDetails();
        // Returns the DAO row for this contact number, or null when there is none; the UserDetails
        // made on the line above is replaced in both cases.
        productdetails = database.userDetailsDAO().getDetails(conductnumber);
        if (productdetails != null) {
            return productdetails;
        } else
            return null;
    }

    public boolean insertBanner(List<BannerDetail> bannerDetailsList) {
        // The delete comes first so the table holds only the new list afterwards. The two calls
        // are not wrapped in a transaction in this method, so a failure in the insert leaves the
        // banner table empty.
        database.bannerDetailDAO().deleteAllBanner();
        database.bannerDetailDAO().insertBanner(bannerDetailsList);
        return true;
    }

    /**
     * Insert brochure Data in database
     *
     * @param brochureDataList
     */
    public void insertBrochures(List<ProductBrochureData> brochureDataList) {
        // One DAO insert per brochure. An empty list writes nothing, and nothing is deleted first,
        // so earlier brochures stay unless deleteBrochureDetails is called.
        for (ProductBrochureData pb : brochureDataList) {
            database.productBrochureDAO().insertBrochures(pb);
        }
    }


    /**
     * getBrochure data for particular itemcode
     *
     * @param itemcode
     * @return
     */
    public ArrayList<ProductBrochureData> getBrochureData(String itemcode) {
        List<ProductBrochureData> bannerList = new ArrayList<>();
        // Returns the brochures the DAO finds for this item code; an item with none gives an empty
        // list from Room rather than null.
        bannerList = database.productBrochureDAO().getAllBrochers(itemcode);
        return (ArrayList<ProductBrochureData>) bannerList;
    }

    public boolean insertItem(List<ItemDetail> itemDetailList) {
        // The stored contact number is read once before the loop and used for every processCart
        // call below.
        String mobileNo = new Shared_Preference(App.getAppContext()).getContactNo();
        for (ItemDetail itemDetail : itemDetailList) {
            database.itemDetailsDAO().insertItem(itemDetail);
            // Right after the insert, getCount is queried for the same item code. Only when it
            // returns less than 1 is processCart called with the item's own qty, which then
            // inserts, updates or, for qty 0, deletes the cart row.
            int isProductExists = database.itemDetailsDAO().getCount(itemDetail.getItemcode());
            if (isProductExists < 1) {
                processCart(mobileNo, itemDetail.getItemcode(), itemDetail.getQty());
            }
        }
        return true;
    }

    /**
     * inserting product details.
     *
     * @param itemdetails
     * @return
     */
    public boolean insertItem(ItemDetail itemdetails) {
        // Single-item form: unlike the list form, it never touches the cart.
        database.itemDetailsDAO().insertItem(itemdetails);
        return true;
    }

    public void deleteItem(ItemDetail itemdetails) {
        database.itemDetailsDAO().deleteItem(itemdetails);
    }


    public boolean ifProductExists(String itemCode) {
        boolean productExists = false;
        // Any count above 0 means the item exists, so a duplicate row still gives true.
        int count = database.itemDetailsDAO().ifProductExists(itemCode);
        if (count > 0) {
            productExists = true;
        }
        return productExists;
    }


    public ArrayList<BannerDetail> getBannerDetails() {
        List<BannerDetail> cartList = new ArrayList<>();
        cartList = database.bannerDetailDAO().getBannerDetails();
        return (ArrayList<BannerDetail>) cartList;
    }

    public ArrayList<BannerDetail> getWelcomeKITBannerDetails() {
        List<BannerDetail> cartList = new ArrayList<>();
        // The fixed string welcome_kit is passed to the DAO as the filter value, so only banners
        // the query matches on that value are returned.
        cartList = database.bannerDetailDAO().getWelcomeKITBannerDetails("welcome_kit");
        return (ArrayList<BannerDetail>) cartList;
    }


    public ArrayList<ItemDetail> getNewItemDetails() {
        List<ItemDetail> productList = new ArrayList<>();

        Shared_Preference sp = new Shared_Preference(context);
        // The contact number from preferences selects whose cart quantities are copied onto the
        // items below.
        String mobile_no = sp.getContactNo();
        // The literal 1 is passed unchanged to the DAO query.
        productList = database.itemDetailsDAO().getNewitemDetails(1);
        int i = 0;
        for (ItemDetail it : productList) {
            // Same overlay as in getAllCardAdded: each item's qty becomes this contact's cart
            // quantity, or 0 when the item is not in the cart, so the list reflects the current
            // cart on every call.
            Cartitem quantity = getCart(mobile_no, it.getItemcode());
            if (quantity != null) {
                it.setQty(quantity.getQty());
            } else {
                it.setQty(0);
            }
            productList.set(i, it);
            i++;
        }

        return (ArrayList<ItemDetail>) productList;

    }


    public ArrayList<ItemDetail> getAllCategory2(String category1, String category2) {
        List<ItemDetail> productList = new ArrayList<>();

        Shared_Preference sp = new Shared_Preference(context);
        String mobile_no = sp.getContactNo();
        // Both category arguments are lower-cased before the query; a null argument throws
        // NullPointerException here, before the database is touched.
        productList = database.itemDetailsDAO().getAllCategory2(category1.toLowerCase(), category2.toLowerCase());
        int i = 0;
        for (ItemDetail it : productList) {
            Cartitem quantity = getCart(mobile_no, it.getItemcode());
            if (quantity != null) {
                it.setQty(quantity.getQty());
            } else {
                it.setQty(0);
            }
            productList.set(i, it);
            i++;
        }

        return (ArrayList<ItemDetail>) productList;

    }


    public ArrayList<ItemDetail> getItemDetails() {
        List<ItemDetail> productList = new ArrayList<>();

        Shared_Preference sp = new Shared_Preference(context);
        String mobile_no = sp.getContactNo();
        // Passes the literal 1 to getitemDetails; which rows it selects is decided by the DAO.
        productList = database.itemDetailsDAO().getitemDetails(1);
        int i = 0;
        for (ItemDetail it : productList) {
            Cartitem quantity = getCart(mobile_no, it.getItemcode());
            if (quantity != null) {
                it.setQty(quantity.getQty());
            } else {
                it.setQty(0);
            }
            productList.set(i, it);
            i++;
        }

        return (ArrayList<ItemDetail>) productList;

    }


    public ArrayList<ItemDetail> getAllCardAddedCategory(String categoryname) {
        List<ItemDetail> productList = new ArrayList<>();

        Shared_Preference sp = new Shared_Preference(context);
        String mobile_no = sp.getContactNo();
        // Lower-casing means a null categoryname throws NullPointerException before any query
        // runs.
        productList = database.itemDetailsDAO().getAllCardAddedCategory(categoryname.toLowerCase());
        int i = 0;
        for (ItemDetail it : productList) {
            Cartitem quantity = getCart(mobile_no, it.getItemcode());
            if (quantity != null) {
                it.setQty(quantity.getQty());
            } else {
                it.setQty(0);
            }
            productList.set(i, it);
            i++;
        }

        return (ArrayList<ItemDetail>) productList;

    }

    /**
     * select particular items_categories
     *
     * @return
     */

    public ArrayList<ItemDetail> getSelectedCategoryItems(String category1, String category2, String category3) {
        List<ItemDetail> productList = new ArrayList<>();

        Shared_Preference sp = new Shared_Preference(context);
        String mobile_no = sp.getContactNo();
        // All three category levels are lower-cased before being passed to the DAO, and any null
        // among them throws NullPointerException.
        productList = database.itemDetailsDAO().getSelectedCategoryItems(category1.toLowerCase(), category2.toLowerCase(), category3.toLowerCase());
        int i = 0;
        for (ItemDetail it : productList) {
            Cartitem quantity = getCart(mobile_no, it.getItemcode());
            if (quantity != null) {
                it.setQty(quantity.getQty());
            } else {
                it.setQty(0);
            }
            productList.set(i, it);
            i++;
        }

        return (ArrayList<ItemDetail>) productList;

    }


    public ArrayList<String> getCategory3(String category1, String category2) {
        List<String> productList = new ArrayList<>();

        // Returns the strings the DAO gives for these two lower-cased categories; no cart
        // quantities are added, because the result holds no items.
        productList = database.itemDetailsDAO().getCategory3(category1.toLowerCase(), category2.toLowerCase());


        return (ArrayList<String>) productList;

    }


    public ArrayList<ItemDetail> getItemDetails1() {
        List<ItemDetail> productList = new ArrayList<>();

        Shared_Preference sp = new Shared_Preference(context);
        String mobile_no = sp.getContactNo();
        // Unlike the other item lists, getAllItemList takes no filter argument, and every returned
        // item still gets the cart quantity overlay.
        productList = database.itemDetailsDAO().getAllItemList();
        int i = 0;
        for (ItemDetail it : productList) {
            Cartitem quantity = getCart(mobile_no, it.getItemcode());
            if (quantity != null) {
                it.setQty(quantity.getQty());
            } else {
                it.setQty(0);
            }
            productList.set(i, it);
            i++;
        }

        return (ArrayList<ItemDetail>) productList;
    }


    public ItemDetail getpirticularItems_details(String itemcode) {
        ItemDetail item = null;
        Shared_Preference sp = new Shared_Preference(context);
        String mobile_no = sp.getContactNo();
        // A missing item code gives null from the DAO, and this method returns null without
        // querying the cart.
        item = database.itemDetailsDAO().get_ParticularItemDetail(itemcode);
        if (item != null) {
            Cartitem quantity = getCart(mobile_no, item.getItemcode());
            if (quantity != null) {
                item.setQty(quantity.getQty());
            } else {
                item.setQty(0);
            }
            return item;
        } else
            return null;
    }

    public String getcontactnumber() {
        // Returns whatever single value the DAO query yields; with several login rows, which one
        // comes back depends on that query.
        return database.userDetailsDAO().getcontactnumber();
    }

    public UserDetails getUserDetail() {
        return database.userDetailsDAO().getUserDetail();
    }

    public String getCurrentUserType(String conductnumber) {
        // The result feeds the static price helpers below, which throw NullPointerException when
        // given a null user type.
        return database.userDetailsDAO().getCurrentUserType(conductnumber);
    }

    public static double getUserProductPrice(String userType, ItemDetail itemDetail) {
        // "distributor" in any letter case selects dp here, as in the other price helpers below.
        // A null userType throws a NullPointerException.
        if (userType.equalsIgnoreCase(USER_TYPES.distributor.name())) {
            return itemDetail.getDp();
        } else {
            return itemDetail.getPrice();
        }
    }

    /**
     * Example: userType "Distributor", price 500 and dp 420 give 420, while "customer" gives 500.
     */
    public static double getUserTypeProductPrice(String userType, double price, double dp) {
        if (userType.equalsIgnoreCase(USER_TYPES.distributor.name())) {
            return dp;
        } else {
            return price;
        }
    }

    /**
     * Same rule as getUserProductPrice, applied to a billing line instead of a catalogue item.
     */
    public static double getUserBillingProductPrice(String userType, BillingDetails_data itemDetail) {
        if (userType.equalsIgnoreCase(USER_TYPES.distributor.name())) {
            return itemDetail.getDp();
        } else {
            return itemDetail.getPrice();
        }
    }

    /**
     * Same rule for a cart row, whose dp and price columns are stored in the cart table itself.
     */
    public static double getUserCartItemProductPrice(String userType, Cartitem itemDetail) {
        if (userType.equalsIgnoreCase(USER_TYPES.distributor.name())) {
            return itemDetail.getDp();
        } else {
            return itemDetail.getPrice();
        }
    }

    /**
     * Same rule and result as getUserProductPrice for the same arguments.
     */
    public static double getUserProductBasedPrice(String userType, ItemDetail itemDetail) {
        if (userType.equalsIgnoreCase(USER_TYPES.distributor.name())) {
            return itemDetail.getDp();
        } else {
            return itemDetail.getPrice();
        }
    }


//    ---------------------------------------------------------- Ticket Handling ----------------------------------------------------------


    public boolean insert_ticket(TicketDetail data) {
        // Always returns true; whether the insert succeeded is not checked here.
        database.ticketDetailsDAO().insertTicket(data);
        return true;
    }


    public ArrayList<TicketDetail> getAllTickets(String conductnumber) {
        List<TicketDetail> ticketList = new ArrayList<>();
        // Tickets are filtered by the contact number passed in, not by the one stored in
        // preferences.
        ticketList = database.ticketDetailsDAO().getAllTickets(conductnumber);
        return (ArrayList<TicketDetail>) ticketList;
    }

    public int getMaxTicketId() {
        return database.ticketDetailsDAO().getMaxTicketId();
    }

    public List<ItemDetail> getitemnameanditemcode(String datas) {
        List<ItemDetail> data_list = new ArrayList<>();
        // The search text is wrapped as %text% for a LIKE substring match. For example, "oil"
        // becomes "%oil%". Any % or _ inside the text also acts as a wildcard, and a null argument
        // becomes "%null%".
        data_list = database.itemDetailsDAO().getitemnameandcode("%" + datas + "%");

        Shared_Preference sp = new Shared_Preference(context);
        String contactnumber = sp.getContactNo();
        int i = 0;
        for (ItemDetail it : data_list) {
            // Search results get the same cart quantity overlay as the item lists, using the
            // stored contact number.
            Cartitem quantity = getCart(contactnumber, it.getItemcode());
            if (quantity != null) {
                it.setQty(quantity.getQty());
            } else {
                it.setQty(0);
            }
            data_list.set(i, it);
            i++;
        }
        return data_list;
    }

    public void deleteBannerDetails() {
        database.bannerDetailDAO().deleteAllBanner();
    }

    public void deleteBrochureDetails() {
        database.productBrochureDAO().deleteAllBrochures();
    }

    public void deleteAllProducts() {
        // Empties every table that droptables creates, without dropping it, so the schema stays
        // valid for Room and no migration is needed afterwards.
        database.itemDetailsDAO().deleteAllItem();
        database.userDetailsDAO().deleteAllUserDetails();
        database.bannerDetailDAO().deleteAllBanner();
        database.cartItemDAO().deleteAllCarts();
        database.ticketDetailsDAO().deleteAllTicket();
        database.categoryDetailsDAO().deleteCategoryTable();
        database.productBrochureDAO().deleteAllBrochures();
        database.productVariantDAO().deleteAllProductVariant();
    }

    /**
     * Constructing a helper here makes sure the shared static database is open before the tables
     * are cleared. Preferences and the session are cleared afterwards.
     */
    public static void onClearContents(Context context) {
        DatabaseNewHelper db = new DatabaseNewHelper(context);
        db.deleteAllProducts();
        Shared_Preference sharedPreference = new Shared_Preference(context);
        sharedPreference.clear();
        SessionManager sessionManager = new SessionManager(context);
        sessionManager.clear();
    }

    public double getCartAmount(String conductnumber) {
        // getCartAmount and getCartAmountForDistributor pass the contact number to separate DAO
        // queries; which price column each query adds up is set in the DAO.
        return database.cartItemDAO().getCartAmount(conductnumber);
    }

    public double getCartAmountForDistributor(String conductnumber) {
        return database.cartItemDAO().getCartAmountForDistributor(conductnumber);
    }

    public boolean ifProductVariantExists(String itemCode) {
        // True when the DAO count for this item code is above 0.
        int count = database.productVariantDAO().ifProductExists(itemCode);
        return count > 0;
    }

    public String getKeyProductVariantGroupCode(String itemCode) {
        // The DAO query runs twice, once for the null check and once for the value. A null result
        // becomes an empty string, so callers never receive null.
        if (database.productVariantDAO().getKeyProductVariantGroupCode(itemCode) != null) {
            return database.productVariantDAO().getKeyProductVariantGroupCode(itemCode);
        } else
            return "";
    }

    public ArrayList<ProductVariantTypeModel> getProductVariant(String VariantGroupCode) {
        List<ProductVariantTypeModel> productVariantList = new ArrayList<>();
        // Returns the variant rows the DAO finds for this group code, with the same ArrayList cast
        // rule as the other list getters.
        productVariantList = database.productVariantDAO().getProductVariant(VariantGroupCode);
        return (ArrayList<ProductVariantTypeModel>) productVariantList;
    }

    public void insertProductVariant(List<ProductVariantTypeModel> productVariantTypeModelList) {
        // The whole list goes to the DAO in one call, unlike categories and brochures, which are
        // inserted one at a time.
        database.productVariantDAO().insertProductVariant(productVariantTypeModelList);
    }

    public String getKeyProductImages(String itemCode) {
        // Same pattern as getKeyProductVariantGroupCode: two identical queries, and an empty
        // string in place of null.
        if (database.itemDetailsDAO().getKeyProductImages(itemCode) != null) {
            return database.itemDetailsDAO().getKeyProductImages(itemCode);
        } else
            return "";
    }

}
