/*
 * Handles OneSignal remote notifications for a logged-in user by unwrapping the event JSON to
 * reach additionalData. When that object has unit_key "10017", a non-empty key and a data field,
 * it dispatches on the key to an order-update, logout or message handler. The order and message
 * handlers turn the data into a local notification through NotificationHandler; the message
 * handler also broadcasts locally, raises an in-app counter in shared preferences, and may first
 * download an image with Picasso on the main thread. Logout clears content and may also run the
 * login check, depending on whether the app is in the background and which activity is active.
 */
package com.melmenex.appyhome.oriens.receiver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class OneSignalBroadcastReceiver implements OneSignal.OSRemoteNotificationReceivedHandler {

    private static final Logger mLog= new Logger();
    // Picasso holds targets weakly, so pending image targets are kept here until they complete.
    private static final Set<Target> pendingTargets = new HashSet<>();
    

    @Override
    public void remoteNotificationReceived(final Context context, OSNotificationReceivedEvent osNotificationReceivedEvent) {

        mLog.info( "OneSignal notificationReceived!!!!!! : "+ osNotificationReceivedEvent.toJSONObject());
        Shared_Preference preference=new Shared_Preference(context);

        // Users who are not logged in get nothing handled, including logout commands.
        if (!preference.isLoggedIn()) return;

        try {
            JSONObject outParams = osNotificationReceivedEvent.toJSONObject();
            mLog.info("AppyHome - OneSignal Receiver customJSON additionalData: " + outParams);
            String payloadValue = "";
            // A "payload" string is preferred over a "notification" string; the chosen string is
            // parsed back into JSON before additionalData is looked up.
            if (outParams.has("payload") || outParams.has("notification")){

                if (outParams.has("payload")){
                    payloadValue = JsonDataParser.getStringValueFromJSON(outParams, "payload");
                } else if (outParams.has("notification")){
                    payloadValue = JsonDataParser.getStringValueFromJSON(outParams, "notification");
                }

                // If the chosen string is empty, outParams stays the whole event JSON, so
                // additionalData is then looked up at its top level.
                if (!TextUtils.isEmpty(payloadValue)) {
                    outParams = JsonDataParser.getJsonObject(payloadValue);
                }
                // getJsonObject can return null for text it cannot parse, hence the null check.
                if (outParams!=null && outParams.has("additionalData")) {
                    JSONObject jsonObject = JsonDataParser.getJsonObject(outParams.getJSONObject("additionalData").toString());
                    String respKey = JsonDataParser.getStringValueFromJSON(jsonObject, "key");
                    String unit_key = JsonDataParser.getStringValueFromJSON(jsonObject, "unit_key");
                    if (!TextUtils.isEmpty(respKey)) {
                        mLog.info("Response Screen Key received : " + respKey);
                        // A null unit_key throws NullPointerException here, which the catch below
                        // logs. The comparison ignores case, though "10017" has no letters.
                        if (unit_key.equalsIgnoreCase("10017") && jsonObject.has("data")) {
                            String data = JsonDataParser.getStringValueFromJSON(jsonObject, "data");
                            mLog.info("Data : " + data);
                            // Keys other than these three are ignored without any log.
                            switch (respKey) {
                                case "Order":
                                    String status = JsonDataParser.getStringValueFromJSON(jsonObject, "status");
                                    JSONObject jInputJson = JsonDataParser.getJsonObject((data));
                                    parseOrder(context, status, jInputJson);
                                    break;
                                case "logout":
                                    JSONObject jsonObject1 = JsonDataParser.getJsonObject((data));
                                    parseLogout(context, jsonObject1);
                                    break;
                                case "msg":
                                    JSONObject jsonObject2 = JsonDataParser.getJsonObject((data));
                                    parseMessaging(context,jsonObject2);
                                    break;
                            }
                        }
                    }

                }

            } else {
                // Reached only when the event JSON has neither a "payload" nor a "notification"
                // field.
                mLog.info("AppyHome - Sorry the unit_key is not matched.");
            }
        } catch (NullPointerException | JSONException e) {
            e.printStackTrace();
            mLog.severe("Exception occurred! Something went wrong while receiving Onesignal push message. "+e.getMessage());
        }

    }   //Out side of OneSignal function

    private void parseMessaging(final Context context, JSONObject jsonObject) {
        if (jsonObject==null) return;
        if (context==null) return;
        // The broadcast and the counter update happen before title and message are checked, so the
        // count rises even when no notification is posted.
        Intent intent=new Intent("inappnotification");
        intent.putExtra("message","recivedmsg");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Shared_Preference preference=new Shared_Preference(context);
        preference.setinappnotification(preference.getIn_App_Notify()+1);
        String title= JsonDataParser.getStringValueFromJSON(jsonObject,"title");
        String message= JsonDataParser.getStringValueFromJSON(jsonObject,"msg");
        String image_url= JsonDataParser.getStringValueFromJSON(jsonObject,"imageurl");
        String product_id= JsonDataParser.getStringValueFromJSON(jsonObject,"productid");
        mLog.info("Onesignal received Message : "+message);
        mLog.info("Onesignal received product Id : "+product_id);
        // All of title, message and image URL present gives an image attempt; title and message
        // alone give a text notification; anything less posts nothing.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(image_url)) {
            // Picasso requires into() to be called on the main thread, so the load is posted to
            // the main looper.
            Handler imageDownload=new Handler(Looper.getMainLooper());
            imageDownload.post(() -> Picasso.get().load(image_url).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    Log.i("Image Download", "bitmap loaded Success");
                    // Dropping the target from the set once it completes lets it be garbage
                    // collected.
                    pendingTargets.remove(this);
                    NotificationHandler.getInstance().sendNotification(context,"MainActivity",title,message,bitmap,product_id);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // Failed to load image
                    pendingTargets.remove(this);
                    // A failed download still posts the notification, without a picture.
                    NotificationHandler.getInstance().sendNotification(context,"MainActivity",title,message,null,product_id);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // onPrepareLoad runs only when the image is not already in memory; on a cache
                    // hit Picasso calls onBitmapLoaded at once, and the remove there changes
                    // nothing.
                    pendingTargets.add(this);
                }
            }));
        } else if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            NotificationHandler.getInstance().sendNotification(context,"MainActivity",title,message,null,product_id);
        }
    }

    //for logout
    private void parseLogout(Context context, JSONObject jInputJson) {
        if (jInputJson==null) return;
        if (context==null) return;
        String title = JsonDataParser.getStringValueFromJSON(jInputJson, "title");
        String Message = JsonDataParser.getStringValueFromJSON( jInputJson,"msg");
        mLog.info("Onesignal Logout received Message : "+Message);
        // In the background, the clear and the login check are skipped while a checkout or payment
        // activity is active; in the foreground content is cleared but no login check runs.
        if (App.isAppIsInBackground()) {
            String activity = App.getInstance().getActiveActivityClassName();
            mLog.info("Onesignal active ActivityName : " + activity);
            // TextUtils.equals also handles a null activity name, which then matches neither
            // screen.
            if (!TextUtils.equals(activity, "Product_to_Checkout")
                    && !TextUtils.equals(activity, "CheckPaymentsActivity")) {
                CustomDialog.onClearContents(context);
                Shared_Preference preference=new Shared_Preference(context);
                preference.checkLogin();
            }
        }else {
            CustomDialog.onClearContents(context);
        }
    }

    //parsing order
    private void parseOrder(Context context, String status, JSONObject jData) {
        if (jData==null) return;
        if (context==null) return;
        String inv_no= JsonDataParser.getStringValueFromJSON(jData,"inv_no");
        String ord_id= JsonDataParser.getStringValueFromJSON(jData,"ord_id");
        String msg = "";
        // A null status throws NullPointerException, caught by the caller. Matching ignores case,
        // so "del" selects the second message, and an unknown status still posts a notification
        // with empty text.
        if (status.equalsIgnoreCase("PROC")) {
            msg = "Your Order (" + ord_id + ") processed successfully. The processed invoice is " + inv_no;
        } else if (status.equalsIgnoreCase("DEL")) {
            msg = "Your Order (" + ord_id + ") was processed. The order invoice is " + inv_no;
        } else if (status.equalsIgnoreCase("COM")) {
            msg = "Your Order (" + ord_id + ") was processed successfully.";
        } else if (status.equalsIgnoreCase("shipped")) {
            msg = "Your Order (" + ord_id + ") was processed successfully. The processed invoice " + inv_no + " is out for shipping.";
        }
        // With a null product ID and screen "MyOrdersActivity", tapping the notification opens
        // MyOrdersActivity.
        NotificationHandler.getInstance().sendNotification(context,"MyOrdersActivity","Order Update",msg,null,null);
    }


}
