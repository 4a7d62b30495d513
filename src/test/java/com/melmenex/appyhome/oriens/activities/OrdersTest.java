/*
 * Places orders directly in the server's store, bills and ships them, then walks the order screens
 * as a user would. The screens covered are My Orders from the side menu, an order's details, the
 * invoices dialog with PDF download and delivery PIN, and shipment tracking. The older list and
 * status screens are reached through an order push notification. Static helpers build the store
 * state and read rows from lists laid out at a fixed size. An Environment shadow and a
 * FileProvider cache reset before each test let PDF downloads land in each test's own storage.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;
import com.onesignal.OneSignal;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.time.format.DateTimeFormatter;

import oriensbackend.Orders;
import oriensbackend.Shipments;
import oriensbackend.Store;
import oriensbackend.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The order screens from the program's start: My Orders from the side menu, an order's details,
 * its invoices, the delivery PIN and the shipment tracking, on orders placed as checkout places
 * them on the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrdersTest.PublicDirectories.class)
public class OrdersTest {

    /**
     * The host's Environment: Robolectric's makes every public-directory path it is asked for into
     * a directory, so the screens' "name.pdf exists, try name(1).pdf" loop never ends; a device
     * only returns the path (its standard directories, like Download, exist there).
     */
    @Implements(Environment.class)
    public static class PublicDirectories extends ShadowEnvironment {
        /**
         * Only the first path segment of the requested type is created as a directory; the
         * returned path itself is left uncreated. For DIRECTORY_DOWNLOADS the Download folder
         * exists, and a file under it can then be tested for existence as on a device.
         */
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            new File(Environment.getExternalStorageDirectory(), type.split("/")[0]).mkdirs();
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    /**
     * FileProvider reads its roots once a process, while Robolectric gives each test its own
     * storage folder: the roots of an earlier test are forgotten.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads a private static field by name through reflection, so this depends on FileProvider
        // having a field called sCache; otherwise getDeclaredField throws and every test fails in
        // setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Places an order on the server as checkout does: lines priced from the catalogue, then totals. */
    static Orders.Order placeOrder(String mobile, int daysAgo, String status, Object... codesAndQty) {
        Store store = AppFlow.server().store();
        // The store's monitor is held for the whole build, so code that locks the same store never
        // sees the order half filled.
        synchronized (store) {
            Orders orders = store.area(Orders.class);
            User user = store.user(mobile);
            Orders.Order order = orders.newOrder(mobile);
            // The date is written as eight digits (year, month, day, no separators), counted back
            // daysAgo days from today.
            order.date = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE);
            order.status = status;
            order.paymentMode = "COD";
            order.customerName = user.firstName;
            order.addr1 = "4 Lake View";
            order.city = "Chennai";
            order.state = "Tamil Nadu";
            order.pincode = "600020";
            // codesAndQty alternates an item code String and an Integer quantity. An odd length
            // throws at i + 1, and other types throw ClassCastException.
            for (int i = 0; i < codesAndQty.length; i += 2) {
                // The catalogue entry for the code supplies each line's name, rate, MRP and GST
                // percent, all taken per unit.
                JsonObject item = store.catalogue().item((String) codesAndQty[i]);
                Orders.Line line = new Orders.Line();
                line.itemcode = (String) codesAndQty[i];
                line.name = item.get("itemname").getAsString();
                line.qty = (Integer) codesAndQty[i + 1];
                line.rate = item.get("price").getAsDouble();
                line.mrp = item.get("mrp_price").getAsDouble();
                line.gstPercent = item.get("gst_percentage").getAsDouble();
                // Unlike the per-unit prices, pv is multiplied by the quantity, so a line of 2
                // carries twice the item's indian_pv.
                line.pv = item.get("indian_pv").getAsDouble() * line.qty;
                order.lines.add(line);
            }
            // total runs after all lines are added and before the order is listed, so the listed
            // order already carries its totals. A later change to the lines needs another total
            // call, as theOlderStatusScreenShowsTheOrderAndItsInvoice makes.
            order.total();
            orders.orders.add(order);
            return order;
        }
    }

    /** Logs in from the start and opens My Orders from the side menu. */
    static MyOrderActivityNew openMyOrders(String mobile) {
        Activity home = AppFlow.login(mobile, "1234");
        assertTrue(home instanceof MainActivity);
        // The cast fails if the My Orders entry starts any other screen.
        MyOrderActivityNew screen = (MyOrderActivityNew) ReferralTest.menu(home, "My Orders");
        RecyclerView list = screen.findViewById(R.id.orderlist_recycle);
        // The list adapter is set only after the orders arrive, so the wait is on the adapter
        // rather than on rows.
        AppFlow.waitUntil("the order list", () -> list.getAdapter() != null);
        return screen;
    }


    /** The rows of a list after laying it out on a tall screen. */
    static List<View> rowsOf(ViewGroup list) {
        // Measuring at exactly 1080 by 8000 pixels and laying out at that size makes the list
        // create rows for all that fits; rows beyond 8000 pixels are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        // Rows come back in child order, which for these lists runs top to bottom.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of My Orders that shows this order. */
    static View orderRow(Activity screen, Orders.Order order) {
        for (View row : rowsOf(screen.findViewById(R.id.orderlist_recycle))) {
            // Matching a leading space before the number keeps order 12 from matching a row for
            // order 112.
            if (((TextView) row.findViewById(R.id.order_id)).getText().toString().endsWith(" " + order.orderNo)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + order.orderNo);
    }


    /** The server's "Order Update" push for an invoice arrives; its notification is opened. */
    static MyOrdersActivity openOrderPush(Activity home, Orders.Order order, Orders.Invoice invoice) throws Exception {
        // The payload nests data as a JSON string inside additionalData, carrying the order and
        // invoice numbers.
        JSONObject data = new JSONObject().put("ord_id", order.orderNo).put("inv_no", invoice.invoiceNo);
        JSONObject extra = new JSONObject().put("key", "Order").put("unit_key", "10017").put("status", "PROC").put("data", data.toString());
        // The push is handed straight to OneSignal's receiver with home as context; the checks
        // that follow expect it to post a notification.
        OneSignal.notificationReceived(home, new JSONObject().put("title", "Order Update").put("additionalData", extra));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The last posted notification is taken, so one posted earlier in the test cannot be
        // picked up by mistake.
        Notification notification = posted.get(posted.size() - 1);
        assertEquals("Your Order (" + order.orderNo + ") processed successfully. The processed invoice is " + invoice.invoiceNo,
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content PendingIntent is opened through its saved intent, as a tap on
        // the notification would.
        MyOrdersActivity list = (MyOrdersActivity) AppFlow.open(shadowOf(notification.contentIntent).getSavedIntent());
        ExpandableListView orders = list.findViewById(R.id.orderlist_recycle);
        // A group count above zero shows that the orders and their invoices have loaded.
        AppFlow.waitUntil("the order list with its invoices", () -> orders.getExpandableListAdapter() != null
                && orders.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    /** The visible group and child rows of the older order list, laid out on a tall screen. */
    static List<View> listRows(MyOrdersActivity screen) {
        return rowsOf(screen.findViewById(R.id.orderlist_recycle));
    }

    /** Waits for the screen to open a file with ACTION_VIEW (other screens started are passed over). */
    static Intent viewerStartedBy(Activity screen) {
        // A one-element array lets the lambda keep the intent it read.
        Intent[] started = new Intent[1];
        // Each check takes the next started intent off the queue, so intents that are not
        // ACTION_VIEW are consumed and lost; the wait ends on the first viewer intent.
        AppFlow.waitUntil("the PDF viewer", () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction()));
        return started[0];
    }

    /** Bills the whole order in one invoice, as the warehouse does. */
    static Orders.Invoice bill(Orders.Order order) {
        Store store = AppFlow.server().store();
        synchronized (store) {
            // Billing runs under the store's lock, as the other store edits here do.
            return store.area(Orders.class).bill(order);
        }
    }

    /** Hands an invoice to a courier's delivery partner; the customer gets the PIN by SMS. */
    static void ship(Orders.Invoice invoice) {
        Store store = AppFlow.server().store();
        synchronized (store) {
            // Shipping under the store's lock keeps the shipment and its SMS from interleaving
            // with other code that locks the store.
            store.area(Shipments.class).ship(invoice, 1, "Kumar", "9811111111", "Chennai");
        }
    }

    /** Opens the invoices dialog of an order from My Orders and returns its invoice rows. */
    static List<View> openInvoices(MyOrderActivityNew screen, Orders.Order order) {
        // Tapping the invoice link opens a dialog. The wait requires it to be showing with its
        // list inflated, since an earlier dialog could otherwise still be the latest one.
        orderRow(screen, order).findViewById(R.id.tv_view_invoice).performClick();
        AppFlow.waitUntil("the invoices dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerList) != null);
        // The invoice rows are read from the dialog's own list, laid out by rowsOf.
        return rowsOf(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerList));
    }

    /** "order id | status" of each row of My Orders, one a line. */
    static String rows(Activity screen) {
        StringBuilder out = new StringBuilder();
        for (View row : rowsOf(screen.findViewById(R.id.orderlist_recycle))) {
            // Each row gives one line plus a newline, e.g. "Order ID : 7 | Status: placed
            // successfully", so a filter that leaves one order returns exactly one line.
            out.append(((TextView) row.findViewById(R.id.order_id)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.order_status)).getText()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void myOrdersListsTheOrdersAndFiltersThemByStatusAndDate() {
        AppFlow.server().store().addUser("9900000001", "1234", "Meena", User.CUSTOMER);
        // Three orders: placed today, placed 20 days ago, and failed 3 days ago. This way the
        // status filter and the date filter each leave a different subset.
        Orders.Order today = placeOrder("9900000001", 0, Orders.PLACED, "OR1001", 2);
        Orders.Order old = placeOrder("9900000001", 20, Orders.PLACED, "OR1001", 1);
        Orders.Order failed = placeOrder("9900000001", 3, Orders.FAILED, "OR1001", 1);

        MyOrderActivityNew screen = openMyOrders("9900000001");
        String all = rows(screen);
        assertTrue(all, all.contains("Order ID : " + today.orderNo + " | Status: placed successfully"));
        assertTrue(all, all.contains("Order ID : " + old.orderNo));
        assertTrue(all, all.contains("Order ID : " + failed.orderNo + " | Status: order failed"));

        ((EditText) screen.findViewById(R.id.et_orderlist_status)).setText("failed");
        // Typing "failed" into the status field refilters at once and leaves only the failed
        // order's line.
        assertEquals("Order ID : " + failed.orderNo + " | Status: order failed\n", rows(screen));

        ((EditText) screen.findViewById(R.id.et_orderlist_status)).setText("");
        // The status field was cleared first, so only the date filter acts from here on.
        screen.findViewById(R.id.et_Date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(5);
        // DatePicker months count from 0, hence the minus one. From five days ago, the orders of
        // today and of three days ago stay, and the one from twenty days ago goes.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText fromDate = screen.findViewById(R.id.et_Date);
        // The field is filled once the picked date is applied, which is when the list refilters.
        AppFlow.waitUntil("the picked date", () -> fromDate.getText().length() > 0);
        String recent = rows(screen);
        assertTrue(recent, recent.contains(today.orderNo));
        assertTrue(recent, recent.contains(failed.orderNo));
        assertFalse(recent, recent.contains(old.orderNo));
    }

    @Test
    public void viewOrderShowsTheOrderItsItemsAndItsPlacedStatus() {
        AppFlow.server().store().addUser("9900000002", "1234", "Lata", User.CUSTOMER);
        // One line of OR1001 with quantity 2. The screen shows 480.00 here, and quantity 3 in the
        // push test shows 720.00, so 240.00 per unit.
        Orders.Order order = placeOrder("9900000002", 0, Orders.PLACED, "OR1001", 2);

        MyOrderActivityNew screen = openMyOrders("9900000002");
        orderRow(screen, order).findViewById(R.id.viewTxt).performClick();
        PaymentTransactionStatusNew details = (PaymentTransactionStatusNew) AppFlow.next(screen);
        TextView note = details.findViewById(R.id.notemsg);
        AppFlow.waitUntil("the order status", () -> note.getVisibility() == View.VISIBLE);

        String texts = AppFlow.visibleTexts(details);
        assertTrue(texts, texts.contains("Order ID : \n" + order.orderNo));
        assertTrue(texts, texts.contains("Order Payment of \u20B9 480.00 Received Successfully!"));
        assertTrue(texts, texts.contains("Status : Success"));
        assertTrue(texts, texts.contains("Note : Your order is placed Successfully."));
        // The item list is filled only after this toggle is tapped.
        details.findViewById(R.id.img_showOrders).performClick();
        List<View> items = rowsOf(details.findViewById(R.id.productDetailsList));
        assertEquals(1, items.size());
        assertEquals("Floor Cleaner 1l", ((TextView) items.get(0).findViewById(R.id.txt_items)).getText().toString());
        assertEquals("Qty : 2", ((TextView) items.get(0).findViewById(R.id.txt_qty)).getText().toString());
        assertEquals("\u20B9 480.00", ((TextView) details.findViewById(R.id.txt_total)).getText().toString());
    }

    @Test
    public void anInvoiceOpensFromTheInvoicesDialogAndDownloadsAsPdf() throws Exception {
        AppFlow.server().store().addUser("9900000003", "1234", "Ravi", User.CUSTOMER);
        Orders.Order order = placeOrder("9900000003", 0, Orders.PLACED, "OR1001", 1);
        // Billing makes one invoice for the whole order, so the dialog must show a single row.
        Orders.Invoice invoice = bill(order);

        MyOrderActivityNew screen = openMyOrders("9900000003");
        List<View> invoices = openInvoices(screen, order);
        assertEquals(1, invoices.size());
        assertEquals(invoice.invoiceNo, ((TextView) invoices.get(0).findViewById(R.id.invoiceNo)).getText().toString());
        assertEquals("Billed", ((TextView) invoices.get(0).findViewById(R.id.bill_sataus)).getText().toString());
        assertEquals("Unpaid", ((TextView) invoices.get(0).findViewById(R.id.pay_sataus)).getText().toString());
        invoices.get(0).findViewById(R.id.invoiceNo).performClick();
        PaymentTransactionStatusNew details = (PaymentTransactionStatusNew) AppFlow.next(screen);
        String texts = AppFlow.visibleTexts(details);
        assertTrue(texts, texts.contains("Invoice Details"));
        assertTrue(texts, texts.contains("\u20B9 240.0"));

        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        details.findViewById(R.id.tv_download).performClick();
        Intent viewer = viewerStartedBy(details);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("Invoice download completed", ShadowToast.getTextOfLatestToast());
        // The file is looked up by invoice number under the shadow's Download path. It must be a
        // complete PDF 1.4 file whose text holds the invoice number and the item name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), invoice.invoiceNo + ".pdf");
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text
        // without decoding errors.
        String pdf = new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-1.4"));
        assertTrue(pdf.contains("TAX INVOICE " + invoice.invoiceNo));
        assertTrue(pdf.contains("Floor Cleaner 1L"));
        assertTrue(pdf.trim().endsWith("%%EOF"));
    }

    @Test
    public void deliveryIsConfirmedWithThePinTheCustomerGot() {
        Store store = AppFlow.server().store();
        store.addUser("9900000004", "1234", "Gita", User.CUSTOMER);
        Orders.Order order = placeOrder("9900000004", 0, Orders.PLACED, "OR1001", 1);
        Orders.Invoice invoice = bill(order);
        ship(invoice);

        MyOrderActivityNew screen = openMyOrders("9900000004");
        View row = openInvoices(screen, order).get(0);
        TextView status = row.findViewById(R.id.bill_sataus);
        EditText pin = row.findViewById(R.id.et_pin);
        assertEquals("Shipped", status.getText().toString());
        assertEquals(View.VISIBLE, pin.getVisibility());

        // Picks a six-digit PIN that surely differs from the real one: 654321 when the real PIN is
        // 123456, otherwise 123456.
        pin.setText(invoice.deliveryPin.equals("123456") ? "654321" : "123456");
        // Entering the PIN is enough to have it checked, and the toast, with its trailing space,
        // is the only answer.
        AppFlow.waitUntil("the wrong PIN answer", () -> "Invalid PIN ".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong PIN must leave the invoice shipped.
        assertEquals(Orders.SHIPPED, invoice.status);

        // The first SMS is kept so the resend can be counted: tapping the status resends it, and
        // the outbox must then hold that exact text twice.
        String firstSms = store.lastSms("9900000004");
        status.performClick();
        AppFlow.waitUntil("the resent PIN", () -> "Delivery PIN  resent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, store.outbox().stream().filter(sms -> sms.text().equals(firstSms)).count());
        assertTrue(firstSms.contains(invoice.deliveryPin));

        // The right PIN must mark the invoice delivered both on screen, where the PIN field
        // becomes disabled, and in the store.
        pin.setText(invoice.deliveryPin);
        AppFlow.waitUntil("the delivery confirmation", () -> "Order delivery confirmed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Delivered", status.getText().toString());
        assertFalse(pin.isEnabled());
        assertEquals(Orders.DELIVERED, invoice.status);
    }

    @Test
    public void trackShipmentShowsTheParcelAndItsHistoryNewestFirst() {
        AppFlow.server().store().addUser("9900000005", "1234", "Arun", User.CUSTOMER);
        Orders.Order order = placeOrder("9900000005", 0, Orders.PLACED, "OR1001", 1);
        Orders.Invoice invoice = bill(order);
        ship(invoice);
        // The awbNumber is read from the store's shipment found by the invoice's diKey; the screen
        // must show the same value.
        String awb = AppFlow.server().store().area(Shipments.class).of(invoice.diKey).awbNumber;

        MyOrderActivityNew screen = openMyOrders("9900000005");
        orderRow(screen, order).findViewById(R.id.tv_shipment_status).performClick();
        OrderShipmentActivity tracking = (OrderShipmentActivity) AppFlow.next(screen);

        assertEquals(order.orderNo, ((TextView) tracking.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals(awb, ((TextView) tracking.findViewById(R.id.tv_tracking_number)).getText().toString());
        assertEquals("IN TRANSIT", ((TextView) tracking.findViewById(R.id.tv_status)).getText().toString());
        List<View> events = rowsOf(tracking.findViewById(R.id.recyclerView));
        // Two events, newest first: IN TRANSIT above PICKED.
        assertEquals(2, events.size());
        assertEquals("IN TRANSIT", ((TextView) events.get(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("PICKED", ((TextView) events.get(1).findViewById(R.id.tv_title)).getText().toString());
        TextView courier = tracking.findViewById(R.id.tv_courier);
        TextView warehouse = tracking.findViewById(R.id.tv_warehouse);
        // The courier and warehouse names fill in later than the rest, so the test waits for them
        // instead of reading them at once.
        AppFlow.waitUntil("the courier and warehouse", () -> "Blue Dart".contentEquals(courier.getText())
                && "Oriens Central Store".contentEquals(warehouse.getText()));
    }

    @Test
    public void theOrderPushOpensTheOlderListWhoseInvoiceDownloads() throws Exception {
        AppFlow.server().store().addUser("9900000006", "1234", "Uma", User.CUSTOMER);
        // Two orders, the waiting one placed a day earlier; only the newer one is billed.
        Orders.Order waiting = placeOrder("9900000006", 1, Orders.PLACED, "OR1001", 1);
        Orders.Order order = placeOrder("9900000006", 0, Orders.PLACED, "OR1001", 3);
        Orders.Invoice invoice = bill(order);
        Activity home = AppFlow.login("9900000006", "1234");

        MyOrdersActivity screen = openOrderPush(home, order, invoice);
        ((ExpandableListView) screen.findViewById(R.id.orderlist_recycle)).expandGroup(0);
        // With only group 0 expanded, the rows are the newer order, its one invoice as a child,
        // and then the waiting order's group row.
        List<View> rows = listRows(screen);
        assertEquals(3, rows.size());
        assertEquals("Order Id: " + order.orderNo, ((TextView) rows.get(0).findViewById(R.id.order_id)).getText().toString());
        assertEquals("Status: Billed", ((TextView) rows.get(0).findViewById(R.id.order_status)).getText().toString());
        assertEquals(invoice.invoiceNo, ((TextView) rows.get(1).findViewById(R.id.invoiceNo)).getText().toString());
        assertEquals("Order Id: " + waiting.orderNo, ((TextView) rows.get(2).findViewById(R.id.order_id)).getText().toString());
        assertEquals("Status: Placed", ((TextView) rows.get(2).findViewById(R.id.order_status)).getText().toString());

        rows.get(1).findViewById(R.id.invoiceNo).performClick();
        DisplayInvoiceDetails bill = (DisplayInvoiceDetails) AppFlow.next(screen);
        String texts = AppFlow.visibleTexts(bill);
        assertTrue(texts, texts.contains("Bill No: " + invoice.invoiceNo));
        assertTrue(texts, texts.contains("Oriens Central Store"));
        assertTrue(texts, texts.contains("Uma"));
        // 720.00 is three units at the 240.00 per unit seen in the other tests.
        assertTrue(texts, texts.contains("720.00"));

        shadowOf(bill.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        bill.findViewById(R.id.tv_download).performClick();
        // viewerStartedBy passes over any non-viewer screen started by the tap.
        assertEquals("application/pdf", viewerStartedBy(bill).getType());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), invoice.invoiceNo + ".pdf");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").contains("TAX INVOICE " + invoice.invoiceNo));
    }

    @Test
    public void theOlderStatusScreenShowsTheOrderAndItsInvoice() throws Exception {
        AppFlow.server().store().addUser("9900000007", "1234", "Devi", User.CUSTOMER);
        Orders.Order order = placeOrder("9900000007", 0, Orders.PLACED, "OR1001", 1);
        // The offer code and a 40 offer amount on the only line are set after placing, so total is
        // called again for the order's totals to take them in.
        order.offerCodes.add("SPL100");
        order.lines.get(0).offerAmount = 40;
        order.total();
        Orders.Invoice invoice = bill(order);
        ship(invoice);
        Activity home = AppFlow.login("9900000007", "1234");

        MyOrdersActivity screen = openOrderPush(home, order, invoice);
        // Row 0 is the order's group row; its view link opens the older status screen for the
        // order.
        listRows(screen).get(0).findViewById(R.id.viewTxt).performClick();
        PaymentTransactionStatus status = (PaymentTransactionStatus) AppFlow.next(screen);
        TextView note = status.findViewById(R.id.notemsg);
        AppFlow.waitUntil("the order status", () -> note.getVisibility() == View.VISIBLE);
        assertEquals(order.orderNo, ((TextView) status.findViewById(R.id.ordernumber)).getText().toString());
        assertEquals("Success", ((TextView) status.findViewById(R.id.ord_status)).getText().toString());
        // 200.00 is the 240.00 unit price less the 40 line offer. The offer shows on its own
        // special-offer line while the offer-amount row stays hidden.
        assertEquals("\u20B9 200.00", ((TextView) status.findViewById(R.id.txt_total)).getText().toString());
        assertEquals("\u20B9 40.00", ((TextView) status.findViewById(R.id.txt_spl_offer)).getText().toString());
        assertEquals(View.GONE, status.findViewById(R.id.lt_offerAmount).getVisibility());

        ((ExpandableListView) screen.findViewById(R.id.orderlist_recycle)).expandGroup(0);
        // Expanding group 0 puts the invoice at row 1, whose view link opens the same status
        // screen for the invoice.
        listRows(screen).get(1).findViewById(R.id.viewTxt).performClick();
        PaymentTransactionStatus invoiceStatus = (PaymentTransactionStatus) AppFlow.next(screen);
        assertEquals("Shipped", ((TextView) invoiceStatus.findViewById(R.id.shipping_status)).getText().toString());
        assertEquals("Blue Dart", ((TextView) invoiceStatus.findViewById(R.id.tv_shipping_partner_name)).getText().toString());
        assertEquals("Show Invoice Detail", ((TextView) invoiceStatus.findViewById(R.id.txt_view_orders)).getText().toString());
        assertEquals("\u20B9 40.00", ((TextView) invoiceStatus.findViewById(R.id.txt_spl_offer)).getText().toString());
        assertEquals(View.GONE, invoiceStatus.findViewById(R.id.lt_offerAmount).getVisibility());
    }
}
