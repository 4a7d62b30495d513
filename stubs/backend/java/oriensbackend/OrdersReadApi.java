// Stand-in for the app's backend: the order screens' endpoints (a member's orders, one order with
// its lines and invoices, order status, shipment tracking, the invoice PDF, delivery PIN check and
// resend) and the shipping service's courier and warehouse lists, answered from the orders kept by
// Orders (made at checkout) and Shipments.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

public class OrdersReadApi {

    public static void install(BackendServer server) {
        OrdersReadApi api = new OrdersReadApi(server.store());
        server.on("getmyorder", api::myOrders);
        server.on("getDeepOrderDetails", api::deepOrderDetails);
        server.on("getmyorderstatus", api::orderStatus);
        server.on("GET_ORDER_SHIPMENT_STATUS", api::shipmentStatus);
        server.on("couriers", api::couriers);
        server.on("warehouse", api::warehouses);
        server.onPrefix("downloadInvoice/", api::downloadInvoice);
        server.on("sendPIN", api::sendPin);
        server.on("ResendPIN", api::resendPin);
    }

    private final Store store;

    private OrdersReadApi(Store store) {
        this.store = store;
    }

    private Orders orders() {
        return store.area(Orders.class);
    }

    private Shipments shipments() {
        return store.area(Shipments.class);
    }

