package com.melmenex.appyhome.oriens.receiver;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The deferred job that FirebaseMessagingNotificationService queues for a data message, run by
 * WorkManager once the device is charging on an unmetered network. The request carries no input
 * data and no other part of the app gives it a task, so the run is logged and reported done.
 */
public class MyJobWorker extends Worker {

    private static final String TAG = "MyJobWorker";

    public MyJobWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        return Result.success();
    }
}
