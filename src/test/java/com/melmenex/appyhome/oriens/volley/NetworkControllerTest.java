/*
 * Turns NetworkController's callback-based POST into a blocking call and runs the login exchange
 * against one shared backend server. The server is started once for the class. The user_id and
 * session_id that the successful login returns go into the header of getuserstatus, and the store
 * must map them back to the very user it added. The HMAC tokens are computed through tokenvalue,
 * as the login screen sends them.
 */
package com.melmenex.appyhome.oriens.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.utils.tokenvalue;

import java.util.HashMap;
import java.util.Map;

import oriensbackend.BackendServer;
import oriensbackend.User;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logs in through NetworkController against the backend replacement, sending what
 * LoginActivity_new sends (uservalidate, login, getuserstatus) and reading its answers the way
 * LoginActivity_new reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkControllerTest {

    /**
     * Started once by startBackend and shared by every test in the class.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // starts the server on a free port and sets oriens.base_url before Contacts_URL loads
        server = BackendServer.startShared();
    }

    @Test
    public void loginAnswersAreWhatLoginActivityReads() throws Exception {
        String mobile = "9876543210";
        User user = server.store().addUser(mobile, "4321", "Asha", User.CUSTOMER);
        NetworkController networkController = NetworkController.getNetworkController(RuntimeEnvironment.getApplication());
        JSONObject header = new JSONObject().put("user_id", mobile).put("device_type", "android");

        Map<String, String> validate = new HashMap<>();
        validate.put("username", mobile);
        // The validate token is HMAC-SHA256 over the mobile number alone.
        validate.put("token", tokenvalue.HmacSHA256(mobile, "YOUR_HMAC_KEY"));
        JSONObject answer = post(networkController, Contacts_URL.uservalidate, new JSONObject(validate), header);
        assertEquals("Success", answer.getString("status"));

        HashMap<String, Object> login = new HashMap<>();
        login.put("mobile_number", mobile);
        login.put("password", "1111");
        login.put("imei", "device");
        login.put("model", "robolectric");
        login.put("os", "15");
        login.put("network", "");
        login.put("ip_address", "ip_address");
        // store_id goes in the body as a number; the getuserstatus answer returns the same value
        // as the string "storeid".
        login.put("store_id", 10017);
        answer = post(networkController, Contacts_URL.login, new JSONObject(login), header);
        // A PIN other than the one stored for the user fails with "Invalid PIN".
        assertEquals("Failure", answer.getString("status"));
        assertEquals("Invalid PIN", answer.getString("statusmessage"));

        login.put("password", "4321");
        answer = post(networkController, Contacts_URL.login, new JSONObject(login), header);
        // The status is trimmed before it is compared.
        assertEquals("Success", answer.getString("status").trim());
        String userId = answer.getString("user_id");
        String sessionId = answer.getString("session_id");
        // assertSame proves the returned ids name a live session for the very User object added
        // above.
        assertSame(user, server.store().sessionUser(userId, sessionId));

        Map<String, String> status = new HashMap<>();
        status.put("username", mobile);
        status.put("password", "4321");
        // This token is taken over the mobile number and PIN joined by a comma, for example
        // "9876543210,4321".
        status.put("token", tokenvalue.HmacSHA256(mobile + "," + "4321", "YOUR_HMAC_KEY"));
        JSONObject sessionHeader = new JSONObject().put("user_id", userId).put("session_id", sessionId).put("store_id", 10017);
        answer = post(networkController, Contacts_URL.getuserstatus, new JSONObject(status), sessionHeader);
        assertEquals("Success", answer.getString("status").trim());
        assertEquals("Asha", answer.getString("firstname"));
        assertEquals("customer", answer.getString("user_type"));
        assertEquals(0, answer.getInt("is_new_user"));
        // itemdetail lists every catalogue item without a "topup" field, so top-up packs are left
        // out of the count.
        assertEquals(server.store().catalogue().items().stream().filter(item -> !item.has("topup")).count(), answer.getJSONArray("itemdetail").length());
        assertEquals("10017", answer.getString("storeid"));
    }

    /** Posts as the login screens do and runs the main looper until Volley delivers the answer. */
    private static JSONObject post(NetworkController networkController, String url, JSONObject body, JSONObject header)
            throws Exception {
        // One-element arrays let the anonymous callback hand its result or error back to this
        // method.
        final JSONObject[] result = new JSONObject[1];
        final VolleyError[] error = new VolleyError[1];
        networkController.MethodPostWithHeader(Request.Method.POST, url, body, header, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                result[0] = response;
            }

            @Override
            public void onError(VolleyError volleyError) {
                error[0] = volleyError;
            }
        });
        // Volley delivers its callbacks on the main looper, so the loop idles that looper every 10
        // ms for up to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An error takes precedence. If neither callback ran within the time limit, the null check
        // fails and names the url.
        if (error[0] != null) {
            throw new AssertionError("request to " + url + " failed", error[0]);
        }
        assertNotNull("no answer from " + url, result[0]);
        return result[0];
    }
}
