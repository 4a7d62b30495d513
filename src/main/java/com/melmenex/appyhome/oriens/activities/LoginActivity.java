/*
 * Runs a phone-and-PIN login screen in which typing into the fields starts the server checks. When
 * the mobile number reaches ten characters, validateMobileNumber asks the server whether the
 * number is known. On "Success" it hides the OTP and re-enter rows, and a four-digit PIN then
 * triggers validatePINandMobileNumber. A successful login stores the user, banners and items
 * locally, starts the session, loads the cart and opens MainActivity. On "Failure" a
 * five-character register code is checked by validateRegisterNo; when every field is filled and
 * both PINs match, the details go to RegisterActivty. The flags isValidMobileNumber,
 * checkmobileRegister and validRegister are set by the network callbacks and read by the text
 * watchers to choose which path runs.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.common.Utils;
import com.melmenex.appyhome.oriens.model.BannerDetail;
import com.melmenex.appyhome.oriens.model.ItemDetail;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the TextWatcher for the re-enter PIN field only; the other fields get
 * anonymous watchers in onCreate.
 */
public class LoginActivity extends AppCompatActivity implements TextWatcher {

        private static final String TAG = "LoginActivity";
        /**
         * Static Logger tagged with TAG, used to log the mobile-validation response.
         */
        private static Logger mLog=new Logger(TAG);
    private  static String url=Contacts_URL.getuserstatus;
        SharedPreferences pref ;
        ImageButton imgbtnValidate;
        /**
         * RegisterID is the five-character register code field, and li_otp wraps it; pin_user and
         * repin_user are the PIN and its confirmation.
         */
        EditText mobile_user,pin_user,repin_user,RegisterID;
        TextView btnlogin;
        /**
         * Written only by the re-enter PIN watcher, so it stays null on a plain login where that
         * watcher never ran, and null is what gets saved with the login details.
         */
        String registerID;
        Button btnregister;
        CoordinatorLayout coorLayout;
        DatabaseNewHelper databaseNewHelper;
        private boolean isValidUser = false;
        private boolean samePinandRepin = false;
        /**
         * Filled by the parsing loops of a successful login and then handed whole to
         * databaseNewHelper; nothing clears them before the loops run.
         */
        List<BannerDetail> bannerDetailList = new ArrayList<BannerDetail>();
        ArrayList<ItemDetail> itemDatalist = new ArrayList<ItemDetail>();
        private LinearLayout li_otp,li_reenterpin;
        ProgressDialog pDialog;
        SharedPreferences.Editor editor;
        String networkType;
        /**
         * Set true only when uservalidate answers "Failure"; the re-enter PIN watcher needs it
         * before it starts registration.
         */
        private boolean checkmobileRegister = false;
        /**
         * Reflects the last register-code check: true after a "Success" answer, false after any
         * other status.
         */
        private boolean validRegister = false;
        /**
         * True while the typed number still has to be checked by the server, and false once the
         * server has accepted it. It starts true so the first ten-character entry calls
         * validateMobileNumber.
         */
        private boolean isValidMobileNumber = true;
        private boolean isValidPIN_MobileNumber = true;
        private SessionManager sessionManager;
        private NetworkController networkController;
        private Shared_Preference mPreference;
        String strUsername, firstname;
        SharedPreferences userInfoPref;
        SharedPreferences.Editor userInfoEditor;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The layout must be set before any findViewById call below, and the views must be
                // found before the watchers are added, because every watcher reads the other
                // fields.
                setContentView(R.layout.activity_login);
                coorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
                sessionManager = new SessionManager(this);
                databaseNewHelper = new DatabaseNewHelper(this);
                networkController = NetworkController.getNetworkController(this);
                mPreference = new Shared_Preference(this);
                li_otp = (LinearLayout) findViewById(R.id.lay2);
                li_reenterpin = (LinearLayout) findViewById(R.id.lay4);
                mobile_user = (EditText) findViewById(R.id.edt_user);
                RegisterID = (EditText) findViewById(R.id.et_otp);
                pin_user = (EditText) findViewById(R.id.edt_pass);
                repin_user = (EditText) findViewById(R.id.et_mpin2);




