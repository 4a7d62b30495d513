// Stand-in for the app's profile photo server: keeps the JPEG (Base64) each member uploads from
// the profile screen and serves it back, at the paths ProfileActivity builds on the one address
// setting (storeService/Prod/cus_profile_upload_s3/ and storeService/Prod/cus_profile_view_s3).
package oriensbackend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class ProfileApi {

    public static void install(BackendServer server) {
        ProfileApi api = new ProfileApi(server.store());
        server.on("Prod/cus_profile_upload_s3/", api::upload);
        server.on("Prod/cus_profile_view_s3", api::view);
    }

    /** The photos kept, Base64 JPEG by key ("oriens/L/10017/<mobile>.jpg"). */
    public static class Photos {
        private final Map<String, String> byKey = new HashMap<>();

        public synchronized String photo(String key) {
            return byKey.get(key);
        }

        public synchronized void put(String key, String base64) {
            byKey.put(key, base64);
        }
    }

    private final Store store;

    private ProfileApi(Store store) {
        this.store = store;
    }

    /** query: id (mobile), path ("oriens/L/10017/"); body: user_avatar (Base64 JPEG). */
    private JsonObject upload(Call call) {
        String id = call.query("id");
        String avatar = call.str("user_avatar");
        JsonObject answer = new JsonObject();
        if (store.user(id) == null) {
            answer.addProperty("statusCode", 404);
            answer.addProperty("message", "No such member");
            return answer;
        }
        if (avatar.isEmpty()) {
            answer.addProperty("statusCode", 400);
            answer.addProperty("message", "user_avatar is empty");
            return answer;
        }
        try {
            Base64.getMimeDecoder().decode(avatar);
        } catch (IllegalArgumentException e) {
            answer.addProperty("statusCode", 400);
            answer.addProperty("message", "user_avatar is not Base64");
            return answer;
        }
        String key = call.query("path") + id + ".jpg";
        store.area(Photos.class).put(key, avatar);
        answer.addProperty("statusCode", 200);
        answer.addProperty("key", key);
        return answer;
    }

    /** query: key. Body: the photo (Base64), or an error message when none is kept. */
    private JsonObject view(Call call) {
        String photo = store.area(Photos.class).photo(call.query("key"));
        JsonObject answer = new JsonObject();
        if (photo == null) {
            answer.addProperty("statusCode", 404);
            answer.addProperty("message", "The specified key does not exist.");
        } else {
            answer.addProperty("statusCode", 200);
            answer.addProperty("Body", photo);
        }
        return answer;
    }
}
