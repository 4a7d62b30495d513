/*
 * Logs in a customer whose cart holds two catalogue items and checks that home shows what the
 * server's store holds. The checks cover the first two item names, the first category, one product
 * row per item without a topup key, a visible banner pager with pages, and the cart count. The
 * single announcement line must appear, and tapping it must start the product screen for its item.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;

import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HomeTest {

    /** Home after login: products, categories, banners, announcements and the cart count from the stored data. */
    @Test
    public void homeShowsTheStoredCatalogueAndCart() {
        Store store = AppFlow.server().store();
        store.addUser("9600000001", "1234", "Meena", User.CUSTOMER);
        // The first two catalogue items go into the cart with quantities 2 and 1.
        JsonObject first = store.catalogue().items().get(0);
        JsonObject second = store.catalogue().items().get(1);
        store.setCartQty("9600000001", first.get("itemcode").getAsString(), 2);
        store.setCartQty("9600000001", second.get("itemcode").getAsString(), 1);

        Activity home = AppFlow.login("9600000001", "1234");

        assertTrue(home instanceof MainActivity);
        // Both the screen texts and the expected names are lowercased, so the check ignores how
        // the screen capitalises them.
        String texts = AppFlow.visibleTexts(home).toLowerCase();
        assertTrue(texts, texts.contains(first.get("itemname").getAsString().toLowerCase()));
        assertTrue(texts, texts.contains(second.get("itemname").getAsString().toLowerCase()));
        String category = store.catalogue().categories().get(0).getAsJsonObject().get("category_name").getAsString();
        assertTrue(texts, texts.contains(category.toLowerCase()));
        RecyclerView products = home.findViewById(R.id.productDetailsList);
        // Items carrying a topup key are left out of the product list, so the adapter count equals
        // the catalogue size minus those items.
        assertEquals(store.catalogue().items().stream().filter(item -> !item.has("topup")).count(), products.getAdapter().getItemCount());
        ViewPager banners = home.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel_viewpager).getVisibility());
        assertTrue(banners.getAdapter().getCount() > 0);
        TextView cartCount = home.findViewById(R.id.card_count11);
        // The badge must read "2" for this cart of two lines whose quantities add up to 3.
        assertEquals("2", cartCount.getText().toString());

        // The announcement lines from login scroll under the banners; a product line opens that product.
        ListView ticker = home.findViewById(R.id.scroller);
        assertEquals(View.VISIBLE, ticker.getVisibility());
        assertEquals(1, ticker.getAdapter().getCount());
        // The row view is built straight from the adapter with no convertView, so its text is read
        // without waiting for the ListView to lay out.
        TextView line = ticker.getAdapter().getView(0, null, ticker).findViewById(R.id.txtData);
        assertEquals("Amla Juice is back in stock", line.getText().toString());
        line.performClick();
        // Of the extras, only the product id is checked, with the code this announcement points
        // to.
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(Item_based_Activity.class.getName(), product.getComponent().getClassName());
        assertEquals("OR1006", product.getStringExtra("productid"));
    }
}
