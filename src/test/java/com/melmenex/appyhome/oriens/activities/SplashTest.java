/*
 * Robolectric tests of where the program goes when it starts. A fresh start shows
 * LoginActivity_new with no login kept. After a login, starting Splash again leads home for an
 * existing customer, to the welcome kit for a new customer, and to combo picking for a new
 * distributor. A product link leads to Item_based_Activity for that product.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App, then Splash: a new user is sent to the login screen, one who logged in earlier onward. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Logs the user in (the screen after login is left unopened), then starts the program again. */
    private static Intent routeAfterLogin(String mobile, String type, boolean newUser, Intent launch) {
        // Every user here gets PIN 1234, and newUser is set on the stored record before the login
        // is typed.
        AppFlow.server().store().addUser(mobile, "1234", "Splash", type).newUser = newUser;
        // The intent that follows login is taken but not opened, so only the restart below decides
        // the screen checked.
        AppFlow.nextIntent(AppFlow.typeLogin(mobile, "1234"));
        // Launching Splash with the given intent starts the program again, either from the
        // launcher (ACTION_MAIN) or from a link (ACTION_VIEW).
        return AppFlow.nextIntent(AppFlow.launch(Splash.class, launch));
    }

    @Test
    public void aNewUserIsRoutedToTheLoginScreen() {
        Activity screen = AppFlow.start();
        assertTrue(screen instanceof LoginActivity_new);
        assertTrue(AppFlow.visibleTexts(screen).contains("[Mobile number]"));
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // A fresh start must not report a logged-in user in the shared preferences.
        assertFalse(new Shared_Preference(screen).isLoggedIn());
    }

    @Test
    public void existingCustomerGoesHome() {
        Intent next = routeAfterLogin("9500000051", User.CUSTOMER, false, new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newCustomerGetsTheWelcomeKit() {
        Intent next = routeAfterLogin("9500000052", User.CUSTOMER, true, new Intent(Intent.ACTION_MAIN));
        assertEquals(WelcomeKitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newDistributorPicksACombo() {
        Intent next = routeAfterLogin("9500000053", User.DISTRIBUTOR, true, new Intent(Intent.ACTION_MAIN));
        assertEquals(MultipleComboItemActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void productLinkOpensThatProduct() {
        String itemcode = AppFlow.server().store().catalogue().items().get(1).get("itemcode").getAsString();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://oriens.example/product/" + itemcode));
        Intent next = routeAfterLogin("9500000054", User.CUSTOMER, false, link);
        assertEquals(Item_based_Activity.class.getName(), next.getComponent().getClassName());
        // The item code at the end of the link must be passed on as the "productid" extra.
        // is_from_splash defaults to false in this read, so the assertion holds only if the route
        // set it to true.
        assertEquals(itemcode, next.getStringExtra("productid"));
        assertTrue(next.getBooleanExtra("is_from_splash", false));
    }
}
