/*
 * Logs in a customer and a distributor, then checks the home screen's side menu in two passes over
 * the same RecyclerView. The first pass compares every row's label, in order, with an expected
 * list. The second taps each row and checks what that tap started. assertMenu pairs the name list
 * and the outcome list by index, and row brings each position into view before it is read or
 * tapped. Each expected outcome is either an activity class or one of three marker strings.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;

import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The side menu of the home screen: each entry opens its screen, by the member's type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DrawerTest {

    /**
     * Marker values for the outcome list. assertMenu compares them by reference with ==, so the
     * list must hold these very constants, not equal strings built elsewhere.
     */
    private static final String BROWSER = "browser";
    private static final String LOGOUT = "logout";
    private static final String NOTHING = "nothing";

    @Test
    public void customerMenuOpensItsScreens() {
        // The user must exist in the store before login, and the type given here decides which
        // menu home builds.
        AppFlow.server().store().addUser("9600000011", "1234", "Kavya", User.CUSTOMER);
        MainActivity home = (MainActivity) AppFlow.login("9600000011", "1234");

        // The two lists are read index by index. Support and About both expect FaqMenuActivity,
        // and Home expects no started activity at all.
        assertMenu(home,
                Arrays.asList("Home", "My Orders", "My Coupons", "Special Offers", "My Profile", "My Referrals",
                        "My Earnings", "Create Virtual Shop", "Rewards", "Videos", "Support", "About", "Channel", "Logout"),
                Arrays.asList(NOTHING, MyOrderActivityNew.class, OrientsCouponOffersActivity.class,
                        SpecialOfferActivity.class, ProfileActivity.class, MyRefferralActivity.class, MyEarning.class,
                        RefferFriendNew.class, RewardsActivity.class, View_All_Activity.class,
                        FaqMenuActivity.class, FaqMenuActivity.class, BROWSER, LOGOUT));
    }

    @Test
    public void distributorMenuOpensItsScreens() {
        AppFlow.server().store().addUser("9600000012", "1234", "Devan", User.DISTRIBUTOR);
        MainActivity home = (MainActivity) AppFlow.login("9600000012", "1234");

        // In place of My Earnings, distributors see My Achievements through Refer a Distributor.
        // My Prospects and My Customers both expect MyCustomersActivity.
        assertMenu(home,
                Arrays.asList("Home", "My Orders", "My Coupons", "Special Offers", "My Profile", "My Referrals",
                        "My Achievements", "My Wallet", "Group Call", "My Prospects", "My Customers",
                        "Refer a Distributor", "Create Virtual Shop", "Rewards", "Videos", "Support", "About",
                        "Channel", "Logout"),
                Arrays.asList(NOTHING, MyOrderActivityNew.class, OrientsCouponOffersActivity.class,
                        SpecialOfferActivity.class, ProfileActivity.class, MyRefferralActivity.class,
                        MyAchivementsActivity.class, WalletTxnActivity.class, GroupCallActivity.class,
                        MyCustomersActivity.class, MyCustomersActivity.class, RefferFriend.class,
                        RefferFriendNew.class, RewardsActivity.class, View_All_Activity.class,
                        FaqMenuActivity.class, FaqMenuActivity.class, BROWSER, LOGOUT));
    }

    /**
     * names must equal the adapter's rows exactly and in order, since the whole lists are compared
     * with assertEquals. opens must be at least as long as names, or opens.get throws during the
     * tap pass.
     */
    private static void assertMenu(MainActivity home, List<String> names, List<Object> opens) {
        RecyclerView menu = home.findViewById(R.id.RecyclerView_navigation_with_userList);
        List<String> shown = new ArrayList<>();
        // Each row is fetched through row, because the RecyclerView keeps view holders only for
        // positions it has laid out.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) row(menu, i).findViewById(R.id.textView_navigation_items)).getText().toString());
        }
        assertEquals(names, shown);

        // The menu icon is clicked to open the drawer before any row is tapped.
        home.findViewById(R.id.nav_icon).performClick();
        // (the host draws no frames here, so the drawer's slide does not run; its rows are tapped as laid out)
        for (int i = 0; i < names.size(); i++) {
            row(menu, i).findViewById(R.id.navigation_layout).performClick();
            // The condition is true from the start, so this wait ends at its first check.
            AppFlow.waitUntil("the tap handled", () -> true);
            // getNextStartedActivity removes the intent it returns, so each tap is checked only
            // against what that tap started; null means nothing was started.
            Intent started = shadowOf(home).getNextStartedActivity();
            Object expected = opens.get(i);
            String entry = names.get(i);
            // Identity comparison: expected is either one of the marker constants or a Class,
            // never an equal copy of a marker string.
            if (expected == NOTHING) {
                assertNull(entry, started);
            } else if (expected == BROWSER) {
                // A browser entry is recognised only by ACTION_VIEW with some data URI; the
                // address itself is not checked.
                assertEquals(entry, Intent.ACTION_VIEW, started.getAction());
                assertNotNull(entry, started.getData());
            } else if (expected == LOGOUT) {
                assertNull(entry, started);
                // Logout starts nothing at once and shows a confirmation dialog instead, which is
                // dismissed without confirming.
                assertTrue(entry, ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().dismiss();
            } else {
                assertNotNull(entry, started);
                // Compares the fully qualified class name of the started component, so starting a
                // subclass of the expected screen would fail.
                assertEquals(entry, ((Class<?>) expected).getName(), started.getComponent().getClassName());
            }
        }
    }

    private static View row(RecyclerView menu, int position) {
        // Scrolling asks for the position to be laid out; the wait then runs until a view holder
        // exists for it, and only then is its itemView returned.
        menu.scrollToPosition(position);
        AppFlow.waitUntil("menu row " + position, () -> menu.findViewHolderForAdapterPosition(position) != null);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }
}
