/*
 * Sets up process-wide state when the application starts: a static instance and context, a
 * database helper whose Room database is initialised, OneSignal push setup, Branch in live or test
 * mode chosen by version name, and a crash handler that schedules a relaunch of Splash if the
 * process is not in the foreground at start. Lifecycle callbacks registered in onCreate keep a
 * shared reference counter and the last resumed activity, which getActiveActivity returns.
 * connectSocket builds a Socket.IO client from the stored session and the device id, keeps it for
 * getSocket and starts SocketServices. It relies on onCreate having already created
 * databaseNewHelper.
 */
package com.melmenex.appyhome.oriens;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.melmenex.appyhome.oriens.activities.Splash;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.services.SocketServices;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "App";
    /**
     * Assigned in the constructor, so getInstance returns this object even before onCreate runs.
     */
    private static App appInstance;
    public static final String APP_NAME = "Oriens";
    private boolean notification;
    /**
     * Holds the base context from attachBaseContext, then is replaced by the application context
     * in onCreate. getAppContext returns null if called before attachBaseContext.
     */
    private static Context context;
    DatabaseNewHelper databaseNewHelper;

    /**
     * Last value of isChangingConfigurations seen on pause or stop. While it is true, the counter
     * reaching 0 or 1 is not logged as a background or foreground switch, so a rotation is not
     * reported as leaving the app.
     */
    private boolean isActivityChangingConfigurations = false;
    /**
     * Raised on start and resume and lowered on pause and stop by the registered callbacks. One
     * activity coming up goes 0→1→2, so the foreground log fires on start. Pausing and then
     * stopping goes 2→1→0, so the background log fires on stop.
     */
    private int activityReferences = 0;
    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    private Socket mSocket;

    public App() {
        appInstance = this;
    }

    public static App getInstance() {
        return appInstance;
    }

    public static Context getAppContext() {
        return context;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Cleared on every process start. Only setNotification changes it afterwards.
        notification = false;
        setupActivityListener();
        // The helper must exist before connectSocket runs, because that method reads user details
        // from it.
        databaseNewHelper = new DatabaseNewHelper(getApplicationContext());
        databaseNewHelper.initRoomDB(getApplicationContext());


        // Logs OneSignal at debug level to logcat and shows no visual alerts. setAppId follows
        // initWithContext and uses the id from BuildConfig.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.DEBUG, OneSignal.LOG_LEVEL.NONE);
        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(BuildConfig.appId);
        OneSignal.setLocationShared(true);
        String versionName = null;
        try {
            versionName = App.getInstance().getApplicationVersion();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A version name containing "L", such as "1.0.151_120L", enables Branch logging and turns
        // test mode off. Any other name, e.g. "1.0.151_120", puts Branch in test mode.
        // getAutoInstance runs after the mode is chosen.
        if (versionName.contains("L")) {
            Branch.enableLogging();
            Branch.disableTestMode();
        } else {
            Branch.enableTestMode();
        }
        Branch.getAutoInstance(this);

        // The crash handler is installed only when no foreground process lists this package at
        // startup. Otherwise the default handler stays in place.
        if (isAppIsInBackground()) {
            Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
                    getAppContext(), Splash.class));
        }
    }

    /**
     * Starts from true and turns false only if a process with foreground importance lists this
     * app's package name. A null process list or any exception leaves the result true. It needs
     * getAppContext to be non-null.
     */
    public static boolean isAppIsInBackground() {

        boolean isInBackground = true;
        try {


            ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(getAppContext().getPackageName())) {
                                //If your app is the process in foreground, then it's not in running in background
                                isInBackground = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isInBackground;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        try {
            MultiDex.install(this);
        } catch (RuntimeException multiDexException) {
            multiDexException.printStackTrace();
        }

        context = base;
    }

    public String getApplicationVersion() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }


    /**
     * Time of the last handled crash; 0 means none has been handled yet. It is shared with the
     * handler to throttle relaunches.
     */
    private long currentMillis = 0;


    /**
     * Replaces the default uncaught-exception handler. It records the crash time, schedules the
     * given activity to start about 1 ms later with the extra FromCrash=true, and ends the
     * process.
     */
    private class MyExceptionHandler implements
            Thread.UncaughtExceptionHandler {
        private final Context myContext;
        private final Class<?> myActivityClass;

        public MyExceptionHandler(Context context, Class<?> c) {
            myContext = context;
            myActivityClass = c;
        }

        // Restarts the app at most once per minute after a crash
        public void uncaughtException(Thread thread, Throwable exception) {
            // With currentMillis at 1,000,000, a crash at 1,030,000 is ignored and one at
            // 1,070,000 is handled, because the check needs 1,060,000 < now.
            if(currentMillis == 0) {
                handleExceptione(exception);
            } else if ((currentMillis + 60000) < System.currentTimeMillis()) {
                handleExceptione(exception);
            }
        }

        private void handleExceptione(Throwable exception) {
            // Stamped first, so a second crash during the steps below falls inside the 60-second
            // window and is ignored.
            currentMillis = System.currentTimeMillis();
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            exception.printStackTrace(printWriter);

            Intent intent = new Intent(getAppContext(),
                    myActivityClass);
            intent.putExtra("FromCrash", true);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and
            // replaces its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The alarm is set before System.exit so that AlarmManager, which lives outside this
            // process, starts the activity after the process is gone.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis()+1 , pendingIntent);

            System.exit(0);
        }
    }


    /**
     * Last resumed activity. It is cleared on destroy only if it is still the same object, so a
     * newer activity is not dropped when an older one is destroyed late.
     */
    private Activity activeActivity;

    private void setupActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
             @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
                if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                    // App enters foreground
                    Log.e("app","App enters foreground");
                }
            }
            @Override
            public void onActivityResumed(Activity activity) {
                activeActivity = activity;
                if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                    // App enters foreground
                    Log.e("app","App enters foreground");
                }
            }
             @Override
            public void onActivityPaused(Activity activity) {
                isActivityChangingConfigurations = activity.isChangingConfigurations();
                if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                    // App enters background
                    Log.e("app","App enters background");
                }
            }
            @Override
            public void onActivityStopped(Activity activity) {
                isActivityChangingConfigurations = activity.isChangingConfigurations();
                if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                    // App enters background
                    Log.e("app","App enters background");
                }
            }
             @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activeActivity == activity) {
                    activeActivity = null;
                }
            }
        });
    }






    /**
     * Returns null before any activity has resumed and after the tracked one is destroyed.
     */
    public Activity getActiveActivity() {
        return activeActivity;
    }

    public String getActiveActivityClassName() {
        if (activeActivity == null) return null;
        return activeActivity.getClass().getSimpleName();
    }

    /**
     * Builds a new Shared_Preference on each call and returns the stored contact number; nothing
     * is cached here.
     */
    public String getUserMobileNo(){
        Shared_Preference mShared_preference= new Shared_Preference(App.getAppContext());
        return mShared_preference.getContactNo();
    }

    public String getStoreId(){
        Shared_Preference mShared_preference= new Shared_Preference(App.getAppContext());
        return mShared_preference.getStoreId();
    }

    /**
     * These methods mirror the anonymous callbacks and update the same counter and flag whenever
     * the framework calls them. They never touch activeActivity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            Log.e("app","App enters foreground");
        }
    }
    @Override
    public void onActivityResumed(Activity activity) {
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            Log.e("app","App enters foreground");
        }
    }
    @Override
    public void onActivityPaused(Activity activity) {
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            // App enters background
            Log.e("app","App enters background");
        }
    }
    @Override
    public void onActivityStopped(Activity activity) {
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            // App enters background
            Log.e("app","App enters background");
        }
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }






    /**
     * Null until connectSocket has run with a non-empty user id.
     */
    public Socket getSocket() {
        return mSocket;
    }
    public void connectSocket() {
        Log.e("call", "call socket");
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        // Does nothing when the session's user id is empty, and mSocket keeps its previous value.
        if (!sessionManager.getUserId().isEmpty()) {
            try {
                IO.Options options = new IO.Options();

                Shared_Preference mShared_preference = new Shared_Preference(this);
                String mobile = mShared_preference.getContactNo();
                UserDetails item = databaseNewHelper.getDetails(mobile);

                if (item != null) {
                    item.getStoreId();
                }

                Log.e("user Id",sessionManager.getUserId());

                String deviceId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

                Log.d(TAG, "connectSocket: "+deviceId);

                // For user id "42" the query is
                // "userId=42&unit_key=10017&deviceId=<ANDROID_ID>&latitude=0.0&longitude=0.0".
                // unit_key comes from BuildConfig.storeid, not from the stored user details, and
                // the coordinates are fixed at zero.
                options.query = "userId=" + sessionManager.getUserId() + "&unit_key="+BuildConfig.storeid+"&deviceId="+deviceId+"&latitude=0.0&longitude=0.0";


                // IO.socket only creates the client and does not connect it. The socket is stored
                // before SocketServices starts, so getSocket already returns it.
                mSocket = IO.socket(Contacts_URL.GET_ORIENS_BASE_URL(), options);
                startService(new Intent(getAppContext(), SocketServices.class));
            } catch (Exception e) {
                Log.e("Error", e.toString());
                // Any failure, such as a malformed base URL, is logged and rethrown unchecked to
                // the caller.
                throw new RuntimeException(e);
            }
        }
    }

}
