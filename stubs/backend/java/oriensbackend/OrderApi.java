// Stand-in for the app's backend: checkout and orders (priced lines with stock, special offers
// applied to a checkout, the order placed) and the delivery zones. Orders live in Orders; offers
// and zones are read from stubs/backend/data/checkout.json.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {

    /** Where the payment page would be, on this server; the PayU CustomBrowser stand-in never opens it. */
    private static final String PAYMENT_PATH = "payment";
    /** An offer may take at most this share of the total of the lines it applies to. */
    private static final double OFFER_SHARE = 0.5;

    public static void install(BackendServer server) throws IOException {
        OrderApi api = new OrderApi(server.store());
        server.on("checkout", api::checkout);
        server.on("placeorder", api::placeOrder);
        server.on("applyspecialoffers", api::applySpecialOffers);
        server.on("getZoneDetails", api::zoneDetails);
    }

    private final Store store;
    private final Orders orders;
    private final JsonObject data;

    private OrderApi(Store store) throws IOException {
        this.store = store;
        this.orders = store.area(Orders.class);
        String dir = System.getProperty("oriens.backend.data", "stubs/backend/data");
        this.data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dir, "checkout.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * body: contactnumber, storeid, so_item[{productid, qty}], is_from_topup, is_from_combo.
     * data: the lines priced for the member with the stock of each (BillingDetails_data);
     * orderid: the checkout the offers and the order refer to; special_offers: the offers the
     * member can still use on it.
     */
    private JsonObject checkout(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !user.mobile.equals(call.str("contactnumber"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        Orders.Order draft = orders.newOrder(user.mobile);
        JsonArray lines = new JsonArray();
        for (JsonElement element : call.array("so_item")) {
            JsonObject wanted = element.getAsJsonObject();
            String code = wanted.get("productid").getAsString();
            int qty = wanted.get("qty").getAsInt();
            JsonObject item = store.catalogue().item(code);
            if (item == null || qty <= 0) {
                continue;
            }
            Orders.Line line = new Orders.Line();
            line.itemcode = code;
            line.name = item.get("itemname").getAsString();
            line.qty = qty;
            line.rate = number(item, user.isDistributor() ? "dp" : "price");
            line.mrp = number(item, "mrp_price");
            line.gstPercent = number(item, "gst_percentage");
            line.pv = Orders.round(number(item, "indian_pv") * qty);
            draft.lines.add(line);

            JsonObject row = new JsonObject();
            row.addProperty("productid", code);
            row.addProperty("itemname", line.name);
            row.addProperty("price", line.rate);
            row.addProperty("dp", number(item, "dp"));
            row.addProperty("gstpercentage", line.gstPercent);
            row.addProperty("gstvalue", Orders.round(line.rate - line.rate / (1 + line.gstPercent / 100)));
            row.addProperty("qty", qty);
            row.addProperty("available_qty", stock(item));
            lines.add(row);
        }
        draft.total();
        orders.drafts.put(draft.orderNo, draft);

        JsonArray offers = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("special_offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!claimed(user, offer.get("offer_code").getAsString()) && !applicableLines(draft, offer).isEmpty()) {
                offers.add(offer.deepCopy());
            }
        }
        JsonObject answer = Call.success(lines.size() > 0 ? "Billing details" : "No items");
        answer.addProperty("orderid", draft.orderNo);
        answer.addProperty("is_price_include_gst", true);
        answer.add("data", lines);
        answer.add("special_offers", offers);
        return answer;
    }

    /**
     * body: storeId, orderId (a checkout), userId, offerCodes[]. Applies the codes to the checkout
     * and answers its new totals, the codes taken and refused, and each line after its offers.
     */
    private JsonObject applySpecialOffers(Call call) {
        Orders.Order draft = orders.drafts.get(call.str("orderId"));
        User user = store.userById(call.str("userId"));
        if (draft == null || user == null || !draft.mobile.equals(user.mobile)) {
            return Call.failure("No record found");
        }
        List<String> codes = new ArrayList<>();
        for (JsonElement code : call.array("offerCodes")) {
            codes.add(code.getAsString());
        }
        List<String> refused = applyOffers(draft, codes, user);

        JsonObject answer = Call.success("Special offers applied");
        JsonArray valid = new JsonArray();
        draft.offerCodes.forEach(valid::add);
        JsonArray invalid = new JsonArray();
        refused.forEach(invalid::add);
        JsonArray details = new JsonArray();
        for (Orders.Line line : draft.lines) {
            JsonObject row = new JsonObject();
            row.addProperty("item_id", line.itemcode);
            row.addProperty("item_price", String.valueOf(line.rate));
            row.addProperty("perItemPrice", String.valueOf(Orders.round(line.total / line.qty)));
            row.addProperty("totalValue", String.valueOf(line.total));
            row.addProperty("gst_value", String.valueOf(line.gstValue));
            if (line.offerAmount > 0) {
                row.addProperty("originalOffer", String.valueOf(line.offerAmount));
            }
            details.add(row);
        }
        answer.add("offerValidCode", valid);
        answer.add("offerInvalidCode", invalid);
        answer.add("mGSTDetails", details);
        answer.addProperty("specialOfferAmount", draft.offerAmount);
        answer.addProperty("mTotAmount", String.valueOf(draft.billTotal));
        answer.addProperty("mSubTotal", String.valueOf(draft.subTotal));
        answer.addProperty("mTotalGST", String.valueOf(draft.taxAmount));
        return answer;
    }

    /**
     * body: the checkout's fields plus orderid, offer_codes[], payment_mode, delivery_type,
     * pickup_location, total_amount. Places the checkout as an order: an online payment leaves it
     * waiting for the payment (unpaid, no invoice); any other mode places and bills it at once,
     * unpaid until collected. Answers orderid, txnid, amount and, for online, the payment form.
     */
    private JsonObject placeOrder(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !user.mobile.equals(call.str("contactnumber"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        Orders.Order order = orders.drafts.get(call.str("orderid"));
        if (order == null || !order.mobile.equals(user.mobile) || order.lines.isEmpty()) {
            return Call.failure("No items to order");
        }
        for (Orders.Line line : order.lines) {
            JsonObject item = store.catalogue().item(line.itemcode);
            if (stock(item) < line.qty) {
                return Call.failure(line.name + " is out of stock");
            }
        }
        List<String> codes = new ArrayList<>();
        for (JsonElement code : call.array("offer_codes")) {
            codes.add(code.getAsString());
        }
        applyOffers(order, codes, user);

        orders.drafts.remove(order.orderNo);
        order.paymentMode = call.str("payment_mode");
        order.deliveryType = call.str("delivery_type").isEmpty() ? "delivery" : call.str("delivery_type");
        order.pickupLocation = call.str("pickup_location");
        order.customerName = (user.firstName + " " + user.lastName).trim();
        order.customerEmail = user.email;
        order.addr1 = user.address;
        order.addr2 = user.address2;
        order.addr3 = user.address3;
        order.city = user.city;
        order.state = user.state;
        order.pincode = user.pincode;
        JsonObject pickup = "pickup".equals(order.deliveryType) ? pickupStore(order.pickupLocation) : null;
        if (pickup != null) {
            // the parcel waits at the store: its address is the order's delivery address
            order.addr1 = pickup.get("address1").getAsString();
            order.addr2 = pickup.get("address2").getAsString();
            order.addr3 = pickup.get("address3").getAsString();
            order.city = pickup.get("city").getAsString();
            order.state = pickup.get("state").getAsString();
            order.pincode = pickup.get("pincode").getAsString();
        }
        order.txnId = "TXN" + order.soKey;
        order.paymentStatus = Orders.UNPAID;
        boolean online = order.paymentMode.equalsIgnoreCase("online");
        order.status = online ? Orders.AWAITING_PAYMENT : Orders.PLACED;
        orders.orders.add(order);
        for (Orders.Line line : order.lines) {
            JsonObject item = store.catalogue().item(line.itemcode);
            item.addProperty("stock", stock(item) - line.qty);
            if (!online) {
                store.setCartQty(user.mobile, line.itemcode, 0);
            }
        }
        if (!online) {
            orders.bill(order);
            creditTopups(order);
        }

        JsonObject answer = Call.success(online ? "Order created, waiting for the payment" : "Order placed");
        answer.addProperty("orderid", order.orderNo);
        answer.addProperty("txnid", order.txnId);
        answer.addProperty("amount", order.billTotal);
        if (online) {
            Map<String, String> form = new LinkedHashMap<>();
            form.put("key", "MERCHANT" + store.catalogue().storeId());
            form.put("txnid", order.txnId);
            form.put("amount", String.format("%.2f", order.billTotal));
            form.put("productinfo", order.orderNo);
            form.put("firstname", user.firstName);
            form.put("email", user.email);
            form.put("phone", user.mobile);
            form.put("udf1", order.orderNo);
            StringBuilder postData = new StringBuilder();
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (postData.length() > 0) {
                    postData.append('&');
                }
                postData.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
            }
            answer.addProperty("url", call.url(PAYMENT_PATH));
            answer.addProperty("postData", postData.toString());
        }
        return answer;
    }

    /** The pickup location whose line (store name first, as the app writes it) this is, or null. */
    private JsonObject pickupStore(String line) {
        for (JsonElement element : store.catalogue().array("pickup_locations")) {
            JsonObject location = element.getAsJsonObject();
            if (line.startsWith(location.get("store_name").getAsString() + ",")) {
                return location;
            }
        }
        return null;
    }

    /** A settled order's top-up packs add what they are worth to the member's voice balance. */
    private void creditTopups(Orders.Order order) {
        for (Orders.Line line : order.lines) {
            JsonObject item = store.catalogue().item(line.itemcode);
            if (Catalogue.flag(item, "topup")) {
                store.area(CallsApi.State.class).addVoiceTopup(order.mobile, (int) Math.round(line.qty * line.mrp));
            }
        }
    }

    /** body: unit_key. data: the delivery zones, each with the areas (state, city) it serves. */
    private JsonObject zoneDetails(Call call) {
        if (store.sessionUser(call) == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("statusmessage", "Zone details");
        answer.add("data", data.getAsJsonArray("zones").deepCopy());
        return answer;
    }

    /**
     * Spreads the amount of each usable code over the order's lines it applies to, in proportion
     * to their value, and totals the order again. A code is refused when it is unknown, already
     * used by the member in a placed order, applies to none of the lines, or is more than half of
     * the total of those lines. Returns the refused codes.
     */
    private List<String> applyOffers(Orders.Order order, List<String> codes, User user) {
        List<String> refused = new ArrayList<>();
        order.offerCodes.clear();
        for (Orders.Line line : order.lines) {
            line.offerAmount = 0;
        }
        for (String code : codes) {
            JsonObject offer = offer(code);
            if (offer == null || claimed(user, code) || order.offerCodes.contains(code)) {
                refused.add(code);
                continue;
            }
            List<Orders.Line> lines = applicableLines(order, offer);
            double base = 0;
            for (Orders.Line line : lines) {
                base += line.qty * line.rate - line.offerAmount;
            }
            double amount = Double.parseDouble(offer.get("offer_amount").getAsString());
            if (lines.isEmpty() || amount > base * OFFER_SHARE) {
                refused.add(code);
                continue;
            }
            double left = amount;
            for (int i = 0; i < lines.size(); i++) {
                Orders.Line line = lines.get(i);
                double share = i == lines.size() - 1 ? left
                        : Orders.round(amount * (line.qty * line.rate - line.offerAmount) / base);
                line.offerAmount = Orders.round(line.offerAmount + share);
                left = Orders.round(left - share);
            }
            order.offerCodes.add(code);
        }
        order.total();
        return refused;
    }

    private JsonObject offer(String code) {
        for (JsonElement element : data.getAsJsonArray("special_offers")) {
            if (element.getAsJsonObject().get("offer_code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<Orders.Line> applicableLines(Orders.Order order, JsonObject offer) {
        List<String> products = Arrays.asList(offer.get("apply_product").getAsString().split("\\s*,\\s*"));
        List<Orders.Line> lines = new ArrayList<>();
        for (Orders.Line line : order.lines) {
            if (products.contains(line.itemcode)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** True when the member has used this code in an order already placed. */
    private boolean claimed(User user, String code) {
        for (Orders.Order order : orders.ordersOf(user.mobile)) {
            if (order.offerCodes.contains(code)) {
                return true;
            }
        }
        return false;
    }

    private static int stock(JsonObject item) {
        return item != null && item.has("stock") ? item.get("stock").getAsInt() : 0;
    }

    private static double number(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsDouble() : 0;
    }
}
