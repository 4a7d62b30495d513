/*
 * Shows a splash screen for three seconds and then picks the next screen. On start, a Branch
 * deep-link session is opened, and its callback may fill referrer and product_id from the link
 * parameters. A background timer thread sleeps, then on the UI thread chooses a destination. The
 * choice uses the stored login state, the user type, the new-user flag, the stored welcome banners
 * and the launching intent's view URI. Pausing interrupts the timer, and the navigation still runs
 * from its finally block.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.BannerDetail;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;

import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    private static final String TAG = "Splash";
    private static final int REQUEST_PERMISSIONS = 20;
    private ImageView iv;
    SharedPreferences versionPreference;
    private Thread timerThread;
    private Logger mLog = new Logger();
    private boolean isLoggedIn;
    /**
     * Both stay null unless the Branch callback succeeds before the timer's navigation reads them;
     * a later callback result is never forwarded.
     */
    private String referrer = null;
    private String product_id = null;
    private Shared_Preference sessionManager;
    private SessionManager mSessionManager;

    @Override
    protected void onStart() {
        super.onStart();
        // The intent's data URI is handed to Branch along with the activity, and the callback only
        // records values into fields for the navigation step to use.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    referrer = JsonDataParser.getStringValueFromJSON(referringParams, "referrer");
                    String stage = JsonDataParser.getStringValueFromJSON(referringParams, "~stage");
                    mLog.info("stage : " + stage);
                    mLog.info("BRANCH SDK Success : " + referringParams.toString());
                    if (!TextUtils.isEmpty(referrer)) {
                        mLog.info("referrer : " + referrer);
                    }
                    // Only links whose ~stage is exactly "product-page" supply a product id, taken
                    // from the $marketing_title parameter; other stages leave product_id
                    // unchanged.
                    if (TextUtils.equals(stage, "product-page")) {
                        product_id = JsonDataParser.getStringValueFromJSON(referringParams, "$marketing_title");
                        mLog.info("product_id : " + product_id);
                    }
                } else {
                    mLog.info("BRANCH SDK ERROR : " + error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        iv = (ImageView) findViewById(R.id.iv);
        new DatabaseNewHelper(this);


        versionPreference = getSharedPreferences("nameS", MODE_PRIVATE);
        sessionManager = new Shared_Preference(Splash.this);
        mSessionManager = new SessionManager(Splash.this);

        // Login state is captured once at creation, so a change made during the three-second wait
        // is not seen by the navigation.
        isLoggedIn = sessionManager.isLoggedIn();
        // Sleeping off the UI thread keeps the splash responsive; the navigation itself must be
        // posted back to the UI thread because it starts activities.
        timerThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Navigate once the splash delay ends or is interrupted
                    (Splash.this).runOnUiThread(new Runnable() {
                        public void run() {
                            Log.e("build version ", "120");
                            if (isLoggedIn) {
                                mSessionManager.createUserLoginSession(true);
                                DatabaseNewHelper dh = new DatabaseNewHelper(Splash.this);
                                ArrayList<BannerDetail> welcomeBannerList = dh.getWelcomeKITBannerDetails();
                                // A new customer goes to the welcome kit only when at least one
                                // welcome banner is stored; with an empty banner list the customer
                                // falls through to the deep-link or main-screen branch.
                                if (sessionManager.getUserType().equalsIgnoreCase("customer") && sessionManager.getIsNewUser() == 1 && welcomeBannerList.size() > 0) {

                                    Intent intent = new Intent(Splash.this, WelcomeKitActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else if (sessionManager.getUserType().equalsIgnoreCase("distributor") && sessionManager.getIsNewUser() == 1) {

                                    // New distributors go to this screen whether or not any
                                    // banners exist.
                                    Intent intent = new Intent(Splash.this, MultipleComboItemActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    String action = Splash.this.getIntent().getAction();
                                    Uri data = Splash.this.getIntent().getData();
                                    String productid = "";
                                    // For a view intent, the URI's last path segment becomes the
                                    // product id, so a link ending in /item/123 yields "123"; a
                                    // non-view launch leaves it empty.
                                    if (Intent.ACTION_VIEW.equals(action) && data != null) {
                                        productid = data.getLastPathSegment();
                                    }

                                    // The product page opens only if the id is non-empty, the
                                    // lookup finds an item, and that item has a non-null item
                                    // code; otherwise the main screen opens.
                                    if (!TextUtils.isEmpty(productid) && new DatabaseNewHelper(Splash.this).getpirticularItems_details(productid) != null && new DatabaseNewHelper(Splash.this).getpirticularItems_details(productid).getItemcode() != null) {

                                        Intent intent = new Intent(Splash.this, Item_based_Activity.class);
                                        intent.putExtra("productid", productid);
                                        intent.putExtra("is_from_splash", true);
                                        startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(Splash.this, MainActivity.class);

                                        // The Branch product id is passed on only when non-empty,
                                        // so a null or empty value adds no extra.
                                        if (!TextUtils.isEmpty(product_id)) {
                                            intent.putExtra("product_referral_id", product_id);
                                        }
                                        startActivity(intent);
                                        finish();
                                    }
                                }


                            } else {
                                // Users who are not logged in land on the login screen, carrying
                                // any non-empty Branch referrer and product id as extras.
                                Intent intent = new Intent(Splash.this, LoginActivity_new.class);

                                if (!TextUtils.isEmpty(referrer)) {
                                    intent.putExtra("referrer", referrer);
                                }

                                if (!TextUtils.isEmpty(product_id)) {
                                    intent.putExtra("product_referral_id", product_id);
                                }
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                }
            }
        };

        timerThread.start();
    }

    /**
     * Stores the flag under FIRSTLOGIN in the "nameS" preferences, which are opened in onCreate,
     * so this must not be called before creation; apply writes in the background.
     */
    public void setFirstTimeLogin(boolean isFirstLogin) {
        SharedPreferences.Editor versionPreferenceEditor = this.versionPreference.edit();
        versionPreferenceEditor.putBoolean("FIRSTLOGIN", isFirstLogin);
        versionPreferenceEditor.apply();
    }

    public boolean isFirstTimeLogin() {
        // Returns false when the flag has never been stored.
        return this.versionPreference.getBoolean("FIRSTLOGIN", false);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interrupting wakes the sleep early, and because navigation sits in the finally block,
        // leaving the splash before three seconds still starts the next screen.
        if (timerThread.isAlive()) {
            timerThread.interrupt();

        }
        this.finish();
    }
}
