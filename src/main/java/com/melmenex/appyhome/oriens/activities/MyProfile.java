/*
 * Shows the logged-in user's profile as read-only fields, loaded from the local database by the
 * contact number stored in preferences. The toolbar edit action unlocks the editable fields and
 * makes the save button visible. Saving runs an ordered chain of field checks, then posts the
 * fields and an HMAC-SHA256 token to the profile-update URL. On success the local record is
 * rewritten and MainActivity is opened. The help action captures the screen for a ticket page once
 * storage permission is granted, and offer push data from the base-activity callback is shown as a
 * dialog on the UI thread.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.ScreenCapture;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.utils.StoragePermissionUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfile extends BaseActivity implements GetDataFromBaseActivityCallBack{
    private static final String TAG = "MyProfile";
    private Toolbar toolbar;
    /**
     * Register_ID holds the value sent as "passcode". Mobilenum, Register_ID and edtusertype are
     * never enabled by any path in this class, so the user cannot edit them.
     */
    private EditText Firstname, Lasttname, Mobilenum, Emailid, Pincode, State, City, Address, Register_ID,edtusertype;
    private Button save_button;

    private ProgressDialog progressDialog;
    private Context context;
    private NetworkController networkController;
    private Shared_Preference mPreference;
    private DatabaseNewHelper databaseNewHelper;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private CoordinatorLayout coorLayout;

    /**
     * Copied from the database record in initViewes and put into the saved UserDetails, because
     * the user-type field is never read back when saving.
     */
    private String userType;

    /**
     * A single dialog instance is shared by both failure popups, so the isShowing checks keep a
     * second popup from opening over the first.
     */
    final CustomDialog dialog = new CustomDialog();
    BaseActivity baseActivity;

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only on creation, so the login check is repeated each time the
        // screen comes back into view.
        mPreference = new Shared_Preference(MyProfile.this);
        mPreference.checkLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // The database helper must exist before initViewes, which reads the current user's record
        // through it.
        databaseNewHelper = new DatabaseNewHelper(MyProfile.this);
        networkController = NetworkController.getNetworkController(MyProfile.this);
        context = MyProfile.this;
        baseActivity = new BaseActivity();
        // Registers this activity as the receiver of getOfferPushData calls from the base-activity
        // callback.
        baseActivity.getDataFromBaseActivityCallBack(this);
        initViewes();
    }

    private void initViewes() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyProfile.this.setSupportActionBar(toolbar);
        MyProfile.this.getSupportActionBar().setHomeButtonEnabled(true);
        MyProfile.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Firstname = (EditText) findViewById(R.id.edtFname);
        Lasttname = (EditText) findViewById(R.id.edtLname);
        Mobilenum = (EditText) findViewById(R.id.edtPhone);
        Emailid = (EditText) findViewById(R.id.edtemail);
        Address = (EditText) findViewById(R.id.edtAddress);
        City = (EditText) findViewById(R.id.edtcity);
        Pincode = (EditText) findViewById(R.id.edtpincode);
        State = (EditText) findViewById(R.id.edtstate);
        Register_ID = (EditText) findViewById(R.id.edtpasscode);
        edtusertype = (EditText) findViewById(R.id.edtusertype);
        coorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);

        // Every field starts disabled, so the screen is read-only until the edit menu action calls
        // getFunctionCheck(true).
        Firstname.setEnabled(false);
        Lasttname.setEnabled(false);
        Register_ID.setEnabled(false);
        Mobilenum.setEnabled(false);
        Emailid.setEnabled(false);
        Address.setEnabled(false);
        Pincode.setEnabled(false);
        State.setEnabled(false);
        City.setEnabled(false);
        edtusertype.setEnabled(false);

        // The stored contact number is the key used to look up the user's row in the local
        // database.
        String contactno = new Shared_Preference(context).getContactNo();


        UserDetails mycurrentUser = databaseNewHelper.getDetails(contactno);
        // Each field is filled from the stored record, so the values shown are the last ones
        // written locally, for example by processLogin after a successful save.
        Firstname.setText(mycurrentUser.getFirstname());
        Lasttname.setText(mycurrentUser.getLastname());
        // The passcode field is filled with a fixed value instead of a value from the record. It
        // passes the later five-digit rule because "10017" has exactly five digits.
        Register_ID.setText("10017");
        Mobilenum.setText(mycurrentUser.getContactnumber());
        Emailid.setText(mycurrentUser.getEmail());
        Address.setText(mycurrentUser.getAddress());
        Pincode.setText(mycurrentUser.getPincode());
        State.setText(mycurrentUser.getState());
        City.setText(mycurrentUser.getCity());
        edtusertype.setText(mycurrentUser.getUserType());
        userType=mycurrentUser.getUserType();

        pref = getApplicationContext().getSharedPreferences("registerinfo", 0); // 0 - for private mode
        editor = pref.edit();

        save_button = (Button) findViewById(R.id.save_button);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });
    }


    /**
     * The first test fires only when all nine fields are empty. Otherwise the rules run in order,
     * and only the first failing rule shows a toast. A request is sent only when every rule passes
     * and a connection is available.
     */
    private void validation() {
        if (Firstname.length() == 0 && Lasttname.length() == 0 && Mobilenum.length() == 0 && Emailid.length() == 0 && Address.length() == 0 && City.length() == 0 && Pincode.length() == 0 && State.length() == 0 && Register_ID.length() == 0) {
            Toast.makeText(MyProfile.this, "Please fill all felds", Toast.LENGTH_SHORT).show();
        } else {
            // Names may contain only ASCII letters and spaces after trimming. For example,
            // "Anne-Marie" fails the second check because of the hyphen.
            if (Firstname.getText().toString().trim().equals("")) {
                Toast.makeText(MyProfile.this, "Please enter firstname", Toast.LENGTH_SHORT).show();

            } else if (!Firstname.getText().toString().trim().matches("[a-zA-Z ]+")) {
                Toast.makeText(MyProfile.this, "Please enter valid firstname", Toast.LENGTH_SHORT).show();

            } else if (Lasttname.getText().toString().trim().equals("")) {
                Toast.makeText(MyProfile.this, "Please enter Lastname", Toast.LENGTH_SHORT).show();

            } else if (!Lasttname.getText().toString().trim().matches("[a-zA-Z ]+")) {
                Toast.makeText(MyProfile.this, "Please enter valid Lastname", Toast.LENGTH_SHORT).show();

            } else if (!Mobilenum.getText().toString().trim().matches("[0-9]{10}")) {
                // The mobile number must be exactly ten digits after trimming. "98765 43210" fails
                // because of the inner space, and "+919876543210" fails because of the plus sign
                // and its length.
                Toast.makeText(MyProfile.this, "Valid mobile number", Toast.LENGTH_SHORT).show();

            } else if (!Emailid.getText().toString().trim().equals("") && !Patterns.EMAIL_ADDRESS.matcher(Emailid.getText().toString().trim()).matches()) {
                // Email is optional: an empty value skips this rule, and any non-empty value must
                // match Android's EMAIL_ADDRESS pattern.
                Toast.makeText(MyProfile.this, "Enter valid email.", Toast.LENGTH_SHORT).show();

            } else if (Address.getText().toString().trim().equals("")) {
                Toast.makeText(MyProfile.this, "Please enter address", Toast.LENGTH_SHORT).show();

            } else if (Address.getText().toString().length() <= 5) {
                // The length is measured on the untrimmed text, so "Road1" (5 characters) is
                // rejected while "Road12" (6) passes.
                Toast.makeText(MyProfile.this, "Enter valid address", Toast.LENGTH_SHORT).show();

            } else if (City.getText().toString().trim().equals("")) {
                Toast.makeText(MyProfile.this, "Please enter City", Toast.LENGTH_SHORT).show();

            } else if (!City.getText().toString().trim().matches("[a-zA-Z ]+")) {
                Toast.makeText(MyProfile.this, "Enter Valid City", Toast.LENGTH_SHORT).show();

            } else if (Pincode.getText().toString().trim().equals("")) {
                Toast.makeText(MyProfile.this, "Please enter pincode", Toast.LENGTH_SHORT).show();

            } else if (Pincode.getText().toString().trim().equals("000000")||(Pincode.getText().toString().equals("111111"))||(Pincode.getText().toString().equals("222222"))
                    ||(Pincode.getText().toString().equals("333333"))||(Pincode.getText().toString().equals("444444"))||(Pincode.getText().toString().equals("555555"))
                    ||(Pincode.getText().toString().equals("666666"))||(Pincode.getText().toString().equals("777777"))||(Pincode.getText().toString().equals("888888"))
                    ||(Pincode.getText().toString().equals("999999"))) {
                // Rejects only a six-digit pincode made of one repeated digit. Any other value,
                // including one of the wrong length such as "12", passes this rule.
                Toast.makeText(MyProfile.this, "Enter correct Delivery Pin Code", Toast.LENGTH_SHORT).show();

            } else if (State.getText().toString().trim().equals("")) {
                Toast.makeText(MyProfile.this, "Please enter state", Toast.LENGTH_SHORT).show();

            } else if (!State.getText().toString().trim().matches("[a-zA-Z ]+")) {
                Toast.makeText(MyProfile.this, "Please enter valid state", Toast.LENGTH_SHORT).show();

            } else if (!Register_ID.getText().toString().trim().matches("[0-9]{5}")) {
                // The passcode must be exactly five digits, so the prefilled value passes without
                // any user input.
                Toast.makeText(MyProfile.this, "Please enter register", Toast.LENGTH_SHORT).show();

            } else {
                // The connection check comes after validation, so the offline toast appears only
                // for input that would otherwise have been sent.
                if (NetworkUtils.checkConnection(MyProfile.this)) {
                    final String name1 = Firstname.getText().toString().trim();
                    final String lname1 = Lasttname.getText().toString().trim();
                    final String register_id = Register_ID.getText().toString().trim();
                    final String phone = Mobilenum.getText().toString().trim();
                    final String messages = Emailid.getText().toString().trim();
                    final String address = Address.getText().toString().trim();
                    // Unlike the other fields, the pincode is read untrimmed and is sent and
                    // stored exactly as typed.
                    final String PinCode = Pincode.getText().toString();
                    final String sate = State.getText().toString().trim();
                    final String city = City.getText().toString().trim();

                    // The local copy is built from the same values that are posted, so the
                    // database row written on success matches what the server accepted. setStoreId
                    // receives the passcode.
                    final UserDetails bannerDetails  = new UserDetails();
                    bannerDetails.setFirstname(name1);
                    bannerDetails.setLastname(lname1);
                    bannerDetails.setStoreId(register_id);
                    bannerDetails.setContactnumber(phone);
                    bannerDetails.setEmail(messages);
                    bannerDetails.setAddress(address);
                    bannerDetails.setPincode(PinCode);
                    bannerDetails.setState(sate);
                    bannerDetails.setCity(city);
                    bannerDetails.setUserType(userType);

                    String concatenateCheckSum = register_id + "," + messages + "," + phone;
                    String finalCheckSum = "<APP_TOKEN_KEY>";
                    // The HMAC-SHA256 digest of that string, keyed with the value above, is sent
                    // as the "token" parameter next to the plain fields.
                    String token = tokenvalue.HmacSHA256(concatenateCheckSum, finalCheckSum);
                    Map<String, String> params = new HashMap<>();
                    params.put("firstname", name1);
                    params.put("lastname",lname1);
                    params.put("passcode", register_id);
                    params.put("contactnumber", phone);
                    params.put("emailid",messages);
                    params.put("address",address);
                    params.put("pincode", PinCode);
                    params.put("state", sate);
                    params.put("city", city);
                    params.put("token",token);

                    // Posts the parameter map as a JSON body, with session headers built by
                    // BasicUtils. The callbacks below handle the parsed response or a Volley
                    // error.
                    networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.profileupdate, new JSONObject(params),
                            BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                // Both "status" and "statusmessage" must be present. If either is
                                // missing, getString throws and the catch below only logs the
                                // error, so the user sees no message.
                                String status = jsonObject.getString("status");
                                String statusmessage = jsonObject.getString("statusmessage");
                                if (status.equalsIgnoreCase("Success")) {

                                    Toast.makeText(MyProfile.this, "Your Profile is Successfully Edited", Toast.LENGTH_SHORT).show();
                                    // The local record is rewritten before navigation, so
                                    // MainActivity and later profile loads read the edited values.
                                    databaseNewHelper.processLogin(bannerDetails);
                                    // Locks the fields again before the screen is finished. The
                                    // save button stays visible because getFunctionCheck always
                                    // shows it.
                                    getFunctionCheck(false);
                                    Intent intent =new Intent(MyProfile.this,MainActivity.class);
                                    MyProfile.this.startActivity(intent);
                                    MyProfile.this.finish();

                                } else if (status.trim().equalsIgnoreCase("Failure")) {
                                    // These three messages are matched case-insensitively and open
                                    // the session-issue popup instead of a toast.
                                    if ((statusmessage.equalsIgnoreCase("Session Expired."))
                                            || statusmessage.equalsIgnoreCase("User does not exist")
                                            || (statusmessage.equalsIgnoreCase("Not an active user."))) {
                                        if (!dialog.isShowing())
                                            dialog.showPopupForSessionrelatedIssues(MyProfile.this, statusmessage);
                                    } else if (jsonObject.has("statuscode")) {
                                        // Only statuscode 5 opens the version popup. Any other
                                        // code in a failure response shows nothing, and the
                                        // generic toast below is skipped because a code is
                                        // present.
                                        int StatusCode = jsonObject.getInt("statuscode");
                                        if (StatusCode == 5) {
                                            if (!dialog.isShowing())
                                                dialog.showPopupForInvalidVersiion(MyProfile.this);
                                        }
                                    } else {
                                        // Reached only for a failure response that has neither a
                                        // session message nor a statuscode. A status that is
                                        // neither "Success" nor "Failure" shows nothing.
                                        Toast.makeText(getApplicationContext(), "My Profile not updated.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            // Network and HTTP errors share the same toast as an unexplained
                            // server failure.
                            Toast.makeText(getApplicationContext(), "My Profile not updated.", Toast.LENGTH_LONG).show();
                        }
                    });

                }
                else {
                    Toast.makeText(getApplicationContext(), "Internet connection not available", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hamburger_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
                // Runs the normal back handling and also finishes this activity explicitly.
                onBackPressed();
                MyProfile.this.finish();
                return true;
        } else if (id == R.id.action_edit) {
                // Unlocks the editable fields and shows the save button. The passcode, mobile
                // number and user type stay locked.
                getFunctionCheck(true);
                return true;
        } else if (id == R.id.help) {

                // The two branches differ only when permission is already granted. When a
                // rationale applies, this branch defers to the superclass instead of capturing the
                // screen.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MyProfile.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                        SnackBar.dismiss();
                        // The snackbar action starts the storage permission request. Returning
                        // false reports that the menu selection was not handled.
                        SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StoragePermissionUtils.requestDeviceStoragePermission(MyProfile.this);
                            }
                        });
                        return false;
                    } else {
                        return super.onOptionsItemSelected(item);
                    }
                }
                else {
                    if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                        SnackBar.dismiss();
                        SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StoragePermissionUtils.requestDeviceStoragePermission(MyProfile.this);
                            }
                        });
                        return false;
                    } else {
                        // The ticket page opens only if the capture reports success. The item is
                        // treated as handled in either case.
                        if (ScreenCapture.CaptureLayout(getWindow().getDecorView().getRootView(), MyProfile.this))
                                goTicketPage();
                        return true;
                    }
                }
        } else {
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The extras tell Ticket_Activity that a capture exists and which screen it came from.
     */
    private void goTicketPage(){
        Intent in = new Intent(MyProfile.this, Ticket_Activity.class);
        in.putExtra("captured",true);
        in.putExtra("screen","My Profile");
        startActivity(in);
    }


    /**
     * The flag controls only the editable fields. The passcode, mobile number and user type are
     * always disabled, and the save button is made visible for both true and false.
     */
    private void getFunctionCheck(boolean flag) {
        Firstname.setEnabled(flag);
        Lasttname.setEnabled(flag);
        Register_ID.setEnabled(false);
        Mobilenum.setEnabled(false);
        Emailid.setEnabled(flag);
        Address.setEnabled(flag);
        Pincode.setEnabled(flag);
        State.setEnabled(flag);
        City.setEnabled(flag);
        edtusertype.setEnabled(false);
        save_button.setVisibility(View.VISIBLE);
    }

     @Override
    public void getOfferPushData(JSONObject jsonObject) {
        final JSONObject object = jsonObject;
        // The dialog is posted to the UI thread so that it can be shown even when the callback
        // arrives from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog().showSimpleDialogForScratchCard(MyProfile.this, object);
            }
        });
    }

}
