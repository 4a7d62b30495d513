// Stand-in for the app's backend: the account endpoints (mobile check, OTP, PIN login, member
// status with the catalogue, cart view, PIN reset, sign-up, regions, profile, designation,
// logout, trending items), answered from the Store with the keys the app reads.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AccountApi {

    public static void install(BackendServer server) {
        AccountApi api = new AccountApi(server.store());
        server.on("uservalidate", api::userValidate);
        server.on("validateOtp", api::validateOtp);
        server.on("login", api::login);
        server.on("getuserstatus", api::userStatus);
        server.on("viewcart", api::viewCart);
        server.on("forgotpwd", api::forgotPin);
        server.on("resetpwd", api::resetPin);
        server.on("SIGNUP", api::signUp);
        server.on("Valid_register_code", api::validRegisterCode);
        server.on("GET_STATE_LIST", api::stateList);
        server.on("GET_DISTRICT_LIST", api::districtList);
        server.on("GET_DISTRIBUTOR_DESIGNATION", api::designation);
        server.on("profileupdate", api::profileUpdate);
        server.on("logout", api::logout);
        server.on("Get_All_trending_item", api::trendingItems);
    }

    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    /** body: username. Tells the app whether the number may log in, must sign up, or gets an OTP. */
    private JsonObject userValidate(Call call) {
        String mobile = call.str("username");
        User user = store.user(mobile);
        if (user == null) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        switch (user.status) {
            case INVITED:
                return Call.failure("Registration not completed");
            case INACTIVE:
                return Call.failure(Call.NOT_ACTIVE);
            case REGISTERED:
                store.sendOtp(mobile);
                JsonObject answer = Call.success("OTP sent to your mobile number");
                answer.addProperty("status", "RegistrationSuccess");
                return answer;
            default:
                return Call.success("Valid user");
        }
    }

    /** body: username, password (the new PIN), otp. Sets the first PIN of a signed-up member. */
    private JsonObject validateOtp(Call call) {
        String mobile = call.str("username");
        User user = store.user(mobile);
        if (user == null) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        if (!store.useOtp(mobile, call.str("otp"))) {
            return Call.failure("Invalid OTP");
        }
        user.pin = call.str("password");
        user.status = User.Status.ACTIVE;
        return Call.success("OTP verified");
    }

    /** body: mobile_number, password, imei, model, os, ... Opens a session. */
    private JsonObject login(Call call) {
        User user = store.user(call.str("mobile_number"));
        JsonObject refused = refuse(user);
        if (refused != null) {
            return refused;
        }
        if (!user.pin.equals(call.str("password"))) {
            return Call.failure("Invalid PIN");
        }
        Store.Session session = store.openSession(user, call.str("imei"), call.str("model"), call.str("os"));
        JsonObject answer = Call.success("Login Success");
        answer.addProperty("user_id", String.valueOf(user.id));
        answer.addProperty("session_id", session.sessionId());
        return answer;
    }

    /**
     * body: username, password [, referer, otp]. The member's profile, store, banners, items,
     * categories and settings. A session header, when sent, must be live.
     */
    private JsonObject userStatus(Call call) {
        User sessionUser = call.header("session_id").isEmpty() ? null : store.sessionUser(call);
        if (!call.header("session_id").isEmpty() && sessionUser == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        User user = store.user(call.str("username"));
        JsonObject refused = refuse(user);
        if (refused != null) {
            return refused;
        }
        if (sessionUser != null && sessionUser != user) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        if (!user.pin.equals(call.str("password"))) {
            return Call.failure("Invalid PIN");
        }
        String referer = call.str("referer");
        if (user.referrer.isEmpty() && !referer.isEmpty() && !referer.equals(user.mobile)) {
            user.referrer = referer;
        }

        Catalogue catalogue = store.catalogue();
        JsonObject answer = Call.success("Login Success");
        answer.addProperty("firstname", user.firstName);
        answer.addProperty("lastname", user.lastName);
        answer.addProperty("email", user.email);
        answer.addProperty("contactnumber", user.mobile);
        answer.addProperty("address", user.address);
        answer.addProperty("address2", user.address2);
        answer.addProperty("address3", user.address3);
        answer.addProperty("whatsup_number", user.whatsapp);
        answer.addProperty("city", user.city);
        answer.addProperty("state", user.state);
        answer.addProperty("pincode", user.pincode);
        answer.addProperty("point", String.valueOf(user.points));
        answer.addProperty("user_type", user.type);
        answer.addProperty("is_new_user", user.newUser ? 1 : 0);
        answer.addProperty("vpa", user.vpa);
        answer.addProperty("shared_product_code", user.sharedProductCode);
        JsonObject config = catalogue.config();
        answer.addProperty("dp_price_threshold", config.has("dp_price_threshold") ? config.get("dp_price_threshold").getAsString() : "");

        JsonObject storeInfo = catalogue.store();
        for (Map.Entry<String, JsonElement> field : storeInfo.entrySet()) {
            answer.add(field.getKey(), field.getValue().deepCopy());
        }

        answer.add("bannerdetail", catalogue.withUrls(catalogue.banners(), call));
        answer.add("welcome_kit_detail", catalogue.withUrls(catalogue.welcomeKit(), call));
        answer.add("announcementdetail", catalogue.withUrls(catalogue.announcements(), call));
        answer.add("getting_started_video_detail", catalogue.withUrls(catalogue.gettingStartedVideos(), call));
        answer.add("preferred_courier", catalogue.couriers().deepCopy());
        answer.add("categorydetail", catalogue.categories().deepCopy());
        answer.add("brochuredetail", catalogue.withUrls(catalogue.array("brochures"), call));
        answer.add("variantdetail", catalogue.array("variants").deepCopy());
        JsonObject videos = catalogue.object("product_videos").deepCopy();
        videos.addProperty("TotalCount", videos.has("productList") ? videos.getAsJsonArray("productList").size() : 0);
        answer.add("codedetails", videos);

        JsonArray items = new JsonArray();
        JsonArray primaryItems = new JsonArray();
        for (JsonObject item : catalogue.items()) {
            if (Catalogue.flag(item, "topup")) {
                continue; // top-up packs are sold from the top-up screen, not listed with the products
            }
            JsonObject appItem = catalogue.appItem(item, store.cartQty(user.mobile, code(item)), call);
            items.add(appItem);
            if (Catalogue.flag(item, "primary")) {
                primaryItems.add(appItem.deepCopy());
            }
        }
        answer.add("itemdetail", items);
        answer.add("primaryitemdetail", primaryItems);
        answer.addProperty("combo_active_status", primaryItems.size() > 0 ? 1 : 0);

        JsonObject appConfig = new JsonObject();
        appConfig.add("payment_mode", config.has("payment_mode") ? config.get("payment_mode").deepCopy() : new JsonArray());
        answer.add("config", appConfig);
        return answer;
    }

    /** body: contactnumber [, storeid]. The member's saved cart lines. */
    private JsonObject viewCart(Call call) {
        User user;
        if (!call.header("session_id").isEmpty()) {
            user = store.sessionUser(call);
            if (user == null) {
                return Call.failure(Call.SESSION_EXPIRED);
            }
        } else {
            user = store.user(call.str("contactnumber"));
            if (user == null) {
                return Call.failure(Call.NO_SUCH_USER);
            }
        }
        Catalogue catalogue = store.catalogue();
        JsonArray lines = new JsonArray();
        for (Map.Entry<String, Integer> line : store.cart(user.mobile).entrySet()) {
            JsonObject item = catalogue.item(line.getKey());
            if (item == null) {
                continue;
            }
            JsonObject appItem = catalogue.appItem(item, line.getValue(), call);
            JsonObject row = new JsonObject();
            row.addProperty("productid", line.getKey());
            for (String key : new String[]{"itemname", "description", "category", "image", "price", "dp"}) {
                row.add(key, appItem.get(key));
            }
            row.addProperty("qty", line.getValue());
            double unitPrice = (user.isDistributor() ? item.get("dp") : item.get("price")).getAsDouble();
            row.addProperty("total", unitPrice * line.getValue());
            lines.add(row);
        }
        JsonObject answer = Call.success(lines.size() > 0 ? "Cart details" : "Cart is empty");
        answer.add("data", lines);
        return answer;
    }

    /** body: mobile_number. Sends an OTP for setting a new PIN. */
    private JsonObject forgotPin(Call call) {
        String mobile = call.str("mobile_number");
        User user = store.user(mobile);
        if (user == null) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        if (user.status == User.Status.INVITED) {
            return Call.failure("Registration not completed");
        }
        if (user.status == User.Status.INACTIVE) {
            return Call.failure(Call.NOT_ACTIVE);
        }
        store.sendOtp(mobile);
        return Call.success("OTP sent to your registered mobile number");
    }

    /** body: mobile_number, otp, password (the new PIN). */
    private JsonObject resetPin(Call call) {
        String mobile = call.str("mobile_number");
        User user = store.user(mobile);
        if (user == null) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        if (!store.useOtp(mobile, call.str("otp"))) {
            return Call.failure("Invalid OTP");
        }
        user.pin = call.str("password");
        if (user.status == User.Status.REGISTERED) {
            user.status = User.Status.ACTIVE;
        }
        return Call.success("PIN reset successfully");
    }

    /** body: customer_phone, first_name, last_name, email_id, address..., bank details, date_of_birth. */
    private JsonObject signUp(Call call) {
        String mobile = call.str("customer_phone");
        if (mobile.isEmpty()) {
            return Call.failure("Mobile number is required");
        }
        User user = store.user(mobile);
        if (user != null && user.status != User.Status.INVITED) {
            return Call.failure("Mobile number already registered");
        }
        if (user == null) {
            user = store.register(mobile);
        }
        user.status = User.Status.REGISTERED;
        user.newUser = true;
        user.firstName = call.str("first_name");
        user.lastName = call.str("last_name");
        user.email = call.str("email_id");
        user.whatsapp = call.str("whatsup_number");
        user.address = call.str("address");
        user.address2 = call.str("address2");
        user.address3 = call.str("address3");
        user.city = call.str("city");
        user.state = call.str("state");
        user.pincode = call.str("pincode");
        user.country = call.str("country");
        user.bankName = call.str("bank_name");
        user.accountNo = call.str("account_no");
        user.branch = call.str("branch");
        user.ifscCode = call.str("ifsc_code");
        user.panCard = call.str("pan_card");
        user.dateOfBirth = call.str("date_of_birth");
        // The older registration screen (RegisterActivty) sends the register code and the first PIN
        // with the form: the member can then log in with that PIN.
        if (!call.str("pin").isEmpty() && call.str("passcode").equals(store.catalogue().storeId())) {
            user.pin = call.str("pin");
            user.status = User.Status.ACTIVE;
        }
        return Call.success("Registration successful. Login with your mobile number to set your PIN.");
    }

    /** body: passcode. The register code is the store's id. */
    private JsonObject validRegisterCode(Call call) {
        if (call.str("passcode").equals(store.catalogue().storeId())) {
            return Call.success("Valid register code");
        }
        return Call.failure("Invalid register code");
    }

    /** body: country_code [, country_name]. data: the state names. */
    private JsonObject stateList(Call call) {
        JsonObject country = store.regions().getAsJsonObject(call.str("country_code"));
        if (country == null) {
            return Call.failure("No states found");
        }
        List<String> states = new ArrayList<>(country.keySet());
        Collections.sort(states);
        JsonObject answer = Call.success("State list");
        answer.add("data", strings(states));
        return answer;
    }

    /** body: state_name, country_code. data: the districts of that state. */
    private JsonObject districtList(Call call) {
        JsonObject country = store.regions().getAsJsonObject(call.str("country_code"));
        String state = call.str("state_name");
        JsonArray districts = null;
        if (country != null) {
            for (String name : country.keySet()) {
                if (name.equalsIgnoreCase(state)) {
                    districts = country.getAsJsonArray(name);
                }
            }
        }
        if (districts == null) {
            return Call.failure("No districts found");
        }
        JsonObject answer = Call.success("District list");
        answer.add("data", districts.deepCopy());
        return answer;
    }

    /** body: mobile. data: [{Designation}] for a distributor with a rank, else empty. */
    private JsonObject designation(Call call) {
        User user = store.user(call.str("mobile"));
        if (user == null) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        JsonArray data = new JsonArray();
        if (user.isDistributor() && !user.designation.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("Designation", user.designation);
            data.add(row);
        }
        JsonObject answer = Call.success("Designation");
        answer.add("data", data);
        return answer;
    }

    /** body: contactnumber and the fields to change (firstname, emailid, address..., city). */
    private JsonObject profileUpdate(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !user.mobile.equals(call.str("contactnumber"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        if (call.has("firstname")) user.firstName = call.str("firstname");
        if (call.has("lastname")) user.lastName = call.str("lastname");
        if (call.has("emailid")) user.email = call.str("emailid");
        if (call.has("address")) user.address = call.str("address");
        if (call.has("address2")) user.address2 = call.str("address2");
        if (call.has("address3")) user.address3 = call.str("address3");
        if (call.has("whatsup_number")) user.whatsapp = call.str("whatsup_number");
        if (call.has("pincode")) user.pincode = call.str("pincode");
        if (call.has("state")) user.state = call.str("state");
        if (call.has("city")) user.city = call.str("city");
        return Call.success("Profile updated successfully");
    }

    /** Ends the session named by the headers. */
    private JsonObject logout(Call call) {
        if (store.sessionUser(call) == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        store.closeSession(call.header("session_id"));
        return Call.success("Logout successfully");
    }

    /** body: contactnumber. data: the trending items; playstorev: the current app version code. */
    private JsonObject trendingItems(Call call) {
        User user = store.sessionUser(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        Catalogue catalogue = store.catalogue();
        JsonArray items = new JsonArray();
        for (JsonObject item : catalogue.items()) {
            if (Catalogue.flag(item, "trending")) {
                items.add(catalogue.appItem(item, store.cartQty(user.mobile, code(item)), call));
            }
        }
        JsonObject answer = Call.success("Trending items");
        answer.add("data", items);
        answer.addProperty("playstorev", catalogue.config().get("playstorev").getAsInt());
        return answer;
    }

    /** The failure for a number that can't log in, or null when it can. */
    private static JsonObject refuse(User user) {
        if (user == null) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        if (user.status == User.Status.INACTIVE) {
            return Call.failure(Call.NOT_ACTIVE);
        }
        if (user.status != User.Status.ACTIVE) {
            return Call.failure("Registration not completed");
        }
        return null;
    }

    private static String code(JsonObject item) {
        return item.get("itemcode").getAsString();
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }
}
