/*
 * Shows a help and information screen whose sections are trimmed by three boolean intent extras,
 * then sends each tapped row to a viewer. Document rows go through CopyReadAssets, which hands web
 * addresses straight to an external PDF viewer and copies non-URL asset names to external storage
 * before sharing them through FileProvider. FAQ pages go to FaqActivity, and video rows go to
 * HelpVideoActivity with an id in the "url" extra. Most rows first check connectivity and show a
 * toast when offline. The support row opens a Freshchat conversation filled from the local user
 * record, and offer data arriving through the callback interface opens a scratch-card dialog on
 * the UI thread.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for most rows, passing itself to each setOnClickListener call. It
 * also implements the base-activity callback, so getOfferPushData can be invoked on this instance.
 */
public class FaqMenuActivity extends BaseActivity implements View.OnClickListener, GetDataFromBaseActivityCallBack {

    /**
     * A separately constructed BaseActivity, used only to register this screen through
     * getDataFromBaseActivityCallBack.
     */
    BaseActivity baseActivity;
    private Toolbar toolbar;
    private TextView txtTitle;
    private TextView txtLogout;
    private TextView txtPrivacy;
    private TextView txtTermsCondition;
    private TextView txtDisclaimer;
    private TextView txtRefundPolicy;
    private TextView txtFaq;
    private TextView txtFaqVideo1;
    private TextView txtFaqVideo2;
    private TextView txtFaqVideo3;
    private TextView txtCustomerSupport;
    private TextView tv_vso;
    private TextView txtVersion;
    /**
     * Read once in onCreate from intent extras of the same names, defaulting to false when the
     * caller omits them. They are only consulted in initViews to hide sections.
     */
    private boolean isOutsideApp;
    private RelativeLayout refferfriend,layLegal,id_lay_support;
    private LinearLayout layCustSupport;
    /**
     * isSupportScreen retitles the screen and hides the legal and refer-friend sections. isAppInfo
     * hides the whole support section.
     */
    private boolean isSupportScreen,isAppInfo;
    private TextView txtBrochureEnglish;
    private TextView txtBrochureTamil;
    private TextView txtBrochureHindi;
    private WebView mWebView;
    LinearLayout  brochure_tamil_layout, brochure_hindi_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_menu);
        baseActivity = new BaseActivity();
        // Passes this activity to the BaseActivity instance, so the interface method
        // getOfferPushData is the entry point for pushed offer data.
        baseActivity.getDataFromBaseActivityCallBack(this);
        isOutsideApp = getIntent().getBooleanExtra("isOutsideApp", false);
        isSupportScreen = getIntent().getBooleanExtra("isSupportScreen", false);
        isAppInfo = getIntent().getBooleanExtra("isAppInfo", false);
        // The flags must be read before initViews, because initViews decides visibility from them.
        initViews();

    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar has to run first, because getSupportActionBar returns the toolbar
        // installed here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtTitle = findViewById(R.id.toolbar_title);
        txtBrochureEnglish = findViewById(R.id.brochure_english);
        txtBrochureEnglish.setOnClickListener(this);
        txtBrochureTamil = findViewById(R.id.brochure_tamil);
        txtBrochureTamil.setOnClickListener(this);
        txtBrochureHindi = findViewById(R.id.brochure_hindi);
        txtBrochureHindi.setOnClickListener(this);
        tv_vso = findViewById(R.id.tv_vso);
        tv_vso.setOnClickListener(this);
        txtVersion = findViewById(R.id.version);
        refferfriend =findViewById(R.id.refferfriend);
        layLegal =findViewById(R.id.id_lay_legal);
        id_lay_support =findViewById(R.id.id_lay_support);
        layCustSupport =findViewById(R.id.faq_support_text_layout);
        // Visibility rules stack. For example, isOutsideApp=true with isSupportScreen=true hides
        // the refer-friend row and customer-support layout, hides the legal block, and sets the
        // title to "Support". With all three flags false, every section stays visible.
        if (isOutsideApp){
            refferfriend.setVisibility(View.GONE);
        }
        if (isSupportScreen){
            refferfriend.setVisibility(View.GONE);
        }
        if (isOutsideApp){
            layCustSupport.setVisibility(View.GONE);
        }
        if (isSupportScreen){
            txtTitle.setText("Support");
            layLegal.setVisibility(View.GONE);
        }
        if (isAppInfo){
            id_lay_support.setVisibility(View.GONE);
        }
        txtPrivacy = findViewById(R.id.privacy_item);
        txtPrivacy.setOnClickListener(this);

        txtTermsCondition = findViewById(R.id.terms_item);
        txtTermsCondition.setOnClickListener(this);

        txtDisclaimer = findViewById(R.id.disclaimer_item);
        txtDisclaimer.setOnClickListener(this);

        txtRefundPolicy = findViewById(R.id.refund_item);
        txtRefundPolicy.setOnClickListener(this);

        txtFaq = findViewById(R.id.faq_question);
        txtFaq.setOnClickListener(this);

        txtFaqVideo1 = findViewById(R.id.faq_video_1);
        txtFaqVideo1.setOnClickListener(this);

        txtFaqVideo2 = findViewById(R.id.faq_video_2);
        txtFaqVideo2.setOnClickListener(this);

        txtFaqVideo3 = findViewById(R.id.faq_video_3);
        txtFaqVideo3.setOnClickListener(this);
        // The refer-friend layout shares the activity-wide listener, so onClick tells it apart by
        // its R.id.refferfriend id.
        refferfriend.setOnClickListener(this);
        txtCustomerSupport = findViewById(R.id.faq_support);
        // This row gets its own anonymous listener instead of the activity, so a tap calls
        // initFreshDesk directly without the connectivity check that the other rows perform.
        txtCustomerSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initFreshDesk();
            }
        });

        // Runs last, after txtVersion has been looked up, because setVersion writes into that
        // view.
        setVersion();
    }

    /**
     * Opens FaqActivity with the address in the "url" extra. Unlike CopyReadAssets, the page is
     * not handed to an external viewer.
     */
    private void callPolicy(String sUrl) {
        Intent intent = new Intent(this, FaqActivity.class);
        intent.putExtra("url", sUrl);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.privacy_item) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://assets.example/10017/pdf-2/privacy.pdf";
                // This address matches Patterns.WEB_URL, so CopyReadAssets takes its web branch
                // and passes the URI to an external PDF viewer instead of copying an asset.
                CopyReadAssets(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if(view.getId() == R.id.terms_item){
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://assets.example/10017/pdf-2/terms.pdf";
                CopyReadAssets(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if(view.getId() == R.id.disclaimer_item){
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://assets.example/10017/pdf-2/disclaimer.pdf";
                CopyReadAssets(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if(view.getId() == R.id.refund_item){
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://assets.example/10017/pdf-2/refund.pdf";
                CopyReadAssets(sUrl);
            } else {
                showToast("No Internet connection");
            }
        }
        else if (view.getId() == R.id.faq_question) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://faq.company.example";
                callPolicy(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if(view.getId() == R.id.terms_item){
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://www.company.example/terms-condition.html";
                callPolicy(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if(view.getId() == R.id.disclaimer_item){
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://www.company.example/website-disclaimer.html";
                callPolicy(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if(view.getId() == R.id.refund_item){
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://www.company.example/refundpolicy.html";
                callPolicy(sUrl);
            } else {
                showToast("No Internet connection");
            }
        }
        else if (view.getId() == R.id.faq_question) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://faq.company.example";
                callPolicy(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if (view.getId() == R.id.faq_video_1) {
            if (NetworkUtils.checkConnection(this)) {
                // This id string is passed as the "url" extra and interpreted by
                // HelpVideoActivity, not opened as an address here.
                String sUrl = "p-0YgoYdKzU";
                Intent intent = new Intent(this, HelpVideoActivity.class);
                intent.putExtra("url", sUrl);
                startActivity(intent);
            } else {
                showToast("No Internet connection");
            }
        } else if (view.getId() == R.id.faq_video_2) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "iRPXQScnIU0";
                Intent intent = new Intent(this, HelpVideoActivity.class);
                intent.putExtra("url", sUrl);
                startActivity(intent);
            } else {
                showToast("No Internet connection");
            }
        } else if (view.getId() == R.id.faq_video_3) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "kGmBfqTGPKg";
                Intent intent = new Intent(this, HelpVideoActivity.class);
                intent.putExtra("url", sUrl);
                startActivity(intent);
            } else {
                showToast("No Internet connection");
            }
        }else if (view.getId() == R.id.refferfriend) {
            if (NetworkUtils.checkConnection(this)) {
                Intent i = new Intent(this, RefferFriendNew.class);
                // RefferFriendNew receives a fixed "type" and "title" through its extras.
                i.putExtra("type", "customer");
                i.putExtra("title", "Create Virtual Shop");
                startActivity(i);
            } else {
                showToast("No Internet connection");
            }
        } else if (view.getId() == R.id.faq_support) {
            if (NetworkUtils.checkConnection(this)) {
                initFreshDesk();
            } else {
                // This branch alone uses the localized er_no_internet string resource, not the
                // hard-coded toast text used elsewhere.
                Toast.makeText(this, getString(R.string.er_no_internet), Toast.LENGTH_SHORT).show();
            }
        }else if (view.getId() == R.id.brochure_english) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://assets.example/10017/brochure_english.pdf";
                CopyReadAssets(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if (view.getId() == R.id.brochure_tamil) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://assets.example/10017/brochure_tamil.pdf";
                CopyReadAssets(sUrl);
            } else {
                showToast("No Internet connection");
            }
        } else if (view.getId() == R.id.brochure_hindi) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://assets.example/10017/brochure_hindi.pdf";
                CopyReadAssets(sUrl);
            } else {
                showToast("No Internet connection");
            }
        }else if (view.getId() == R.id.tv_vso) {
            if (NetworkUtils.checkConnection(this)) {
                String sUrl = "https://assets.example/10017/vso_ppt.pdf";
                CopyReadAssets(sUrl);
            } else {
                showToast("No Internet connection");
            }
        }

    }

    /**
     * Initializes Freshchat, copies the stored user's profile into the Freshchat user and custom
     * properties, then opens the conversation list. Empty fields are skipped, so blank values
     * never overwrite what Freshchat already holds.
     */
    private void initFreshDesk() {
        FreshchatConfig config = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        config.setCameraCaptureEnabled(true);
        config.setGallerySelectionEnabled(true);
        // Initialization must happen before getUser, setUser and setUserProperties below, which
        // all go through the same Freshchat instance.
        Freshchat.getInstance(getApplicationContext()).init(config);


        DatabaseNewHelper databaseNewHelper = new DatabaseNewHelper(getApplicationContext());
        Shared_Preference pref = new Shared_Preference(this);
        String mobileNo = pref.getContactNo();
        // The user record is found by the mobile number kept in shared preferences. userDetails is
        // dereferenced immediately without a null check, so this lookup must return an object.
        UserDetails userDetails = databaseNewHelper.getDetails(mobileNo);

        String firstName = userDetails.getFirstname();
        String lastName = userDetails.getLastname();
        String email = userDetails.getEmail();
        String userType = userDetails.getUserType();

        FreshchatUser user = Freshchat.getInstance(getApplicationContext()).getUser();
        if (!TextUtils.isEmpty(firstName)) {
            user.setFirstName(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            user.setLastName(lastName);
        }
        if (!TextUtils.isEmpty(email)) {
            user.setEmail(email);
        }
        if (!TextUtils.isEmpty(mobileNo)) {
            // The phone is stored as a fixed country prefix plus the saved number, but only when a
            // number is present.
            user.setPhone("+91", mobileNo);
        }
        // If Freshchat refuses the call with MethodNotAllowedException, the exception is only
        // printed, and the flow still goes on to properties and the conversation screen.
        try {
            Freshchat.getInstance(getApplicationContext()).setUser(user);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }

        // Starts with the two fixed entries appName and version, so the size check below counts
        // only the optional fields. For example, a user with only an email gives a size of 3, and
        // the properties are sent.
        Map<String, String> map = new HashMap<>();
        map.put("appName", "AppyHome");
        map.put("version", BasicUtils.getAppVersion());

        if (!TextUtils.isEmpty(userType)) {
            map.put("userType", userType);
        }
        if (!TextUtils.isEmpty(firstName)) {
            map.put("firstName", firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            map.put("lastName", lastName);
        }
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (!TextUtils.isEmpty(mobileNo)) {
            map.put("mobile", mobileNo);
        }
        // Only push properties when something beyond appName and version is known
        if (map.size() > 2) {
            try {
                Freshchat.getInstance(getApplicationContext()).setUserProperties(map);
            } catch (MethodNotAllowedException e) {
                e.printStackTrace();
            }
        }

        // Opens the conversation screen even when setUser or setUserProperties failed above.
        Freshchat.showConversations(this);
    }

    /**
     * Shows the app name and the package's versionName joined by " V ". For example, app name "A"
     * with versionName "2.1" displays "A V 2.1". If the package lookup throws, the version view
     * keeps whatever text the layout set.
     */
    private void setVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txtVersion.setText(getString(R.string.app_name).concat(" V ").concat(version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the privacy_policy_link string resource in whatever app handles ACTION_VIEW, and does
     * nothing when that resource is empty.
     */
    private void onShowPrivacyPolicy() {
        String url = getString(R.string.privacy_policy_link);
        if (!TextUtils.isEmpty(url)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delegates the logout confirmation to CustomDialog, using the given activity as the dialog's
     * host.
     */
    private void getLogoutFunction(Activity activity) {
        new CustomDialog().showLogoutDialog(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    // Opens a PDF: web URLs directly, otherwise copies the asset to external storage and shares it via FileProvider
    private void CopyReadAssets(String url) {
        boolean exists = Patterns.WEB_URL.matcher(url).matches();
        if (!exists) {
            AssetManager assetManager = getAssets();
            InputStream in = null;
            OutputStream out = null;
            // The asset name doubles as the file name inside the app's folder under external
            // storage's Android/data directory. For example, "guide.pdf" becomes
            // .../Android/data/<package>/guide.pdf.
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + getPackageName(), url);
            Log.e("file path", file.getAbsolutePath());
            // The copy is skipped once the file exists, so a cached copy is reused on later taps
            // and is not refreshed if the asset changes.
            if (!file.exists()) {
                try {
                    in = assetManager.open(url);
                    out = new FileOutputStream(file);

                    // Copies in 1024-byte chunks until read returns -1, and writes only the count
                    // actually read so the last partial chunk is not padded.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the external viewer open the content URI without holding storage
            // permission itself.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider wraps the file in a content URI, and the authority string must match a
            // provider declared by this app for getUriForFile to succeed.
            intent.setDataAndType(FileProvider.getUriForFile(FaqMenuActivity.this, "com.melmenex.appyhome.oriens.my.provider", file), "application/pdf");
            startActivity(intent);
        }else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Forcing the "application/pdf" type makes Android offer PDF-capable apps instead of a
            // generic browser for the remote document.
            i.setDataAndType(Uri.parse(url),"application/pdf");
            startActivity(i);
        }
    }

    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        // Dialogs must be created on the main thread. runOnUiThread runs the block immediately
        // when already on that thread and otherwise posts it, so the caller's thread does not
        // matter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog customDialog = new CustomDialog();
                customDialog.showSimpleDialogForScratchCard(FaqMenuActivity.this, jsonObject);
            }
        });
    }
}
