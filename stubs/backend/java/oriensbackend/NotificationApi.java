// Stand-in for the app's backend: the in-app notifications (AllNotification), answered from the
// messages the server sent to each member, with the keys the Notifications screen reads.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationApi {

    public static void install(BackendServer server) {
        NotificationApi api = new NotificationApi(server.store());
        server.on("AllNotification", api::allNotification);
    }

    /** The in-app messages sent to each member, newest first. */
    public static class Inbox {
        private final Map<String, List<JsonObject>> messages = new HashMap<>();

        /**
         * Sends a message to the member's in-app list. type "product_msg" with a product id makes
         * the message open that product; url is a picture ("" for none).
         */
        public synchronized JsonObject send(String mobile, String title, String content, String type,
                                            String productId, String url) {
            JsonObject message = new JsonObject();
            message.addProperty("title", title);
            message.addProperty("content", content);
            message.addProperty("type", type);
            message.addProperty("product_id", productId == null ? "" : productId);
            message.addProperty("url", url == null ? "" : url);
            message.addProperty("sch_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            messages.computeIfAbsent(mobile, key -> new ArrayList<>()).add(0, message);
            return message;
        }

        public synchronized List<JsonObject> of(String mobile) {
            return new ArrayList<>(messages.getOrDefault(mobile, new ArrayList<>()));
        }
    }

    private final Store store;

    private NotificationApi(Store store) {
        this.store = store;
    }

    /** body: contact_number, storeid, type. The messages of the session's member. */
    private JsonObject allNotification(Call call) {
        User user = store.sessionUser(call);
        if (user == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        JsonArray data = new JsonArray();
        for (JsonObject message : store.area(Inbox.class).of(user.mobile)) {
            data.add(message.deepCopy());
        }
        JsonObject answer = Call.success(data.size() > 0 ? "Notifications found" : "No notification found");
        answer.add("data", data);
        return answer;
    }
}