    /** Session headers; body: contactnumber. data: the member's orders, newest first. */
    private JsonObject myOrders(Call call) {
        User user = store.sessionUser(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        if (!user.mobile.equals(call.str("contactnumber"))) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        List<Orders.Order> mine = orders().ordersOf(user.mobile);
        if (mine.isEmpty()) {
            return Call.failure("No orders Found");
        }
        JsonArray data = new JsonArray();
        for (Orders.Order order : mine) {
            JsonObject row = new JsonObject();
            row.addProperty("orderID", order.orderNo);
            row.addProperty("orderdate", order.placedAt());
            row.addProperty("orderStatus", order.status);
            row.addProperty("paymentstatus", order.paymentStatus);
            row.addProperty("total", order.billTotal);
            row.addProperty("bill_total", order.billTotal);
            row.addProperty("payment_transaction_ref_no", order.txnId);
            row.addProperty("b2b_order_status", order.invoices.isEmpty() ? order.status : invoiceStage(order));
            row.addProperty("is_di_available", order.invoices.isEmpty() ? 0 : 1);
            data.add(row);
        }
        JsonObject answer = Call.success("Order list");
        answer.add("data", data);
        return answer;
    }

    /** body: ord_no. status 1 and the order ("so") with its lines and invoices; status 0 if unknown. */
    private JsonObject deepOrderDetails(Call call) {
        Orders.Order order = orders().order(call.str("ord_no"));
        JsonObject answer = new JsonObject();
        if (order == null) {
            answer.addProperty("status", 0);
            answer.addProperty("statusmessage", "No order found");
            return answer;
        }
        answer.addProperty("status", 1);
        answer.add("so", so(order));
        return answer;
    }

    /** body: orderid. "success" for a placed order, "pending" while its payment is awaited. */
    private JsonObject orderStatus(Call call) {
        Orders.Order order = orders().order(call.str("orderid"));
        JsonObject answer = new JsonObject();
        if (order == null || Orders.FAILED.equals(order.status)) {
            answer.addProperty("status", "failure");
        } else {
            answer.addProperty("status", Orders.PLACED.equals(order.status) ? "success" : "pending");
        }
        return answer;
    }

    /** body: order_id, store_id. data: one tracking record per shipped invoice of the order. */
    private JsonObject shipmentStatus(Call call) {
        Orders.Order order = orders().order(call.str("order_id"));
        if (order == null) {
            return Call.failure("No order found");
        }
        JsonArray data = new JsonArray();
        for (Orders.Invoice invoice : order.invoices) {
            Shipments.Shipment shipment = shipments().of(invoice.diKey);
            if (shipment == null) {
                continue;
            }
            JsonArray history = new JsonArray();
            for (Shipments.Event event : shipment.history) {
                JsonObject row = new JsonObject();
                row.addProperty("status_code", event.statusCode);
                row.addProperty("location", event.location);
                row.addProperty("event_time", event.time);
                row.addProperty("message", event.message);
                history.add(row);
            }
            JsonObject record = new JsonObject();
            record.add("history", history);
            record.addProperty("awb_number", shipment.awbNumber);
            record.addProperty("status", shipment.status());
            record.addProperty("courier_id", shipment.courierId);
            record.addProperty("warehouse_id", shipment.warehouseId);
            data.add(record);
        }
        if (data.size() == 0) {
            return Call.failure("Order not shipped yet");
        }
        JsonObject answer = Call.success("Shipment details");
        answer.add("data", data);
        return answer;
    }

    /** The shipping service's couriers (GET, header NP-API-KEY). data: id (a shipment's courier_id), name. */
    private JsonObject couriers(Call call) {
        JsonArray data = new JsonArray();
        JsonArray couriers = store.catalogue().couriers();
        for (int i = 0; i < couriers.size(); i++) {
            data.add(named(i + 1, couriers.get(i).getAsJsonObject().get("courier_name").getAsString()));
        }
        return shippingAnswer(data);
    }

    /** The shipping service's warehouses: the store, which every parcel leaves from. */
    private JsonObject warehouses(Call call) {
        JsonArray data = new JsonArray();
        data.add(named(Shipments.WAREHOUSE_ID, text(store.catalogue().store(), "storename")));
        return shippingAnswer(data);
    }

    private static JsonObject named(int id, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", name);
        return row;
    }

    /** The shipping service's answer: status true and the rows. */
    private static JsonObject shippingAnswer(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("data", data);
        return answer;
    }

    /** downloadInvoice/<Base64 of the di_key>, header user_id: the invoice as a PDF file. */
    private byte[] downloadInvoice(Call call) throws Exception {
        String encoded = URLDecoder.decode(call.path().substring("downloadInvoice/".length()), StandardCharsets.UTF_8).trim();
        int diKey = Integer.parseInt(new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8).trim());
        Orders.Invoice invoice = orders().invoice(diKey);
        Orders.Order order = invoice == null ? null : orders().orderOf(invoice);
        User owner = order == null ? null : store.user(order.mobile);
        String userId = call.header("user_id");
        if (owner == null || !(userId.equals(owner.mobile) || userId.equals(String.valueOf(owner.id)))) {
            throw new FileNotFoundException("no invoice " + diKey + " for user " + userId);
        }
        call.contentType("application/pdf");
        return invoicePdf(order, invoice);
    }

    /** body: di_key, pin_to_delivery_partner, cus_phone. status 1 and orderStatus when delivered. */
    private JsonObject sendPin(Call call) {
        JsonObject answer = new JsonObject();
        Orders.Invoice invoice = invoice(call.str("di_key"));
        Orders.Order order = invoice == null ? null : orders().orderOf(invoice);
        if (order == null || !order.mobile.equals(call.str("cus_phone"))
                || !Orders.SHIPPED.equals(invoice.status)
                || !invoice.deliveryPin.equals(call.str("pin_to_delivery_partner"))) {
            answer.addProperty("status", 0);
            answer.addProperty("statusmessage", "Invalid PIN");
            return answer;
        }
        shipments().delivered(order, invoice);
        answer.addProperty("status", 1);
        answer.addProperty("statusmessage", "Order delivery confirmed");
        answer.addProperty("orderStatus", orderStatusOf(order));
        return answer;
    }

