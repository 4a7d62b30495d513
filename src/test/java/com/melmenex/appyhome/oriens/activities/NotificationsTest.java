/*
 * Sends two in-app messages to a customer through the store's notification inbox, opens the
 * notification list from home and checks that both messages show. Tapping the view link of the
 * product message must start the typed product screen for that item and close the list.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;

import oriensbackend.NotificationApi;
import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /** The in-app notifications from home (AllNotification); a product message opens the product. */
    @Test
    public void productMessageOpensTheProduct() {
        Store store = AppFlow.server().store();
        store.addUser("9600000021", "1234", "Latha", User.CUSTOMER);
        // The third catalogue item is the product the message points to.
        String itemcode = store.catalogue().items().get(2).get("itemcode").getAsString();
        NotificationApi.Inbox inbox = store.area(NotificationApi.Inbox.class);
        inbox.send("9600000021", "Festival offer", "Ten percent off this week", "offer_msg", "", "");
        inbox.send("9600000021", "Back in stock", "Your favourite is here again", "product_msg", itemcode, "");

        Activity home = AppFlow.login("9600000021", "1234");
        home.findViewById(R.id.lay_inappnotification).performClick();
        Activity notifications = AppFlow.next(home);
        RecyclerView list = notifications.findViewById(R.id.notifrecylcer);
        // The list fills after the screen opens; both rows must be laid out before their texts are
        // read.
        AppFlow.waitUntil("the notifications", () -> list.getAdapter() != null && list.getChildCount() == 2);

        String texts = AppFlow.visibleTexts(notifications);
        assertTrue(texts, texts.contains("Back in stock") && texts.contains("Your favourite is here again"));
        assertTrue(texts, texts.contains("Festival offer"));

        // Row 0 is the product message even though it was sent second, so the list puts the latest
        // message first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_view).performClick();
        Intent product = shadowOf(notifications).getNextStartedActivity();
        assertEquals(Item_Based_activity_With_Type.class.getName(), product.getComponent().getClassName());
        assertEquals(itemcode, product.getStringExtra("productid"));
        assertTrue(notifications.isFinishing());
    }
}
