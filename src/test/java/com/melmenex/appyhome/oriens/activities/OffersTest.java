package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.offers.StandardOffersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import oriensbackend.User;

/** The store's offers, with the help ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class OffersTest {

    @Test
    public void storeOffers_shownAndHelpOpensATicketWithTheScreenshot() {
        RewardsTest.store().addUser("9713000005", "1313", "Esha", User.CUSTOMER);
        Activity home = AppFlow.login("9713000005", "1313");
        Activity offers = AppFlow.open(new Intent(home, StandardOffersActivity.class));
        AppFlow.waitUntil("the store offers", () -> AppFlow.visibleTexts(offers).contains("Code : OR1001"));
        String shown = AppFlow.visibleTexts(offers);
        assertTrue(shown, shown.contains("Rs. 40 off on Rs. 240 above purchase"));
        assertTrue(shown, shown.contains("Code : OR1002"));
        assertFalse(shown, shown.contains("Code : OR1003"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(shadowOf(offers).clickMenuItem(R.id.help));
        Intent ticket = AppFlow.nextIntent(offers);
        assertEquals(Ticket_Activity.class.getName(), ticket.getComponent().getClassName());
        assertTrue(ticket.getBooleanExtra("captured", false));
        assertEquals("My Offers", ticket.getStringExtra("screen"));
    }
}
