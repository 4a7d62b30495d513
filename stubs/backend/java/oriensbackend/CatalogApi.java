// Stand-in for the app's backend: the catalogue and cart endpoints of the product screens
// (pickup locations, removing a cart line, saving the cart), answered from the Store's
// catalogue and carts with the keys the app reads.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CatalogApi {

    /** Address fields of a pickup location, in the order they are written on one line. */
    private static final String[] ADDRESS_KEYS = {"store_name", "address1", "address2", "address3", "city",
            "state", "pincode", "phone"};

    public static void install(BackendServer server) {
        CatalogApi api = new CatalogApi(server.store());
        server.on("locationdetails", api::locationDetails);
        server.on("delete", api::delete);
        server.on("add", api::add);
    }

    private final Store store;

    private CatalogApi(Store store) {
        this.store = store;
    }

    /**
     * body: contactnumber, token [, store_id, is_new_api]. pickuplocations: the store's pickup
     * points, as objects with their address fields for the new API (ShowPickupLocation), else as
     * one text line each (ViewProDetails).
     */
    private JsonObject locationDetails(Call call) {
        User user = member(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        boolean newApi = call.has("is_new_api") && call.body().get("is_new_api").getAsBoolean();
        JsonArray locations = new JsonArray();
        for (JsonElement element : store.catalogue().array("pickup_locations")) {
            JsonObject location = element.getAsJsonObject();
            if (newApi) {
                locations.add(location.deepCopy());
            } else {
                List<String> parts = new ArrayList<>();
                for (String key : ADDRESS_KEYS) {
                    if (location.has(key) && !location.get(key).getAsString().isEmpty()) {
                        parts.add(location.get(key).getAsString());
                    }
                }
                locations.add(String.join(", ", parts));
            }
        }
        JsonObject answer = Call.success(locations.size() > 0 ? "Pickup locations" : "No pickup locations");
        answer.add("pickuplocations", locations);
        return answer;
    }

    /** body: productid, qty (0), contactnumber, storeid, token. Removes the line from the member's cart. */
    private JsonObject delete(Call call) {
        User user = member(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        String productId = call.str("productid");
        if (store.catalogue().item(productId) == null) {
            return Call.failure("Invalid product");
        }
        store.setCartQty(user.mobile, productId, 0);
        return Call.success("Item deleted successfully");
    }

    /** body: contactnumber, so_item [{productid, qty}], storeid. Saves these lines to the member's cart. */
    private JsonObject add(Call call) {
        User user = member(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        JsonArray lines = call.array("so_item");
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            if (store.catalogue().item(line.get("productid").getAsString()) == null) {
                return Call.failure("Invalid product " + line.get("productid").getAsString());
            }
        }
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            store.setCartQty(user.mobile, line.get("productid").getAsString(), line.get("qty").getAsInt());
        }
        return Call.success("Cart updated successfully");
    }

    /**
     * The member of the session the headers name; the body's contactnumber, when sent, must be
     * that member's number.
     */
    private User member(Call call) {
        User user = store.sessionUser(call);
        if (user == null) {
            return null;
        }
        String contact = call.str("contactnumber");
        return contact.isEmpty() || contact.equals(user.mobile) ? user : null;
    }
}
