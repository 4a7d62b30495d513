/*
 * Checks the wallet summary, the earnings entries, the top-up packs and My Earnings against orders
 * written straight into the backend store. The order helper builds a placed, paid order at the
 * catalogue rate the buyer's role pays. The points the screens show therefore follow from those
 * orders and from the referrer links set on the added users. Screens are reached through
 * ProfileTest's login and drawer helpers. Each list is polled until its adapter fills, and laidOut
 * then forces a measure and layout, so that row view holders exist for text to read from.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ItemDetail;

import oriensbackend.Orders;
import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wallet summary and entries, top-ups, my earnings. Numbers 97110000xx. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Every test reads and writes the one store that AppFlow's server exposes.
     */
    private static Store store() {
        return AppFlow.server().store();
    }

    /** A placed order of one catalogue item at the price the buyer pays, as checkout leaves it. */
    private static Orders.Order order(String mobile, String itemcode, int qty, String paymentMode) {
        // Looks up the buyer first because the rate chosen below depends on the buyer's role.
        User buyer = store().user(mobile);
        com.google.gson.JsonObject item = store().catalogue().item(itemcode);
        Orders orders = store().area(Orders.class);
        Orders.Order order = orders.newOrder(mobile);
        Orders.Line line = new Orders.Line();
        line.itemcode = itemcode;
        line.name = item.get("itemname").getAsString();
        line.qty = qty;
        // Distributors pay the catalogue "dp" rate and everyone else pays "price", so the same
        // item can cost different amounts depending on the buyer.
        line.rate = item.get(buyer.isDistributor() ? "dp" : "price").getAsDouble();
        line.mrp = item.get("mrp_price").getAsDouble();
        line.gstPercent = item.get("gst_percentage").getAsDouble();
        order.lines.add(line);
        // The order is set straight to placed and paid with the given mode, as checkout would
        // leave it, without going through the payment screens.
        order.status = Orders.PLACED;
        order.paymentMode = paymentMode;
        order.paymentStatus = Orders.PAID;
        // total() runs once all lines are in, before the order is appended to the store's list.
        order.total();
        orders.orders.add(order);
        return order;
    }

    private static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // Pending main-looper work, such as a search filter posting its result, runs first. Then a
        // fixed 720×1280 measure and layout make the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition can return them.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads a text view inside a bound row. The list must have been laid out by laidOut first,
        // or the holder lookup returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The distributor earns from a referred customer's COD order and spends through its own WALLET
     * order. The summary shows earned 400.00, spent 200.00 and available 400.00 − 200.00 = 200.00.
     */
    @Test
    public void walletSummaryShowsEarnedSpentAndAvailablePoints() {
        User distributor = store().addUser("9711000001", "1234", "Devi", User.DISTRIBUTOR);
        store().addUser("9711000002", "1234", "Kiran", User.CUSTOMER).referrer = distributor.mobile;
        order("9711000002", "OR1001", 10, "COD");
        order("9711000001", "OR1001", 1, "WALLET");

        Activity wallet = ProfileTest.drawer(ProfileTest.login("9711000001"), "My Wallet", WalletTxnActivity.class);

        TextView available = wallet.findViewById(R.id.tv_available_poins);
        // The totals arrive asynchronously, so the test waits on the available figure before
        // checking all three.
        AppFlow.waitUntil("the wallet totals", () -> available.getText().toString().endsWith("200.00"));
        assertEquals("Points : 400.00", ((TextView) wallet.findViewById(R.id.tv_earn_price)).getText().toString());
        assertEquals("Points : 200.00", ((TextView) wallet.findViewById(R.id.tv_claim_price)).getText().toString());
        assertEquals("Available Wallet Points : 200.00", available.getText().toString());
    }

    /**
     * Two referred customers buy 1 and 3 units of the same item. Their entries show 40.0 and 120.0
     * points, that is 40 points per unit (3 × 40 = 120). Clicking an entry's order id opens that
     * order's details.
     */
    @Test
    public void earningsAreSearchedByNameAndPhoneAndAnOrderIdOpensTheOrder() {
        User distributor = store().addUser("9711000011", "1234", "Lata", User.DISTRIBUTOR);
        store().addUser("9711000012", "1234", "Kavya", User.CUSTOMER).referrer = distributor.mobile;
        store().addUser("9711000013", "1234", "Arjun", User.CUSTOMER).referrer = distributor.mobile;
        Orders.Order kavya = order("9711000012", "OR1001", 1, "COD");
        order("9711000013", "OR1001", 3, "COD");
        Activity summary = ProfileTest.drawer(ProfileTest.login("9711000011"), "My Wallet", WalletTxnActivity.class);

        summary.findViewById(R.id.btn_earn).performClick();
        Activity entries = AppFlow.next(summary);
        // The earnings button opens the entries screen with is_earnings set to 1.
        assertEquals(1, entries.getIntent().getIntExtra("is_earnings", 0));
        AppFlow.waitUntil("the entries", () -> {
            RecyclerView list = entries.findViewById(R.id.walletDetailsList);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        EditText search = entries.findViewById(R.id.et_search);
        // The search matches names regardless of case, so lower-case "kav" finds the capitalised
        // name, and a full phone number finds its customer.
        search.setText("kav");
        RecyclerView list = laidOut(entries, R.id.walletDetailsList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Name : Kavya", text(list, 0, R.id.tv_cus_name));
        assertEquals("Wallet Points : 40.0", text(list, 0, R.id.tv_points));
        search.setText("9711000013");
        list = laidOut(entries, R.id.walletDetailsList);
        assertEquals("Phone : 9711000013", text(list, 0, R.id.tv_cus_phone));
        assertEquals("Wallet Points : 120.0", text(list, 0, R.id.tv_points));

        // Clearing the search brings back both entries, with the first customer's order at
        // position 1.
        search.setText("");
        list = laidOut(entries, R.id.walletDetailsList);
        assertEquals(kavya.orderNo, text(list, 1, R.id.tv_order_id));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_id).performClick();
        Intent[] started = new Intent[1];
        // The click starts the details screen asynchronously, so the polling lambda stores the
        // started intent in a one-element array.
        AppFlow.waitUntil("the order details", () -> (started[0] = shadowOf(entries).getNextStartedActivity()) != null);
        assertEquals(PaymentTransactionStatusNew.class.getName(), started[0].getComponent().getClassName());
        Activity details = AppFlow.open(started[0]);
        // The details screen shows the order number on a new line after its label.
        assertEquals("Order ID : \n" + kavya.orderNo, ((TextView) details.findViewById(R.id.ordernumber)).getText().toString());
    }

    /**
     * The recharge button lists three top-up packs, and picking the second sends it to checkout as
     * a top-up with quantity 1. Paying cash on delivery and then syncing on the group call screen
     * shows 199.00 as the balance.
     */
    @Test
    public void aTopUpPackGoesToCheckoutAsATopUp() {
        store().addUser("9711000021", "1234", "Naveen", User.DISTRIBUTOR);
        Activity calls = ProfileTest.drawer(ProfileTest.login("9711000021"), "Group Call", GroupCallActivity.class);

        calls.findViewById(R.id.id_recharge).performClick();
        Activity topups = AppFlow.next(calls);
        assertTrue(topups instanceof GetTopupListActivity);
        AppFlow.waitUntil("the top-up packs", () -> {
            RecyclerView list = topups.findViewById(R.id.recycler_view);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        RecyclerView list = laidOut(topups, R.id.recycler_view);
        assertEquals("Voice Top-up 99", text(list, 0, R.id.id_name));
        // The second pack is priced 199.0 and carries code TU0199, as the checkout extras confirm
        // below.
        assertEquals("Rs. 199.0", text(list, 1, R.id.id_amount));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_item).performClick();

        Intent checkout = shadowOf(topups).getNextStartedActivity();
        assertEquals(Product_to_Checkout.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getBooleanExtra("is_from_topup", false));
        ItemDetail pack = (ItemDetail) checkout.getSerializableExtra("item_details");
        assertEquals("TU0199", pack.getItemcode());
        assertEquals(1, pack.getQty());

        // Bought by cash on delivery, the pack shows in the balance after a sync.
        Activity payment = AppFlow.open(checkout);
        RecyclerView lines = payment.findViewById(R.id.productDetailsList);
        AppFlow.waitUntil("the top-up line", () -> lines.getChildCount() == 1);
        payment.findViewById(R.id.pay_button).performClick();
        assertTrue(AppFlow.next(payment) instanceof PaymentTransactionStatus);
        calls.findViewById(R.id.balance_sync).performClick();
        TextView balance = calls.findViewById(R.id.balance_text);
        // contentEquals compares directly with the CharSequence the TextView holds.
        AppFlow.waitUntil("the balance", () -> "199.00".contentEquals(balance.getText()));
    }

    /**
     * One referred customer buys 2 units for 480.00, so 240 each. The referrer earns 80.00 points,
     * 2 × 40, and the bill is listed with its date and a description naming the order and the
     * buyer.
     */
    @Test
    public void myEarningsListsTheBillsThatEarnedPoints() {
        User customer = store().addUser("9711000031", "1234", "Rekha", User.CUSTOMER);
        store().addUser("9711000032", "1234", "Sunil", User.CUSTOMER).referrer = customer.mobile;
        Orders.Order order = order("9711000032", "OR1001", 2, "COD");

        Activity earnings = ProfileTest.drawer(ProfileTest.login("9711000031"), "My Earnings", MyEarning.class);

        AppFlow.waitUntil("the earnings", () -> {
            RecyclerView list = earnings.findViewById(R.id.recyclerViewearning);
            return list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = laidOut(earnings, R.id.recyclerViewearning);
        // The row's date is the order's placedAt text.
        assertEquals(order.placedAt(), text(list, 0, R.id.date_myearning));
        assertEquals("480.00", text(list, 0, R.id.amount_myearning));
        assertEquals("80.00", text(list, 0, R.id.point_myearning));
        assertEquals("Order " + order.orderNo + " of Sunil", text(list, 0, R.id.description_myearning));
    }
}