    /** body: di_key and the delivery partner's details. Sends the delivery PIN again. */
    private JsonObject resendPin(Call call) {
        JsonObject answer = new JsonObject();
        Orders.Invoice invoice = invoice(call.str("di_key"));
        Orders.Order order = invoice == null ? null : orders().orderOf(invoice);
        if (order == null || !Orders.SHIPPED.equals(invoice.status)) {
            answer.addProperty("status", 0);
            answer.addProperty("statusmessage", "No delivery pending for this invoice");
            return answer;
        }
        shipments().sendPin(order, invoice);
        answer.addProperty("status", 1);
        answer.addProperty("statusmessage", "Delivery PIN resent");
        return answer;
    }

    private Orders.Invoice invoice(String diKey) {
        try {
            return orders().invoice(Integer.parseInt(diKey));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The stage of an order's invoices: delivered when all are, shipped when any left, else billed. */
    private static String invoiceStage(Orders.Order order) {
        boolean allDelivered = true;
        boolean anyShipped = false;
        for (Orders.Invoice invoice : order.invoices) {
            allDelivered &= Orders.DELIVERED.equals(invoice.status);
            anyShipped |= !Orders.BILLED.equals(invoice.status);
        }
        return allDelivered ? Orders.DELIVERED : anyShipped ? Orders.SHIPPED : Orders.BILLED;
    }

    /** The order's status in words, as the order screens show it. */
    private static String orderStatusOf(Orders.Order order) {
        if (Orders.FAILED.equals(order.status)) {
            return "failed";
        }
        if (Orders.AWAITING_PAYMENT.equals(order.status)) {
            return "pending";
        }
        return order.invoices.isEmpty() ? "placed" : invoiceStage(order);
    }

    /** The order as the app's So. */
    private JsonObject so(Orders.Order order) {
        User user = store.user(order.mobile);
        JsonObject shop = store.catalogue().store();
        JsonObject so = new JsonObject();
        so.addProperty("so_key", order.soKey);
        so.addProperty("external_order_no", order.orderNo);
        so.addProperty("ord_date", order.date);
        so.addProperty("order_status", orderStatusOf(order));
        so.addProperty("payment_status", order.paymentStatus);
        so.addProperty("payment_mode", order.paymentMode);
        so.addProperty("payment_transaction_ref_no", order.txnId);
        so.addProperty("cus_name", order.customerName);
        so.addProperty("cus_phone", order.mobile);
        so.addProperty("cus_email", order.customerEmail);
        so.addProperty("alternate_phone_num", "");
        so.addProperty("redeem_amount", 0);
        so.addProperty("e_wallet_amount", 0);
        so.addProperty("cess_total", 0);
        if (!order.offerCodes.isEmpty()) {
            so.addProperty("spl_offer", String.join(",", order.offerCodes));
            so.addProperty("spl_offer_amount", String.valueOf(order.offerAmount));
        }
        so.addProperty("total_savings", String.valueOf(order.totalSavings));
        so.addProperty("delivery_type", order.deliveryType);
        so.addProperty("delivery_name", order.customerName);
        so.addProperty("delivery_phone", order.mobile);
        so.addProperty("del_addr1", order.addr1);
        so.addProperty("del_addr2", order.addr2);
        so.addProperty("del_addr3", order.addr3);
        so.addProperty("del_addr_city", order.city);
        so.addProperty("del_addr_state", order.state);
        so.addProperty("del_addr_pincode", order.pincode);
        so.addProperty("billing_addr1", user == null ? order.addr1 : user.address);
        so.addProperty("billing_addr2", user == null ? order.addr2 : user.address2);
        so.addProperty("billing_addr3", user == null ? order.addr3 : user.address3);
        so.addProperty("billing_addr_city", user == null ? order.city : user.city);
        so.addProperty("billing_addr_state", user == null ? order.state : user.state);
        so.addProperty("billing_addr_pincode", user == null ? order.pincode : user.pincode);
        so.addProperty("unit_name", text(shop, "storename"));
        so.addProperty("supplier_phone", text(shop, "storecontact"));
        so.addProperty("supplier_address1", text(shop, "storeaddr1"));
        so.addProperty("supplier_address2", text(shop, "storeaddr2"));
        so.addProperty("supplier_address3", text(shop, "storeaddr3"));
        so.addProperty("supplier_city", text(shop, "storecity"));
        so.addProperty("supplier_state", text(shop, "storestate"));
        so.addProperty("supplier_pincode", text(shop, "storepincode"));

        JsonObject totals = new JsonObject();
        totals.addProperty("bill_total", order.billTotal);
        // offers other than the special ones, which go as spl_offer_amount (the store has none)
        totals.addProperty("offer_amount", 0);
        totals.addProperty("payment_amount", order.billTotal);
        totals.addProperty("tax_amount", order.taxAmount);
        totals.addProperty("sub_total", order.subTotal);
        totals.addProperty("cgst_amount", Orders.round(order.taxAmount / 2));
        totals.addProperty("sgst_amount", Orders.round(order.taxAmount / 2));
        so.add("so_data", totals);

        JsonArray items = new JsonArray();
        int itemKey = 1;
        for (Orders.Line line : order.lines) {
            JsonObject item = new JsonObject();
            item.addProperty("so_key_ref", order.soKey);
            item.addProperty("so_item_key", itemKey++);
            item.addProperty("cus_item_code", line.itemcode);
            item.addProperty("product_code", line.itemcode);
            item.addProperty("product_name", line.name);
            item.addProperty("display_name", line.name);
            item.addProperty("so_item_qty", line.qty);
            item.addProperty("rate", line.rate);
            item.addProperty("gst_percentage", line.gstPercent);
            item.addProperty("gst_value", line.gstValue);
            item.addProperty("item_total_new", line.total);
            item.addProperty("offer_amount", line.offerAmount);
            item.addProperty("offer_detail", "");
            items.add(item);
        }
        so.add("so_items", items);

        JsonArray invoices = new JsonArray();
        for (Orders.Invoice invoice : order.invoices) {
            invoices.add(di(order, invoice));
        }
        so.add("di", invoices);
        return so;
    }

    /** An invoice as the app's Di. */
    private JsonObject di(Orders.Order order, Orders.Invoice invoice) {
        Shipments.Shipment shipment = shipments().of(invoice.diKey);
        JsonObject di = new JsonObject();
        di.addProperty("di_key", invoice.diKey);
        di.addProperty("invoice_no", invoice.invoiceNo);
        di.addProperty("inv_date", invoice.date);
        di.addProperty("invoice_time", invoice.time);
        di.addProperty("status", invoice.status);
        di.addProperty("payment_status", invoice.paymentStatus);
        di.addProperty("total_amount", invoice.total);
        di.addProperty("sub_total", invoice.subTotal);
        di.addProperty("gst_amount", invoice.gstAmount);
        // as the order's so_data: the special offers go as the order's spl_offer_amount
        di.addProperty("offer_amount", 0);
        di.addProperty("discount_amount", 0);
        di.addProperty("redeem_amount", 0);
        di.addProperty("e_wallet_amount", 0);
        di.addProperty("cess_total", 0);
        di.addProperty("total_pv", invoice.totalPv);
        di.addProperty("total_savings", invoice.totalSavings);
        di.addProperty("warehouse_app", shipment == null ? 0 : 1);
        if (shipment != null) {
            di.addProperty("shipping_partner_name", shipment.courierName);
            di.addProperty("shipping_date", shipment.shippedOn);
            di.addProperty("shipping_assignment_no", shipment.awbNumber);
        }
        di.addProperty("external_invoice_no", invoice.invoiceNo);
        // the PIN is the customer's secret until the parcel is delivered
        if (Orders.DELIVERED.equals(invoice.status)) {
            di.addProperty("pin_to_delivery_partner", invoice.deliveryPin);
        }
        di.addProperty("delivery_partner_phone", invoice.deliveryPartnerPhone);
        di.addProperty("delivery_partner_location", invoice.deliveryPartnerLocation);
        di.addProperty("delivery_partner_name", invoice.deliveryPartnerName);
        di.addProperty("cus_del_addr1", order.addr1);
        di.addProperty("cus_del_addr2", order.addr2);
        di.addProperty("cus_del_addr3", order.addr3);
        di.addProperty("cus_del_city", order.city);
        di.addProperty("cus_del_state", order.state);
        di.addProperty("cus_del_country", "India");
        di.addProperty("cus_del_pincode", order.pincode);

        JsonArray items = new JsonArray();
        int sNo = 1;
        for (Orders.Line line : invoice.lines) {
            JsonObject item = new JsonObject();
            item.addProperty("di_key", invoice.diKey);
            item.addProperty("s_no", sNo++);
            item.addProperty("u_item_code", line.itemcode);
            item.addProperty("product_name", line.name);
            item.addProperty("qty", line.qty);
            item.addProperty("actual_qty", line.qty);
            item.addProperty("rate_p_unit", line.rate);
            item.addProperty("discounted_rate", line.rate);
            item.addProperty("gst_percentage", line.gstPercent);
            item.addProperty("gst_value", line.gstValue);
            item.addProperty("item_total", line.total);
            item.addProperty("offer_amount", line.offerAmount);
            item.addProperty("offer_detail", "");
            item.addProperty("status", invoice.status);
            items.add(item);
        }
        di.add("di_items", items);
        return di;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    // ---- the invoice PDF

    /** A one-page PDF of the invoice: the store, the customer, the lines and the totals. */
    private byte[] invoicePdf(Orders.Order order, Orders.Invoice invoice) {
        JsonObject shop = store.catalogue().store();
        List<String> lines = new ArrayList<>();
        lines.add(text(shop, "storename"));
        lines.add(String.join(", ", text(shop, "storeaddr1"), text(shop, "storeaddr2"), text(shop, "storecity"), text(shop, "storepincode")));
        lines.add("GST : " + text(shop, "store_gst_tin_number"));
        lines.add("");
        lines.add("TAX INVOICE " + invoice.invoiceNo);
        lines.add("Date: " + invoice.date.substring(6, 8) + "-" + invoice.date.substring(4, 6) + "-" + invoice.date.substring(0, 4)
                + "  Time: " + invoice.time + "  Order: " + order.orderNo);
        lines.add("Customer: " + order.customerName + "  Phone: " + order.mobile);
        lines.add("Deliver to: " + String.join(", ", order.addr1, order.city, order.state, order.pincode));
        lines.add("");
        lines.add(String.format(Locale.ROOT, "%-4s %-30s %5s %10s %6s %10s", "No", "Item", "Qty", "Rate", "GST%", "Amount"));
        int no = 1;
        for (Orders.Line line : invoice.lines) {
            lines.add(String.format(Locale.ROOT, "%-4d %-30s %5d %10.2f %6.1f %10.2f",
                    no++, line.name, line.qty, line.rate, line.gstPercent, line.total));
        }
        lines.add("");
        lines.add(String.format(Locale.ROOT, "Sub total: %.2f   CGST: %.2f   SGST: %.2f",
                invoice.subTotal, invoice.gstAmount / 2, invoice.gstAmount / 2));
        if (invoice.offerAmount > 0) {
            lines.add(String.format(Locale.ROOT, "Offer: %.2f", invoice.offerAmount));
        }
        lines.add(String.format(Locale.ROOT, "Total: Rs. %.2f   PV: %.2f   Payment: %s",
                invoice.total, invoice.totalPv, invoice.paymentStatus));

        StringBuilder content = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            content.append('(').append(pdfText(line)).append(") '\n");
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);

        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>",
                "<< /Length " + stream.length + " >>\nstream\n" + content + "endstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static String pdfText(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') {
                out.append('\\').append(c);
            } else {
                out.append(c < 32 || c > 126 ? '?' : c);
            }
        }
        return out.toString();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
