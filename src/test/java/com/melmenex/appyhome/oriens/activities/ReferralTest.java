/*
 * Robolectric tests of the referral screens reached from the home screen's side menu. The tests
 * cover inviting a distributor by number, inviting contacts picked from a fake contacts provider,
 * and listing, searching and deleting referrals. They also check the prospects and customers
 * lists. Each test seeds members into the backend store first, then logs in, drives the screen's
 * views, and checks both the shown text and the store's records. The helpers menu, find and texts
 * are also called by RewardsTest, so changing how they match or collect text affects those tests
 * too.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import oriensbackend.Store;
import oriensbackend.User;

/** A tall screen, so that each list shows all its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class ReferralTest {

    /**
     * Tests seed members through this and later read them back through it, so setup and assertions
     * both go through the same AppFlow.server() call.
     */
    private static Store store() {
        return AppFlow.server().store();
    }

    /** Logs the member in from the program's start and opens an entry of the home screen's side menu. */
    static Activity menu(String mobile, String pin, String entry) {
        // Chains login and the menu walk: the activity AppFlow.login returns is taken as the home
        // screen whose menu list is searched.
        return menu(AppFlow.login(mobile, pin), entry);
    }

    /** Opens an entry of the home screen's side menu. */
    static Activity menu(Activity home, String entry) {
        // The side menu is a RecyclerView, so rows that are not bound have no views; each position
        // is scrolled to and laid out before its holder is looked up.
        RecyclerView items = home.findViewById(R.id.RecyclerView_navigation_with_userList);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            items.scrollToPosition(i);
            // Measuring and laying out by hand at 800 by 3000 pixels makes the list bind the rows
            // around position i right away, so the holder lookup below can find them.
            items.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            items.layout(0, 0, 800, 3000);
            // The holder is null when the row is still not bound; such a row is skipped rather
            // than failing the walk.
            RecyclerView.ViewHolder row = items.findViewHolderForAdapterPosition(i);
            // find matches a TextView's whole text, not a substring, so "Refer a Distributor"
            // matches that row but "Refer" alone would not.
            if (row != null && find(row.itemView, entry) != null) {
                // The click is performed on the row's navigation_layout child, and
                // AppFlow.next(home) then yields the activity that click started.
                row.itemView.findViewById(R.id.navigation_layout).performClick();
                return AppFlow.next(home);
            }
        }
        // This is reached only when no position shows the entry; the message lists home's visible
        // texts, so a failure shows which entries did exist.
        throw new AssertionError("no menu entry " + entry + " in " + AppFlow.visibleTexts(home));
    }

    /**
     * First a five-digit number is refused with a toast and adds no user. Then a ten-digit number
     * is stored as INVITED with the logged-in member as referrer, is texted a download link, and
     * the number field is cleared.
     */
    @Test
    public void referADistributor_refusesAnInvalidNumberThenInvites() {
        // 9712000001 is the referrer that the invited user is expected to carry below.
        store().addUser("9712000001", "1212", "Ravi", User.DISTRIBUTOR);
        Activity refer = menu("9712000001", "1212", "Refer a Distributor");
        // The menu entry passes its kind as the "type" extra; the same form with "customer" serves
        // Create Virtual Shop in the next test.
        assertEquals("distributor", refer.getIntent().getStringExtra("type"));
        assertEquals("Refer a Distributor", ((TextView) refer.findViewById(R.id.toolbar_title)).getText().toString());

        EditText name = refer.findViewById(R.id.edt_name);
        EditText number = refer.findViewById(R.id.number);
        Button submit = refer.findViewById(R.id.submit);
        name.setText("Anil Kumar");
        number.setText("12345");
        submit.performClick();
        // "12345" has five digits, so it is refused, and the assertNull after this confirms that
        // nothing reached the store.
        assertEquals("Enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(store().user("12345"));

        number.setText("9876512001");
        submit.performClick();
        // The test polls for the success toast instead of checking the store right after the
        // click, since the invitation is only finished once that toast appears.
        AppFlow.waitUntil("the invitation", () -> "Invited successfully.".equals(ShadowToast.getTextOfLatestToast()));
        User invited = store().user("9876512001");
        assertEquals(User.Status.INVITED, invited.status);
        assertEquals("9712000001", invited.referrer);
        assertEquals("Anil Kumar", invited.firstName);
        assertEquals(User.DISTRIBUTOR, invited.type);
        // The SMS must carry a download link whose referrer query is the inviter's mobile.
        assertTrue(store().lastSms("9876512001").contains("download?referrer=9712000001"));
        // An empty number field after success shows the form was reset for the next invitation.
        assertEquals("", number.getText().toString());
    }

    /** The phone's contacts as the contacts provider hands them out: name, number as saved, normalized number. */
    public static class PhoneContacts extends AppFlow.QueryProvider {
        /**
         * Each row holds the display name, the number as saved and the normalized number, in that
         * order, and query() maps them to the matching columns. The third contact is invited by
         * another member before the picker runs, so it exercises the already-invited reply.
         */
        static final String[][] ROWS = {
                {"Meena Iyer", "+91 98765 12002", "+919876512002"},
                {"Kiran Rao", "98765 12003", "+919876512003"},
                {"Old Friend", "+91 98765 12004", "+919876512004"},
        };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection, so the cursor has exactly the columns
            // the app asked for, in the app's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Any projected column other than the three phone columns gets null; for
                    // example, a projection of DISPLAY_NAME and _ID gives rows like "Meena Iyer",
                    // null. The uri, selection, args and order are ignored, so every query returns
                    // all three rows.
                    values[i] = column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? row[0]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER) ? row[2] : null;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The same phone item type is reported for any uri.
            return ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE;
        }
    }

    /**
     * Three contacts are picked, one of them already invited by another member. The test checks
     * the per-number results dialog, and that the earlier invitation keeps its referrer.
     */
    @Test
    public void createVirtualShop_invitesTheContactsPicked() {
        store().addUser("9712000002", "1212", "Sunil", User.DISTRIBUTOR);
        // 9876512004 is invited beforehand by 9712000099, so its result must be "User invited
        // already." and its referrer must stay 9712000099.
        store().invite("9876512004", "Old Friend", User.CUSTOMER, "9712000099");
        // Registers PhoneContacts under the contacts authority, so queries to that authority are
        // answered from ROWS.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        // The grant is made before the shop screen opens, so it is already in place when the
        // picker is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity shop = menu("9712000002", "1212", "Create Virtual Shop");
        assertEquals("customer", shop.getIntent().getStringExtra("type"));
        assertEquals("Create Virtual Shop", ((TextView) shop.findViewById(R.id.toolbar_title)).getText().toString());

        // a tap on the contacts icon at the end of the name field opens the picker
        EditText name = shop.findViewById(R.id.edt_name);
        // An ACTION_UP two pixels left of the field's right edge and 5 pixels down lands on the
        // end of the field; the test expects this touch to start an activity for result, which the
        // next line reads.
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, name.getRight() - 2, 5, 0));
        ShadowActivity.IntentForResult pick = shadowOf(shop).getNextStartedActivityForResult();
        // The started intent is opened as a real activity, so its rows can be ticked and its
        // result read back.
        Activity picker = AppFlow.open(pick.intent);
        tick(picker, "Meena Iyer");
        tick(picker, "Kiran Rao");
        tick(picker, "Old Friend");
        picker.findViewById(R.id.tv_ok).performClick();
        // The picker's result code and intent are handed to the shop screen by hand, as the answer
        // to the original pick request.
        shadowOf(shop).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The label counts the picked contacts, so three ticks give "3 contact selected".
        assertEquals("3 contact selected", ((TextView) shop.findViewById(R.id.multiuser_label)).getText().toString());

        shop.findViewById(R.id.submit).performClick();
        // The wait needs a showing dialog that holds recyclerList, so an earlier dialog without
        // the list does not end it.
        AppFlow.waitUntil("the invitation results", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerList) != null);
        Dialog results = ShadowDialog.getLatestDialog();
        String shown = texts(results.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Refer a Friend"));
        // texts() puts each shown text on its own line, so a row's number then its status reads
        // "9876512002\nInvited successfully". The number appears as ten digits, without the "+91"
        // and the spaces of ROWS.
        assertTrue(shown, shown.contains("9876512002\nInvited successfully"));
        assertTrue(shown, shown.contains("9876512003\nInvited successfully"));
        assertTrue(shown, shown.contains("9876512004\nUser invited already."));
        assertEquals("9712000002", store().user("9876512002").referrer);
        // The invited user's first name is the picked contact's display name.
        assertEquals("Kiran Rao", store().user("9876512003").firstName);
        assertEquals("9712000099", store().user("9876512004").referrer);
    }

    /**
     * Four members are referred by 9712000003: three invited and one registered user. The test
     * checks that the tabs split customers from distributors, that the search filters the list,
     * and that one referral can be deleted.
     */
    @Test
    public void myReferrals_searchedAndOneDeleted() {
        store().addUser("9712000003", "1212", "Latha", User.DISTRIBUTOR);
        store().invite("9876512005", "Zara", User.CUSTOMER, "9712000003");
        store().invite("9876512006", "Bala", User.CUSTOMER, "9712000003");
        store().invite("9876512007", "Dev", User.DISTRIBUTOR, "9712000003");
        // addUser rather than invite makes this member a full user, and setting referrer
        // afterwards ties it to Latha. The list then shows this member as "Logged-In", where the
        // invited ones show "Not Installed".
        store().addUser("9876512008", "1111", "Chitra", User.CUSTOMER).referrer = "9712000003";
        Activity referrals = menu("9712000003", "1212", "My Referrals");
        AppFlow.waitUntil("the referrals", () -> find(referrals.getWindow().getDecorView(), "Zara") != null);
        assertNotNull(find(referrals.getWindow().getDecorView(), "CUSTOMER"));
        assertNotNull(find(referrals.getWindow().getDecorView(), "DISTRIBUTOR"));

        // page() finds a tab by a name it shows: Zara is a customer, so this gives the customer
        // page, while Dev, a distributor, gives the other page.
        View customers = page(referrals, "Zara");
        String tab = texts(customers);
        assertTrue(tab, tab.contains("Bala\n9876512006\nNot Installed"));
        assertTrue(tab, tab.contains("Chitra\n9876512008\nLogged-In"));
        // Dev is a DISTRIBUTOR, so he must appear only on the other page.
        assertFalse(tab, tab.contains("Dev"));
        assertTrue(texts(page(referrals, "Dev")).contains("9876512007"));

        EditText search = customers.findViewById(R.id.et_search);
        // The lower-case "zar" must still keep "Zara" while dropping Bala, so the search matches
        // regardless of case.
        search.setText("zar");
        AppFlow.waitUntil("the search", () -> find(customers, "Bala") == null);
        assertNotNull(find(customers, "Zara"));
        // Clearing the search must restore every row, which the delete step below needs in order
        // to find Bala again.
        search.setText("");
        AppFlow.waitUntil("the whole list", () -> find(customers, "Bala") != null);

        // The row view is two levels above the name's TextView, and its delete control is looked
        // up from there.
        View bala = (View) find(customers, "Bala").getParent().getParent();
        bala.findViewById(R.id.txt_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Do you want to Delete this customer ?"));
        confirm.findViewById(R.id.primary_action).performClick();
        AppFlow.waitUntil("the delete", () -> "User deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        AppFlow.waitUntil("the row gone", () -> find(customers, "Bala") == null);
        // Only Bala is removed; Zara, from the same list, stays in the store.
        assertNull(store().user("9876512006"));
        assertNotNull(store().user("9876512005"));
    }

    /**
     * The prospects list holds only the invited member and the customers list only the registered
     * one, each under its own title.
     */
    @Test
    public void myProspectsAndMyCustomers() {
        store().addUser("9712000004", "1212", "Mohan", User.DISTRIBUTOR);
        store().invite("9876512009", "Ishaan", User.CUSTOMER, "9712000004");
        store().addUser("9876512010", "1111", "Farah", User.CUSTOMER).referrer = "9712000004";
        // There is a single login here; both menu() calls reuse this home activity, so the second
        // entry opens without logging in again.
        Activity home = AppFlow.login("9712000004", "1212");
        Activity prospects = menu(home, "My Prospects");
        AppFlow.waitUntil("the prospects", () -> find(prospects.getWindow().getDecorView(), "Ishaan") != null);
        String shown = AppFlow.visibleTexts(prospects);
        assertTrue(shown, shown.contains("My Prospects"));
        assertTrue(shown, shown.contains("Ishaan\n9876512009\nNot Installed"));
        // Farah is a registered user, so she must not be listed as a prospect.
        assertFalse(shown, shown.contains("Farah"));

        Activity customers = menu(home, "My Customers");
        AppFlow.waitUntil("the customers", () -> find(customers.getWindow().getDecorView(), "Farah") != null);
        shown = AppFlow.visibleTexts(customers);
        assertTrue(shown, shown.contains("My Customers"));
        assertTrue(shown, shown.contains("Farah\n9876512010\nLogged-In"));
        assertFalse(shown, shown.contains("Ishaan"));
    }

    /** The page of a view pager that shows this text. */
    private static View page(Activity activity, String text) {
        // Only the pager's direct children are searched, and the first child that holds a TextView
        // showing exactly the given text is returned.
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (find(pager.getChildAt(i), text) != null) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shows " + text);
    }

    /**
     * Finds the contact's name in the picker list, then clicks the rb_contacts checkbox of the row
     * two levels above that name; the assertNotNull names the contact that was not found.
     */
    private static void tick(Activity picker, String contact) {
        View row = find(picker.findViewById(R.id.contact_recycler), contact);
        assertNotNull(contact, row);
        ((CheckBox) ((View) row.getParent().getParent()).findViewById(R.id.rb_contacts)).performClick();
    }

    /**
     * Depth-first search, children in index order, for the first TextView whose whole text equals
     * text; it returns null when none matches. Unlike texts(), it also searches views that are not
     * visible.
     */
    static View find(View view, String text) {
        // contentEquals compares characters against the CharSequence, so styled text matches by
        // its characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects the text of each visible TextView in tree order, one per line; for example, a row
     * showing "Bala" and "9876512006" gives "Bala\n9876512006\n". A view that is not VISIBLE adds
     * nothing, and neither do its children.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        // Empty TextViews are skipped, so they add no blank lines between neighbours.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
