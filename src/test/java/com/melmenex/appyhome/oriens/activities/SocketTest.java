package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;

import oriensbackend.SocketApi;
import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The socket joined by the home screen: stock and offer pushes from the socket.io server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SocketTest {

    @Test
    public void stockAndOfferPushesReachTheOpenScreen() {
        Store store = AppFlow.server().store();
        User user = store.addUser("9600000031", "1234", "Selvi", User.CUSTOMER);
        SocketApi socket = store.area(SocketApi.class);
        JsonObject item = store.catalogue().items().get(3);
        String itemcode = item.get("itemcode").getAsString();
        int stock = item.get("stock").getAsInt();

        MainActivity home = (MainActivity) AppFlow.login("9600000031", "1234");
        AppFlow.waitUntil("the app's socket", () -> !socket.clientsOf(user).isEmpty());
        DatabaseNewHelper db = new DatabaseNewHelper(home);
        assertEquals(1, db.getpirticularItems_details(itemcode).isStockAvailable());

        try {
            synchronized (store) {
                item.addProperty("stock", 0);
            }
            assertTrue(socket.stockChanged().contains(itemcode));
            AppFlow.waitUntil("the sold-out mark on home", () -> AppFlow.visibleTexts(home).contains("Sold Out"));
            assertEquals(0, db.getpirticularItems_details(itemcode).isStockAvailable());
        } finally {
            synchronized (store) {
                item.addProperty("stock", stock);
            }
        }

        assertEquals(1, socket.offerPush("9600000031", 1, "You won 50 reward points", "", ""));
        AppFlow.waitUntil("the scratch card", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.scratchCard) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Congratulation", ((TextView) card.findViewById(R.id.tv_msg1)).getText().toString());
        assertEquals("You won 50 reward points", ((TextView) card.findViewById(R.id.tv_msg2)).getText().toString());
    }
}
