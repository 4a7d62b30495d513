/*
 * Drives the login screen through AppFlow twice: once with a number and PIN the store knows, once
 * with a wrong PIN. On success, the next screen must be home with the login flag set and the login
 * screen must finish. The preferences and local database must then hold the user, the banners and
 * the stored cart quantity. On failure, only a toast answers, and nothing is stored or closed.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void knownNumberWithItsPinReachesHomeWithItsDataStored() {
        Store store = AppFlow.server().store();
        store.addUser("9500000001", "1234", "Asha", User.CUSTOMER);
        String itemcode = store.catalogue().items().get(0).get("itemcode").getAsString();
        // The cart quantity is set on the server before login, so the test can see it copied into
        // the local cart table.
        store.setCartQty("9500000001", itemcode, 2);

        Activity login = AppFlow.typeLogin("9500000001", "1234");

        Intent next = AppFlow.nextIntent(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromLogin", false));
        assertTrue(login.isFinishing());
        Shared_Preference preference = new Shared_Preference(login);
        assertTrue(preference.isLoggedIn());
        assertEquals("9500000001", preference.getContactNo());
        DatabaseNewHelper db = new DatabaseNewHelper(login);
        assertEquals("Asha", db.getDetails("9500000001").getFirstname());
        assertFalse(db.getBannerDetails().isEmpty());
        assertEquals(2, db.getCart("9500000001", itemcode).getQty());
    }

    @Test
    public void wrongPinShowsInvalidPin() {
        AppFlow.server().store().addUser("9500000002", "1234", "Ravi", User.CUSTOMER);
        Activity login = AppFlow.typeLogin("9500000002", "9999");

        // A wrong PIN is reported only by a toast, so the test waits for that text rather than for
        // a started screen.
        AppFlow.waitUntil("the login answer", () -> "Invalid PIN".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new Shared_Preference(login).isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
