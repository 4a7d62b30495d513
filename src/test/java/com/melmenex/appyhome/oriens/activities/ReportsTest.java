package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import oriensbackend.Store;
import oriensbackend.User;

/** The top members reports: the most valuable distributors by sales and by the members they brought in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class ReportsTest {

    @Test
    public void reports_topDistributorsBySalesAndByReferrals() {
        Store store = RewardsTest.store();
        User harish = store.addUser("9713000006", "1313", "Harish", User.DISTRIBUTOR);
        harish.city = "pune";
        RewardsTest.order("9713000006", 90000, LocalDate.now().minusDays(6));
        for (int i = 1; i <= 5; i++) {
            store.addUser("97130061" + i + "0", "1111", "Member" + i, User.CUSTOMER).referrer = "9713000006";
        }
        AppFlow.login("9713000006", "1313");
        // a product link opens the product page, whose toolbar icon opens the reports
        String itemcode = store.catalogue().items().get(1).get("itemcode").getAsString();
        Activity product = AppFlow.next(AppFlow.launch(Splash.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://oriens.example/product/" + itemcode))));
        product.findViewById(R.id.img_logout).performClick();
        Activity reports = AppFlow.next(product);
        AppFlow.waitUntil("the reports", () -> AppFlow.visibleTexts(reports).split("Harish", -1).length == 3);
        String shown = AppFlow.visibleTexts(reports);
        assertTrue(shown, shown.contains("Most Valuable Distributor\nDistributor Name\n"));
        // first of the sales list and first of the referrals (MVP) list
        assertTrue(shown, shown.contains("Distributor Name\n1\nHarish\nPune\n" + harish.id + "\n"));
        assertTrue(shown, shown.contains("MVP\n1\nHarish\nPune\n" + harish.id + "\n"));
    }
}
