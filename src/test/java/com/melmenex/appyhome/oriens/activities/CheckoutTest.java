/*
 * Runs the checkout from a filled cart: the stock-shortfall page, the priced checkout with
 * couriers, zones, pickup and special offers, and payment by cash and by PayU. Carts are built
 * with CartTest.openCart and screens are followed with AppFlow.next. The results are checked
 * against the server store's Orders area and the local cart. Screens that return a result are
 * finished and their result is handed back by hand, since Robolectric does not deliver it.
 */
package com.melmenex.appyhome.oriens.activities;

import static com.melmenex.appyhome.oriens.activities.CartTest.openCart;
import static com.melmenex.appyhome.oriens.activities.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import oriensbackend.Orders;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** From the cart to the checkout, its priced lines shown. */
    private static Product_to_Checkout checkout(Activity cart, int lines) {
        // After the tap, the next screen must be the checkout, or the helper fails with that
        // screen named.
        cart.findViewById(R.id.proceed_to_checkout).performClick();
        Activity next = AppFlow.next(cart);
        if (!(next instanceof Product_to_Checkout)) {
            throw new AssertionError("not the checkout: " + next);
        }
        RecyclerView rows = next.findViewById(R.id.productDetailsList);
        // The billing rows load asynchronously, so the helper waits until exactly `lines` rows
        // exist before the caller reads prices.
        AppFlow.waitUntil("the billing lines", () -> rows.getChildCount() == lines);
        return (Product_to_Checkout) next;
    }

    /** Delivers a finished screen's result to the screen that started it, as the host does. */
    private static void returnResult(Activity from, Activity to) {
        // The result is read only after `from` is finishing, so its result code and intent are
        // final.
        AppFlow.waitUntil(from.getClass().getSimpleName() + " finished", from::isFinishing);
        // from.getIntent() is the intent that started `from`, which lets the shadow match the
        // result to the request that `to` made.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static RadioButton courier(RecyclerView couriers, int row) {
        // Reads a laid-out child, so `row` must be visible on screen, not merely an adapter
        // position.
        return couriers.getChildAt(row).findViewById(R.id.rb_couriers);
    }

    private static String dialogTexts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Every TextView in the tree adds its text on its own line, in depth-first order.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void stockShortfallTrimsTheCartTimesOutOrDiscardsTheCart() {
        String mobile = "9800000811";
        JsonObject cooker = AppFlow.server().store().catalogue().item("OR1007");
        // The original stock is saved, because the catalogue item is changed in place. The finally
        // block restores it even when an assertion fails.
        int stock = cooker.get("stock").getAsInt();
        cooker.addProperty("stock", 2);
        try {
            // The cart asks for 5 of OR1007 while only 2 are in stock, plus 1 of OR1005.
            Activity cart = openCart(mobile, User.CUSTOMER, "OR1007", 5, "OR1005", 1);
            cart.findViewById(R.id.proceed_to_checkout).performClick();
            // The stock page is the second screen after proceed, so next is followed twice.
            Activity stockPage = AppFlow.next(AppFlow.next(cart));
            assertTrue(stockPage instanceof CheckStockPage);
            String shown = AppFlow.visibleTexts(stockPage);
            assertTrue(shown, shown.contains("Req.Qty : 5") && shown.contains("Avl.Qty : 2"));
            assertTrue(shown, shown.contains("This session will be closed in : "));

            // Continue trims the cart to the stock and shows the cart again.
            stockPage.findViewById(R.id.btn_next).performClick();
            Activity trimmed = AppFlow.next(stockPage);
            assertTrue(trimmed instanceof Card_View_Activity);
            DatabaseNewHelper db = new DatabaseNewHelper(trimmed);
            assertEquals(2, db.getCart(mobile, "OR1007").getQty());
            assertEquals(1, db.getCart(mobile, "OR1005").getQty());

            // Sold out now: the page's three minutes run out and home opens, the cart untouched.
            cooker.addProperty("stock", 0);
            trimmed.findViewById(R.id.proceed_to_checkout).performClick();
            Activity timedOut = AppFlow.next(AppFlow.next(trimmed));
            // After 170 of the page's 180 seconds, about ten remain. The countdown then starts
            // with "1" and is red, and 15 more seconds pass the limit, so home opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(170));
            TextView timer = timedOut.findViewById(R.id.timer);
            assertTrue(timer.getText().toString().startsWith("This session will be closed in : 1"));
            assertEquals(timedOut.getColor(R.color.red), timer.getCurrentTextColor());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(MainActivity.class.getName(), AppFlow.nextIntent(timedOut).getComponent().getClassName());
            assertTrue(timedOut.isFinishing());
            assertEquals(2, db.getCart(mobile, "OR1007").getQty());

            // Back, then DISCARD ALL: the cart is emptied here and on the server.
            trimmed.findViewById(R.id.proceed_to_checkout).performClick();
            // The trimmed cart screen is used again because the timed-out page finished.
            Activity discard = AppFlow.next(AppFlow.next(trimmed));
            discard.onBackPressed();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(MainActivity.class.getName(), AppFlow.nextIntent(discard).getComponent().getClassName());
            // Both the local line count and the server cart must be empty after the discard.
            assertEquals(0, db.getCartCount(mobile));
            assertTrue(AppFlow.server().store().cart(mobile).isEmpty());
        } finally {
            cooker.addProperty("stock", stock);
        }
    }

    @Test
    public void checkoutWithZonesPickupAndSpecialOffersPlacesTheOrder() {
        String mobile = "9800000812";
        Activity cart = openCart(mobile, User.CUSTOMER, "OR1001", 3, "OR1004", 1);
        Product_to_Checkout checkout = checkout(cart, 2);
        String lines = AppFlow.visibleTexts(checkout);
        // 3 × 240.00 = 720.00 for the floor cleaner. The total of 910.00 leaves 190.00 for the
        // single OR1004.
        assertTrue(lines, lines.toLowerCase().contains("floor cleaner 1l\n3\n240.00\n720.00"));
        assertEquals("\u20B9 910.00", text(checkout, R.id.all_total));

        // One preferred courier is checked at a time.
        RecyclerView couriers = checkout.findViewById(R.id.couriers_recycler);
        courier(couriers, 0).performClick();
        courier(couriers, 1).performClick();
        // The other courier is unchecked asynchronously, so the test waits for it.
        AppFlow.waitUntil("one courier checked", () -> !courier(couriers, 0).isChecked());
        assertTrue(courier(couriers, 1).isChecked());

        // The delivery zones and the states each serves.
        checkout.findViewById(R.id.tv_zone_details).performClick();
        // The zones come from the server, so the test waits until "South :" appears in the dialog.
        AppFlow.waitUntil("the zone dialog", () -> dialogTexts(ShadowDialog.getLatestDialog()).contains("South :"));
        String zones = dialogTexts(ShadowDialog.getLatestDialog());
        assertTrue(zones, zones.contains("West :") && zones.contains("Tamil Nadu"));
        ShadowDialog.getLatestDialog().dismiss();

        // Pickup: a store chosen from the pickup locations.
        checkout.findViewById(R.id.rb_pickup).performClick();
        Activity pickup = AppFlow.next(checkout);
        Spinner states = pickup.findViewById(R.id.category_spinner);
        AppFlow.waitUntil("the pickup states", () -> states.getAdapter() != null);
        states.setSelection(1);
        RecyclerView stores = pickup.findViewById(R.id.farmerlist);
        AppFlow.waitUntil("the pickup stores", () -> stores.getChildCount() > 0);
        // The first store's name is kept, to find it later in the location line and on the placed
        // order.
        String store = text(stores.getChildAt(0), R.id.tv_store_name);
        stores.getChildAt(0).findViewById(R.id.cardview_pickup_adapter).performClick();
        returnResult(pickup, checkout);
        assertTrue(text(checkout, R.id.tv_location).contains(store));

        // SPL100 refused while the server has lost the checkout, then applied and cancelled: nothing
        // is taken off. Applied again in the reopened offers, it is.
        Map<String, Orders.Order> drafts = AppFlow.server().store().area(Orders.class).drafts;
        // reduce((a, b) -> b) takes the last of this user's drafts in the map's iteration order.
        // Removing it makes the server refuse the offer until it is put back.
        String checkoutNo = drafts.keySet().stream().filter(no -> drafts.get(no).mobile.equals(mobile)).reduce((a, b) -> b).get();
        Orders.Order draft = drafts.remove(checkoutNo);
        checkout.findViewById(R.id.li_special_offer).performClick();
        Dialog offers = ShadowDialog.getLatestDialog();
        RecyclerView rows = offers.findViewById(R.id.recycler_view);
        AppFlow.waitUntil("the offers", () -> rows.getChildCount() == 1);
        TextView apply = rows.getChildAt(0).findViewById(R.id.apply_btn);
        assertEquals("SPL100", text(rows.getChildAt(0), R.id.offer_code_text));
        apply.performClick();
        // On refusal the button keeps "Apply", and the dialog the test waits on closes.
        AppFlow.waitUntil("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Apply", apply.getText().toString());
        drafts.put(checkoutNo, draft);
        apply.performClick();
        // Rows are fetched again on each check, since the list may rebind its views after an
        // answer.
        AppFlow.waitUntil("the offer applied", () -> "Cancel".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.apply_btn)).getText()));
        ((TextView) rows.getChildAt(0).findViewById(R.id.apply_btn)).performClick();
        AppFlow.waitUntil("the offer cancelled", () -> "Apply".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.apply_btn)).getText()));
        offers.findViewById(R.id.done_btn).performClick();
        // Applying and then cancelling in the same dialog leaves the total at 910.00.
        assertEquals("\u20B9 910.00", text(checkout, R.id.all_total));
        checkout.findViewById(R.id.li_special_offer).performClick();
        Dialog reopened = ShadowDialog.getLatestDialog();
        RecyclerView again = reopened.findViewById(R.id.recycler_view);
        AppFlow.waitUntil("the offers", () -> again.getChildCount() == 1);
        ((TextView) again.getChildAt(0).findViewById(R.id.apply_btn)).performClick();
        AppFlow.waitUntil("the offer applied", () -> "Cancel".contentEquals(((TextView) again.getChildAt(0).findViewById(R.id.apply_btn)).getText()));
        reopened.findViewById(R.id.done_btn).performClick();
        // 910.00 − 100.00 = 810.00. The 100.00 also shows as the applied offer amount.
        assertEquals("\u20B9 810.00", text(checkout, R.id.all_total));
        assertEquals("- \u20B9 100.00", text(checkout, R.id.applied_offer_amt));

        // The modes kept at login: cash on delivery comes first and is chosen.
        RecyclerView modes = checkout.findViewById(R.id.payment_recycler);
        // The modes appear in the order kept at login, and the first, COD, is chosen without any
        // tap.
        assertEquals("COD", text(modes.getChildAt(0), R.id.tv_payment_type));
        assertEquals("PayU", text(modes.getChildAt(1), R.id.tv_payment_type));
        assertEquals("WALLET", text(modes.getChildAt(2), R.id.tv_payment_type));

        // The order is placed on the server with the pickup store and the offer, to be paid in cash.
        checkout.findViewById(R.id.pay_button).performClick();
        Activity status = AppFlow.next(checkout);
        assertTrue(status instanceof PaymentTransactionStatus);
        List<Orders.Order> placed = AppFlow.server().store().area(Orders.class).ordersOf(mobile);
        assertEquals(1, placed.size());
        Orders.Order order = placed.get(0);
        assertEquals(order.orderNo, text(status, R.id.referrernumber));
        assertEquals("COD", order.paymentMode);
        assertEquals(Orders.PLACED, order.status);
        assertEquals("pickup", order.deliveryType);
        assertTrue(order.pickupLocation + "/" + store, order.pickupLocation.contains(store));
        // the store's address is the order's delivery address
        assertTrue(order.pickupLocation, order.pickupLocation.contains("," + order.addr1 + ",") && order.pickupLocation.contains(order.pincode));
        assertEquals(List.of("SPL100"), order.offerCodes);
        assertEquals(810.0, order.billTotal, 0.001);
        assertEquals(2, order.lines.size());
        // The 100.00 offer is spread over the two order lines; only their sum is checked.
        assertEquals(100.0, order.lines.get(0).offerAmount + order.lines.get(1).offerAmount, 0.001);
    }

    @Test
    public void onlinePaymentThroughPayULeavesTheOrderUnpaid() {
        String mobile = "9800000813";
        // 2 units with a total of 760.00 shown on the failure message means 380.00 a unit.
        Activity cart = openCart(mobile, User.CUSTOMER, "OR1003", 2);
        Product_to_Checkout checkout = checkout(cart, 1);
        RecyclerView modes = checkout.findViewById(R.id.payment_recycler);
        assertEquals("PayU", text(modes.getChildAt(1), R.id.tv_payment_type));
        // Tapping the second row chooses PayU before pay is pressed.
        modes.getChildAt(1).performClick();
        checkout.findViewById(R.id.pay_button).performClick();

        Activity payment = AppFlow.next(checkout);
        assertTrue(payment instanceof CheckPaymentsActivity);
        // The payment screen finishes with RESULT_CANCELED, and that result is handed back to the
        // checkout. The checkout then opens the failed status screen.
        returnResult(payment, checkout);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        Activity status = AppFlow.next(checkout);
        assertTrue(status instanceof PaymentTransactionStatus);
        assertEquals("Order Payment of \u20B9 760.00 is failed", text(status, R.id.payheader));
        assertEquals("Failed", text(status, R.id.statustxt));

        Orders.Order order = AppFlow.server().store().area(Orders.class).ordersOf(mobile).get(0);
        // The order stays on the server, awaiting payment and with no invoice.
        assertEquals(Contacts_URL.PAYMENT_STATUS[0], order.paymentStatus);
        assertEquals(Orders.AWAITING_PAYMENT, order.status);
        assertTrue(order.invoices.isEmpty());
        // The cart stays for a retry.
        assertEquals(2, new DatabaseNewHelper(status).getCart(mobile, "OR1003").getQty());
    }
}
