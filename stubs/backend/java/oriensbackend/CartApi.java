// Stand-in for the app's backend: the whole cart cleared (CLEARALLCART), on the member's cart
// kept in the Store.
package oriensbackend;

import com.google.gson.JsonObject;

public class CartApi {

    public static void install(BackendServer server) {
        CartApi api = new CartApi(server.store());
        server.on("CLEARALLCART", api::clearAll);
    }

    private final Store store;

    private CartApi(Store store) {
        this.store = store;
    }

    /** body: user_id, unit_key. Empties the member's cart. */
    private JsonObject clearAll(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !String.valueOf(user.id).equals(call.str("user_id"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        store.clearCart(user.mobile);
        return Call.success("Cart cleared");
    }
}
