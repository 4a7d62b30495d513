// Stand-in for the app's backend: the cart endpoints (a line deleted, the whole cart cleared),
// answered from the member's cart kept in the Store.
package oriensbackend;

import com.google.gson.JsonObject;

public class CartApi {

    public static void install(BackendServer server) {
        CartApi api = new CartApi(server.store());
        server.on("delete", api::delete);
        server.on("CLEARALLCART", api::clearAll);
    }

    private final Store store;

    private CartApi(Store store) {
        this.store = store;
    }

    /** body: productid, qty (0), contactnumber, storeid, token. Takes the line out of the cart. */
    private JsonObject delete(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !user.mobile.equals(call.str("contactnumber"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        store.setCartQty(user.mobile, call.str("productid"), 0);
        return Call.success("Item deleted from cart");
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
