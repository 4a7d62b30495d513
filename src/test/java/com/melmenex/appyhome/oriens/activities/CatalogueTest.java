/*
 * Drives the catalogue screens of the running app under Robolectric and checks each on-screen
 * change against the local cart (read through DatabaseNewHelper) and the in-process server store.
 * Every test seeds its own user through server().store(), logs in through AppFlow, and then
 * reaches a screen by an intent, a product link or a tap. The private helpers lay out
 * RecyclerViews at a fixed size so their rows exist, find a row by its text, and click with a
 * main-looper idle so that posted work runs before the next check. Each test uses a mobile number
 * no other test here uses, so its user and cart lines stay apart.
 */
package com.melmenex.appyhome.oriens.activities;

import static com.melmenex.appyhome.oriens.AppFlow.launch;
import static com.melmenex.appyhome.oriens.AppFlow.login;
import static com.melmenex.appyhome.oriens.AppFlow.next;
import static com.melmenex.appyhome.oriens.AppFlow.open;
import static com.melmenex.appyhome.oriens.AppFlow.server;
import static com.melmenex.appyhome.oriens.AppFlow.visibleTexts;
import static com.melmenex.appyhome.oriens.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.model.LocationModel;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.TouchImageView;


import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The catalogue screens from the program's start: login, then the category grid, the product
 * page, the cart-limit dialog, each changing the cart kept in Room and, on removal, on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Shared by every user created here, so each login in this class uses the same PIN.
     */
    private static final String PIN = "4321";

    private static Store store() {
        return server().store();
    }

    /** Logs a new customer in and returns the home screen. */
    private static Activity loginCustomer(String mobile) {
        // The name takes the mobile's characters from index 8 on; for "9700000004" that is "04",
        // giving "Catalogue 04". A mobile shorter than 8 characters would make substring throw.
        store().addUser(mobile, PIN, "Catalogue " + mobile.substring(8), User.CUSTOMER);
        return login(mobile, PIN);
    }

    /** Opens a product link (Splash with a VIEW intent) and returns the product page it leads to. */
    private static Activity productLink(String itemcode) {
        // The URL is the server's base URL plus "item/" plus the code. Splash handles it, and next
        // returns the screen Splash starts, which the callers expect to be the product page.
        return next(launch(Splash.class, new Intent(Intent.ACTION_VIEW, Uri.parse(server().baseUrl() + "item/" + itemcode))));
    }

    private static Cartitem cartLine(Activity activity, String mobile, String itemcode) {
        // Returns null when the user has no line for the item. The delete check relies on that to
        // see a removed line.
        return new DatabaseNewHelper(activity).getCart(mobile, itemcode);
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Idling first lets queued adapter updates run, so the layout below sees the current
        // items.
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows that fit the measured area are created. A vertical list gets 1080×4000, so
        // rows below 4000 px are never found by row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A horizontal list is re-measured at 8000×400 so that more of its side-by-side items
        // become children.
        if (list.getLayoutManager() != null && list.getLayoutManager().canScrollHorizontally()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 8000, 400);
        }
        return list;
    }

    /** The row of a list whose text view `id` contains the text, ignoring case. */
    private static View row(RecyclerView list, int id, String text) {
        // The list is laid out again on every lookup, because a click may have changed its items
        // since the last one.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // The match is a case-insensitive substring, so "amla juice" finds "Amla Juice 500ml".
            // The first matching child wins, and rows without the id view are skipped.
            if (view != null && view.getText().toString().toLowerCase().contains(text.toLowerCase())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static void click(View row, int id) {
        // performClick returns false when no click listener is set, so the assertion fails when
        // the tapped view does nothing. The idle then runs what the listener posted.
        assertTrue(row.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The server cart is seeded before login. The later check that OR1007 sits at quantity 1 in
     * the local cart shows that line arriving with the login.
     */
    @Test
    public void categoryProductsChangeTheCartAndARemovalReachesTheServer() {
        String mobile = "9700000001";
        store().addUser(mobile, PIN, "Catalogue 01", User.CUSTOMER);
        store().setCartQty(mobile, "OR1007", 1);
        Activity home = login(mobile, PIN);

        // Nothing in the program starts the category screen; its caller gives the category name.
        Activity category = open(new Intent(home, CategoryActivty.class).putExtra("value", "Wellness"));
        String texts = visibleTexts(category);
        assertTrue(texts, texts.contains("Amla Juice 500ml"));
        assertTrue(texts, texts.contains("Multivitamin 60 Tablets"));
        assertTrue(texts, !texts.contains("Floor Cleaner"));
        RecyclerView grid = category.findViewById(R.id.categoryMainlist);

        // Buy now puts one unit of OR1006 in the cart and add raises it to 2. The badge then reads
        // "2" because the cart holds two different lines, OR1006 and OR1007.
        click(row(grid, R.id.tv_product_name, "Amla Juice"), R.id.tv_buy_now);
        click(row(grid, R.id.tv_product_name, "Amla Juice"), R.id.add);
        assertEquals(2, cartLine(category, mobile, "OR1006").getQty());
        assertEquals("2", ((TextView) category.findViewById(R.id.card_count11)).getText().toString());

        // The last unit of a line goes after a confirmation and the server's delete.
        assertEquals(1, cartLine(category, mobile, "OR1007").getQty());
        // Removing at quantity 1 does not change the cart yet; it asks first in a dialog.
        click(row(grid, R.id.tv_product_name, "Multivitamin"), R.id.remove);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Delete this Item ?",
                ((TextView) confirm.findViewById(R.id.notification_text)).getText().toString());
        confirm.findViewById(R.id.primary_action).performClick();
        // The delete is asynchronous, so the wait needs both the server quantity at 0 and the
        // local line gone. The badge then drops to "1", the single OR1006 line.
        waitUntil("the delete answer", () -> store().cartQty(mobile, "OR1007") == 0
                && cartLine(category, mobile, "OR1007") == null);
        assertEquals("1", ((TextView) category.findViewById(R.id.card_count11)).getText().toString());

        // The category strip switches the grid.
        category.findViewById(R.id.right).performClick();
        // The grid object is reused after the switch, so row finds the new category's products in
        // the same RecyclerView.
        assertEquals("Glitter", ((TextView) category.findViewById(R.id.txtcategory)).getText().toString());
        assertNotNull(row(grid, R.id.tv_product_name, "Silver Polish 100g"));
        assertEquals(1, grid.getAdapter().getItemCount());

        // Back from another screen, the strip stays on the category the member moved to.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // A pause followed by a resume reruns the activity's resume code without recreating it.
        // The strip must still read "Glitter" afterwards.
        instrumentation.callActivityOnPause(category);
        instrumentation.callActivityOnResume(category);
        assertEquals("Glitter", ((TextView) category.findViewById(R.id.txtcategory)).getText().toString());
    }

    /**
     * The customer is logged in first, so the product link opens a signed-in product page.
     */
    @Test
    public void productPageShowsPricesPictureBrochuresSearchAndBuysNow() {
        String mobile = "9700000002";
        Activity home = loginCustomer(mobile);

        // A product link opens the product page from the start.
        Activity page = productLink("OR1006");
        assertTrue(page instanceof Item_based_Activity);
        String texts = visibleTexts(page);
        assertTrue(texts, texts.contains("Amla Juice 500ml"));
        assertTrue(texts, texts.contains("\u20B9 260.00"));
        assertTrue(texts, texts.contains("300.00"));
        assertTrue(texts, texts.contains("Cold-pressed amla juice."));

        // The picture opens the product's pictures.
        page.findViewById(R.id.image).performClick();
        // The gallery dialog opened by the picture holds two pictures of this item, counted after
        // its thumbnail list is laid out.
        assertEquals(2, laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.simpleGallery)).getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        // The brochure opens as a PDF.
        TextView brochureLink = findText((ViewGroup) page.findViewById(R.id.layVideoLink), "User Guide");
        // The brochure opens by an intent handed to the system, so the test reads the started
        // intent instead of a new screen.
        brochureLink.performClick();
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals(server().baseUrl() + "images/OR1006.pdf", pdf.getData().toString());

        // Search by name shows the matches; choosing one shows that product.
        ((EditText) page.findViewById(R.id.search_edittext)).setText("multi");
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        ListView matches = popup.getContentView().findViewById(R.id.popup_list);
        // Robolectric creates no ListView rows until populateItems, and performItemClick(0) needs
        // them to choose the first match.
        shadowOf(matches).populateItems();
        shadowOf(matches).performItemClick(0);
        assertTrue(visibleTexts(page).contains("Multivitamin 60 Tablets"));

        // Add to cart, then buy this product alone.
        page.findViewById(R.id.tv_buy_now).performClick();
        assertEquals(1, cartLine(page, mobile, "OR1007").getQty());
        page.findViewById(R.id.add).performClick();
        assertEquals(2, cartLine(page, mobile, "OR1007").getQty());
        // A typed quantity replaces the cart quantity.
        page.findViewById(R.id.textnumber).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.edt_quantity)).setText("5");
        quantity.findViewById(R.id.tv_update).performClick();
        assertEquals(5, cartLine(page, mobile, "OR1007").getQty());
        // "Buy Now" is found by its text inside the layout, not by an id.
        findText((ViewGroup) page.findViewById(R.id.lay), "Buy Now").performClick();
        Intent checkout = shadowOf(page).getNextStartedActivity();
        // The checkout receives only this product and its quantity through the extras, with
        // is_buy_now set.
        assertEquals(Product_to_Checkout.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getBooleanExtra("is_buy_now", false));
        assertEquals("OR1007", checkout.getStringExtra("buynow_pid"));
        assertEquals(5, checkout.getIntExtra("buynow_qty", 0));
    }

    @Test
    public void aReferredProductOpensWithItsPictureGallery() {
        String mobile = "9700000010";
        // A new customer who came through a shared product link lands on that product.
        User user = store().addUser(mobile, PIN, "Catalogue 10", User.CUSTOMER);
        // newUser and sharedProductCode are set before login, since the login decides which screen
        // opens and it opens the shared product instead of home.
        user.newUser = true;
        user.sharedProductCode = "OR1006";
        Activity page = login(mobile, PIN);
        assertTrue(page instanceof Item_based_Activity);

        page.findViewById(R.id.image).performClick();
        Dialog gallery = ShadowDialog.getLatestDialog();
        assertTrue(gallery.findViewById(R.id.selectedImageView) instanceof TouchImageView);
        RecyclerView thumbnails = laidOut(gallery.findViewById(R.id.simpleGallery));
        assertEquals(2, thumbnails.getAdapter().getItemCount());
        // Tapping the second thumbnail must have a listener; the click's result shows that it
        // does.
        assertTrue(thumbnails.getChildAt(1).performClick());
    }

    @Test
    public void aDistributorSeesTheDistributorPriceAndPv() {
        String mobile = "9700000011";
        store().addUser(mobile, PIN, "Catalogue 11", User.DISTRIBUTOR);
        login(mobile, PIN);
        Activity page = productLink("OR1006");
        String texts = visibleTexts(page);
        assertTrue(texts, texts.contains("\u20B9 220.00"));
        assertTrue(texts, texts.contains("PV: 13.00"));
        assertTrue(texts, texts.contains("300.00"));
    }

    @Test
    public void cartLimitDialogSetsTheLimitThatAddsMustKeep() {
        String mobile = "9700000003";
        loginCustomer(mobile);
        Activity page = productLink("OR1004");
        TextView balance = page.findViewById(R.id.tv_cart_balance_amount);
        // Before any limit is chosen the balance view shows a label, not an amount.
        assertEquals(" Cart Limit", balance.getText().toString());

        balance.performClick();
        Dialog limits = ShadowDialog.getLatestDialog();
        RecyclerView amounts = laidOut(limits.findViewById(R.id.cart_limit_recycler));
        // The click goes to the amount text view inside the row, not to the row itself.
        row(amounts, R.id.tv_cart_limit_amount, "500").findViewById(R.id.tv_cart_limit_amount).performClick();
        limits.findViewById(R.id.primary_action).performClick();
        // The preference keeps the limit as a string with one decimal place, while the balance
        // view shows two.
        assertEquals("500.0", new Shared_Preference(page).getKEY_CART_LIMIT());
        assertEquals(" 500.00", balance.getText().toString());

        // 190 a unit: two fit within 500, a third does not.
        page.findViewById(R.id.tv_buy_now).performClick();
        page.findViewById(R.id.add).performClick();
        assertEquals(" 120.00", balance.getText().toString());
        page.findViewById(R.id.add).performClick();
        assertEquals("Cart limit exceeded", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cartLine(page, mobile, "OR1004").getQty());
    }

    /** Opens the side menu of a screen and taps the entry with this title. */
    private static void menu(Activity screen, String title) {
        // The nav icon opens the side menu, and its entries are then looked up like any other list
        // row.
        screen.findViewById(R.id.nav_icon).performClick();
        RecyclerView entries = screen.findViewById(R.id.RecyclerView_navigation_with_userList);
        click(row(entries, R.id.textView_navigation_items, title), R.id.navigation_layout);
    }

    private static Activity nextFromApp(Activity from) {
        // The one-element array lets the lambda keep the intent it took. Each
        // getNextStartedActivity call removes the intent it returns, so the intent is read only
        // once.
        Intent[] started = new Intent[1];
        // The queue of the application is polled, not the queue of an activity, for screens that
        // the code under test starts through the application.
        waitUntil("a screen started", () -> (started[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    @Test
    public void subCategoriesOpenThroughTheBottomSheet() {
        Activity home = loginCustomer("9700000004");
        RecyclerView categories = home.findViewById(R.id.recycler_view);
        // Tapping a top-level category opens a bottom sheet of its subcategories instead of a new
        // screen.
        click(row(categories, R.id.tv_category_name, "Wellness"), R.id.li_category_list);

        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView subCategories = sheet.findViewById(R.id.categoryListRecycler);
        // Wellness has two subcategories. Choosing Supplements opens a grid with only Multivitamin
        // in it.
        assertEquals(2, subCategories.getAdapter().getItemCount());
        click(row(subCategories, R.id.tv_category_name, "Supplements"), R.id.li_category_list);

        Activity sub = nextFromApp(home);
        assertTrue(sub instanceof SubCategoryActivity);
        RecyclerView grid = sub.findViewById(R.id.categoryMainlist);
        assertNotNull(row(grid, R.id.tv_product_name, "Multivitamin 60 Tablets"));
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(visibleTexts(sub).contains("Supplements"));
    }

    @Test
    public void productVariantsSwitchTheProductShown() {
        String mobile = "9700000005";
        Activity home = loginCustomer(mobile);

        RecyclerView products = home.findViewById(R.id.productDetailsList);
        // A product tapped on the home list opens the page that has variant chips.
        click(row(products, R.id.item_name, "Amla Juice"), R.id.item_name);
        Activity page = nextFromApp(home);
        assertTrue(page instanceof Item_Based_activity_With_Type);
        assertTrue(visibleTexts(page).contains("Amla Juice 500ml"));

        RecyclerView chips = page.findViewById(R.id.recycler_view);
        // Tapping the Tablets chip switches the page to another item code (OR1007). Buy now then
        // adds that item, not the one the page opened with.
        click(row(chips, R.id.txt_variant_value, "Tablets"), R.id.card_view_layout);
        assertEquals("Multivitamin 60 Tablets", ((TextView) page.findViewById(R.id.title)).getText().toString());
        page.findViewById(R.id.tv_buy_now).performClick();
        assertEquals(1, cartLine(page, mobile, "OR1007").getQty());
    }

    @Test
    public void allProductsFromTheMenuChangeTheCart() {
        String mobile = "9700000006";
        Activity home = loginCustomer(mobile);

        // The "Videos" entry leads to View_All_Activity, which lists all seven products.
        menu(home, "Videos");
        Activity all = next(home);
        assertTrue(all instanceof View_All_Activity);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        assertEquals(7, list.getAdapter().getItemCount());
        click(row(list, R.id.name1, "Silver Polish"), R.id.add);
        click(row(list, R.id.name1, "Silver Polish"), R.id.add);
        assertEquals(2, cartLine(all, mobile, "OR1005").getQty());
        // Two adds of one product leave a single cart line, so the badge counts "1" while the
        // quantity is 2.
        assertEquals("1", ((TextView) all.findViewById(R.id.card_count11)).getText().toString());

        ((EditText) all.findViewById(R.id.search_edittext)).setText("cooker");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void productVideosListTheLanguagesOfAProduct() {
        Activity home = loginCustomer("9700000007");

        // Nothing in the program starts the video grid.
        Activity videos = open(new Intent(home, DisplayProductVideoActivity.class));
        RecyclerView grid = videos.findViewById(R.id.recyclerProductVideo);
        View amla = row(grid, R.id.tv_product_name, "Amla Juice");
        // Only products that have videos show a play icon: Amla Juice shows it, Silver Polish does
        // not.
        assertEquals(View.VISIBLE, amla.findViewById(R.id.img_play_video).getVisibility());
        assertEquals(" Demo", ((TextView) amla.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.GONE, row(grid, R.id.tv_product_name, "Silver Polish").findViewById(R.id.img_play_video).getVisibility());

        click(amla, R.id.img_play_video);
        Activity languages = nextFromApp(videos);
        assertTrue(languages instanceof Product_Video_Activity);
        String texts = visibleTexts(languages);
        assertTrue(texts, texts.contains("Select Language: "));
        assertTrue(texts, texts.contains("Tamil |"));
        assertTrue(texts, texts.contains("English"));
    }

    @Test
    public void pickupLocationsComeFromTheServer() {
        Activity home = loginCustomer("9700000008");

        // Product_to_Checkout opens this list for a pickup order; the state spinner filters it.
        Activity pickup = open(new Intent(home, ShowPickupLocation.class));
        Spinner states = pickup.findViewById(R.id.category_spinner);
        // The states arrive from the server asynchronously, and the spinner has no adapter until
        // they do.
        waitUntil("the pickup locations", () -> states.getAdapter() != null);
        assertEquals(4, states.getAdapter().getCount());
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            // The loop selects Karnataka wherever it sits among the four entries. Without a match
            // nothing is selected and the later counts would fail.
            if ("Karnataka".equals(states.getAdapter().getItem(i))) {
                states.setSelection(i);
            }
        }
        // The selection's listener runs on the main looper, so the looper is idled before the
        // filtered list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = pickup.findViewById(R.id.farmerlist);
        assertEquals(1, stores.getAdapter().getItemCount());
        click(row(stores, R.id.tv_store_name, "Bengaluru"), R.id.cardview_pickup_adapter);
        // Choosing a store finishes the screen with RESULT_OK and the LocationModel under
        // "position".
        assertEquals(Activity.RESULT_OK, shadowOf(pickup).getResultCode());
        LocationModel chosen = (LocationModel)
                shadowOf(pickup).getResultIntent().getSerializableExtra("position");
        assertEquals("560025", chosen.getPincode());

        // The older list shows one line a location and returns its position.
        Activity lines = open(new Intent(home, ViewProDetails.class));
        RecyclerView rows = lines.findViewById(R.id.farmerlist);
        waitUntil("the pickup lines", () -> rows.getAdapter() != null);
        // ViewProDetails reads Product_to_Checkout's static list. It must hold three locations,
        // with Madurai returned as position 1.
        assertEquals(3, Product_to_Checkout.listForLocationData.size());
        click(row(rows, R.id.farmerdetails, "Madurai"), R.id.farmerdetails);
        assertEquals(1, shadowOf(lines).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void logoutSavesTheCartOnTheServer() {
        String mobile = "9700000009";
        Activity home = loginCustomer(mobile);
        Activity category = open(new Intent(home, CategoryActivty.class).putExtra("value", "Shine"));
        // Buy now changes only the local cart, so the server still has quantity 0 for OR1004 until
        // logout.
        click(row(category.findViewById(R.id.categoryMainlist), R.id.tv_product_name, "Herbal Shampoo"), R.id.tv_buy_now);
        assertEquals(0, store().cartQty(mobile, "OR1004"));

        menu(category, "Logout");
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_action).performClick();
        // The cart is sent when the logout is confirmed, and asynchronously, so the wait polls the
        // server for quantity 1.
        waitUntil("the saved cart", () -> store().cartQty(mobile, "OR1004") == 1);
    }

    private static TextView findText(ViewGroup group, String text) {
        // Searches depth first and returns the first TextView whose text contains the string, or
        // null when none does.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().contains(text)) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
