/*
 * Checks two offer screens for a fresh customer. The store offers screen must list the codes this
 * customer gets. Its help menu item must start a ticket that carries a captured screenshot and the
 * screen name. The special offers screen marks a code as used when one of the customer's orders
 * carries it, and its status spinner narrows the list to used or unused codes.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.offers.StandardOffersActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import oriensbackend.Orders;
import oriensbackend.User;

/** Special offers with their used / not used filter, and the store's offers with the help ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class OffersTest {

    @Test
    public void storeOffers_shownAndHelpOpensATicketWithTheScreenshot() {
        RewardsTest.store().addUser("9713000005", "1313", "Esha", User.CUSTOMER);
        Activity home = AppFlow.login("9713000005", "1313");
        Activity offers = AppFlow.open(new Intent(home, StandardOffersActivity.class));
        // The screen fills in only after the offers answer arrives, so the test waits for one
        // known code before reading all texts.
        AppFlow.waitUntil("the store offers", () -> AppFlow.visibleTexts(offers).contains("Code : OR1001"));
        String shown = AppFlow.visibleTexts(offers);
        assertTrue(shown, shown.contains("Rs. 40 off on Rs. 240 above purchase"));
        assertTrue(shown, shown.contains("Code : OR1002"));
        // OR1003 must be absent from this customer's list.
        assertFalse(shown, shown.contains("Code : OR1003"));

        // Storage permissions are granted before the help tap; the ticket intent must then report
        // captured as true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(shadowOf(offers).clickMenuItem(R.id.help));
        Intent ticket = AppFlow.nextIntent(offers);
        assertEquals(Ticket_Activity.class.getName(), ticket.getComponent().getClassName());
        assertTrue(ticket.getBooleanExtra("captured", false));
        assertEquals("My Offers", ticket.getStringExtra("screen"));
    }

    @Test
    public void specialOffers_filteredByUsedAndNotUsed() {
        RewardsTest.store().addUser("9713000007", "1313", "Gauri", User.CUSTOMER);
        // An order placed four days ago that carries SPL100 is what marks that code as Used below.
        Orders.Order order = RewardsTest.order("9713000007", 900, LocalDate.now().minusDays(4));
        order.offerCodes.add("SPL100");
        Activity special = ReferralTest.menu("9713000007", "1313", "Special Offers");
        AppFlow.waitUntil("the special offers", () -> AppFlow.visibleTexts(special).contains("Code : SPL250"));
        String shown = AppFlow.visibleTexts(special);
        // Each card is matched as one block of lines in this order, so a change in line order or
        // label text fails the check.
        assertTrue(shown, shown.contains("OFFER AMT : 100\nCode : SPL100\nValid Upto : 31-12-2030\nStatus : Used"));
        assertTrue(shown, shown.contains("OFFER AMT : 250\nCode : SPL250\nValid Upto : 31-12-2030\nStatus : Not Used"));

        Spinner status = special.findViewById(R.id.status_spinner);
        // Position 1 keeps only used codes and position 2 only unused ones. Each wait is on the
        // other code disappearing, and then the kept code is asserted.
        status.setSelection(1);
        AppFlow.waitUntil("the used offers", () -> !AppFlow.visibleTexts(special).contains("SPL250"));
        assertTrue(AppFlow.visibleTexts(special).contains("Code : SPL100"));
        status.setSelection(2);
        AppFlow.waitUntil("the offers not used", () -> !AppFlow.visibleTexts(special).contains("SPL100"));
        assertTrue(AppFlow.visibleTexts(special).contains("Code : SPL250"));
        assertTrue(AppFlow.visibleTexts(special).contains("Code : SPL50"));
    }
}
