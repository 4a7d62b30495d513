/*
 * Runs the cart screen against the in-process backend. openCart seeds a member and a server-side
 * cart, logs in, opens the cart from home and waits for one row per seeded line. Rows are found by
 * product-name prefix and totals are read as displayed text. DatabaseNewHelper and the backend
 * store are then checked, to confirm each change reached both the local cart table and the server.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;

import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The totals below imply that Floor cleaner (OR1001) costs 240 for customers and 200 at dp, and
 * that Herbal shampoo costs 190.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** Logs a member in with this saved cart (item code, quantity, ...) and opens the cart from home. */
    static Card_View_Activity openCart(String mobile, String type, Object... lines) {
        Store store = AppFlow.server().store();
        store.addUser(mobile, "1234", "Meena", type);
        // Lines come in pairs of item code and quantity; an odd count reads past the end of the
        // array, and a wrong type fails the cast.
        for (int i = 0; i < lines.length; i += 2) {
            store.setCartQty(mobile, (String) lines[i], (Integer) lines[i + 1]);
        }
        Activity main = AppFlow.login(mobile, "1234");
        main.findViewById(R.id.lay_cart).performClick();
        Card_View_Activity cart = (Card_View_Activity) AppFlow.next(main);
        RecyclerView rows = cart.findViewById(R.id.recyclerView);
        // Waiting on the child count assumes every line fits on screen at once.
        AppFlow.waitUntil("the cart rows", () -> rows.getChildCount() == lines.length / 2);
        return cart;
    }

    /** The cart row whose product name starts with this text. */
    static View row(Activity cart, String name) {
        RecyclerView rows = cart.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A case-insensitive prefix match over laid-out children only; the first match wins.
            if (text(row, R.id.tv_product_name).toLowerCase().startsWith(name.toLowerCase())) {
                return row;
            }
        }
        throw new AssertionError("no cart row " + name);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void quantitiesChangeAndRemoveUnderTheCartLimit() {
        String mobile = "9800000801";
        Card_View_Activity cart = openCart(mobile, User.CUSTOMER, "OR1001", 2, "OR1004", 1);
        // The customer total is 2 x 240 for Floor cleaner plus 190 for Herbal shampoo, giving 670.
        // With no limit set, the balance field shows only its label.
        assertEquals("\u20B9 670.00", text(cart, R.id.all_total));
        assertEquals(" Cart Limit", text(cart, R.id.tv_cart_balance_amount));

        // A cart limit of 1000 leaves 330 to spend.
        cart.findViewById(R.id.tv_cart_balance_amount).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        RecyclerView amounts = limit.findViewById(R.id.cart_limit_recycler);
        AppFlow.waitUntil("the limit amounts", () -> amounts.findViewHolderForAdapterPosition(2) != null);
        // The third amount in the limit dialog sets the limit that leaves 330 = 1000 - 670.
        amounts.findViewHolderForAdapterPosition(2).itemView.performClick();
        limit.findViewById(R.id.primary_action).performClick();
        assertEquals(" 330.00", text(cart, R.id.tv_cart_balance_amount));

        // One more floor cleaner fits under the limit, a second does not.
        row(cart, "Floor cleaner").findViewById(R.id.add).performClick();
        // One more Floor cleaner takes the total from 670 to 910 and the remaining limit to 90. A
        // further 240 would pass the limit, so the app refuses it with a toast and the local
        // quantity stays 3.
        AppFlow.waitUntil("the new total", () -> text(cart, R.id.all_total).equals("\u20B9 910.00"));
        assertEquals("3", text(row(cart, "Floor cleaner"), R.id.textnumber));
        assertEquals(" 90.00", text(cart, R.id.tv_cart_balance_amount));
        row(cart, "Floor cleaner").findViewById(R.id.add).performClick();
        assertEquals(cart.getString(R.string.cart_limit_exceeded), ShadowToast.getTextOfLatestToast());
        DatabaseNewHelper db = new DatabaseNewHelper(cart);
        assertEquals(3, db.getCart(mobile, "OR1001").getQty());

        // The shampoo's last unit goes after a confirmation, on the server too.
        row(cart, "Herbal shampoo").findViewById(R.id.remove).performClick();
        // Removing the last unit needs the confirmation click. Afterwards 3 x 240 = 720 remains,
        // and both the local line and the server quantity are gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_action).performClick();
        RecyclerView rows = cart.findViewById(R.id.recyclerView);
        AppFlow.waitUntil("the row removed", () -> rows.getChildCount() == 1);
        assertEquals("\u20B9 720.00", text(cart, R.id.all_total));
        assertNull(db.getCart(mobile, "OR1004"));
        assertEquals(0, AppFlow.server().store().cartQty(mobile, "OR1004"));
    }

    @Test
    public void distributorPaysDpAndClearAllLeavesAnEmptyCart() {
        String mobile = "9800000802";
        Card_View_Activity cart = openCart(mobile, User.DISTRIBUTOR, "OR1001", 2, "OR1003", 1);
        // dp: 2 x 200 + 330
        assertEquals("\u20B9 730.00", text(cart, R.id.all_total));
        assertEquals("\u20B9 200.00", text(row(cart, "Floor cleaner"), R.id.tv_price));

        // Clear all, once confirmed, hides the bottom bar and shows the empty view. It also
        // empties both the local table and the server cart.
        cart.findViewById(R.id.txt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_action).performClick();
        AppFlow.waitUntil("the empty cart", () -> cart.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.layout_bottom).getVisibility());
        assertTrue(AppFlow.visibleTexts(cart).contains("Your cart is empty"));
        assertEquals(0, new DatabaseNewHelper(cart).getCartCount(mobile));
        assertTrue(AppFlow.server().store().cart(mobile).isEmpty());
    }
}
