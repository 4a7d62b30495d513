/*
 * Feeds pushes to the app's OneSignal and Firebase handlers and checks what they post or change.
 * push builds a payload in the app's additionalData form, and notification finds a posted
 * notification by title through Robolectric's notification manager shadow. The OneSignal test logs
 * in first, so its last push has a session to wipe. The Firebase test initialises WorkManager
 * itself before the service enqueues its worker.
 */
package com.melmenex.appyhome.oriens.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.RemoteMessage;
import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.activities.MyOrdersActivity;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.onesignal.OneSignal;

import java.lang.reflect.Field;
import java.util.List;

import oriensbackend.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OneSignal pushes (order update, message, logout) and Firebase messages and tokens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A push as OneSignal delivers it, with the app's additionalData. */
    private static JSONObject push(String key, String status, JSONObject data) throws Exception {
        // The "data" field is a JSON string nested inside the object, not an object. "status" is
        // added only when one is given, as for order updates.
        JSONObject additional = new JSONObject().put("key", key).put("unit_key", "10017").put("data", data.toString());
        if (status != null) additional.put("status", status);
        return new JSONObject().put("title", "Oriens").put("body", key).put("additionalData", additional);
    }

    /** The notification posted with this title. */
    private static Notification notification(Context context, String title) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the first notification with a matching title, or throws when none has been
        // posted.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void oneSignalOrderUpdateMessageAndLogout() throws Exception {
        AppFlow.server().store().addUser("9715150002", "1515", "Kavya", User.CUSTOMER);
        AppFlow.login("9715150002", "1515");
        Application app = RuntimeEnvironment.getApplication();
        Shared_Preference preference = new Shared_Preference(app);

        // An "Order" push with status "shipped" is posted as "Order Update". Its text names the
        // order id and invoice, and tapping it opens MyOrdersActivity.
        OneSignal.notificationReceived(app, push("Order", "shipped", new JSONObject().put("ord_id", "501").put("inv_no", "INV-77")));
        Notification order = notification(app, "Order Update");
        assertEquals("Your Order (501) was processed successfully. The processed invoice INV-77 is out for shipping.",
                order.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(order.contentIntent).getSavedIntent();
        assertEquals(MyOrdersActivity.class.getName(), opens.getComponent().getClassName());

        // The counter lives in an array so the anonymous receiver can change it.
        int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("inappnotification"));
        // A "msg" push raises the stored in-app count by one and sends one local
        // "inappnotification" broadcast. Idling the main looper lets that broadcast reach the
        // receiver before it is counted.
        int count = preference.getIn_App_Notify();
        OneSignal.notificationReceived(app, push("msg", null, new JSONObject().put("title", "New offer").put("msg", "Ten percent off")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, preference.getIn_App_Notify());
        assertEquals(1, broadcasts[0]);
        assertEquals("Ten percent off", notification(app, "New offer").extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Two product messages: each one opens its own product.
        OneSignal.notificationReceived(app, push("msg", null, new JSONObject().put("title", "Amla offer").put("msg", "Amla Juice at 10% off").put("productid", "OR1006")));
        Thread.sleep(5); // a notification's id is the time of its push, in milliseconds
        OneSignal.notificationReceived(app, push("msg", null, new JSONObject().put("title", "Shampoo offer").put("msg", "Herbal Shampoo at 5% off").put("productid", "OR1004")));
        // Each notification has its own id, so the second does not replace the first and each
        // keeps the productid of its own push.
        assertEquals("OR1006", shadowOf(notification(app, "Amla offer").contentIntent).getSavedIntent().getStringExtra("productid"));
        assertEquals("OR1004", shadowOf(notification(app, "Shampoo offer").contentIntent).getSavedIntent().getStringExtra("productid"));

        // A "logout" push received while the app is in the foreground logs the member out.
        OneSignal.notificationReceived(app, push("logout", null, new JSONObject().put("title", "Logout").put("msg", "Logged in elsewhere")));
        // the app is in the foreground here: the member's data and session are wiped
        assertFalse(preference.isLoggedIn());
        assertTrue(TextUtils.isEmpty(preference.getContactNo()));
        // The session's user id is left as an empty string.
        assertEquals("", new SessionManager(app).getUserId());
    }

    /**
     * A data message carrying an "order" key enqueues unique work named "my-job-tag", tagged with
     * MyJobWorker's class name. A new token is passed to Freshchat.
     */
    @Test
    public void firebaseDataMessageQueuesTheWorker_newTokenGoesToTheSupportChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // on a device WorkManager starts itself through androidx.startup, which Robolectric doesn't run
        WorkManager.initialize(app, new Configuration.Builder().build());
        // setupService creates the service and runs its onCreate, so the handlers below run on a
        // started service.
        FirebaseMessagingNotificationService service = Robolectric.setupService(FirebaseMessagingNotificationService.class);
        Bundle message = new Bundle();
        message.putString("from", "1234567890");
        message.putString("google.message_id", "m-1");
        message.putString("order", "501");
        service.onMessageReceived(new RemoteMessage(message));

        // The query returns a future, and get() blocks until the work infos are read.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("my-job-tag").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        service.onNewToken("token-15");
        // The token has no public getter, so the private field is read by reflection.
        Field token = Freshchat.class.getDeclaredField("pushRegistrationToken");
        token.setAccessible(true);
        assertEquals("token-15", token.get(Freshchat.getInstance(app)));
        assertTrue(work.get(0).getTags().contains(MyJobWorker.class.getName()));
    }
}
