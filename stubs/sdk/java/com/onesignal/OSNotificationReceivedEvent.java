// Stand-in for OneSignal 4's OSNotificationReceivedEvent (push notification SDK): the event handed to
// the app's OSRemoteNotificationReceivedHandler for one received push, holding the notification JSON.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationReceivedEvent {

    private final JSONObject notification;

    OSNotificationReceivedEvent(JSONObject notification) {
        this.notification = notification;
    }

    /** {"notification": {...the push, with its additionalData...}, "isComplete": false}. */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("notification", notification);
            // The app never completes the event, so it stays incomplete.
            json.put("isComplete", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
