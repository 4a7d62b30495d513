// Stand-in for the app's backend: the reward endpoints (scratch cards, loyalty, achievements,
// coupons, special offers, store offers, top members reports), each worked out from the orders
// the members placed (Orders) and from the members (Store), with the keys the app reads.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RewardsApi {

    /** A placed order of at least this much earns a winning scratch card. */
    static final double WINNING_ORDER = 1000;
    /** A winning card pays this share of its order, in wallet points. */
    static final double WIN_SHARE = 0.02;
    /** Points a member earns when a person he invited joins. */
    static final int REFERRAL_POINTS = 50;
    /** Loyalty: one point for each this much of a placed order. */
    static final double LOYALTY_STEP = 100;
    /** A month with at least this much of orders earns a coupon for the next month. */
    static final double COUPON_MONTH = 2000;
    static final double COUPON_SHARE = 0.05;
    static final int TOP = 10;

    private static final DateTimeFormatter ORDER_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** One scratch card; it comes from an order or from an invited person who joined. */
    public static class Card {
        public int wonId;
        public String source;
        public boolean won;
        public double amount;
        public String message;
        public String date;
        public boolean opened;
        public String openedOn = "";
    }

    /** The scratch cards of each member (by mobile number), made once per source. */
    public static class State {
        public final Map<String, List<Card>> cards = new HashMap<>();
        int nextWonId = 701;
    }

    public static void install(BackendServer server) {
        RewardsApi api = new RewardsApi(server.store());
        server.on("getRewards", api::rewards);
        server.on("updateRewards", api::updateRewards);
        server.on("getLoyalty", api::loyalty);
        server.on("getMyAchivements", api::achievements);
        server.on("getAllOriensCouponsList", api::coupons);
        server.on("getSpecialOffers", api::specialOffers);
        server.on("getmyoffers", api::storeOffers);
        server.on("getOrangeCap", api::orangeCap);
        server.on("getMVPList", api::mvpList);
    }

    private final Store store;

    private RewardsApi(Store store) {
        this.store = store;
    }

    private List<Orders.Order> ordersOf(User user) {
        List<Orders.Order> placed = new ArrayList<>();
        for (Orders.Order order : store.area(Orders.class).ordersOf(user.mobile)) {
            if (Orders.PLACED.equals(order.status)) {
                placed.add(0, order);
            }
        }
        return placed;
    }

    private static LocalDate dateOf(Orders.Order order) {
        return LocalDate.parse(order.date, ORDER_DATE);
    }

    // ---- scratch cards

    /** The member's cards, with a new one for each order placed and each invitee who joined. */
    private List<Card> cards(User user) {
        State state = store.area(State.class);
        List<Card> cards = state.cards.computeIfAbsent(user.mobile, key -> new ArrayList<>());
        Map<String, Card> bySource = new HashMap<>();
        for (Card card : cards) {
            bySource.put(card.source, card);
        }
        for (Orders.Order order : ordersOf(user)) {
            if (!bySource.containsKey("order " + order.orderNo)) {
                Card card = new Card();
                card.source = "order " + order.orderNo;
                card.won = order.billTotal >= WINNING_ORDER;
                card.amount = card.won ? Orders.round(Math.floor(order.billTotal * WIN_SHARE)) : 0;
                card.message = card.won ? "You won " + points(card.amount) + " wallet points on order " + order.orderNo
                        : "Better luck next time";
                card.date = dateOf(order).toString();
                add(state, cards, card);
            }
        }
        for (User invitee : store.users()) {
            if (invitee.referrer.equals(user.mobile) && invitee.status == User.Status.ACTIVE
                    && !bySource.containsKey("referral " + invitee.mobile)) {
                Card card = new Card();
                card.source = "referral " + invitee.mobile;
                card.won = true;
                card.amount = REFERRAL_POINTS;
                card.message = "You won " + REFERRAL_POINTS + " wallet points: " + invitee.firstName + " joined";
                card.date = LocalDate.now().toString();
                add(state, cards, card);
            }
        }
        return cards;
    }

    private static void add(State state, List<Card> cards, Card card) {
        card.wonId = state.nextWonId++;
        cards.add(card);
    }

    private static String points(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    /** body: user_id, unit_key. status 1 and data: the cards still to scratch and the ones won. */
    private JsonObject rewards(Call call) {
        User user = store.userById(call.str("user_id"));
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("status", 0);
            answer.addProperty("statusmessage", Call.NO_SUCH_USER);
            return answer;
        }
        JsonArray data = new JsonArray();
        for (Card card : cards(user)) {
            if (card.opened && !card.won) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("wonId", String.valueOf(card.wonId));
            row.addProperty("userId", String.valueOf(user.id));
            row.addProperty("wonDate", card.date);
            row.addProperty("is_won", card.won ? 1 : 0);
            row.addProperty("is_opened", card.opened ? 1 : 0);
            row.addProperty("message", card.message);
            row.addProperty("modified_on", card.openedOn);
            row.addProperty("modified_by", card.opened ? String.valueOf(user.id) : "");
            data.add(row);
        }
        answer.addProperty("status", 1);
        answer.add("data", data);
        // no card art on this server: the app shows its own pictures
        answer.addProperty("winner_scratchcard", "");
        answer.addProperty("losser_scratchcard", "");
        return answer;
    }

    /** body: user_id, unit_key, offer_id (a wonId). Opens the card; a won amount goes to the wallet points. */
    private JsonObject updateRewards(Call call) {
        User user = store.userById(call.str("user_id"));
        JsonObject answer = new JsonObject();
        Card found = null;
        if (user != null) {
            for (Card card : cards(user)) {
                if (String.valueOf(card.wonId).equals(call.str("offer_id"))) {
                    found = card;
                }
            }
        }
        if (found == null) {
            answer.addProperty("status", 0);
            answer.addProperty("statusmessage", "No record found");
            return answer;
        }
        if (!found.opened) {
            found.opened = true;
            found.openedOn = LocalDate.now().toString();
            user.points += (int) found.amount;
        }
        answer.addProperty("status", 1);
        answer.addProperty("statusmessage", found.won ? found.message : "Card opened");
        return answer;
    }

    // ---- loyalty

    /** body: contactNumber; headers user_id (mobile), storeid. One line per placed order. */
    private JsonObject loyalty(Call call) {
        User user = store.user(call.str("contactNumber"));
        if (user == null || !user.mobile.equals(call.header("user_id"))) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        JsonArray data = new JsonArray();
        double total = 0;
        for (Orders.Order order : ordersOf(user)) {
            int points = (int) Math.floor(order.billTotal / LOYALTY_STEP);
            JsonObject row = new JsonObject();
            row.addProperty("txn_id", order.orderNo);
            row.addProperty("total_bill_value", String.valueOf(order.billTotal));
            row.addProperty("loyalty_points", String.valueOf(points));
            data.add(row);
            total += points;
        }
        JsonObject answer = Call.success(data.isEmpty() ? "No record found" : "Success");
        answer.addProperty("availablePoints", total);
        answer.add("data", data);
        return answer;
    }

    // ---- achievements

    /**
     * body: user_id, store_id, from_date, to_date (yyyy-MM-dd or ""). One row per day on which the
     * member placed orders: a new personal best order, a day's total of 3000, 5000 or more than
     * 5000, a calcium product bought, an invited person who joined (invited that day).
     */
    private JsonObject achievements(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !String.valueOf(user.id).equals(call.str("user_id"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        LocalDate from = call.str("from_date").isEmpty() ? LocalDate.MIN : LocalDate.parse(call.str("from_date"));
        LocalDate to = call.str("to_date").isEmpty() ? LocalDate.MAX : LocalDate.parse(call.str("to_date"));

        TreeMap<LocalDate, List<Orders.Order>> days = new TreeMap<>();
        for (Orders.Order order : ordersOf(user)) {
            days.computeIfAbsent(dateOf(order), key -> new ArrayList<>()).add(order);
        }
        Map<LocalDate, Boolean> referralDays = new HashMap<>();
        ReferralApi.State referrals = store.area(ReferralApi.State.class);
        for (User invitee : store.users()) {
            ReferralApi.Invitation invitation = referrals.invitations.get(invitee.mobile);
            if (invitee.referrer.equals(user.mobile) && invitee.status == User.Status.ACTIVE && invitation != null) {
                LocalDate day = LocalDate.parse(invitation.date);
                referralDays.put(day, true);
                days.computeIfAbsent(day, key -> new ArrayList<>());
            }
        }

        JsonArray data = new JsonArray();
        double best = 0;
        for (Map.Entry<LocalDate, List<Orders.Order>> day : days.entrySet()) {
            double dayTotal = 0;
            double dayBest = 0;
            boolean calcium = false;
            for (Orders.Order order : day.getValue()) {
                dayTotal += order.billTotal;
                dayBest = Math.max(dayBest, order.billTotal);
                for (Orders.Line line : order.lines) {
                    calcium |= line.name != null && line.name.toLowerCase().contains("calcium");
                }
            }
            boolean newBest = dayBest > best;
            best = Math.max(best, dayBest);
            if (day.getKey().isBefore(from) || day.getKey().isAfter(to)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", data.size() + 1);
            row.addProperty("user_id", String.valueOf(user.id));
            row.addProperty("user_name", (user.firstName + " " + user.lastName).trim());
            row.addProperty("user_mobile", user.mobile);
            row.addProperty("unit_key", call.body().get("store_id").getAsInt());
            row.addProperty("status", 1);
            row.addProperty("highest_order_achievement", newBest ? 1 : 0);
            row.addProperty("three_k_achievement", dayTotal >= 3000 ? 1 : 0);
            row.addProperty("five_k_achievement", dayTotal >= 5000 ? 1 : 0);
            row.addProperty("five_k_above_achievement", dayTotal > 5000 ? 1 : 0);
            row.addProperty("calcium_achievement", calcium ? 1 : 0);
            row.addProperty("ref_reward_achievement", referralDays.containsKey(day.getKey()) ? 1 : 0);
            row.addProperty("achieved_date", day.getKey().toString());
            row.addProperty("entered_on", day.getKey().toString());
            row.addProperty("modified_on", day.getKey().toString());
            data.add(row);
        }
        if (data.isEmpty()) {
            return Call.failure("No record found");
        }
        JsonObject answer = Call.success("Success");
        answer.add("data", data);
        return answer;
    }

    // ---- coupons

    /**
     * body: mobile. A month whose placed orders reach COUPON_MONTH earns a coupon of
     * COUPON_SHARE of them, valid through the next month; "used" once a later order carries its
     * number, "expired" after its month, else "unused".
     */
    private JsonObject coupons(Call call) {
        User user = store.user(call.str("mobile"));
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("status", "0");
            answer.addProperty("statusmessage", Call.NO_SUCH_USER);
            return answer;
        }
        List<Orders.Order> orders = ordersOf(user);
        Map<LocalDate, Double> months = new LinkedHashMap<>();
        for (Orders.Order order : orders) {
            months.merge(dateOf(order).withDayOfMonth(1), order.billTotal, Double::sum);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<LocalDate, Double> month : months.entrySet()) {
            if (month.getValue() < COUPON_MONTH) {
                continue;
            }
            LocalDate validFrom = month.getKey().plusMonths(1);
            LocalDate expiredOn = validFrom.plusMonths(1).minusDays(1);
            String number = "OC" + user.id + month.getKey().format(DateTimeFormatter.ofPattern("yyyyMM"));
            boolean used = false;
            for (Orders.Order order : orders) {
                used |= order.offerCodes.contains(number);
            }
            JsonObject row = new JsonObject();
            row.addProperty("VcrAmt", points(Math.floor(month.getValue() * COUPON_SHARE)));
            row.addProperty("VcrNo", number);
            row.addProperty("ValidFrom", validFrom.format(SHOWN_DATE));
            row.addProperty("ExpiredOn", expiredOn.format(SHOWN_DATE));
            row.addProperty("CouponStatus", used ? "used" : LocalDate.now().isAfter(expiredOn) ? "expired" : "unused");
            data.add(row);
        }
        answer.addProperty("status", "1");
        answer.add("data", data);
        return answer;
    }

    // ---- special offers

    /**
     * body: user_id, store_id. The store's special offers (checkout.json, the ones checkout
     * applies), claim_status "yes" for those the member used in a placed order.
     */
    private JsonObject specialOffers(Call call) throws IOException {
        User user = store.userById(call.str("user_id"));
        if (user == null) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        List<String> used = new ArrayList<>();
        for (Orders.Order order : ordersOf(user)) {
            used.addAll(order.offerCodes);
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : checkoutData().getAsJsonArray("special_offers")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("claim_status", used.contains(row.get("offer_code").getAsString()) ? "yes" : "No");
            data.add(row);
        }
        JsonObject answer = Call.success("Success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject checkoutData() throws IOException {
        Path file = Paths.get(System.getProperty("oriens.backend.data", "stubs/backend/data"), "checkout.json");
        if (!Files.isRegularFile(file)) {
            JsonObject none = new JsonObject();
            none.add("special_offers", new JsonArray());
            return none;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- store offers

    /**
     * body: contactnumber, storeid, lastIndex. data.row: one offer for each catalogue item sold
     * below its MRP (the saving, from a purchase of the item's price), valid this month.
     */
    private JsonObject storeOffers(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !user.mobile.equals(call.str("contactnumber"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        LocalDate today = LocalDate.now();
        JsonArray rows = new JsonArray();
        for (JsonObject item : store.catalogue().items()) {
            double price = item.get("price").getAsDouble();
            double mrp = item.get("mrp_price").getAsDouble();
            double percent = item.has("discount") ? item.get("discount").getAsDouble() : 0;
            if (mrp <= price && percent <= 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("offer_key", rows.size() + 1);
            row.addProperty("offer_name", item.get("itemname").getAsString());
            row.addProperty("offer_code", item.get("itemcode").getAsString());
            row.addProperty("comments", "On MRP Rs. " + points(mrp));
            row.addProperty("valid_from", today.withDayOfMonth(1).format(ORDER_DATE));
            row.addProperty("valid_to", today.withDayOfMonth(today.lengthOfMonth()).format(ORDER_DATE));
            row.addProperty("min_purchase_amount", price);
            row.addProperty("discount_amount", percent > 0 ? 0 : Orders.round(mrp - price));
            row.addProperty("discount_percent", percent);
            row.addProperty("status", "created");
            row.addProperty("type", "store_offer");
            row.addProperty("unit_key", store.catalogue().storeId());
            row.addProperty("lastIndex", rows.size() + 1);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_records", rows.size());
        data.add("row", rows);
        JsonObject answer = Call.success(rows.isEmpty() ? "No offers" : "Success");
        answer.add("data", data);
        return answer;
    }

    // ---- reports

    /** body: unit_key, role. The members of that role with the most placed orders' value. */
    private JsonObject orangeCap(Call call) {
        if (store.sessionUser(call) == null) {
            return status0(Call.SESSION_EXPIRED);
        }
        String role = call.str("role");
        List<User> members = new ArrayList<>();
        Map<User, Double> sales = new HashMap<>();
        for (User user : store.users()) {
            double total = 0;
            for (Orders.Order order : ordersOf(user)) {
                total += order.billTotal;
            }
            if (user.type.equalsIgnoreCase(role) && total > 0) {
                members.add(user);
                sales.put(user, total);
            }
        }
        members.sort(Comparator.comparing((User user) -> sales.get(user)).reversed());
        JsonArray data = new JsonArray();
        for (User user : members.subList(0, Math.min(TOP, members.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("cus_name", (user.firstName + " " + user.lastName).trim());
            row.addProperty("city", user.city);
            row.addProperty("sales_agent_code", user.isDistributor() ? String.valueOf(user.id) : "");
            data.add(row);
        }
        return list(data);
    }

    /** body: unit_key, role. The distributors who brought in the most members who joined. */
    private JsonObject mvpList(Call call) {
        if (store.sessionUser(call) == null) {
            return status0(Call.SESSION_EXPIRED);
        }
        Map<String, Integer> joined = new HashMap<>();
        for (User user : store.users()) {
            if (!user.referrer.isEmpty() && user.status == User.Status.ACTIVE) {
                joined.merge(user.referrer, 1, Integer::sum);
            }
        }
        List<User> members = new ArrayList<>();
        for (User user : store.users()) {
            if (user.isDistributor() && joined.containsKey(user.mobile)) {
                members.add(user);
            }
        }
        members.sort(Comparator.comparing((User user) -> joined.get(user.mobile)).reversed());
        JsonArray data = new JsonArray();
        for (User user : members.subList(0, Math.min(TOP, members.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("first_name", user.firstName);
            row.addProperty("city", user.city);
            row.addProperty("sales_agent_code", String.valueOf(user.id));
            data.add(row);
        }
        return list(data);
    }

    private static JsonObject list(JsonArray data) {
        if (data.isEmpty()) {
            return status0("No record found");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("statusmessage", "Success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject status0(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("statusmessage", message);
        return answer;
    }
}
