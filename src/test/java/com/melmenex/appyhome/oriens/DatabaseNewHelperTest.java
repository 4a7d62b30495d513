/*
 * Exercises DatabaseNewHelper against a real SQLite file under Robolectric. It covers the cart
 * with its customer and distributor totals, the single logged-in user row, and the upgrade path
 * from a version-17 file. Each test builds its own helper on the test Application, so state
 * carries between steps inside a test. Cart rows are written by processCart against items first
 * stored through insertItem. The upgrade test writes the old file by hand before the helper opens
 * it, so the upgrade runs when the helper first opens that file.
 */
package com.melmenex.appyhome.oriens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.melmenex.appyhome.oriens.activities.LoginActivity_new;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The local database ("loginContent") as the app builds it through DatabaseNewHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseNewHelperTest {

    /**
     * The one contact number used as cart owner, login row key and saved preference in all three
     * tests.
     */
    private static final String MOBILE = "9876543210";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The item code doubles as product id. Price is the customer price and dp the distributor
     * price, so item("P100", "Soap", 100, 80) charges 100 to customers and 80 to distributors. The
     * purchased price is set 20 above price, and the item is marked as available and in stock.
     */
    private static ItemDetail item(String code, String name, double price, double dp) {
        ItemDetail item = new ItemDetail();
        item.setItemcode(code);
        item.setProductid(code);
        item.setItemname(name);
        item.setPrice(price);
        item.setPurchased_price(price + 20);
        item.setDp(dp);
        item.setValue(true);
        item.setIsStockAvailable(1);
        return item;
    }

    @Test
    public void cartQuantitiesAndTotals() {
        // Saves a logged-in session for the same number before the helper is used, so the cart
        // calls run for a logged-in member.
        new Shared_Preference(app).saveLoginDetails("Asha", "Asha", "1234", MOBILE, "");
        DatabaseNewHelper db = new DatabaseNewHelper(app);
        List<ItemDetail> catalogue = new ArrayList<>();
        catalogue.add(item("P100", "Soap", 100.0, 80.0));
        catalogue.add(item("P200", "Shampoo", 50.0, 40.0));
        // The catalogue must be in the item table before processCart, since the totals and
        // getpirticularItems_details read price, dp and quantity from these rows.
        db.insertItem(catalogue);

        // add two products
        assertTrue(db.processCart(MOBILE, "P100", 2));
        assertTrue(db.processCart(MOBILE, "P200", 1));
        // The count is per line, not per unit: two lines holding 2 and 1 units give 2, and it
        // stays 2 after a quantity changes. The customer total is 2 x 100 + 1 x 50 = 250; the
        // distributor total uses dp, 2 x 80 + 1 x 40 = 200.
        assertEquals(2, db.getCartCount(MOBILE));
        assertEquals(250.0, db.getCartAmount(MOBILE), 0.001);
        assertEquals(200.0, db.getCartAmountForDistributor(MOBILE), 0.001);

        // change a quantity: the total follows, and the catalogue read shows the cart quantity
        assertTrue(db.processCart(MOBILE, "P100", 3));
        assertEquals(2, db.getCartCount(null));
        // After the Soap line goes to 3, the totals are 3 x 100 + 50 = 350 for customers and 3 x
        // 80 + 40 = 280 at dp.
        assertEquals(350.0, db.getCartAmount(MOBILE), 0.001);
        assertEquals(280.0, db.getCartAmountForDistributor(MOBILE), 0.001);
        // The cart quantity is expected on the item row read back from the catalogue, not only in
        // the cart table.
        assertEquals(3, db.getpirticularItems_details("P100").qty);
        Cartitem line = db.getCart(MOBILE, "P100");
        assertEquals(3, line.getQty());
        // The static price helper picks the price by user type: "customer" yields the item price
        // 100 and "distributor" yields the dp 80 for the same cart line.
        assertEquals(100.0, DatabaseNewHelper.getUserCartItemProductPrice("customer", line), 0.001);
        assertEquals(80.0, DatabaseNewHelper.getUserCartItemProductPrice("distributor", line), 0.001);

        // quantity 0 removes the line
        assertTrue(db.processCart(MOBILE, "P200", 0));
        // A quantity of 0 drops the line instead of storing zero, so the count falls to 1 and the
        // item's quantity returns to 0. The totals fall to 3 x 100 = 300 and 3 x 80 = 240.
        assertEquals(1, db.getCartCount(MOBILE));
        assertEquals(0, db.getpirticularItems_details("P200").qty);
        assertEquals(300.0, db.getCartAmount(MOBILE), 0.001);
        assertEquals(240.0, db.getCartAmountForDistributor(MOBILE), 0.001);
        ArrayList<Cartitem> carts = db.getAllCarts(MOBILE);
        assertEquals(1, carts.size());
        assertEquals("P100", carts.get(0).getItemcode());

        // deleteAllCarts takes no contact number; the test expects it to leave this member with no
        // lines and a total of 0.
        db.deleteAllCarts();
        assertEquals(0, db.getCartCount(MOBILE));
        assertEquals(0.0, db.getCartAmount(MOBILE), 0.001);
    }

    @Test
    public void storesAndReadsTheLoggedInUser() {
        // No session is saved here, so processLogin is expected to work without a prior preference
        // entry.
        DatabaseNewHelper db = new DatabaseNewHelper(app);
        UserDetails user = new UserDetails();
        user.setContactnumber(MOBILE);
        user.setFirstname("Asha");
        user.setLastname("Rao");
        user.setEmail("asha@example.com");
        user.setCity("Pune");
        user.setStoreId("10017");
        user.setUserType("distributor");
        user.setPass("1234");
        user.setDp_price_threshold("500");
        // getDetails reads the stored user back by contact number, while getcontactnumber and
        // getUserDetail read the stored row without a key.
        assertTrue(db.processLogin(user));

        UserDetails stored = db.getDetails(MOBILE);
        assertEquals("Asha", stored.getFirstname());
        assertEquals("Rao", stored.getLastname());
        assertEquals("asha@example.com", stored.getEmail());
        assertEquals("10017", stored.getStoreId());
        assertEquals(MOBILE, db.getcontactnumber());
        assertEquals("distributor", db.getCurrentUserType(MOBILE));

        // logging in again updates the same row
        user.setCity("Nashik");
        // Calling processLogin again with the same contact number changes the existing row rather
        // than adding a second one. Both the read by number and getUserDetail confirm it.
        user.setUserType("customer");
        assertTrue(db.processLogin(user));
        assertEquals("Nashik", db.getDetails(MOBILE).getCity());
        assertEquals("customer", db.getCurrentUserType(MOBILE));
        assertEquals("Nashik", db.getUserDetail().getCity());

        // The test expects deleteAllProducts to clear the login row as well, so both reads come
        // back null.
        db.deleteAllProducts();
        assertNull(db.getDetails(MOBILE));
        assertNull(db.getcontactnumber());
    }

    /**
     * The helper is expected to drop every table on the 17 to 19 upgrade, clear the saved session
     * and start the login screen.
     */
    @Test
    public void upgradeFromVersion17ResetsTheDataAndAsksForLogin() {
        // A version-17 file with the tables the migrations drop, in an older shape.
        File file = app.getDatabasePath("loginContent");
        // Creates the databases directory so openOrCreateDatabase can create the file at the same
        // path the helper opens by name.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // These tables have fewer columns than the current schema; item, for example, has no stock
        // flag. A later read of isStockAvailable therefore shows the tables were re-created rather
        // than kept.
        old.execSQL("CREATE TABLE `login` (`contactnumber` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, "
                + "`email` TEXT, `address` TEXT, `address2` TEXT, `address3` TEXT, `whatsup_number` TEXT, `storeid` TEXT, "
                + "`status` TEXT, `city` TEXT, `pincode` TEXT, `state` TEXT, `statusmessage` TEXT, `usertype` TEXT, "
                + "`pass` TEXT, PRIMARY KEY(`contactnumber`))");
        old.execSQL("CREATE TABLE `item` (`itemcode` TEXT NOT NULL, `qty` INTEGER NOT NULL, `itemname` TEXT, "
                + "`price` REAL NOT NULL, PRIMARY KEY(`itemcode`))");
        old.execSQL("CREATE TABLE `cart_item` (`cart_itemcode` TEXT NOT NULL, `cart_contact_no` TEXT, "
                + "`cart_qty` INTEGER NOT NULL, PRIMARY KEY(`cart_itemcode`))");
        old.execSQL("INSERT INTO `login` (`contactnumber`, `firstname`, `usertype`) VALUES (?, ?, ?)",
                new Object[]{MOBILE, "Asha", "customer"});
        old.execSQL("INSERT INTO `item` (`itemcode`, `qty`, `itemname`, `price`) VALUES (?, ?, ?, ?)",
                new Object[]{"P100", 0, "Soap", 100.0});
        old.execSQL("INSERT INTO `cart_item` (`cart_itemcode`, `cart_contact_no`, `cart_qty`) VALUES (?, ?, ?)",
                new Object[]{"P100", MOBILE, 2});
        // Setting version 17 and closing the file makes the helper's first open treat it as an
        // older version and run the upgrade steps.
        old.setVersion(17);
        old.close();
        // A saved session makes it visible that the upgrade clears it.
        new Shared_Preference(app).saveLoginDetails("Asha", "Asha", "1234", MOBILE, "");

        DatabaseNewHelper db = new DatabaseNewHelper(app);

        // The migrations 17→18→19 drop every table: the old rows are gone, the user must log in again.
        assertNull(db.getDetails(MOBILE));
        // All three old rows, one per table, are expected to be gone.
        assertEquals(0, db.getCartCount(MOBILE));
        assertNull(db.getpirticularItems_details("P100"));
        Shared_Preference preference = new Shared_Preference(app);
        // The preference is read through a fresh instance, so the values come from stored
        // preferences.
        assertEquals("", preference.getContactNo());
        assertFalse(preference.isLoggedIn());
        // The upgrade is expected to start LoginActivity_new from the application; Robolectric
        // records the start instead of launching it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity_new.class.getName(), next.getComponent().getClassName());

        // The re-created tables have the current columns.
        db.insertItem(item("P100", "Soap", 100.0, 80.0));
        // Inserting and reading an item with the stock flag only works if item was re-created with
        // the current columns.
        assertEquals(1, db.getpirticularItems_details("P100").isStockAvailable());
        UserDetails user = new UserDetails();
        user.setContactnumber(MOBILE);
        user.setDp_price_threshold("500");
        // A user carrying only a contact number and a threshold is enough for processLogin to
        // succeed on the new login table.
        assertTrue(db.processLogin(user));
        assertEquals(MOBILE, db.getcontactnumber());

        // Opening read-only after the helper has finished confirms that the stored schema version
        // is now 19.
        SQLiteDatabase reopened = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(19, reopened.getVersion());
        reopened.close();
    }
}
