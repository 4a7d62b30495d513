package com.melmenex.appyhome.oriens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melmenex.appyhome.oriens.activities.Splash;

import io.socket.client.Socket;

import okhttp3.OkHttpClient;

import java.util.function.BooleanSupplier;

import oriensbackend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: runs the app as its host would, from App and the launcher Splash, against the
 * backend replacement, following each screen that a screen starts.
 */
public final class AppFlow {
    private AppFlow() {
    }

    /** The backend replacement of this sandbox; its address is set before Contacts_URL loads. */
    public static BackendServer server() {
        try {
            return BackendServer.startShared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (Volley answers, posted work) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The App of the program run that AppFlow last drove (the tests of a class loader share AppFlow). */
    private static Application lastRun;

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        endEarlierRun();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        // As on a device, a service that onCreate started runs before the screen resumes and binds.
        runStartedServices();
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** The HTTP client of the socket.io client library in the run that AppFlow last drove. */
    private static OkHttpClient lastRunHttp;

    /**
     * Each test is a new run of the program, but the host does not end the earlier run's process:
     * its socket.io connection (own threads) would stay connected and take the server's pushes
     * with that run's screens and database, and its long polls would hold the connections of the
     * library's process-wide HTTP client (a few per host), so a new run's socket would wait behind
     * them. As the process's end would, the earlier socket is closed, its requests are dropped and
     * the new run gets an HTTP client of its own.
     */
    private static void endEarlierRun() {
        Application app = RuntimeEnvironment.getApplication();
        if (lastRun == app) return;
        if (lastRun instanceof App) {
            Socket socket = ((App) lastRun).getSocket();
            if (socket != null) {
                socket.off();
                socket.close();
            }
        }
        if (lastRunHttp != null) lastRunHttp.dispatcher().cancelAll();
        lastRunHttp = new OkHttpClient();
        io.socket.engineio.client.Socket.setDefaultOkHttpCallFactory(lastRunHttp);
        io.socket.engineio.client.Socket.setDefaultOkHttpWebSocketFactory(lastRunHttp);
        lastRun = app;
    }

    /**
     * Creates and starts each service the app asked to start (the host's part), and lets
     * bindService reach it.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) continue;
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the activity starts another screen of the app, then creates and shows that screen. */
    public static Activity next(Activity from) {
        return open(nextIntent(from));
    }

    /**
     * Waits until the activity starts another screen of the app and returns its intent (the screen
     * is not created). System screens it starts (e.g. the runtime permission request) are passed over.
     * The host keeps started intents as a stack (getNextStartedActivity gives the latest), so the
     * ones still under the screen followed were started before it, by the screens it follows on
     * from: they are dropped, and a test that then looks at what the new screen starts sees only that.
     */
    public static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil("a screen started from " + from.getClass().getSimpleName(), () -> {
            while ((started[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (started[0].getComponent() != null) return true;
            }
            return false;
        });
        shadowOf(from).clearNextStartedActivities();
        return started[0];
    }

    /** Creates and shows the screen an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The program's start: App (made by the host), then Splash, then the screen Splash routes to. */
    public static Activity start() {
        server();
        createProviders();
        return next(launch(Splash.class, new Intent(Intent.ACTION_MAIN)));
    }

    /** As at a process start, the content providers of the manifest are made (Picasso's gives it its context). */
    @SuppressWarnings("unchecked")
    public static void createProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in from the program's start and returns the screen reached (MainActivity for an existing
     * customer). The user must be on the server already (server().store().addUser(...)).
     */
    public static Activity login(String mobile, String pin) {
        return next(typeLogin(mobile, pin));
    }

    /**
     * Starts the program (Splash, then LoginActivity_new) and types the mobile number and, once
     * uservalidate has enabled the PIN field, the PIN into the login screen's fields: the login
     * chain (login, getuserstatus, viewcart) is then under way. Returns the login screen.
     */
    public static Activity typeLogin(String mobile, String pin) {
        Activity login = start();
        EditText pinField = login.findViewById(R.id.edt_pass);
        ((EditText) login.findViewById(R.id.edt_user)).setText(mobile);
        waitUntil("the PIN field after uservalidate", pinField::isEnabled);
        pinField.setText(pin);
        return login;
    }

    /**
     * Delivers an SMS to the app as the phone does: an SMS_RECEIVED broadcast whose "pdus" hold one
     * GSM SMS-DELIVER PDU (3GPP TS 23.040) from the alphanumeric sender, text in the GSM 7-bit alphabet
     * (plain letters, digits and punctuation), then runs the receivers.
     */
    public static void deliverSms(String sender, String text) {
        byte[] address = septets(sender);
        byte[] body = septets(text);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00);                                  // no SMSC address
        pdu.write(0x04);                                  // SMS-DELIVER, no more messages
        pdu.write((sender.length() * 7 + 3) / 4);         // address length in semi-octets
        pdu.write(0xD0);                                  // alphanumeric address, GSM 7-bit
        pdu.write(address, 0, address.length);
        pdu.write(0x00);                                  // protocol identifier
        pdu.write(0x00);                                  // data coding: GSM 7-bit
        byte[] timestamp = {0x62, 0x21, 0x71, 0x41, 0x51, 0x00, 0x00};
        pdu.write(timestamp, 0, timestamp.length);
        pdu.write(text.length());                         // user data length in septets
        pdu.write(body, 0, body.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Packs text as GSM 7-bit septets (the default alphabet matches ASCII for letters and digits). */
    private static byte[] septets(String text) {
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        int bit = 0;
        for (char c : text.toCharArray()) {
            for (int b = 0; b < 7; b++, bit++) {
                if ((c >> b & 1) != 0) out[bit / 8] |= (byte) (1 << (bit % 8));
            }
        }
        return out;
    }

    /** The texts of the visible text views of a screen, one a line. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.append(text).append('\n');
            else if (hint != null && hint.length() > 0) out.append('[').append(hint).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** A content provider for tests that only answers queries; it stores nothing. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
