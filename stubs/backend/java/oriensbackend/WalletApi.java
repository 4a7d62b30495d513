// Stand-in for the app's backend: the wallet (points earned on the orders of the members one
// brought in, points spent on one's own orders paid from the wallet), the earnings list and the
// recharge top-up packs, all worked out from the orders kept in Orders and the catalogue.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WalletApi {

    /** The payment mode of an order paid with wallet points (one point is one rupee). */
    public static final String WALLET = "WALLET";

    public static void install(BackendServer server) throws IOException {
        WalletApi api = new WalletApi(server.store());
        // the top-up packs are catalogue items marked "topup", so checkout prices them as any item
        String dataDir = System.getProperty("oriens.backend.data", "stubs/backend/data");
        JsonObject data = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get(dataDir, "topups.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement pack : data.getAsJsonArray("topups")) {
            server.store().catalogue().addItem(pack.getAsJsonObject().deepCopy());
        }
        server.on("Get_Wallet_TXN_Total", api::walletTotal);
        server.on("Get_Wallet", api::wallet);
        server.on("getMyEarning", api::myEarning);
        server.on("getTopupProducts", api::topupProducts);
    }

    /** One wallet entry: points earned on a referred member's order, or spent on one's own. */
    public static class Entry {
        public final Orders.Order order;
        public final User buyer;
        public final double points;

        Entry(Orders.Order order, User buyer, double points) {
            this.order = order;
            this.buyer = buyer;
            this.points = points;
        }
    }

    private final Store store;

    private WalletApi(Store store) {
        this.store = store;
    }

    /**
     * Points the member earns: on each placed order of a member he brought in (User.referrer),
     * the margin between what the buyer paid a unit and the item's distributor price, times the
     * quantity. Oldest first; orders without a margin earn nothing and are left out.
     */
    public List<Entry> earnings(User member) {
        List<Entry> entries = new ArrayList<>();
        Orders orders = store.area(Orders.class);
        synchronized (orders) {
            for (Orders.Order order : orders.orders) {
                User buyer = store.user(order.mobile);
                if (buyer == null || !member.mobile.equals(buyer.referrer) || !Orders.PLACED.equals(order.status)) {
                    continue;
                }
                double points = 0;
                for (Orders.Line line : order.lines) {
                    JsonObject item = store.catalogue().item(line.itemcode);
                    double dp = item != null && item.has("dp") ? item.get("dp").getAsDouble() : line.rate;
                    points += Math.max(0, line.rate - dp) * line.qty;
                }
                if (points > 0) {
                    entries.add(new Entry(order, buyer, Orders.round(points)));
                }
            }
        }
        return entries;
    }

    /** Points the member spent: his own placed orders paid from the wallet, oldest first. */
    public List<Entry> spendings(User member) {
        List<Entry> entries = new ArrayList<>();
        Orders orders = store.area(Orders.class);
        synchronized (orders) {
            for (Orders.Order order : orders.orders) {
                if (order.mobile.equals(member.mobile) && Orders.PLACED.equals(order.status)
                        && WALLET.equalsIgnoreCase(order.paymentMode)) {
                    entries.add(new Entry(order, member, order.billTotal));
                }
            }
        }
        return entries;
    }

    /** body: user_id, store_id. data: total_e_wallet_earning, total_e_wallet_spending. */
    private JsonObject walletTotal(Call call) {
        User user = member(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_e_wallet_earning", points(sum(earnings(user))));
        data.addProperty("total_e_wallet_spending", points(sum(spendings(user))));
        JsonObject answer = Call.success("Wallet total");
        answer.add("data", data);
        return answer;
    }

    /** body: user_id, store_id, is_earnings (1 earned, 0 spent). data: the entries, newest first. */
    private JsonObject wallet(Call call) {
        User user = member(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        boolean earned = "1".equals(call.str("is_earnings"));
        List<Entry> entries = earned ? earnings(user) : spendings(user);
        if (entries.isEmpty()) {
            return Call.failure("No record found");
        }
        JsonArray data = new JsonArray();
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry entry = entries.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", entry.order.soKey);
            row.addProperty("ref_id", entry.order.orderNo);
            row.addProperty("user_id", String.valueOf(user.id));
            row.addProperty("user_phone", user.mobile);
            row.addProperty("unit_key", store.catalogue().storeId());
            if (earned) {
                row.addProperty("cus_phone", entry.buyer.mobile);
                row.addProperty("cus_name", (entry.buyer.firstName + " " + entry.buyer.lastName).trim());
            }
            row.addProperty("txn_id", entry.order.orderNo);
            row.addProperty("entered_on", entry.order.placedAt());
            row.addProperty("e_wallet_points", entry.points);
            row.addProperty("total_ord_amt", entry.order.billTotal);
            row.addProperty("total_actual_ord_amt", entry.order.billTotal);
            data.add(row);
        }
        JsonObject answer = Call.success(earned ? "Wallet earnings" : "Wallet spendings");
        answer.add("data", data);
        return answer;
    }

    /** body: user_id, store_id. data: bill_date, bill_amount, earning_amount, description; newest first. */
    private JsonObject myEarning(Call call) {
        User user = member(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        List<Entry> entries = earnings(user);
        if (entries.isEmpty()) {
            return Call.failure("No record found");
        }
        JsonArray data = new JsonArray();
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry entry = entries.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("bill_date", entry.order.placedAt());
            row.addProperty("bill_amount", points(entry.order.billTotal));
            row.addProperty("earning_amount", points(entry.points));
            String name = (entry.buyer.firstName + " " + entry.buyer.lastName).trim();
            row.addProperty("description", "Order " + entry.order.orderNo + " of " + (name.isEmpty() ? entry.buyer.mobile : name));
            data.add(row);
        }
        JsonObject answer = Call.success("My earnings");
        answer.add("data", data);
        return answer;
    }

    /** body: store_id. status 1 and data: the top-up packs of that store. */
    private JsonObject topupProducts(Call call) {
        JsonObject answer = new JsonObject();
        if (store.sessionUser(call) == null) {
            answer.addProperty("status", 0);
            answer.addProperty("statusmessage", Call.SESSION_EXPIRED);
            return answer;
        }
        JsonArray data = new JsonArray();
        if (call.str("store_id").equals(store.catalogue().storeId())) {
            for (JsonObject item : store.catalogue().items()) {
                if (Catalogue.flag(item, "topup")) {
                    JsonObject pack = store.catalogue().appItem(item, 0, call);
                    pack.addProperty("productid", item.get("itemcode").getAsString());
                    data.add(pack);
                }
            }
        }
        answer.addProperty("status", data.size() > 0 ? 1 : 0);
        answer.addProperty("statusmessage", data.size() > 0 ? "Top-up products" : "No record found");
        answer.add("data", data);
        return answer;
    }

    /** The member of the session headers, when the body's user_id is his; else null. */
    private User member(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !String.valueOf(user.id).equals(call.str("user_id"))) {
            return null;
        }
        return user;
    }

    private static double sum(List<Entry> entries) {
        double total = 0;
        for (Entry entry : entries) {
            total += entry.points;
        }
        return Orders.round(total);
    }

    private static String points(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
