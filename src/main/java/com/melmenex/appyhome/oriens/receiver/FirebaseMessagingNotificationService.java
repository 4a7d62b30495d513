/*
 * Receives Firebase Cloud Messaging callbacks: it logs every field of an incoming message and,
 * when the message carries a data payload, enqueues one background job through WorkManager. A new
 * registration token is logged and passed to Freshchat so that service can deliver pushes to this
 * device. The notification helper below builds a tappable notification that opens MainActivity on
 * a channel it creates on Android O and above.
 */
package com.melmenex.appyhome.oriens.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FirebaseMessagingNotificationService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The superclass call comes before any of this class's own handling of the message.
        super.onMessageReceived(remoteMessage);

        String from=remoteMessage.getFrom();
        String to=remoteMessage.getTo();
        String collapseKey=remoteMessage.getCollapseKey();
        String messageId=remoteMessage.getMessageId();
        String messageType=remoteMessage.getMessageType();
        int priority=remoteMessage.getPriority();
        int originalPriority=remoteMessage.getOriginalPriority();
        Map<String, String> data=remoteMessage.getData();
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "To: " + to);
        Log.d(TAG, "CollapseKey: " + collapseKey);
        Log.d(TAG, "MessageId: " + messageId);
        Log.d(TAG, "MessageType: " + messageType);
        Log.d(TAG, "Data: " + data);
        Log.d(TAG, "Priority: " + priority);
        Log.d(TAG, "OriginalPriority: " + originalPriority);
        long sentTime=remoteMessage.getSentTime();
        // A sent time of zero is treated as unset and is not formatted or logged.
        if (sentTime != 0) {
            try {
                Date date=new Date(sentTime);
                // The pattern is formatted in the device's default time zone and locale, so the
                // logged time is local time, not UTC.
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedString=format.format(date);
                Log.d(TAG, "SentTime: " + formattedString);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String title=remoteMessage.getNotification().getTitle();
            String body=remoteMessage.getNotification().getBody();
            String tag=remoteMessage.getNotification().getTag();
            Log.d(TAG, "Title: " + title);
            Log.d(TAG, "Notification Message Body: " +body);
            Log.d(TAG, "Tag: " + tag);
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // For long-running tasks (10 seconds or more) use WorkManager.
            scheduleJobWithWorkManager();
        }
    }


    /**
     * Called if the FCM registration token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the FCM registration
     * token is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    /**
     * Schedule async work using WorkManager.
     */
    private void scheduleJobWithWorkManager() {

        // The job stays queued until the device is both charging and on an unmetered network, so
        // it may run long after the message arrived.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresCharging(true)
                .build();

        OneTimeWorkRequest myWork =
                new OneTimeWorkRequest.Builder(MyJobWorker.class)

                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                        .setInitialDelay(1, TimeUnit.SECONDS)
                        .build();
        // The fixed unique name with REPLACE means a new message cancels any pending or running
        // job of that name, so a burst of data messages leaves only the last job queued.
        WorkManager.getInstance(this)
                .enqueueUniqueWork("my-job-tag", ExistingWorkPolicy.REPLACE, myWork);
    }

    /**
     * Handle a short lived task directly.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Passes the FCM registration token to Freshchat.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Log.i("Firebase Token",""+token);
        // Freshchat keeps this token and uses it to target pushes to this device.
        Freshchat.getInstance(this).setPushRegistrationToken(token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_ONE_SHOT mean the PendingIntent can be sent once; FLAG_IMMUTABLE
        // stops other apps from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(com.onesignal.R.drawable.ic_os_notification_fallback_white_24dp)
                        .setContentTitle(getString(R.string.fcm_message))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed ID 0 makes each new notification replace the one shown before it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
