/*
 * Robolectric tests of the reward screens: a scratch card paying wallet points, loyalty per order,
 * achievements filtered by a date range, and monthly coupons. Each test seeds a member and placed
 * orders straight into the store's Orders area, then opens the screen from the side menu or by
 * intent. It then checks what the app shows, and, for the scratch card, the points kept in the
 * store. The menu, find and texts helpers come from ReferralTest; order() here is also used by
 * ReportsTest.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.ScratchCard.ScratchCard;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import oriensbackend.Orders;
import oriensbackend.Store;
import oriensbackend.User;

/** Scratch rewards, loyalty, achievements and coupons, worked out by the server from the member's orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class RewardsTest {

    static Store store() {
        return AppFlow.server().store();
    }

    /** A placed order of the member, as checkout leaves it on the server. */
    static Orders.Order order(String mobile, double total, LocalDate day) {
        // The order is built and added while holding the Orders object's lock, so other code that
        // synchronizes on that object only ever sees it complete.
        Orders orders = store().area(Orders.class);
        synchronized (orders) {
            Orders.Order order = orders.newOrder(mobile);
            // Dates are kept as eight digits, year then month then day, with no separators.
            order.date = day.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
            order.status = Orders.PLACED;
            order.billTotal = total;
            orders.orders.add(order);
            return order;
        }
    }

    /**
     * A member has two orders: a card for the 1500 order wins 30 points, and another card shows
     * "Better luck next time". Scratching the winning card must credit 30 points and reveal its
     * message.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rewards_aScratchedCardPaysItsAmount() {
        store().addUser("9713000001", "1313", "Asha", User.CUSTOMER);
        Orders.Order big = order("9713000001", 1500, LocalDate.now().minusDays(3));
        order("9713000001", 400, LocalDate.now().minusDays(2));
        Activity rewards = ReferralTest.menu("9713000001", "1313", "Rewards");
        // The expected message names the 1500 order's number, so the card found must belong to
        // that order.
        String won = "You won 30 wallet points on order " + big.orderNo;
        AppFlow.waitUntil("the cards", () -> find(rewards.getWindow().getDecorView(), won) != null);
        assertNotNull(find(rewards.getWindow().getDecorView(), "Better luck next time"));

        // The card row is two levels above the message; clicking it opens a dialog with its own
        // ScratchCard.
        View card = (View) find(rewards.getWindow().getDecorView(), won).getParent().getParent();
        card.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScratchCard cover = dialog.findViewById(R.id.scratchCard);
        // The width is 0 until the dialog is laid out, and scratch() strokes up to getWidth and
        // getHeight, so scratching earlier would cover nothing.
        AppFlow.waitUntil("the scratch card laid out", () -> cover.getWidth() > 0);
        scratch(cover);

        // The test polls the store until the user's points reach 30.
        AppFlow.waitUntil("the won points kept", () -> store().user("9713000001").points == 30);
        assertEquals(View.GONE, cover.getVisibility());
        String shown = ReferralTest.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Congratulation\n" + won));
        dialog.findViewById(R.id.btn_claim).performClick();
        assertFalse(dialog.isShowing());
        // Once claimed, the card in the list shows as opened, with its own scratchCard cover GONE.
        AppFlow.waitUntil("the card shown opened", () ->
                card.findViewById(R.id.scratchCard).getVisibility() == View.GONE);
    }

    /** Strokes a finger across the whole cover, row by row. */
    private static void scratch(View cover) {
        long time = SystemClock.uptimeMillis();
        // One DOWN starts the stroke, every MOVE continues it, and a single UP at the bottom-left
        // ends it; all events share one timestamp.
        cover.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are 20 pixels apart and alternate direction, and the <= includes both edges. For
        // example, on a 100-pixel-wide cover, row y=0 runs x=0,20,…,100 and row y=20 runs
        // 100,80,…,0.
        for (int y = 0; y <= cover.getHeight(); y += 20) {
            for (int x = 0; x <= cover.getWidth(); x += 20) {
                int along = (y / 20) % 2 == 0 ? x : cover.getWidth() - x;
                cover.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, along, y, 0));
            }
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, cover.getHeight(), 0));
    }

    /**
     * Two orders give 15.0 and 4.0 points for bills of 1500 and 420, and the wait checks that the
     * screen totals them as 19.0.
     */
    @Test
    public void loyalty_pointsOfEachOrder() {
        store().addUser("9713000002", "1313", "Bhanu", User.CUSTOMER);
        Orders.Order first = order("9713000002", 1500, LocalDate.now().minusDays(5));
        Orders.Order second = order("9713000002", 420, LocalDate.now().minusDays(1));
        Activity home = AppFlow.login("9713000002", "1313");
        // The screen is opened by an intent from the home screen, not through the side menu.
        Activity loyalty = AppFlow.open(new Intent(home, LoyaltyActivity.class));
        AppFlow.waitUntil("the loyalty", () -> AppFlow.visibleTexts(loyalty).contains("Total Loyalty : 19.0"));
        String shown = AppFlow.visibleTexts(loyalty);
        assertTrue(shown, shown.contains("My Loyalty"));
        // Each row reads serial number, order number, bill total and points, one per line in that
        // order.
        assertTrue(shown, shown.contains("1\n" + first.orderNo + "\n1500.0\n15.0\n"));
        assertTrue(shown, shown.contains("2\n" + second.orderNo + "\n420.0\n4.0\n"));
    }

    /**
     * Orders from 40 and 10 days ago both appear as achievements; a range from 20 days ago to
     * today must keep only the recent one.
     */
    @Test
    public void achievements_filteredByDate() {
        store().addUser("9713000003", "1313", "Chetan", User.DISTRIBUTOR);
        LocalDate earlier = LocalDate.now().minusDays(40);
        LocalDate recent = LocalDate.now().minusDays(10);
        order("9713000003", 3500, earlier);
        order("9713000003", 6000, recent);
        Activity achievements = ReferralTest.menu("9713000003", "1313", "My Achievements");
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        AppFlow.waitUntil("the achievements", () -> AppFlow.visibleTexts(achievements).contains("Achieved Date : " + recent.format(shown)));
        assertTrue(AppFlow.visibleTexts(achievements).contains("Achieved Date : " + earlier.format(shown)));

        pick(achievements, R.id.et_Date, LocalDate.now().minusDays(20));
        pick(achievements, R.id.et_to_Date, LocalDate.now());
        achievements.findViewById(R.id.tv_search).performClick();
        // Waits until the earlier date is gone from the screen entirely, then checks that the
        // recent one is still listed.
        AppFlow.waitUntil("the filtered achievements", () -> !AppFlow.visibleTexts(achievements).contains(earlier.format(shown)));
        assertTrue(AppFlow.visibleTexts(achievements).contains("Achieved Date : " + recent.format(shown)));
    }

    /**
     * Opens the field's picker, sets the date, confirms with the positive button, and waits until
     * the field shows the date as dd-MM-yyyy. DatePickerDialog months start at zero, so a March
     * date is passed as month 2.
     */
    private static void pick(Activity activity, int field, LocalDate date) {
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String day = date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        AppFlow.waitUntil("the date " + day, () -> day.equals(((TextView) activity.findViewById(field)).getText().toString()));
    }

    /**
     * Four orders fall in three different months before this one. The screen must show a ₹125
     * coupon valid from the first of this month, a ₹120 coupon and an Expired mark, and it must
     * show no ₹45 coupon.
     */
    @Test
    public void coupons_earnedByMonthsOfOrders() {
        store().addUser("9713000004", "1313", "Divya", User.CUSTOMER);
        // Day 10 plus two days stays within the same month in every month, so both of these orders
        // fall in last month.
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(10);
        // Day 3 exists in every month, so this order is always exactly four calendar months back.
        LocalDate longAgo = LocalDate.now().minusMonths(4).withDayOfMonth(3);
        order("9713000004", 1800, lastMonth);
        order("9713000004", 700, lastMonth.plusDays(2));
        order("9713000004", 2400, longAgo);
        order("9713000004", 900, LocalDate.now().minusMonths(2));
        Activity coupons = ReferralTest.menu("9713000004", "1313", "My Coupons");
        AppFlow.waitUntil("the coupons", () -> AppFlow.visibleTexts(coupons).contains("Upcoming"));
        String shown = AppFlow.visibleTexts(coupons);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        assertTrue(shown, shown.contains("\u20B9 125\n"));
        assertTrue(shown, shown.contains("Valid From \n" + LocalDate.now().withDayOfMonth(1).format(day)));
        assertTrue(shown, shown.contains("\u20B9 120\n"));
        assertTrue(shown, shown.contains("Expired"));
        assertFalse(shown, shown.contains("\u20B9 45"));
    }

    /**
     * Delegates to ReferralTest.find, so both test classes match text in the same way.
     */
    static View find(View view, String text) {
        return ReferralTest.find(view, text);
    }
}
