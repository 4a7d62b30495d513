/*
 * Runs sign-in on one screen and supports three paths, chosen by the server's replies: an existing
 * user types a mobile number and a 4-digit PIN, a new registration enters an OTP and sets the PIN
 * twice, and a forgotten PIN is reset through an OTP. Text watchers on the four input fields start
 * the login and registration requests, and the flags isValidMobileNumber and checkmobileRegister
 * decide which watcher acts. A successful login runs login, then user status, then cart, and each
 * request is started from the previous one's success callback. Along the way the profile,
 * catalogue, banners and categories are stored locally, and at the end movetoMainScreen picks the
 * next screen. The submit button's visibility and its Continue label mark reset mode.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.IncomingSms;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.analytics.Analytics;
import com.melmenex.appyhome.oriens.common.Utils;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.BannerDetail;
import com.melmenex.appyhome.oriens.model.CategoryDetails;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.ProductBrochureData;
import com.melmenex.appyhome.oriens.model.ProductVariantTypeModel;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.utils.StoragePermissionUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity_new extends AppCompatActivity implements TextWatcher {


    private static final int REQUEST_PERMISSIONS = 20;
    private static final String TAG = "LoginActivity";
    /**
     * Static logger tagged with TAG, shared by every instance of this screen and used for the
     * info-level messages that run alongside android.util.Log.
     */
    private static Logger mLog = new Logger(TAG);
    // Picasso holds targets weakly, so pending image targets are kept here until they complete.
    private static final Set<Target> pendingTargets = new HashSet<>();
    Button btnregister;
    EditText RegisterID, mobile_user;
    byte[] b;
    String strUsername;
    String registerID;
    String firstname;
    EditText pin_user, repin_user;
    private boolean isValidUser = false;
    private boolean samePinandRepin = false;
    DatabaseNewHelper databaseNewHelper;
    ImageButton imgbtnValidate;
    TextView btnlogin;
    SessionManager sessionManager;
    private Shared_Preference mPreference;
    CoordinatorLayout coorLayout;
    ProgressDialog pDialog;
    String networkType;
    /**
     * Rows for the OTP field (li_otp), the PIN field (li_enterpin) and the re-entered PIN field
     * (li_reenterpin); showing or hiding them switches the screen between the login, registration
     * and reset layouts.
     */
    private LinearLayout li_otp, li_reenterpin, li_enterpin;
    private TextView forgotpwd;
    /**
     * Used only by the reset flow: VISIBLE means reset mode, and the mobile watcher checks this
     * before deciding whether to validate the number. Its label becomes Continue once an OTP has
     * been sent.
     */
    private Button submit;
    private TextView txtFaq;
    /**
     * Filled from the user-status reply; when it is non-empty for a new customer with a welcome
     * kit, movetoMainScreen opens that product instead of the kit.
     */
    String shared_product_code = "";
    /**
     * Number of welcome-kit banners in the user-status reply. It stays zero when the key is
     * absent, and any value above zero sends a new customer down the kit route.
     */
    private int welcomeKitIsAvailable = 0;
    /**
     * These three lists are filled while the user-status reply is parsed and are then handed to
     * the database helper in bulk.
     */
    ArrayList<CategoryDetails> categoryDetailsArrayList = new ArrayList<>();
    List<BannerDetail> bannerDetailList = new ArrayList<>();
    ArrayList<ItemDetail> itemDatalist = new ArrayList<>();


    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // SharedPreferences for storing user information
    SharedPreferences userInfoPref;
    SharedPreferences.Editor userInfoEditor;

    /**
     * Set to true only when uservalidate answers RegistrationSuccess; the re-entry watcher sends
     * the OTP for validation only while it is true.
     */
    private boolean checkmobileRegister = false;
    private boolean validRegister = false;

    /**
     * Shows the version popup for statuscode 5 and the popup for the three session-related failure
     * messages that every response handler checks.
     */
    final CustomDialog dialog = new CustomDialog();

    /**
     * When isValidMobileNumber is true, the OTP and double-PIN path is active (new registration or
     * PIN reset), so a 4-digit PIN moves focus to the re-entry field. When it is false, the number
     * belongs to an existing user, and a 4-digit PIN starts callLogin at once.
     */
    private boolean isValidMobileNumber = true, isValidPIN_MobileNumber = true;
    /**
     * Shared Volley wrapper; every request in this screen goes through MethodPostWithHeader and
     * answers through onSuccess or onError.
     */
    private NetworkController networkController;
    /**
     * Read from the launching intent and forwarded to the user-status request as referer when
     * non-empty.
     */
    private String referrer = null;
    /**
     * Read from the launching intent and passed on to MainActivity when non-empty.
     */
    private String product_referral_id = null;
    private Analytics analytics;

    /**
     * Wires every view and listener. The OTP, PIN and re-entry fields start disabled and are
     * unlocked only by server replies, or by the watchers as each earlier field fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        analytics = new Analytics(LoginActivity_new.this);
        analytics.setCurrentScreen("login", "init");
        mLog.info("Test Log");
        mLog.info("Test Log");
        // Both extras may be null when the screen is opened without them; later code checks them
        // with TextUtils.isEmpty before use.
        referrer = getIntent().getStringExtra("referrer");
        product_referral_id = getIntent().getStringExtra("product_referral_id");
        if (!TextUtils.isEmpty(referrer)) {
            mLog.info("Referrer id : " + referrer);
        }
        mLog.info("product_referral_id : " + product_referral_id);
        // Anchor view for the storage-permission snackbar shown in onRequestPermissionsResult.
        coorLayout = findViewById(R.id.coordinate_layout);

        sessionManager = new SessionManager(LoginActivity_new.this);
        databaseNewHelper = new DatabaseNewHelper(LoginActivity_new.this);
        networkController = NetworkController.getNetworkController(this);

        mPreference = new Shared_Preference(LoginActivity_new.this);
        li_otp = findViewById(R.id.lay2);
        forgotpwd = findViewById(R.id.forgotpwd);
        submit = findViewById(R.id.submit);
        li_reenterpin = findViewById(R.id.lay4);
        li_enterpin = findViewById(R.id.lay3);
        mobile_user = (EditText) findViewById(R.id.edt_user);
        RegisterID = (EditText) findViewById(R.id.et_otp);
        pin_user = (EditText) findViewById(R.id.edt_pass);
        repin_user = (EditText) findViewById(R.id.et_mpin2);
        txtFaq=findViewById(R.id.faq);
        txtFaq.setVisibility(View.VISIBLE);
        // Nothing can be typed into the code fields until the mobile number has been checked by
        // validateMobileNumber or an OTP has been requested.
        RegisterID.setEnabled(false);
        pin_user.setEnabled(false);
        repin_user.setEnabled(false);

        // Created here so the reset handlers have a dialog to show; callLogin,
        // Getuserstatus_validateLogin and validateMobileNumber each replace it with a fresh dialog
        // before their requests.
        pDialog = new ProgressDialog(LoginActivity_new.this);
        // Asks for permission when StoragePermissionUtils reports that storage access is not
        // granted; banner images fetched by addAnnouncement are written to device storage.
        if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
            StoragePermissionUtils.requestforAppLocationSelfPermission(LoginActivity_new.this);
        }
        // The userInfo preferences receive the uservalidate status and a copy of the profile
        // written after a successful user-status reply.
        userInfoPref = getApplicationContext().getSharedPreferences("userInfo", 0);
        userInfoEditor = userInfoPref.edit();

        // Switches to reset mode. Showing submit and hiding the PIN rows also stops the mobile
        // watcher from calling validateMobileNumber, because it does so only while submit is GONE.
        forgotpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit.setVisibility(View.VISIBLE);
                li_otp.setVisibility(View.GONE);
                li_reenterpin.setVisibility(View.GONE);
                li_enterpin.setVisibility(View.GONE);
                txtFaq.setVisibility(View.GONE);
                forgotpwd.setVisibility(View.GONE);


            }
        });

        // Opens the FAQ screen with isOutsideApp set to true, because no user is logged in at this
        // point.
        txtFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intent= new Intent(LoginActivity_new.this, FaqMenuActivity.class);
                intent.putExtra("isOutsideApp",true);
                startActivity(intent);
            }
        });

        // Runs both reset steps. While the label is not Continue, it asks forgotpwd to send an
        // OTP; once the label reads Continue, it checks the OTP and PIN and posts to resetpwd.
        // Both steps need a 10-character number accepted by isValidPhone and a network connection.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobile_user.getText().length() == 10
                        && isValidPhone(mobile_user.getText().toString())) {
                    if (NetworkUtils.checkConnection(getBaseContext())) {
                        Map<String, String> params = new HashMap<String, String>();
                        // The button's label doubles as the step marker; it is set to Continue in
                        // the forgotpwd success handler below.
                        if (submit.getText().equals("Continue")) {
                            if (RegisterID.getText().toString().length() == 4) {
                                // The PIN and the re-entered PIN must match exactly, contain no
                                // space and be four characters long. For example, 1234 and 1234
                                // pass, while 1234 and 1243 clear both fields and show Enter Valid
                                // Pin.
                                if (pin_user.getText().toString().equals(repin_user.getText().toString())
                                        && !pin_user.getText().toString().contains(" ") && !pin_user.getText().toString().equals(" ") && pin_user.getText().toString().length() == 4) {

                                    params.put("mobile_number", mobile_user.getText().toString());
                                    params.put("otp", RegisterID.getText().toString());
                                    params.put("password", pin_user.getText().toString());
                                    // The dialog stays up until one of the two callbacks below
                                    // dismisses it.
                                    pDialog.setMessage("Please wait,your password will reset.... ");
                                    pDialog.show();
                                    networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.resetpwd, new JSONObject(params), BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                            try {
                                                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {


                                                    // On a successful reset, returns to the plain login
                                                    // layout with only the PIN row showing and submit
                                                    // hidden. isValidMobileNumber is set to false so the
                                                    // PIN watcher treats this number as an existing
                                                    // user.
                                                    li_otp.setVisibility(View.GONE);
                                                    li_reenterpin.setVisibility(View.GONE);
                                                    li_enterpin.setVisibility(View.VISIBLE);
                                                    submit.setVisibility(View.GONE);
                                                    isValidMobileNumber = false;
                                                    // Setting the same text fires the PIN watcher again.
                                                    // With a 10-digit number, a 4-digit PIN and
                                                    // isValidMobileNumber false, it calls callLogin, so
                                                    // the new PIN logs the user in straight away.
                                                    pin_user.setText(pin_user.getText().toString());
                                                } else if (jsonObject.getString("status").equals("Failure")) {
                                                    if (jsonObject.has("statuscode")) {
                                                        int status_code = jsonObject.getInt("statuscode");
                                                        if (status_code == 5) {
                                                            dialog.showPopupForInvalidVersiion(LoginActivity_new.this);
                                                        }
                                                    } else {
                                                        Toast.makeText(LoginActivity_new.this, jsonObject.getString("statusmessage"), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(VolleyError error) {
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                            // On a network error, the OTP and PIN fields keep
                                            // their values, so the user can press the button
                                            // again.
                                            Toast.makeText(LoginActivity_new.this, "Something went wrong, Kindly try after sometime...", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    pin_user.setText("");
                                    repin_user.setText("");
                                    Toast.makeText(LoginActivity_new.this, "Enter Valid Pin", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(LoginActivity_new.this, "OTP Pin is not Valid.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // First reset step: only the mobile number is sent, and the server is
                            // asked to send an OTP to it.
                            pDialog.setMessage("Please wait, otp will be sent to your  registered mobile number ");
                            pDialog.show();
                            params.put("mobile_number", mobile_user.getText().toString());
                            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.forgotpwd, new JSONObject(params), BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    if (pDialog != null) {
                                        pDialog.dismiss();
                                    }
                                    try {
                                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                            // Moves to the second step. The label becomes
                                            // Continue, and the OTP and both PIN rows open empty
                                            // and enabled. isValidMobileNumber is set to true so a
                                            // 4-digit PIN moves on to re-entry instead of logging
                                            // in.
                                            submit.setText("Continue");
                                            li_otp.setVisibility(View.VISIBLE);
                                            li_reenterpin.setVisibility(View.VISIBLE);
                                            li_enterpin.setVisibility(View.VISIBLE);

                                            pin_user.setText("");
                                            pin_user.setEnabled(true);
                                            repin_user.setText("");
                                            repin_user.setEnabled(true);
                                            RegisterID.setText("");
                                            RegisterID.setEnabled(true);
                                            // Focus goes to the OTP field, so the SMS listener or
                                            // the user fills it first.
                                            RegisterID.requestFocus();
                                            isValidMobileNumber = true;
                                        } else if (jsonObject.getString("status").equals("Failure")) {
                                            if (jsonObject.has("statuscode")) {
                                                int status_code = jsonObject.getInt("statuscode");
                                                if (status_code == 5) {
                                                    dialog.showPopupForInvalidVersiion(LoginActivity_new.this);
                                                }
                                            } else {
                                                Toast.makeText(LoginActivity_new.this, jsonObject.getString("statusmessage"), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // A status that is neither Success nor Failure also
                                            // shows the server's statusmessage.
                                            Toast.makeText(LoginActivity_new.this, jsonObject.getString("statusmessage"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    if (pDialog != null) {
                                        pDialog.dismiss();
                                    }
                                    Toast.makeText(LoginActivity_new.this, "Something went wrong, Kindly try after sometime...", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    } else {

                        Toast.makeText(LoginActivity_new.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Shown for any number that is not exactly 10 characters long or that
                    // isValidPhone rejects.
                    Toast.makeText(LoginActivity_new.this, "Enter valid 10 digits Number...", Toast.LENGTH_LONG).show();

                }

            }
        });


        // OTP text delivered by IncomingSms is put into the OTP field. The OTP watcher then
        // enables the PIN field and moves focus there when the text is exactly four characters
        // long.
        IncomingSms.setOnSmsListener(new IncomingSms.SmsListener() {
            @Override
            public void messageReceived(String message) {
                pin_user.requestFocus();
                RegisterID.setText(message);
            }
        });

        // Runs on every edit of the mobile number; the branch it takes depends on the length and
        // on whether submit shows reset mode.
        mobile_user.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String uname = mobile_user.getText().toString();
                // strUsername always mirrors the field; validateMobileNumber and the login steps
                // read it instead of the EditText.
                strUsername = uname;

                // Login mode with a full number: asks the server whether this number is new,
                // registered or unknown.
                if (uname.length() == 10 && submit.getVisibility() == View.GONE) {

                    validateMobileNumber();

                } else if (uname.length() == 10 && submit.getVisibility() == View.VISIBLE && submit.getText().equals("Continue")) {
                    li_otp.setVisibility(View.VISIBLE);
                    li_reenterpin.setVisibility(View.VISIBLE);
                    li_enterpin.setVisibility(View.VISIBLE);
                    pin_user.setText("");
                    pin_user.setEnabled(true);
                    repin_user.setText("");
                    repin_user.setEnabled(true);
                    RegisterID.setText("");
                    RegisterID.setEnabled(true);
                    RegisterID.requestFocus();
                    isValidMobileNumber = true;
                } else {
                    // Any other length in login mode: both flags drop, and every code field is
                    // cleared and disabled until a full number is validated again.
                    if (submit.getVisibility() == View.GONE) {
                        isValidMobileNumber = false;
                        checkmobileRegister = false;
                        li_otp.setVisibility(View.VISIBLE);
                        li_reenterpin.setVisibility(View.VISIBLE);
                        pin_user.setText("");
                        pin_user.setEnabled(false);
                        repin_user.setText("");
                        repin_user.setEnabled(false);
                        RegisterID.setText("");
                        RegisterID.setEnabled(false);
                    } else if (submit.getVisibility() == View.VISIBLE && submit.getText().equals("Continue")) {
                        li_otp.setVisibility(View.VISIBLE);
                        li_reenterpin.setVisibility(View.VISIBLE);
                        pin_user.setText("");
                        pin_user.setEnabled(false);
                        repin_user.setText("");
                        repin_user.setEnabled(false);
                        RegisterID.setText("");
                        RegisterID.setEnabled(false);

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Keeps the PIN field locked until the OTP has four characters. Shortening the OTP clears
        // both PIN fields, which in turn fires their watchers with empty text.
        RegisterID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // registerID keeps the OTP text for later steps; it is what saveLoginDetails and
                // movetoMainScreen store.
                registerID = RegisterID.getText().toString();
                if (registerID.length() == 4) {
                    pin_user.setEnabled(true);
                    pin_user.requestFocus();
                } else {
                    pin_user.setEnabled(false);
                    pin_user.setText("");

                    repin_user.setEnabled(false);
                    repin_user.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Has two jobs. On the OTP paths, a 4-digit PIN unlocks the re-entry field; for an
        // existing user, a 4-digit PIN with a 10-digit number starts callLogin.
        pin_user.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String uname = mobile_user.getText().toString();
                String password = pin_user.getText().toString();
                strUsername = uname;

                // pin_user.length() is the number of characters in the field, the same as the
                // length of password above.
                if (pin_user.length() == 4 && isValidMobileNumber) {
                    repin_user.setText("");
                    repin_user.setEnabled(true);
                    repin_user.requestFocus();

                } else {
                    // Any other PIN edit empties the re-entry field. That fires this activity's
                    // own onTextChanged with empty text, so no request is sent.
                    repin_user.setText("");
                }
                // isValidMobileNumber is false after uservalidate answers Success or after a reset
                // succeeds. A 10-digit number with the fourth PIN digit then calls callLogin
                // immediately, and so does every later edit that leaves four digits.
                if (uname.length() == 10 && pin_user.length() == 4 && !isValidMobileNumber) {
                    callLogin(uname, password);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The activity itself watches the re-entry field; its onTextChanged below sends the
        // registration OTP once every field is filled.
        repin_user.addTextChangedListener(this);

        // Turns off OneSignal push delivery while this login screen is created.
        OneSignal.disablePush(true);

    }

    /**
     * In reset mode, back relaunches this screen as a new task and finishes the current one, so
     * the user lands in login mode again. Otherwise, back opens the launcher's home screen and
     * finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (submit.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(LoginActivity_new.this, LoginActivity_new.class);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            finish();
        }
    }

    /**
     * Rejects only two cases: a string made entirely of ASCII letters, and one shorter than ten
     * characters. For example, abcdefghij fails the pattern, 98765 fails on length, and 9876543210
     * passes.
     */
    private boolean isValidPhone(String phone) {
        boolean check;
        if (Pattern.matches("[a-zA-Z]+", phone)) {
            check = false;
        } else if (phone.length() < 10) {
            check = false;
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Fires only on edits of the re-entry field. It acts when the number has 10 characters, the
     * OTP, PIN and re-entry each have 4, and both flags were set by a RegistrationSuccess reply.
     * It then compares the PINs and sends the OTP for validation.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        String uname = mobile_user.getText().toString();
        String password = pin_user.getText().toString();
        registerID = RegisterID.getText().toString();
        String newpassword = repin_user.getText().toString();
        strUsername = uname;

        if (uname.length() == 10 && registerID.length() == 4
                && password.length() == 4
                && newpassword.length() == 4
                && isValidMobileNumber
                && checkmobileRegister) {

            // Both values are four characters long here, so integer comparison matches equal digit
            // strings; for example, 0420 and 0420 both parse to 420.
            if (Integer.parseInt(password) == Integer.parseInt(newpassword)) {

                if (this.registerID.length() == 4) {
                    validateOTPandMobileNumber(uname, password, registerID);
                } else {
                    Toast.makeText(LoginActivity_new.this, "Miss field Otp", Toast.LENGTH_SHORT).show();
                }

            } else {
                // A mismatch only warns; the fields stay filled, so editing either PIN triggers
                // the check again.
                Toast.makeText(LoginActivity_new.this, "PIN number mismatch", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registration step: posts the number, PIN, OTP and a token to validateOtp. On Success it logs
     * in with the chosen PIN through callLogin, so a new user goes through the same login chain as
     * an existing one.
     */
    private void validateOTPandMobileNumber(final String uname, final String password, final String registerID) {
        final String otpKey = "YOUR_HMAC_KEY";
        final String hashKey = uname;
        // The token is tokenvalue.HmacSHA256 of the mobile number keyed with otpKey.
        // validateMobileNumber and fireForCartDetails build their tokens the same way, while
        // Getuserstatus_validateLogin hashes the number and PIN together.
        String token = tokenvalue.HmacSHA256(hashKey, otpKey);
        Map<String, String> params = new HashMap<>();
        params.put("username", uname);
        params.put("password", password);
        params.put("otp", registerID);
        params.put("token", token);

        if (NetworkUtils.checkConnection(getBaseContext())) {
            // This request uses the plain JSON header, because no session exists before login.
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.validateOtp, new JSONObject(params),
                    BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            Log.e(TAG, "Getuserstatus_validate_onSuccess: " + jsonObject);

                            try {
                                // On Success, login uses strUsername, which the mobile watcher
                                // keeps equal to the field's current text, together with the PIN
                                // passed in.
                                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                    // login
                                    callLogin(strUsername, password);

                                } else if (jsonObject.getString("status").equals("Failure")) {
                                    if (jsonObject.has("statuscode")) {
                                        int status_code = jsonObject.getInt("statuscode");
                                        if (status_code == 5) {
                                            dialog.showPopupForInvalidVersiion(LoginActivity_new.this);
                                        }
                                    } else {
                                        // Moves focus and cursor to the end of the OTP so the user
                                        // can correct it; the PIN fields stay filled, so a
                                        // corrected OTP is sent as soon as re-entry changes again.
                                        if (!TextUtils.isEmpty(RegisterID.getText())) {
                                            RegisterID.requestFocus();
                                            RegisterID.setSelection(RegisterID.getText().length());
                                        }
                                        Toast toast = Toast.makeText(LoginActivity_new.this, "Invalid OTP", Toast.LENGTH_SHORT);
                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.dismiss();
                                        }
                                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                                        toast.show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }


                        }

                        @Override
                        public void onError(VolleyError error) {
                            // A network error only closes the dialog; nothing is shown, and the
                            // fields keep their values.
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }

                        }
                    });
        } else {
            // Without a connection the OTP is not checked, and the fields stay filled.
            Toast.makeText(LoginActivity_new.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First request of the login chain: posts the number, PIN and device details to login. On
     * Success it stores the user and session ids and calls Getuserstatus_validateLogin, leaving
     * the progress dialog open for that call. Every failure closes the dialog and ends the chain
     * on this screen.
     */
    private void callLogin(final String uname, final String password) {


        if (NetworkUtils.checkConnection(getBaseContext())) {
            String deviceName = Utils.getDeviceName();
            // The ANDROID_ID value is sent under the imei key.
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Log.d(TAG, "callLogin: " + android_id);
            String android_version = Utils.getOS();
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile_number", uname);
            params.put("password", password);
            params.put("imei", android_id);
            params.put("model", deviceName);
            params.put("os", android_version);
            // network and ip_address are sent as fixed strings, and store_id as the number 10017,
            // the same value that setFirebaseCrashLytics reports as unit_key.
            params.put("network", "");
            params.put("ip_address", "ip_address");
            params.put("store_id", 10017);


            // A fresh dialog replaces the field, so every later handler in the chain dismisses
            // this instance.
            pDialog = new ProgressDialog(LoginActivity_new.this);
            pDialog.setMessage("Logging In.....");
            pDialog.show();
            // Touching outside does not close the dialog; only the response handlers do.
            pDialog.setCanceledOnTouchOutside(false);


            Log.e(TAG, "login: " + params.keySet());
            Log.i(TAG, Contacts_URL.login);

            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.login, new JSONObject(params),
                    BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject json_response) {
                            mLog.info("login Response : " + json_response);

                            try {
                                String status = json_response.getString("status");
                                String status_message = "";
                                if (json_response.has("statusmessage")) {
                                    status_message = json_response.getString("statusmessage");
                                }

                                // status is trimmed and then compared case-sensitively, unlike the
                                // equalsIgnoreCase checks used for the reset replies.
                                if (status.trim().equals("Success")) {
                                    String userId = json_response.getString("user_id");
                                    String sessionId = json_response.getString("session_id");

                                    // The ids are stored before the user-status call, whose header
                                    // is taken from getJsonHeaderForCurrentSession.
                                    sessionManager.createUserLoginSession(true);
                                    sessionManager.createUserSession(userId, sessionId);
                                    Getuserstatus_validateLogin(uname, password);
                                } else if (status.trim().equals("Failure")) {
                                    // These three messages get the session popup. Any other
                                    // Failure shows the version popup for statuscode 5, or, when
                                    // there is no statuscode, an Invalid PIN toast.
                                    if (status_message.equalsIgnoreCase("Session Expired.") || status_message.equalsIgnoreCase("User does not exist")
                                            || status_message.equalsIgnoreCase("Not an active user.")) {
                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.dismiss();
                                        }
                                        dialog.showPopupForSessionrelatedIssues(LoginActivity_new.this, status_message);
                                    } else {
                                        if (json_response.has("statuscode")) {
                                            int status_code = json_response.getInt("statuscode");
                                            if (status_code == 5) {
                                                if (pDialog != null && pDialog.isShowing()) {
                                                    pDialog.dismiss();
                                                }
                                                dialog.showPopupForInvalidVersiion(LoginActivity_new.this);
                                            }
                                        } else {
                                            isValidPIN_MobileNumber = true;
                                            // A wrong PIN only shows the toast. The PIN stays in
                                            // the field, so any further edit that keeps four
                                            // digits calls callLogin again.
                                            Toast toast = Toast.makeText(getApplicationContext(), "Invalid PIN", Toast.LENGTH_SHORT);
                                            if (pDialog != null && pDialog.isShowing()) {
                                                pDialog.dismiss();
                                            }
                                            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                                            toast.show();
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                if (pDialog != null && pDialog.isShowing()) {
                                    Log.d("Error ", e.toString());
                                }
                                pDialog.dismiss();
                            }

                        }

                        @Override
                        public void onError(VolleyError error) {
                            // A network error closes the dialog and shows nothing, so the user can
                            // edit the PIN to try again.
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    });

        } else {
            Toast.makeText(getApplicationContext(),
                    "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second request: fetches the user's profile, catalogue, banners, categories and store details
     * using the session set by callLogin, writes them to the database and preferences, and then
     * calls fireForCartDetails. Parse errors and failures close the dialog, record a failed login
     * event and stay on this screen.
     */
    private void Getuserstatus_validateLogin(final String uname, final String password) {
        if (NetworkUtils.checkConnection(getBaseContext())) {
            final String otpKey = "YOUR_HMAC_KEY";
            // The token here hashes the number and PIN joined by a comma, for example
            // 9876543210,1234, unlike the number-only token of the other requests.
            final String hashKey = uname + "," + password;
            String token = tokenvalue.HmacSHA256(hashKey, otpKey);
            Map<String, String> params = new HashMap<>();
            params.put("username", uname);
            params.put("password", password);
            params.put("token", token);
            // The referrer is added only when the launching intent carried one.
            if (!TextUtils.isEmpty(referrer)) {
                params.put("referer", referrer);

            }
            // Closes the dialog left open by callLogin before creating a new one, so only one
            // dialog is on screen.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog = new ProgressDialog(LoginActivity_new.this);
            pDialog.setMessage("Logging In.....");
            pDialog.show();
            pDialog.setCanceledOnTouchOutside(false);
            Log.e(TAG, "validatePINandMobileNumberRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR: " + params.keySet());
            Log.i(TAG, Contacts_URL.getuserstatus);
            Log.i(TAG, "Parameter : " + BasicUtils.getLoginJsonHeader());

            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.getuserstatus, new JSONObject(params),
                    BasicUtils.getJsonHeaderForCurrentSession(LoginActivity_new.this), new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject json_response) {
                            mLog.info("User Status Response : " + json_response);
                            try {
                                // Parsing json object response
                                // response will be a json object
                                String status = json_response.getString("status");
                                // statusmessage is read with getString, so a reply without it
                                // throws into the outer catch and logs a failed login.
                                String status_message = json_response.getString("statusmessage");

                                if (status.trim().equals("Success")) {
                                    // The login flag is set again here, after the session ids were
                                    // stored in callLogin.
                                    sessionManager.createUserLoginSession(true);
                                    UserDetails userDetails = new UserDetails();

                                    // Profile values are read through JsonDataParser, while the
                                    // item, banner and userInfo blocks below use JSONObject
                                    // getters that throw on a missing key.
                                    shared_product_code = JsonDataParser.getStringValueFromJSON(json_response, "shared_product_code");
                                    firstname = JsonDataParser.getStringValueFromJSON(json_response, "firstname");
                                    String dp_threshold = JsonDataParser.getStringValueFromJSON(json_response, "dp_price_threshold");
                                    String lastname = JsonDataParser.getStringValueFromJSON(json_response, "lastname");
                                    String contactnumber = JsonDataParser.getStringValueFromJSON(json_response, "contactnumber");
                                    String email = JsonDataParser.getStringValueFromJSON(json_response, "email");
                                    String address = JsonDataParser.getStringValueFromJSON(json_response, "address");
                                    String storeid = JsonDataParser.getStringValueFromJSON(json_response, "storeid");
                                    String city = JsonDataParser.getStringValueFromJSON(json_response, "city");
                                    String pincode = JsonDataParser.getStringValueFromJSON(json_response, "pincode");
                                    String point = JsonDataParser.getStringValueFromJSON(json_response, "point");
                                    String state = JsonDataParser.getStringValueFromJSON(json_response, "state");
                                    String user_type = JsonDataParser.getStringValueFromJSON(json_response, "user_type");
                                    String address2 = "";
                                    String address3 = "";
                                    String whatsup_number = "";
                                    // is_new_user and user_type decide the route in
                                    // movetoMainScreen, which reads them back from mPreference.
                                    int is_new_user = JsonDataParser.getIntegerValueFromJSON(json_response, "is_new_user");
                                    // The three optional fields default to empty strings when
                                    // their keys are missing.
                                    if (json_response.has("address2")) {
                                        address2 = JsonDataParser.getStringValueFromJSON(json_response, "address2");
                                    }
                                    if (json_response.has("address3")) {
                                        address3 = JsonDataParser.getStringValueFromJSON(json_response, "address3");
                                    }
                                    if (json_response.has("whatsup_number")) {
                                        whatsup_number = JsonDataParser.getStringValueFromJSON(json_response, "whatsup_number");
                                    }

                                    // storing user's brief information into the shared preferences.
                                    mPreference.setIsNewUser(is_new_user);
                                    mPreference.setUserType(user_type);
                                    String vpa = JsonDataParser.getStringValueFromJSON(json_response, "vpa");
                                    mPreference.setVPA(vpa);
                                    mLog.info("VPA : " + vpa);

                                    userDetails.setFirstname(firstname);
                                    userDetails.setDp_price_threshold(dp_threshold);
                                    userDetails.setLastname(lastname);
                                    // The PIN stored is read from the field at the moment the
                                    // reply arrives.
                                    userDetails.setPass(pin_user.getText().toString());
                                    userDetails.setContactnumber(contactnumber);
                                    userDetails.setStoreId(storeid);
                                    userDetails.setEmail(email);
                                    userDetails.setAddress(address);
                                    userDetails.setAddress2(address2);
                                    userDetails.setAddress3(address3);
                                    userDetails.setCity(city);
                                    userDetails.setPincode(pincode);
                                    userDetails.setState(state);
                                    userDetails.setUserType(user_type);
                                    userDetails.setWhatsup_number(whatsup_number);

                                    // processLogin receives the assembled profile.
                                    // saveLoginDetails then stores the first name, the typed
                                    // number, the PIN, the server's contact number and the OTP
                                    // text.
                                    databaseNewHelper.processLogin(userDetails);
                                    mPreference.saveLoginDetails(firstname, strUsername, pin_user.getText().toString(), contactnumber, registerID);
                                    mPreference.setStoreId(storeid);
                                    mPreference.setUserKey("");
                                    // Everything from here up to fireForCartDetails runs inside
                                    // one try. A missing required key in any banner, item or
                                    // profile field stops the chain, shows a toast and records a
                                    // failed login, without navigating.
                                    try {
                                        JSONArray mJsObjArray = json_response.getJSONArray("bannerdetail");
                                        // Each banner needs bannername, activityname, extrenalurl,
                                        // bannerurl and expiry_time; banner_type is optional.
                                        for (int i = 0; i < mJsObjArray.length(); i++) {

                                            JSONObject item = mJsObjArray
                                                    .getJSONObject(i);
                                            BannerDetail bannerDetails = new BannerDetail();
                                            bannerDetails.setBanenrName(item
                                                    .getString("bannername"));
                                            bannerDetails.setActivityName(item
                                                    .getString("activityname"));
                                            bannerDetails.setExtrenalURL(item
                                                    .getString("extrenalurl"));
                                            bannerDetails
                                                    .setBannerURL(item.getString("bannerurl"));
                                            bannerDetails.setExpiry_time(item.getString("expiry_time"));
                                            if (item.has("banner_type")) {
                                                bannerDetails.setBanner_type(item.getString("banner_type"));
                                            }

                                            bannerDetailList.add(bannerDetails);
                                            // Only the first banner's image is downloaded ahead of
                                            // time, through addAnnouncement.
                                            if (i == 0) {
                                                addAnnouncement(item.getString("bannerurl"));
                                            }

                                        }
                                        // insert into banner table
                                        databaseNewHelper
                                                .insertBanner(bannerDetailList);

                                        // optJSONArray returns null when the key is absent, so
                                        // couriers are saved only when the array has entries.
                                        JSONArray jsonArray = json_response.optJSONArray("preferred_courier");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            mPreference.setPreferedCouriers(jsonArray.toString());
                                        }
                                        // When there is no config object, saving is skipped. A
                                        // config object without payment_mode throws here and drops
                                        // into the catch below.
                                        JSONArray paymentModes = json_response.has("config") ? json_response.getJSONObject("config").getJSONArray("payment_mode") : null;
                                        if (paymentModes != null && paymentModes.length() != 0) {
                                            mPreference.savePaymentModesFromConfig(paymentModes);
                                        }

                                        // get the product items
                                        JSONArray mJsObjArray2 = json_response.getJSONArray("itemdetail");
                                        // Each item needs every key read with a get call.
                                        // category2 falls back to category when it is present but
                                        // empty, and category3, category4 and product_images are
                                        // optional.
                                        for (int i = 0; i < mJsObjArray2.length(); i++) {

                                            JSONObject item = mJsObjArray2
                                                    .getJSONObject(i);
                                            ItemDetail itemDetail = new ItemDetail();

                                            itemDetail.setItemname(item
                                                    .getString("itemname"));
                                            itemDetail.setItemcode(item
                                                    .getString("itemcode"));
                                            itemDetail.setDescription(item
                                                    .getString("description"));
                                            itemDetail.setImage(item
                                                    .getString("image"));
                                            itemDetail.setPrice(item
                                                    .getDouble("price"));
                                            itemDetail
                                                    .setPurchased_price(item.getDouble("mrp_price"));
                                            itemDetail.setQty(item.getInt("qty"));
                                            itemDetail.setVideolink(item
                                                    .getString("videolink"));
                                            itemDetail.setRate(item
                                                    .getString("rate"));
                                            itemDetail.setReview(item
                                                    .getString("review"));
                                            itemDetail.setBv(item.getDouble("bv"));
                                            itemDetail.setDp(item.getDouble("dp"));
                                            itemDetail.setIndian_pv(item.getDouble("indian_pv"));
                                            itemDetail.setGst_percentage(item.getDouble("gst_percentage"));
                                            itemDetail.setDiscount(item.getDouble("discount"));
                                            itemDetail.setCategory(item.getString("category"));
                                            if (item.has("category2")) {
                                                if (!TextUtils.isEmpty(item.getString("category2"))) {
                                                    itemDetail.setCategory2(item.getString("category2"));
                                                } else {
                                                    itemDetail.setCategory2(item.getString("category"));
                                                }
                                            }
                                            if (item.has("category3")) {
                                                itemDetail.setCategory3(item.getString("category3"));
                                            }
                                            if (item.has("category4")) {
                                                itemDetail.setCategory4(item.getString("category4"));
                                            }
                                            itemDetail.setDelivery_purchase_duration(item.getString("delivery_purchase_duration"));
                                            if (item.has("product_images")) {
                                                itemDetail.setProduct_images(item.getString("product_images"));
                                            }

                                            // Items that the server reports with qty above zero
                                            // are marked as added, and every item here is flagged
                                            // with value true and as in stock.
                                            if (item.getInt("qty") > 0) {
                                                itemDetail.setAdded(true);
                                            }
                                            itemDetail.setValue(true);
                                            itemDetail.setIsStockAvailable(1);

                                            // add objects to list
                                            itemDatalist.add(itemDetail);
                                        }

                                        // insert into item table
                                        databaseNewHelper.insertItem(itemDatalist);

                                        // Brochures, variants, product videos and announcement lines, for the
                                        // screens that read them from the store
                                        if (json_response.has("brochuredetail")) {
                                            // Brochures are replaced: the table is cleared before
                                            // the Gson-parsed list is inserted. Variants below are
                                            // inserted without clearing first.
                                            databaseNewHelper.deleteBrochureDetails();
                                            databaseNewHelper.insertBrochures(new Gson().fromJson(json_response.getJSONArray("brochuredetail").toString(), new TypeToken<List<ProductBrochureData>>() {}.getType()));
                                        }
                                        if (json_response.has("variantdetail")) {
                                            databaseNewHelper.insertProductVariant(new Gson().fromJson(json_response.getJSONArray("variantdetail").toString(), new TypeToken<List<ProductVariantTypeModel>>() {}.getType()));
                                        }
                                        // codedetails and announcementdetail are kept in
                                        // preferences as raw JSON strings.
                                        if (json_response.has("codedetails")) {
                                            mPreference.setCodedetails(json_response.getJSONObject("codedetails").toString());
                                        }
                                        if (json_response.has("announcementdetail")) {
                                            mPreference.setAnnouncements(json_response.getJSONArray("announcementdetail").toString());
                                        }

                                        //Checking welcome kit Banners and its Items
                                        JSONArray welcome_kit_detail = null;
                                        if (json_response.has("welcome_kit_detail")) {
                                            welcome_kit_detail = json_response.getJSONArray("welcome_kit_detail");
                                        }

                                        if (welcome_kit_detail != null) {
                                            // The array's length becomes welcomeKitIsAvailable, so
                                            // an empty array leaves new customers on the normal
                                            // route.
                                            welcomeKitIsAvailable = welcome_kit_detail.length();
                                            for (int i = 0; i < welcome_kit_detail.length(); i++) {

                                                JSONObject item = welcome_kit_detail
                                                        .getJSONObject(i);
                                                BannerDetail bannerDetails = new BannerDetail();
                                                bannerDetails.setBanenrName(item
                                                        .getString("bannername"));
                                                bannerDetails.setActivityName(item
                                                        .getString("activityname"));
                                                bannerDetails.setExtrenalURL(item
                                                        .getString("extrenalurl"));
                                                bannerDetails
                                                        .setBannerURL(item.getString("bannerurl"));
                                                bannerDetails.setExpiry_time(item.getString("expiry_time"));

                                                if (item.has("banner_type")) {
                                                    bannerDetails.setBanner_type(item.getString("banner_type"));
                                                }
                                                if (item.has("item_code")) {
                                                    bannerDetails.setItem_code(item
                                                            .getString("item_code"));
                                                }

                                                // bannerDetailList still holds the regular banners
                                                // added above, so this insert receives them together
                                                // with the welcome-kit banners.
                                                bannerDetailList.add(bannerDetails);
                                                // The first welcome-kit banner's image is also
                                                // downloaded ahead of time.
                                                if (i == 0) {
                                                    addAnnouncement(item.getString("bannerurl"));
                                                }
                                            }
                                            // insert into banner table
                                            databaseNewHelper.insertBanner(bannerDetailList);
                                        }

                                        JSONArray jsonArray1 = null;
                                        if (json_response.has("categorydetail")) {
                                            jsonArray1 = json_response.getJSONArray("categorydetail");
                                        }
                                        Log.e(TAG, "login category details : : " + jsonArray1);
                                        mLog.info("login category details : : " + jsonArray1);
                                        // The first pass builds one CategoryDetails per row, using
                                        // category_name as category2 when category2 is empty.
                                        if (jsonArray1 != null && jsonArray1.length() != 0) {
                                            for (int i = 0; i < jsonArray1.length(); i++) {
                                                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                                                String category = JsonDataParser.getStringValueFromJSON(jsonObject, "category_name");
                                                String category_path = JsonDataParser.getStringValueFromJSON(jsonObject, "category_path");
                                                String category2 = JsonDataParser.getStringValueFromJSON(jsonObject, "category2");

                                                String category3 = JsonDataParser.getStringValueFromJSON(jsonObject, "category3");
                                                String category4 = JsonDataParser.getStringValueFromJSON(jsonObject, "category4");

                                                CategoryDetails categoryDetails = new CategoryDetails();
                                                categoryDetails.setCategory(category);
                                                categoryDetails.setCategoryPath(category_path);
                                                if (!TextUtils.isEmpty(category2)) {
                                                    categoryDetails.setCategory2(category2);
                                                } else {
                                                    categoryDetails.setCategory2(category);
                                                }
                                                categoryDetails.setCategory3(category3);
                                                categoryDetails.setCategory4(category4);

                                                categoryDetailsArrayList.add(categoryDetails);
                                            }

                                            List<CategoryDetails> dummyCategoryDetailsArrayList1 = new ArrayList<>();
                                            HashMap<String, Set<String>> category2_list = new HashMap<>();

                                            for (int i = 0; i < jsonArray1.length(); i++) {
                                                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                                                String category = JsonDataParser.getStringValueFromJSON(jsonObject, "category_name");
                                                String category_path = JsonDataParser.getStringValueFromJSON(jsonObject, "category_path");

                                                CategoryDetails categoryDetails = new CategoryDetails();
                                                categoryDetails.setCategory(category);
                                                categoryDetails.setCategoryPath(category_path);

                                                dummyCategoryDetailsArrayList1.add(categoryDetails);

                                                // The second pass maps each category name to the set
                                                // of its category2 values across all rows, using the
                                                // same fallback. For the rows (Health, Vitamins),
                                                // (Health, empty) and (Beauty, Skin), the map
                                                // becomes Health to {Vitamins, Health} and Beauty to
                                                // {Skin}. A repeated name rebuilds the same set and
                                                // overwrites its entry.
                                                Set<String> cat = new HashSet<>();
                                                for (int j = 0; j < jsonArray1.length(); j++) {

                                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                                    String category_name = JsonDataParser.getStringValueFromJSON(jsonObject1, "category_name");
                                                    if (TextUtils.equals(category_name, category)) {
                                                        String category2 = JsonDataParser.getStringValueFromJSON(jsonObject1, "category2");
                                                        if (TextUtils.isEmpty(category2)) {
                                                            category2 = JsonDataParser.getStringValueFromJSON(jsonObject1, "category_name");
                                                        }
                                                        cat.add(category2);
                                                    }
                                                }
                                                category2_list.put(category, cat);
                                            }
                                            mLog.info("category2 SIZE : " + category2_list.size());
                                            // The name-to-subcategories map is kept in
                                            // preferences, separately from the category table.
                                            mPreference.setCategory2(category2_list);
                                            // The category table is cleared and then refilled on
                                            // the UI thread; the delete comes first, so only this
                                            // reply's categories remain.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    databaseNewHelper.deleteCategoryItems();
                                                    databaseNewHelper.insertCategoryDetails(categoryDetailsArrayList);
                                                }
                                            });
                                        }

                                        // SharedPreferences

                                        String in_firstname = json_response.getString("firstname");
                                        // These keys are read with getString, so a reply missing
                                        // any of them throws into the catch and ends the login at
                                        // this point.
                                        String in_lastname = json_response.getString("lastname");
                                        String in_email = json_response.getString("email");
                                        String in_contactnumber = json_response.getString("contactnumber");
                                        String in_address = json_response.getString("address");
                                        String in_storeid = json_response.getString("storeid");
                                        String in_status = json_response.getString("status");
                                        String in_statusmessage = json_response.getString("statusmessage");

                                        userInfoEditor.putString("firstname", in_firstname);
                                        userInfoEditor.putString("lastname", in_lastname);
                                        userInfoEditor.putString("email", in_email);
                                        userInfoEditor.putString("contactnumber", in_contactnumber);
                                        userInfoEditor.putString("address", in_address);
                                        userInfoEditor.putString("storeid", in_storeid);
                                        // status and statusmessage are stored under the keys
                                        // Success and Login Success. commit writes them
                                        // synchronously before the code continues.
                                        userInfoEditor.putString("Success", in_status);
                                        userInfoEditor.putString("Login Success", in_statusmessage);
                                        userInfoEditor.commit();

                                        //Store information
                                        String in_name = JsonDataParser.getStringValueFromJSON(json_response, "storename");
                                        String in_email_id = JsonDataParser.getStringValueFromJSON(json_response, "storeemail");
                                        String in_contact = JsonDataParser.getStringValueFromJSON(json_response, "storecontact");
                                        String in_adr1 = JsonDataParser.getStringValueFromJSON(json_response, "storeaddr1");
                                        String in_adr2 = JsonDataParser.getStringValueFromJSON(json_response, "storeaddr2");
                                        String in_adr3 = JsonDataParser.getStringValueFromJSON(json_response, "storeaddr3");
                                        String in_city = JsonDataParser.getStringValueFromJSON(json_response, "storecity");
                                        String in_state = JsonDataParser.getStringValueFromJSON(json_response, "storestate");
                                        String in_pin = JsonDataParser.getStringValueFromJSON(json_response, "storepincode");
                                        String in_country = JsonDataParser.getStringValueFromJSON(json_response, "storecountry");
                                        // The store address is joined by BasicUtils from the three
                                        // address lines, city, state, country and pin code.
                                        String in_storeaddress = BasicUtils.getConcatStoreAddress(in_adr1, in_adr2,
                                                in_adr3, in_city, in_state, in_country, in_pin);
                                        String in_store_gst = JsonDataParser.getStringValueFromJSON(json_response, "store_gst_tin_number");

                                        // Each store value is written only when it is non-empty,
                                        // so a previously stored value survives a blank field.
                                        if (!TextUtils.isEmpty(in_name)) {
                                            mPreference.setStoreName(in_name);
                                        }

                                        if (!TextUtils.isEmpty(in_storeaddress)) {
                                            mPreference.setStoreAddress(in_storeaddress);
                                        }

                                        if (!TextUtils.isEmpty(in_email_id)) {
                                            mPreference.setStoreEmail(in_email_id);
                                        }

                                        if (!TextUtils.isEmpty(in_contact)) {
                                            mPreference.setStoreContact(in_contact);
                                        }

                                        if (!TextUtils.isEmpty(in_store_gst)) {
                                            mPreference.setStoreGst(in_store_gst);
                                        }

                                        // The chain continues with the cart. registerID here is
                                        // the field holding the OTP text, not a value from the
                                        // reply.
                                        fireForCartDetails(uname, password, registerID, in_storeid);
                                    } catch (JSONException e) {
                                        // Here the dialog closes and no navigation happens; the
                                        // stored profile and catalogue written so far remain.
                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.dismiss();
                                        }
                                        Toast.makeText(getApplicationContext(), "Something went wrong, Kindly try after sometime...", Toast.LENGTH_SHORT).show();
                                        analytics.setLoginEvent(uname, "failure", "");
                                    }

                                } else if (status.trim().equals("Failure")) {
                                    // The same three session messages get the session popup;
                                    // statuscode 5 gets the version popup.
                                    if (status_message.equalsIgnoreCase("Session Expired.") || status_message.equalsIgnoreCase("User does not exist")
                                            || status_message.equalsIgnoreCase("Not an active user.")) {
                                        dialog.showPopupForSessionrelatedIssues(LoginActivity_new.this, status_message);
                                    } else {
                                        if (json_response.has("statuscode")) {
                                            int status_code = json_response.getInt("statuscode");
                                            if (status_code == 5) {
                                                dialog.showPopupForInvalidVersiion(LoginActivity_new.this);
                                            }
                                        } else {
                                            // A Failure without statuscode is treated as a wrong
                                            // PIN and recorded with the server's message.
                                            isValidPIN_MobileNumber = true;
                                            analytics.setLoginEvent(uname, "failure",
                                                    status_message);

                                            Toast toast = Toast.makeText(getApplicationContext(), "Invalid PIN", Toast.LENGTH_SHORT);

                                            if (pDialog != null && pDialog.isShowing()) {
                                                pDialog.dismiss();
                                            }
                                            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                                            toast.show();
                                        }
                                    }
                                } else {
                                    // Any status other than Success or Failure closes the dialog
                                    // and records a failed login without showing anything.
                                    if (pDialog != null && pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                    analytics.setLoginEvent(uname, "failure", "");
                                }
                            } catch (JSONException e) {
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                                analytics.setLoginEvent(uname, "failure", "");
                            }

                        }

                        @Override
                        public void onError(VolleyError error) {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // A network error records Volley's message as the failure reason.
                            analytics.setLoginEvent(uname, "failure",
                                    error.getMessage());
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Third request: reads the server-side cart for the number and store, and copies each line
     * with a positive quantity into the local cart. Both callbacks end in movetoMainScreen, so a
     * cart failure or an unreadable reply still lets the user in.
     */
    private void fireForCartDetails(final String uname, final String password, final String registerID, final String storeid) {
        final String otpKey = "YOUR_HMAC_KEY";
        final String hashKey = uname;
        String token = tokenvalue.HmacSHA256(hashKey, otpKey);
        Map<String, String> params = new HashMap<>();
        params.put("contactnumber", uname);
        params.put("token", token);
        params.put("storeid", storeid);

        // A local SessionManager removes the session id before the request header is built from
        // the current session on the next call.
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        sessionManager.removeSessionId();

        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.viewcart, new JSONObject(params),
                BasicUtils.getJsonHeaderForCurrentSession(LoginActivity_new.this), new NetworkController.VolleyInterface() {

                    // Status and statusMsg live on the callback object and are overwritten from
                    // each reply.
                    String Status = "", statusMsg = "";

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        Log.e(TAG, "jsonObjectttttttttttttttttttttt " + jsonObject);
                        try {
                            Status = jsonObject.getString("status");
                            statusMsg = jsonObject.getString("statusmessage");
                            if (Status.equalsIgnoreCase("Success")) {
                                JSONArray data_jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < data_jsonArray.length(); i++) {
                                    JSONObject data_jsonObject = data_jsonArray.getJSONObject(i);
                                    ItemDetail itemDetail = getProductItem(data_jsonObject);
                                    // Lines with a qty of zero or less are skipped; processCart
                                    // receives the number, the product id and the quantity.
                                    if (itemDetail.qty > 0) {
                                        databaseNewHelper.processCart(uname, itemDetail.getProductid(), itemDetail.qty);
                                    }
                                }
                            } else if (Status.trim().equalsIgnoreCase("Failure")) {
                                // Failure replies show their popups, but the finally block below
                                // still moves the user on.
                                if (statusMsg.equalsIgnoreCase("Session Expired.") || statusMsg.equalsIgnoreCase("User does not exist")
                                        || statusMsg.equalsIgnoreCase("Not an active user.")) {
                                    dialog.showPopupForSessionrelatedIssues(LoginActivity_new.this, statusMsg);
                                } else {
                                    if (jsonObject.has("statuscode")) {
                                        int status_code = jsonObject.getInt("statuscode");
                                        if (status_code == 5) {
                                            dialog.showPopupForInvalidVersiion(LoginActivity_new.this);
                                        }
                                    }
                                }
                            }
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        } finally {
                            // Runs after either branch and after a parse error, so navigation does
                            // not depend on the cart reply.
                            movetoMainScreen(uname, password, registerID);
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        movetoMainScreen(uname, password, registerID);
                    }
                });
    }

    /**
     * Maps one cart line. productid fills both the product id and the item code, and every value
     * is read through JsonDataParser helpers.
     */
    private ItemDetail getProductItem(JSONObject mJsObj) {
        ItemDetail itemDetail = new ItemDetail();
        itemDetail.setProductid(JsonDataParser.getStringValueFromJSON(mJsObj, "productid"));
        itemDetail.setItemcode(JsonDataParser.getStringValueFromJSON(mJsObj, "productid"));
        itemDetail.setItemname(JsonDataParser.getStringValueFromJSON(mJsObj, "itemname"));
        itemDetail.setDescription(JsonDataParser.getStringValueFromJSON(mJsObj, "description"));
        itemDetail.setCategory(JsonDataParser.getStringValueFromJSON(mJsObj, "category"));
        itemDetail.setImage(JsonDataParser.getStringValueFromJSON(mJsObj, "image"));
        itemDetail.setTotal(JsonDataParser.getDoubleValueFromJSON(mJsObj, "total"));
        itemDetail.setPrice(JsonDataParser.getDoubleValueFromJSON(mJsObj, "price"));
        itemDetail.setDp(JsonDataParser.getDoubleValueFromJSON(mJsObj, "dp"));
        itemDetail.setQty(JsonDataParser.getIntegerValueFromJSON(mJsObj, "qty"));
        return itemDetail;
    }

    /**
     * Last step of login: saves the login details again, records a successful login event and
     * picks the next screen from the user type, the new-user flag, the welcome-kit count and the
     * shared product code.
     */
    private void movetoMainScreen(String uname, String password, String registerID) {
        // Overwrites what Getuserstatus_validateLogin saved; the fourth value is now the typed
        // number instead of the server's contact number.
        mPreference.saveLoginDetails(firstname, strUsername, password, uname, registerID);
        isValidPIN_MobileNumber = false;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard before the screen changes.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        analytics.setLoginEvent(uname, "success", "");

        // A new customer (user_type compared without case, is_new_user equal to 1) with at least
        // one welcome-kit banner goes to the shared product when the status reply carried a code,
        // and to WelcomeKitActivity otherwise.
        if (mPreference.getUserType().equalsIgnoreCase("customer") && mPreference.getIsNewUser() == 1
                && welcomeKitIsAvailable > 0) {
            if (shared_product_code != null && shared_product_code.length() > 0) {
                Get_All_trending_item(shared_product_code);
            } else {
                if (welcomeKitIsAvailable > 0) {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Intent intent = new Intent(LoginActivity_new.this, WelcomeKitActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    setFirebaseCrashLytics();
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Intent intent = new Intent(LoginActivity_new.this, MainActivity.class);
                    if (!TextUtils.isEmpty(product_referral_id)) {
                        intent.putExtra("product_referral_id", product_referral_id);
                    }
                    intent.putExtra("isFromLogin", true);
                    startActivity(intent);
                    finish();
                }
            }
        } else if (mPreference.getUserType().equalsIgnoreCase("distributor") && mPreference.getIsNewUser() == 1) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Intent intent = new Intent(LoginActivity_new.this, MultipleComboItemActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Everyone else is tagged in Crashlytics and reaches MainActivity with isFromLogin set
            // and the referral product id, if there is one.
            setFirebaseCrashLytics();
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Intent intent = new Intent(LoginActivity_new.this, MainActivity.class);
            if (!TextUtils.isEmpty(product_referral_id)) {
                intent.putExtra("product_referral_id", product_referral_id);
            }
            intent.putExtra("isFromLogin", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Loads the trending list into the item table, then opens the shared product if the database
     * now holds it, falling back to the welcome kit or to MainActivity otherwise. Failure replies,
     * network errors and parse errors only close the dialog, leaving the user on this screen.
     */
    private void Get_All_trending_item(final String itemcode) {
        // The contact number for the request is read back from preferences.
        String mobileNo = mPreference.getContactNo();
        Map<String, String> params = new HashMap<>();
        params.put("contactnumber", mobileNo);

        if (NetworkUtils.checkConnection(getApplicationContext())) {
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.Get_All_trending_item, new JSONObject(params),
                    BasicUtils.getJsonHeaderForCurrentSession(LoginActivity_new.this), new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {

                            try {
                                String status = jsonObject.getString("status");
                                String statusMessage = jsonObject.getString("statusmessage");
                                if (status.trim().equalsIgnoreCase("Success")) {

                                    // Every key except product_images is required. category2 falls
                                    // back to category when empty, and these items are stored with
                                    // value false, unlike the login catalogue.
                                    JSONArray gridmenu_jsonArray = JsonDataParser.getJsonArray(jsonObject, "data");
                                    final List<ItemDetail> categoryTrendingItemDetailArrayList = new ArrayList<>();
                                    for (int i = 0; i < gridmenu_jsonArray.length(); i++) {
                                        JSONObject Inner = gridmenu_jsonArray.getJSONObject(i);
                                        ItemDetail itemdetail = new ItemDetail();
                                        itemdetail.setItemname(Inner.getString("itemname"));
                                        itemdetail.setItemcode(Inner.getString("itemcode"));
                                        itemdetail.setDescription(Inner.getString("description"));
                                        itemdetail.setImage(Inner.getString("image"));
                                        itemdetail.setPrice(Inner.getDouble("price"));
                                        itemdetail.setQty(Inner.getInt("qty"));
                                        if (Inner.getInt("qty") > 0) {
                                            itemdetail.setAdded(true);
                                        }
                                        itemdetail.setValue(false);
                                        itemdetail.setVideolink(Inner.getString("videolink"));
                                        itemdetail.setRate(Inner.getString("rate"));
                                        itemdetail.setReview(Inner.getString("review"));
                                        itemdetail.setBv(Inner.getDouble("bv"));
                                        itemdetail.setDp(Inner.getDouble("dp"));
                                        itemdetail.setIndian_pv(Inner.getDouble("indian_pv"));
                                        itemdetail.setGst_percentage(Inner.getDouble("gst_percentage"));
                                        itemdetail.setDiscount(Inner.getDouble("discount"));
                                        itemdetail.setCategory(Inner.getString("category"));
                                        if (!TextUtils.isEmpty(Inner.getString("category2"))) {
                                            itemdetail.setCategory2(Inner.getString("category2"));
                                        } else {
                                            itemdetail.setCategory2(Inner.getString("category"));
                                        }
                                        itemdetail.setCategory3(Inner.getString("category3"));
                                        itemdetail.setCategory4(Inner.getString("category4"));
                                        itemdetail.setDelivery_purchase_duration(Inner.getString("delivery_purchase_duration"));
                                        if (Inner.has("product_images")) {
                                            itemdetail.setProduct_images(Inner
                                                    .getString("product_images"));
                                        }
                                        itemdetail.setIsStockAvailable(1);
                                        categoryTrendingItemDetailArrayList.add(itemdetail);
                                    }
                                    //Add product list to database
                                    databaseNewHelper.insertItem(categoryTrendingItemDetailArrayList);
                                    // The shared code is looked up after the insert, so a product
                                    // that arrives only in this trending list still counts.
                                    int itemcount = databaseNewHelper.getProductCount(itemcode);
                                    if (itemcount > 0) {
                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.dismiss();
                                        }
                                        // Opens the shared product with is_from_splash set and
                                        // finishes this screen.
                                        Intent intent = new Intent(LoginActivity_new.this, Item_based_Activity.class);
                                        intent.putExtra("productid", itemcode);
                                        intent.putExtra("is_from_splash",true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // If the shared product is unknown, the new customer
                                        // continues to the welcome kit when one exists.
                                        if (welcomeKitIsAvailable > 0) {
                                            if (pDialog != null && pDialog.isShowing()) {
                                                pDialog.dismiss();
                                            }
                                            Intent intent = new Intent(LoginActivity_new.this, WelcomeKitActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            setFirebaseCrashLytics();
                                            if (pDialog != null && pDialog.isShowing()) {
                                                pDialog.dismiss();
                                            }
                                            Intent intent = new Intent(LoginActivity_new.this, MainActivity.class);
                                            if (!TextUtils.isEmpty(product_referral_id)) {
                                                intent.putExtra("product_referral_id", product_referral_id);
                                            }
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                } else if (status.trim().equalsIgnoreCase("Failure")) {
                                    if (statusMessage.equalsIgnoreCase("Session Expired.") || statusMessage.equalsIgnoreCase("User does not exist")
                                            || statusMessage.equalsIgnoreCase("Not an active user.")) {
                                        dialog.showPopupForSessionrelatedIssues(LoginActivity_new.this, statusMessage);
                                    } else {
                                        if (jsonObject.has("statuscode")) {
                                            int status_code = jsonObject.getInt("statuscode");
                                            if (status_code == 5) {
                                                dialog.showPopupForInvalidVersiion(LoginActivity_new.this);
                                            }
                                        }
                                    }
                                }
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            } finally {
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    });

        } else {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks uservalidate what kind of number this is. RegistrationSuccess opens the OTP path for a
     * new user, and Success opens the PIN-only login for an existing user. Failure either sends an
     * unfinished registration to SignupActivity or locks every field.
     */
    private void validateMobileNumber() {

        // The dialog is shown before the number is checked, and every branch below closes it.
        pDialog = new ProgressDialog(LoginActivity_new.this);
        pDialog.setMessage("Logging In.....");
        pDialog.show();
        pDialog.setCanceledOnTouchOutside(false);

        if (isValidPhone(mobile_user.getText().toString()) == true) {
            if (NetworkUtils.checkConnection(getBaseContext())) {
                final String otpKey = "YOUR_HMAC_KEY";
                // strUsername was set by the mobile watcher just before it called this method, so
                // it matches the field.
                final String hashKey = strUsername;
                String token = tokenvalue.HmacSHA256(hashKey, otpKey);
                Map<String, String> params = new HashMap<>();
                params.put("username", strUsername);
                params.put("token", token);
                networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.uservalidate, new JSONObject(params),
                        BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                mLog.info("Response : " + jsonObject);
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                                try {
                                    String status = jsonObject.getString("status");
                                    String statusmessage = jsonObject.getString("statusmessage");

                                    // The status and message are stored under Status and Status
                                    // message with apply, which writes in the background.
                                    userInfoEditor.putString("Status", status);
                                    userInfoEditor.putString("Status message", statusmessage);
                                    userInfoEditor.apply();
                                    if (jsonObject.getString("status").equalsIgnoreCase("RegistrationSuccess")) {

                                        Log.e(TAG, "Login_RegistrationSuccess: ");
                                        // Both flags are set to true: the OTP field opens, and the
                                        // re-entry watcher will send the OTP and PIN to
                                        // validateOtp.
                                        isValidMobileNumber = true;
                                        checkmobileRegister = true;
                                        RegisterID.requestFocus();
                                        RegisterID.setEnabled(true);
                                        pin_user.setText("");
                                        repin_user.setText("");

                                        Toast.makeText(LoginActivity_new.this, "OTP will be sent", Toast.LENGTH_SHORT).show();

                                    } else if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                        Log.e(TAG, "Login_Success: ");
                                        // Both flags are set to false: the OTP and re-entry rows
                                        // hide and the PIN field opens, and four digits there call
                                        // callLogin.
                                        checkmobileRegister = false;
                                        isValidMobileNumber = false;
                                        li_otp.setVisibility(View.GONE);
                                        li_reenterpin.setVisibility(View.GONE);
                                        pin_user.setText("");
                                        pin_user.setEnabled(true);
                                        pin_user.requestFocus();

                                    } else if (jsonObject.getString("status").equalsIgnoreCase("Failure")) {

                                        if (statusmessage.equalsIgnoreCase("Registration not completed")) {
                                            // SignupActivity is started with the typed number
                                            // without finishing this screen, so back returns here.
                                            Intent intent = new Intent(LoginActivity_new.this, SignupActivity.class);
                                            intent.putExtra("mobile", mobile_user.getText().toString());
                                            startActivity(intent);
                                        } else {
                                            if (jsonObject.has("statuscode")) {
                                                int status_code = jsonObject.getInt("statuscode");
                                                if (status_code == 5) {
                                                    dialog.showPopupForInvalidVersiion(LoginActivity_new.this);
                                                }
                                            } else {
                                                Log.e(TAG, "Login_Failure: ");
                                                // An unknown number clears and disables every code
                                                // field until a different number is validated.
                                                checkmobileRegister = false;
                                                isValidMobileNumber = false;
                                                pin_user.setText("");
                                                repin_user.setText("");
                                                RegisterID.setText("");
                                                pin_user.setEnabled(false);
                                                repin_user.setEnabled(false);
                                                RegisterID.setEnabled(false);

                                                Toast.makeText(LoginActivity_new.this, "User does not exist", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    if (pDialog != null && pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                    e.printStackTrace();

                                }

                            }

                            @Override
                            public void onError(VolleyError error) {
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                                // A network error is only logged, and the fields stay as they
                                // were.
                                mLog.info("Error : " + error.getMessage());
                            }
                        });

            }else {

                // Without a connection, any code typed earlier is cleared.
                pin_user.setText("");
                repin_user.setText("");
                RegisterID.setText("");
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(),
                        "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            pin_user.setText("");
            repin_user.setText("");
            RegisterID.setText("");
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(),
                    "Invalid Mobile number", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles only request code 200. When the first result is denied, the system would show a
     * rationale for WRITE_EXTERNAL_STORAGE and the permission is still missing, a snackbar offers
     * to ask again. Any other request code just dismisses the snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mLog.info("Request Code : " + requestCode);
        if (requestCode == 200) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity_new.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                            SnackBar.dismiss();
                            SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StoragePermissionUtils.requestDeviceStoragePermission(LoginActivity_new.this);
                                }
                            });
                        }
                    }
                }
            }
        } else {
            SnackBar.dismiss();
        }
    }

    /**
     * Downloads a banner image through Picasso and saves it under the local path that BasicUtils
     * derives from the URL. The work is posted to the main looper, and the target stays in
     * pendingTargets until Picasso reports success or failure; saving errors are only logged.
     */
    private void addAnnouncement(final String imageUrl) {
        final String filePath = BasicUtils.getProductImageLocalUrl(imageUrl);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Log.i("Image Download", "bitmap loaded Success");
                        // The target is removed before saving, so it is released even if saving
                        // throws.
                        pendingTargets.remove(this);
                        try {
                            BasicUtils.saveBitmapToDeviceStorage(bitmap, filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        pendingTargets.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                pendingTargets.add(target);
                // The app icon is set as both the placeholder and the error image. These never
                // reach the file, which is written only in onBitmapLoaded.
                Picasso.get().load(imageUrl).placeholder(R.drawable.oriensicon).error(R.drawable.oriensicon).into(target);
            }
        });

    }

    /**
     * Tags Crashlytics reports with the stored contact number, user key and store email, plus
     * fixed unit, build-type and flavor values; it is called just before MainActivity opens.
     */
    private void setFirebaseCrashLytics() {
        FirebaseCrashlytics firebaseCrashLytics = FirebaseCrashlytics.getInstance();
        firebaseCrashLytics.setUserId(mPreference.getContactNo());
        firebaseCrashLytics.setCustomKeys(new CustomKeysAndValues.Builder()
                .putString("user_key", mPreference.getUserKey())
                .putString("user_mobile", mPreference.getContactNo())
                .putString("user_email", mPreference.getStoreEmail())
                .putString("unit_key", String.valueOf(10017))
                .putString("BUILD_TYPE", "release")
                .putString("BUILD_FLAVOR", "storeflavor")
                .build());
    }



    /**
     * Required by TextWatcher; for the re-entry field, only onTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
