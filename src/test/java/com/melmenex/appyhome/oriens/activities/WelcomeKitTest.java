/*
 * Covers the first login of a member flagged as new: a customer lands on WelcomeKitActivity and a
 * distributor lands on MultipleComboItemActivity. Each test compares the screen with the store's
 * catalogue, then follows its buttons to the next screen or to checkout. Buttons are found by
 * their label through the button and find helpers, which walk the window's view tree.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ItemDetail;

import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first login of a new member: the welcome kit (customer) or the combo pick (distributor). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeKitTest {

    @Test
    public void newCustomerSeesTheWelcomeKitThenHome() {
        Store store = AppFlow.server().store();
        // The newUser flag is what sends this login to the welcome kit rather than straight home.
        store.addUser("9600000051", "1234", "Priya", User.CUSTOMER).newUser = true;
        String kitItem = store.catalogue().welcomeKit().get(0).getAsJsonObject().get("item_code").getAsString();

        Activity kit = AppFlow.login("9600000051", "1234");

        assertTrue(kit instanceof WelcomeKitActivity);
        ViewPager pager = kit.findViewById(R.id.viewPager);
        // The pager has one page per welcome kit entry in the catalogue.
        assertEquals(store.catalogue().welcomeKit().size(), pager.getAdapter().getCount());
        // the loading dialog may still be the latest one shown
        AppFlow.waitUntil("the announcement", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        // Once the wait passes, the latest dialog is the announcement, not the loading dialog.
        Dialog announcement = ShadowDialog.getLatestDialog();
        assertEquals("Announcement", ((TextView) announcement.findViewById(R.id.dialog_title)).getText().toString());
        announcement.findViewById(R.id.btn_dialog_ok).performClick();

        // With the pager still on its first page, "View Details" opens the item page for the first
        // kit entry's item code.
        button(kit, "View Details").performClick();
        Intent details = shadowOf(kit).getNextStartedActivity();
        assertEquals(Item_based_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals(kitItem, details.getStringExtra("productid"));

        // "OK" leaves the kit for MainActivity.
        button(kit, "OK").performClick();
        assertTrue(AppFlow.next(kit) instanceof MainActivity);
    }

    @Test
    public void newDistributorPicksACombo() {
        Store store = AppFlow.server().store();
        store.addUser("9600000052", "1234", "Arun", User.DISTRIBUTOR).newUser = true;

        Activity combo = AppFlow.login("9600000052", "1234");

        assertTrue(combo instanceof MultipleComboItemActivity);
        RecyclerView list = combo.findViewById(R.id.comboListRecycler);
        // The wait asks for more than one child so that position 1 is bound before its radio
        // button is clicked.
        AppFlow.waitUntil("the combos", () -> list.getAdapter() != null && list.getChildCount() > 1);
        String texts = AppFlow.visibleTexts(combo);
        assertTrue(texts, texts.contains(store.catalogue().item("OR1006").get("itemname").getAsString()));

        // Selecting the second combo's radio button and proceeding sends that combo to checkout
        // with the combo flag and quantity 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_product).performClick();
        button(combo, "Proceed").performClick();

        Intent checkout = shadowOf(combo).getNextStartedActivity();
        assertEquals(Product_to_Checkout.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getBooleanExtra("is_from_combo", false));
        ItemDetail picked = (ItemDetail) checkout.getSerializableExtra("item_details");
        assertEquals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_productName))
                .getText().toString(), picked.getItemname());
        assertEquals(1, picked.qty);
    }

    /**
     * Fails the test, naming the label, when the window holds no button with that text.
     */
    private static Button button(Activity activity, String text) {
        Button found = find(activity.getWindow().getDecorView(), text);
        assertTrue("no button " + text, found != null);
        return found;
    }

    /**
     * Depth-first search over the view tree that returns the first Button whose text equals the
     * label exactly and case-sensitively. Children are visited in index order, so the earlier of
     * two same-labelled buttons wins.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
