/*
 * Builds and posts a system notification for push content, choosing which screen opens when tapped
 * from a product ID, a response-screen name and the title. One eagerly created instance is shared
 * through getInstance and keeps no per-call state, so calls do not affect each other. Each
 * notification takes the current time in milliseconds as its ID, PendingIntent request code and
 * timestamp, and on Android O and above its high-importance channel is created again before
 * posting.
 */
package com.melmenex.appyhome.oriens.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.Item_based_Activity;
import com.melmenex.appyhome.oriens.activities.MainActivity;
import com.melmenex.appyhome.oriens.activities.MyOrdersActivity;
import com.melmenex.appyhome.oriens.activities.RewardsActivity;
import com.melmenex.appyhome.oriens.utils.Logger;

public class NotificationHandler {

    private static Logger mLog=new Logger( "Nstore Notification");

    /**
     * Eager singleton, created when the class loads; the private constructor blocks other
     * instances.
     */
    private static final NotificationHandler ourInstance=new NotificationHandler();

    public static NotificationHandler getInstance() {
        return ourInstance;
    }

    private NotificationHandler() {
    }

    //create the notification type and modify your icon and other content of notification
    public void sendNotification(final Context context, String responseScreen, String strTitle,final String strMessage, Bitmap bitmap,String productid) {
        // The int casts below keep only the low 32 bits of this value, which repeat every 2^32 ms,
        // about 49.7 days, so IDs only stay apart for calls made at different milliseconds within
        // that span.
        long notification_id= System.currentTimeMillis();

        if (!TextUtils.isEmpty(responseScreen)){
            mLog.info("Notification response Screen : "+responseScreen);
        }

        //Choose the activity opened by the notification
        Intent intent;
        // A product ID takes precedence over the response screen: a message with screen
        // "MainActivity" and product "42" opens Item_based_Activity. strTitle must be non-null if
        // neither of the first two branches matches, or the title check throws.
        if (productid!=null && !TextUtils.isEmpty(productid)) {
            intent=new Intent(context, Item_based_Activity.class);
            intent.putExtra("productid", productid);
        }else if (TextUtils.equals("MyOrdersActivity",responseScreen)){
            intent=new Intent(context, MyOrdersActivity.class);
            // Here productid is null or empty, so this extra carries no usable product.
            intent.putExtra("productid", productid);
        }else if (strTitle.equalsIgnoreCase("offer")){
            intent=new Intent(context, RewardsActivity.class);
        } else {
            intent=new Intent(context, MainActivity.class);
        }
        mLog.info("One notification generate to : MainActivity");
        // Every intent gets the same action and the same set of extras whichever activity it
        // targets.
        intent.setAction("DSB");
        //send the notification data.
        intent.putExtra("title", strTitle);
        intent.putExtra("message", strMessage);
        //Send the response screen
        intent.putExtra("respScreen", responseScreen);
        // You pass an unique id
        intent.putExtra("notification_id", notification_id);
        // NEW_TASK is required because the context may be a service or application context and not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the notification ID, so each notification keeps its own
        // PendingIntent and the extras it was built with.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,(int) notification_id,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon= BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
            // All notifications share one channel and one group, and each one marks itself as the
            // group summary.
            NotificationCompat.Builder builder=new NotificationCompat.Builder(context, "Payment Received Notification")
                    .setChannelId("Payment Received Notification")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(icon)
                    .setContentTitle(strTitle)
                    .setContentText(strMessage)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)  //For Sound notification
                    .setGroup("Payment Received Notification")
                    .setGroupSummary(true)
                    .setWhen(notification_id);

            // Without an image the expanded view shows the full message text; with an image the
            // message becomes the picture's summary line.
            if (bitmap==null){
                builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(strTitle)
                        .bigText(strMessage));
            }else {
                //show the image with the message as summary text
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap).setSummaryText(strMessage));
            }
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

        // On Android O and above a notification on a channel that does not exist is not shown, so
        // the channel is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManagerCompat=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManagerCompat.createNotificationChannel(getNotificationChannel("Payment Received Notification"));
            notificationManagerCompat.notify((int) notification_id,builder.build());
        }else {
            // Before Android O channels do not exist, and the priority set above decides how
            // prominent the notification is.
            NotificationManagerCompat notificationCompat=NotificationManagerCompat.from(context);
            notificationCompat.notify((int) notification_id,builder.build());
        }

        mLog.info("Notification Sent. ");
    }

    //Creating the notification channel for specific id
    private NotificationChannel getNotificationChannel(String channelId) {
        // The channel has maximum importance, red lights and vibration.
        CharSequence name = "Payment Received";
        String description = name.toString();
        int importance = NotificationManager.IMPORTANCE_MAX;
        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        // The array alternates wait and vibrate durations in milliseconds, starting with a 100 ms
        // wait, for 2800 ms in total.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        return mChannel;
    }


}
