// Stand-in for the app's backend: the catalogue (store, categories, items, banners, announcements)
// that the replacement server reads from stubs/backend/data/catalogue.json.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Catalogue {

    /** Item fields sent to the app (qty is the member's own). */
    private static final String[] ITEM_KEYS = {"itemname", "itemcode", "description", "image", "price",
            "mrp_price", "videolink", "rate", "review", "bv", "dp", "indian_pv", "gst_percentage", "discount",
            "category", "category2", "category3", "category4", "delivery_purchase_duration", "product_images"};

    private final JsonObject data;

    Catalogue(JsonObject data) {
        this.data = data;
    }

    /** The store: storeid, storename, storeemail, storecontact, storeaddr1-3, storecity, ... */
    public JsonObject store() {
        return object("store");
    }

    public String storeId() {
        return store().has("storeid") ? store().get("storeid").getAsString() : "";
    }

    /** Settings: playstorev, payment_mode, dp_price_threshold. */
    public JsonObject config() {
        return object("config");
    }

    /** Category rows: category_name, category_path, category2, category3, category4. */
    public JsonArray categories() {
        return array("categories");
    }

    /** Every item, as stored (the fields the app reads plus trending, primary, stock). */
    public List<JsonObject> items() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : array("items")) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    /** The item with this itemcode, or null. */
    public JsonObject item(String itemcode) {
        for (JsonObject item : items()) {
            if (item.get("itemcode").getAsString().equals(itemcode)) {
                return item;
            }
        }
        return null;
    }

    /** Adds an item (or replaces the one with its itemcode). */
    public void addItem(JsonObject item) {
        JsonObject old = item(item.get("itemcode").getAsString());
        if (old != null) {
            array("items").remove(old);
        }
        array("items").add(item);
    }

    /** The fields of an item the app reads, its pictures as addresses and qty as given. */
    public JsonObject appItem(JsonObject item, int qty, Call call) {
        JsonObject out = new JsonObject();
        for (String key : ITEM_KEYS) {
            if (item.has(key)) {
                out.add(key, item.get(key).deepCopy());
            }
        }
        if (item.has("image")) {
            out.addProperty("image", call.url(item.get("image").getAsString()));
        }
        if (item.has("product_images")) {
            List<String> urls = new ArrayList<>();
            for (String path : item.get("product_images").getAsString().split("\\s*,\\s*")) {
                urls.add(call.url(path));
            }
            out.addProperty("product_images", String.join(",", urls));
        }
        out.addProperty("qty", qty);
        return out;
    }

    /** Copies of banner-like rows with their picture fields made into addresses. */
    public JsonArray withUrls(JsonArray rows, Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            for (String key : new String[]{"bannerurl", "announcementurl", "brochure_url"}) {
                if (copy.has(key)) {
                    copy.addProperty(key, call.url(copy.get(key).getAsString()));
                }
            }
            out.add(copy);
        }
        return out;
    }

    /** Home banners: bannername, activityname, extrenalurl, bannerurl, expiry_time, banner_type. */
    public JsonArray banners() {
        return array("banners");
    }

    /** Welcome-kit banners for new customers (banner fields plus item_code). */
    public JsonArray welcomeKit() {
        return array("welcome_kit");
    }

    /** Announcements: announcementurl (the welcome kit's picture), message, announcement_type and product_code (the home ticker's line). */
    public JsonArray announcements() {
        return array("announcements");
    }

    /** Getting-started videos for new distributors: bannerurl. */
    public JsonArray gettingStartedVideos() {
        return array("getting_started_videos");
    }

    /** Whether the item is marked with this flag ("topup", "primary", "trending"). */
    public static boolean flag(JsonObject item, String key) {
        return item.has(key) && item.get(key).getAsBoolean();
    }

    /** Couriers the store ships with: courier_name. */
    public JsonArray couriers() {
        return array("couriers");
    }

    /** Any other list of the data file, for areas that keep their own data there. */
    public JsonArray array(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    public JsonObject object(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }
}