                // The editor is kept as a field because both network callbacks write user data
                // through it long after onCreate returns.
                userInfoPref = getApplicationContext().getSharedPreferences("userInfo", 0); // 0 - for private mode
                userInfoEditor = userInfoPref.edit();




                //validate mobile number--->process
                mobile_user.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {}
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        // Picks the path on each edit. At ten characters, an unchecked number
                        // (flag true) is sent for validation. An accepted number (flag false) with
                        // a four-digit PIN logs in directly. Any other state sets the flag back to
                        // true and shows the register rows again, so shortening the number forces
                        // a fresh check.
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String username = mobile_user.getText().toString();
                                String pin = pin_user.getText().toString();
                                strUsername = username;

                                // onTextChanged fires on every edit, so each time the length
                                // returns to ten while the flag is true, another validation
                                // request goes out.
                                if (username.length() == 10 && isValidMobileNumber) {
                                        validateMobileNumber();
                                } else if (username.length() == 10 && pin.length() == 4 && !isValidMobileNumber) {
                                        validatePINandMobileNumber();
                                } else {
                                        isValidMobileNumber =true;
                                        li_otp.setVisibility(View.VISIBLE);
                                        li_reenterpin.setVisibility(View.VISIBLE);
                                }


                        }
                });

                pin_user.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {}
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String username = mobile_user.getText().toString();
                                String pin = pin_user.getText().toString();
                                strUsername = username;
                                // A PIN typed before the number is accepted does nothing here. The
                                // login then starts from validateMobileNumber's success branch
                                // once the number passes.
                                if (username.length() == 10 && pin.length() == 4 && !isValidMobileNumber) {

                                        if(NetworkUtils.checkConnection(getBaseContext())){
                                                validatePINandMobileNumber();
                                        }else{
                                                Toast.makeText(LoginActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                        }

                                }

                        }
                });



                RegisterID.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {}
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Checks for exactly five characters, so the code is sent once the
                                // fifth character is typed, and again on any later edit that
                                // brings the length back to five.
                                if (RegisterID.getText().toString().length() == 5) {

                                        validateRegisterNo();

                                }

                        }
                });




                // registration------------->

                repin_user.addTextChangedListener(this);


        }


        @Override
        public void onBackPressed() {

                // Back sends the user to the launcher home screen and finishes this activity,
                // rather than returning to whatever sits below it in the back stack.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
                finish();
        }

        /**
         * Rejects a string made only of ASCII letters and otherwise requires at least ten
         * characters. For example "abcdefghij" fails, "12345" fails, and "98765abcde" passes
         * because it is not letters only.
         */
        private boolean isValidPhone(String password) {
                if(!Pattern.matches("[a-zA-Z]+", password)){
                        return (password.length()>=10);
                }
                return false;
        }

        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        /**
         * Runs only when the re-enter field changes, so the registration check happens on an edit
         * to that field. It needs all four lengths plus both server flags. Integer.parseInt throws
         * NumberFormatException if either PIN holds a non-digit.
         */
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

                String username = mobile_user.getText().toString();
                String pin = pin_user.getText().toString();
                registerID = RegisterID.getText().toString();
                String repin = repin_user.getText().toString();
                strUsername = username;

                if (username.length() == 10 && registerID.length() == 5 &&  pin.length() == 4 && repin.length() == 4 && checkmobileRegister && validRegister) {


                        // The values are compared as integers after the length checks. Both are
                        // four characters, so "0123" and "0123" match, while "1234" and "1243"
                        // show the mismatch toast.
                        if(Integer.parseInt(pin) == Integer.parseInt(repin)){
                                registeration(username,pin,registerID);
                        }else{

                                Toast.makeText(this, "PIN number mismatch", Toast.LENGTH_SHORT).show();
                        }


                }


        }



        /**
         * Hands the mobile number, PIN and register code to RegisterActivty as extras. This
         * activity is not finished, so pressing back there returns here.
         */
        private void registeration(String mobileNumber, String pin, String registerationID) {

                Intent i = new Intent(this,RegisterActivty.class);
                i.putExtra("mobile", mobileNumber);
                i.putExtra("pin", pin);
                i.putExtra("registerID", registerationID);
                startActivity(i);

        }

        /**
         * Method to validate your Register Number
         */

        private void validateRegisterNo() {

                // Sends the typed code under the key "passcode". The result is known only when the
                // callback runs, which sets validRegister for the re-enter PIN watcher to read.
                String RegisterNo = RegisterID.getText().toString();
                Map<String, String> params = new HashMap<String, String>();
                params.put("passcode", RegisterNo);
                Log.i(TAG, Contacts_URL.Valid_register_code);
                JSONObject parameter = new JSONObject(params);
                if(NetworkUtils.checkConnection(getBaseContext())){

                        networkController.MethodPost(1,Contacts_URL.Valid_register_code,parameter,new NetworkController.VolleyInterface() {

                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                        try {

                                                String status = jsonObject.getString("status");

                                                // This comparison is case-sensitive, unlike the
                                                // equalsIgnoreCase checks in validateMobileNumber.
                                                // Any other status string clears validRegister.
                                                if (status.equals("Success")) {

                                                        validRegister = true;
                                                        pin_user.requestFocus();
                                                }else{
                                                        Toast.makeText(LoginActivity.this, "Please check your Register number", Toast.LENGTH_SHORT).show();
                                                        validRegister = false;
                                                }

                                        } catch (JSONException e) {
                                                e.printStackTrace();
                                        }



                                }

                                // A network error leaves validRegister as it was, so the user must
                                // edit the code back to five characters to retry.
                                @Override
                                public void onError(VolleyError error) {
                                }

                        });
                }else{
                        Toast.makeText(LoginActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }




        }





        /**
         * Logs in with the accepted number and the typed PIN. On success it writes the local
         * database and preferences in order and then calls fireForCartDetails, which leads on to
         * MainActivity. On "Failure" it only shows a toast and the screen stays.
         */
        private void validatePINandMobileNumber() {
                if (NetworkUtils.checkConnection(getBaseContext())) {

                        // The token is built by tokenvalue.HmacSHA256 from the number and PIN
                        // joined by a comma; for number 9876543210 and PIN 1234 the input is
                        // "9876543210,1234".
                        String token = tokenvalue.HmacSHA256(strUsername+","+pin_user.getText().toString(), "HMAC_KEY_PLACEHOLDER");


                        Map<String, String> params = new HashMap<String, String>();

                        params.put("username", strUsername);
                        params.put("password", pin_user.getText().toString());
                        // Device details from Utils (IMEI, model, network class, app version, OS)
                        // travel in the same body as the credentials.
                        params.put("imei", Utils.getIMEI(getApplicationContext()));
                        params.put("model", Utils.getDeviceName());
                        params.put("network", Utils.getNetworkClass(getApplicationContext()));
                        params.put("appversion", Utils.getAppVersion(getApplicationContext()));
                        params.put("os", Utils.getOS());
                        params.put("token", token);

                        Log.i(TAG, Contacts_URL.getuserstatus);
                        JSONObject jsonObject = new JSONObject(params);
                        // the PIN and token are kept out of the log
                        Log.i(TAG, "Parameter : " + params.keySet());
                        // Unlike the other requests here, this one goes through
                        // MethodPostWithHeader with the login header from BasicUtils.
                        networkController.MethodPostWithHeader(1, Contacts_URL.getuserstatus, jsonObject,
                                BasicUtils.getLoginJsonHeader(), new NetworkController.VolleyInterface() {
                                        @Override
                                        public void onSuccess(JSONObject json_response) {

                                        try {
                                                String resolve = json_response.getString("status");


                                                // The status is trimmed before comparing. Only
                                                // "Success" and "Failure" are handled, and any other
                                                // status changes nothing and shows nothing.
                                                if (resolve.trim().equals("Success")) {

                                                        UserDetails user=new UserDetails();
                                                        // Each getString throws JSONException when its key
                                                        // is missing. Control then jumps to the catch and
                                                        // its "Login failed" toast, and whatever was already
                                                        // written before that point stays written.
                                                        firstname = json_response.getString("firstname");
                                                        String lastname = json_response.getString("lastname");
                                                        String contact = json_response.getString("contactnumber");
                                                        String email = json_response.getString("email");
                                                        String address = json_response.getString("address");
                                                        String storeid = json_response.getString("storeid");
                                                        String city = json_response.getString("city");
                                                        String pincode = json_response.getString("pincode");
                                                        // "point" is read and thrown away, but if the key is
                                                        // absent the read still throws and the login fails.
                                                        json_response.getString("point");
                                                        String state = json_response.getString("state");
                                                        String user_type = json_response.getString("user_type");

                                                        user.setFirstname(firstname);
                                                        user.setLastname(lastname);
                                                        user.setPass(pin_user.getText().toString());
                                                        user.setContactnumber(contact);
                                                        user.setStoreId(storeid);
                                                        user.setEmail(email);
                                                        user.setAddress(address);
                                                        user.setCity(city);
                                                        user.setPincode(pincode);
                                                        user.setState(state);
                                                        user.setUserType(user_type);

                                                        // Inserting Row
                                                        databaseNewHelper.processLogin(user);
                                                        // registerID is null here unless the re-enter PIN
                                                        // watcher ran. movetoMainScreen saves these details
                                                        // again later, passing the server's contact number
                                                        // where this call passes the typed username.
                                                        mPreference.saveLoginDetails(firstname,strUsername,pin_user.getText().toString(),contact,registerID);
                                                        JSONArray jArr = json_response.getJSONArray("bannerdetail");
                                                        // Every banner entry must have all four keys, or the
                                                        // login ends in the catch after the user row is
                                                        // already stored.
                                                        for (int i = 0; i < jArr.length(); i++) {
                                                                JSONObject jObj = jArr.getJSONObject(i);
                                                                BannerDetail banner = new BannerDetail();
                                                                banner.setBanenrName(jObj.getString("bannername"));
                                                                banner.setActivityName(jObj.getString("activityname"));
                                                                banner.setExtrenalURL(jObj.getString("extrenalurl"));
                                                                banner.setBannerURL(jObj.getString("bannerurl"));
                                                                bannerDetailList.add(banner);
                                                        }
                                                        // Inserting Row
                                                        databaseNewHelper.insertBanner(bannerDetailList);

                                                        // Items are parsed the same way, and the whole list
                                                        // is inserted only after every entry has parsed.
                                                        JSONArray jArr2 = json_response.getJSONArray("itemdetail");
                                                        for (int i = 0; i < jArr2.length(); i++) {
                                                                JSONObject jObj = jArr2.getJSONObject(i);
                                                                ItemDetail item = new ItemDetail();
                                                                item.setItemname(jObj.getString("itemname"));
                                                                item.setItemcode(jObj.getString("itemcode"));
                                                                item.setDescription(jObj.getString("description"));
                                                                item.setImage(jObj.getString("image"));
                                                                item.setCategory(jObj.getString("category"));
                                                                // price is read twice: as a double for the price and
                                                                // through getInt for the purchased price. getInt
                                                                // drops the fraction, so 199.99 gives 199.
                                                                item.setPrice((jObj.getDouble("price")));
                                                                item.setPurchased_price(jObj.getInt("price"));
                                                                item.setQty(jObj.getInt("qty"));
                                                                item.setVideolink(jObj.getString("videolink"));
                                                                item.setRate(jObj.getString("rate"));
                                                                item.setReview(jObj.getString("review"));
                                                                item.setBv(jObj.getDouble("bv"));
                                                                item.setDp(jObj.getDouble("dp"));
                                                                item.setIndian_pv(jObj.getDouble("indian_pv"));
                                                                item.setGst_percentage(jObj.getDouble("gst_percentage"));
                                                                item.setDiscount(jObj.getDouble("discount"));
                                                                // An item counts as added when its server quantity
                                                                // is above zero. The value flag is set on every item
                                                                // regardless.
                                                                if (jObj.getInt("qty") > 0) {
                                                                        item.setAdded(true);
                                                                }
                                                                item.setValue(true);
                                                                itemDatalist.add(item);
                                                        }
                                                        // Inserting Row
                                                        databaseNewHelper.insertItem(itemDatalist);


                                                        // The profile fields are read again from the
                                                        // response for the userInfo preferences. The status
                                                        // is stored under the key "Success" and the status
                                                        // message under "Login Success".
                                                        String fname = json_response.getString("firstname");
                                                        String lname = json_response.getString("lastname");
                                                        String mail = json_response.getString("email");
                                                        String number = json_response.getString("contactnumber");
                                                        String addr = json_response.getString("address");
                                                        String storeID = json_response.getString("storeid");

                                                        String statusResolve = json_response.getString("status");
                                                        String statusvalue = json_response.getString("statusmessage");


                                                        userInfoEditor.putString("firstname", fname);
                                                        userInfoEditor.putString("lastname", lname);
                                                        userInfoEditor.putString("email", mail);
                                                        userInfoEditor.putString("contactnumber", number);
                                                        userInfoEditor.putString("address", addr);
                                                        userInfoEditor.putString("storeid", storeID);
                                                        userInfoEditor.putString("Success", statusResolve);
                                                        userInfoEditor.putString("Login Success", statusvalue);

                                                        // commit writes synchronously, so these values are
                                                        // on disk before the session is created and before
                                                        // the next screen can read them.
                                                        userInfoEditor.commit();
                                                        // The session is marked logged in before the cart
                                                        // request, so a cart failure does not undo the
                                                        // login.
                                                        sessionManager.createUserLoginSession(true);

                                                        // Passes the server's contact number, not the typed
                                                        // username, so the cart is fetched and stored under
                                                        // the number the server returned.
                                                        fireForCartDetails(contact,pin_user.getText().toString(),registerID);


                                                } else if (resolve.trim().equals("Failure")) {


                                                        // Only a toast follows; the flags that route the
                                                        // watchers stay the same, so editing the PIN back to
                                                        // four digits sends another login.
                                                        isValidPIN_MobileNumber = true;
                                                        Toast.makeText(getApplicationContext(),"Invalid PIN",Toast.LENGTH_SHORT).show();

                                                }

                                        } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(getApplicationContext(),"Login failed",Toast.LENGTH_SHORT).show();
                                        }

                                        }

                                        @Override
                                        public void onError(VolleyError error) {}
                                }
                        );

                } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

        }


        /**
         * Fetches the saved cart for the number and stores each entry with processCart under that
         * number. Navigation happens in the finally block and in onError, so MainActivity opens
         * whether the cart loads, fails to parse or fails on the network.
         */
        private void fireForCartDetails(final String mobileNo, final String pin, final String registerId) {


                // This token is computed from the mobile number alone, unlike the login token,
                // which also takes the PIN.
                String token = tokenvalue.HmacSHA256(mobileNo, "HMAC_KEY_PLACEHOLDER");


                Map<String, String> params = new HashMap<String, String>();
                params.put("contactnumber", mobileNo);
                params.put("token", token);

                JSONObject parameter = new JSONObject(params);
                networkController.MethodPost(1, Contacts_URL.viewcart, parameter, new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                                try {
                                        // A missing "data" array throws at once, so no cart rows
                                        // are stored, but the finally block still moves on.
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject mJsObj = jsonArray.getJSONObject(i);
                                                ItemDetail item = getProductItem(mJsObj);
                                                // Only the product id and quantity reach the
                                                // database; the other parsed fields of the item are
                                                // not used here.
                                                databaseNewHelper.processCart(mobileNo,item.getProductid(),item.getQty());

                                        }
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                }finally {
                                        // finally runs after both the success loop and the catch,
                                        // so a malformed cart still leads to the main screen.
                                        movetoMainScreen(mobileNo,pin,registerId);
                                }
                        }

                        @Override
                        public void onError(VolleyError error) {
                               movetoMainScreen(mobileNo,pin,registerId);
                        }
                });


        }


        /**
         * Builds a cart item from one JSON entry of the cart response.
         * @param mJsObj cart entry
         * @return the parsed item
         */
        private ItemDetail getProductItem (JSONObject mJsObj){
                ItemDetail mItems = new ItemDetail();
                // productid fills both the product id and the item code; the cart entry has no
                // separate item code key.
                mItems.setProductid(JsonDataParser.getStringValueFromJSON(mJsObj, "productid"));
                mItems.setItemcode(JsonDataParser.getStringValueFromJSON(mJsObj, "productid"));
                mItems.setItemname(JsonDataParser.getStringValueFromJSON(mJsObj, "itemname"));
                mItems.setDescription(JsonDataParser.getStringValueFromJSON(mJsObj, "description"));
                mItems.setCategory(JsonDataParser.getStringValueFromJSON(mJsObj, "category"));
                mItems.setImage(JsonDataParser.getStringValueFromJSON(mJsObj, "image"));
                // total, price and dp are read as doubles and qty as an integer through the
                // JsonDataParser helpers.
                mItems.setTotal(JsonDataParser.getDoubleValueFromJSON(mJsObj, "total"));
                mItems.setPrice(JsonDataParser.getDoubleValueFromJSON(mJsObj,"price"));
                mItems.setDp(JsonDataParser.getDoubleValueFromJSON(mJsObj,"dp"));
                mItems.setQty(JsonDataParser.getIntegerValueFromJSON(mJsObj,"qty"));
                return mItems;
        }



        /**
         * Saves the login details a last time, starts MainActivity with isFromLogin set, and
         * finishes this activity so back cannot return to the login form.
         */
        private void movetoMainScreen(final String mobileNo,final String pin,String registerId) {

                // firstname and strUsername are fields written earlier by the login callback and
                // the watchers, so this call must come after a successful login.
                mPreference.saveLoginDetails(firstname,strUsername,pin,mobileNo,registerId);
                isValidPIN_MobileNumber = false;
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                i.putExtra("isFromLogin", true);
                startActivity(i);
                finish();

        }

        /**
         * The outer if has no braces, so the first else pairs with the connection check and the
         * second with isValidPhone. A bad number gets "Invalid Mobile number" and a missing
         * connection gets "No Internet Connection".
         */
        private void validateMobileNumber() {
                if(isValidPhone(mobile_user.getText().toString()))
                        if (NetworkUtils.checkConnection(getBaseContext())) {


                        // The token is computed from the mobile number alone, in the same way as
                        // the cart request.
                        String token = tokenvalue.HmacSHA256(strUsername, "HMAC_KEY_PLACEHOLDER");



                                Map<String, String> params = new HashMap<String, String>();


                                params.put("username", strUsername);
                                params.put("imei", Utils.getIMEI(getApplicationContext()));
                                params.put("token", token);


                                // the token is kept out of the log
                                Log.e(TAG, "MobileNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN: "+params.keySet() );
                                Log.i(TAG, "" + Contacts_URL.uservalidate);


                                JSONObject object = new JSONObject(params);
                                networkController.MethodPost(1, Contacts_URL.uservalidate, object, new NetworkController.VolleyInterface()
                                {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {

                                                mLog.info("Response : " + jsonObject);

                                        try {

                                                // Both keys are read before anything else, so a
                                                // response without statusmessage changes no flag and
                                                // no view.
                                                String status = jsonObject.getString("status");
                                                String statusmessage = jsonObject.getString("statusmessage");


                                                // apply saves in the background; these two values
                                                // are the only userInfo entries written before a
                                                // login succeeds.
                                                userInfoEditor.putString("Status",status);
                                                userInfoEditor.putString("Status message",statusmessage);
                                                userInfoEditor.apply();


                                                        // Accepting the number sets isValidMobileNumber to
                                                        // false, which sends later number or PIN edits to
                                                        // the login path. It also hides the register rows
                                                        // and sets checkmobileRegister to false, so
                                                        // registration cannot start. If a four-digit PIN is
                                                        // already typed, the login starts at once.
                                                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                                                Log.e(TAG, "onSuccess: ");
                                                                isValidUser = true;
                                                                isValidMobileNumber = false;

                                                                checkmobileRegister = false;
                                                                li_otp.setVisibility(View.GONE);
                                                                li_reenterpin.setVisibility(View.GONE);
                                                                pin_user.requestFocus();
                                                                String username = mobile_user.getText().toString();
                                                                String pin = pin_user.getText().toString();
                                                                strUsername = username;


                                                                // Covers a PIN typed before the number was finished;
                                                                // otherwise the PIN watcher starts the login once
                                                                // the fourth digit goes in.
                                                                if (username.length() == 10 && pin.length() == 4 && !isValidMobileNumber) {
                                                                        validatePINandMobileNumber();
                                                                }

                                                        } else {
                                                                // Every status other than "Success", including
                                                                // "Failure" and "Failure1", lands here first: the
                                                                // number stays unchecked, the register rows show and
                                                                // the server's message appears. The two checks below
                                                                // then refine the state.
                                                                isValidMobileNumber = true;
                                                                li_otp.setVisibility(View.VISIBLE);
                                                                li_reenterpin.setVisibility(View.VISIBLE);

                                                                String msg = jsonObject.getString("statusmessage");

                                                                Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();

                                                        }

                                                        if (jsonObject.getString("status").equalsIgnoreCase("Failure")) {
                                                                Log.e(TAG, "Failure: ");
                                                                // Only plain "Failure" allows registration;
                                                                // "Failure1" below also moves focus to the code
                                                                // field but keeps checkmobileRegister false.
                                                                checkmobileRegister = true;
                                                                RegisterID.requestFocus();

                                                        }

                                                        if (jsonObject.getString("status").equalsIgnoreCase("Failure1")) {
                                                                Log.e(TAG, "Failure1: ");
                                                                RegisterID.requestFocus();
                                                                checkmobileRegister = false;
                                                        }



                                        } catch (JSONException e) {
                                                e.printStackTrace();
                                        }


                                                }

                                        // On a network error the flag stays true, so the next edit
                                        // that brings the number back to ten characters sends the
                                        // request again.
                                        @Override
                                        public void onError(VolleyError error) {
                                        }

                                });


            } else {

                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

                }

                                           else

                                           {
                                                   Toast.makeText(getApplicationContext(), "Invalid Mobile number", Toast.LENGTH_SHORT).show();

                                           }


    }

        @Override
        protected void onResume() {
                super.onResume();

        }

        /**
         * Handles only request code 200 and looks only at the first result. 0 and -1 are the
         * values of PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED. On a denial where the
         * rationale may still be shown and storage is still not granted, a snackbar offers to ask
         * again. After a permanent refusal the rationale check returns false and nothing is shown.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                mLog.info("Request Code : " + requestCode);
                if (requestCode == 200) {
                        if(grantResults.length > 0) {
                                int result = grantResults[0];
                                switch (result) {
                                        case 0:
                                                break;
                                        case -1:
                                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                        if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                                                                SnackBar.dismiss();
                                                                SnackBar.show(coorLayout, "OriensB2B Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                                // The snackbar action repeats the storage permission
                                                                                // request through StoragePermissionUtils; its result
                                                                                // comes back through this same method.
                                                                                StoragePermissionUtils.requestDeviceStoragePermission(LoginActivity.this);
                                                                        }
                                                                });
                                                        }
                                                }
                                                break;
                                }
                        }
                }else {
                        // Any other request code just dismisses the current snackbar.
                        SnackBar.dismiss();

                }



        }





}
