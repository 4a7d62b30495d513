/*
 * Lets the signed-in user view and edit their profile. Startup is gated on a state-list request:
 * whether it succeeds, fails or the device is offline, its outcome leads to initObjects and then
 * prepareObjects, which bind the views and fill them from the locally stored UserDetails. Picking
 * a state fetches that state's districts and pre-selects the stored city. On submit, the form is
 * validated field by field, then posted with a token built from the store id, email and phone. A
 * success response is written back to the local database before navigating up. One ProgressDialog
 * field is shared by the state load, the pincode lookup and the update request, and each of them
 * replaces or reuses it.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.interfaceClass.GetDistrictList;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.Animate;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener, GetDataFromBaseActivityCallBack {

    private Logger mLog = new Logger();

    private Toolbar mToolbar;

    private EditText
            mEditTextFName,
            mEditTextLName,
            mEditTextEmail,
            mEditTextCity,
            mEditTextCountry,
            mEditTextState,
            mEditTextPinCode,
            mEditTextAddress,
            mEditTextAddress2,
            mEditTextAddress3, input_whatsup_number;
    private Shared_Preference mPreferenceManager;
    private UserDetails userDetails;
    private Button mButtonUpdateProfile;
    Spinner stateSpinner, districtSpinner;
    ArrayAdapter stateAdapter, districtAdapter;
    private ProgressDialog mProgressDialog;

    private NetworkController networkController;

    /**
     * Static, so the value is shared by every instance of this activity. It is written by the
     * pincode watcher, the pincode lookup and validateInput.
     */
    private static boolean isValidPincode = false;

    CheckBox cb_number;

    /**
     * A single dialog helper used by both network callbacks for session, version and other popups;
     * getOfferPushData creates its own local one instead.
     */
    final CustomDialog dialog = new CustomDialog();


    BaseActivity baseActivity;

    /**
     * Filled once by getStateList with a "Select State" placeholder at index 0 followed by the
     * sorted state names; it backs stateAdapter.
     */
    ArrayList<String> stateList = new ArrayList<>();
    ArrayList<String> districtList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Passes this activity, as the GetDataFromBaseActivityCallBack, to a separately created
        // BaseActivity instance, so getOfferPushData can be called back on this screen.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);

        networkController = NetworkController.getNetworkController(this);
        // The state spinner is looked up here, before getStateList, because the state-list success
        // callback sets its adapter before initObjects runs.
        stateSpinner = (Spinner) findViewById(R.id.mSpinner);
        // All remaining view setup is deferred to getStateList's callbacks, so the form stays
        // unbound until the state request finishes or the offline branch runs.
        getStateList();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) behaves exactly like the back button; any
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the update button is registered with this listener, in initCallbacks.
        if (view.getId() == R.id.btn_update_profile) {
            processUpdateProfile();
        }
    }


    /**
     * <p>
     * Initialize objects
     * </P>
     */
    private void initObjects() {
        // Runs after the state list has loaded or failed. It binds views, replaces the loading
        // dialog and attaches the checkbox and spinner listeners. It must run before
        // prepareObjects, which uses these views and the preference manager.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mEditTextFName = (EditText) findViewById(R.id.input_f_name);
        mEditTextLName = (EditText) findViewById(R.id.input_l_name);
        mEditTextEmail = (EditText) findViewById(R.id.input_email);
        mEditTextCity = (EditText) findViewById(R.id.input_city);
        mEditTextCountry = (EditText) findViewById(R.id.input_country);
        mEditTextPinCode = (EditText) findViewById(R.id.input_pin_code);
        mEditTextAddress = (EditText) findViewById(R.id.input_address);
        mEditTextAddress2 = (EditText) findViewById(R.id.input_address2);
        mEditTextAddress3 = (EditText) findViewById(R.id.input_address3);
        input_whatsup_number = (EditText) findViewById(R.id.input_whatsup_number);
        mButtonUpdateProfile = (Button) findViewById(R.id.btn_update_profile);

        // The length filter stops input at six characters, and validateInput rejects fewer than
        // six, so a submitted pincode has exactly six characters.
        mEditTextPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        mPreferenceManager = new Shared_Preference(this);
        // Dismisses the "Loading..." dialog created in getStateList before the field is
        // overwritten, so that dialog is not left showing with no reference to it.
        hideProgressDialog();
        mProgressDialog = new ProgressDialog(this);

        cb_number = (CheckBox) findViewById(R.id.cb_number);
        // When checked, the WhatsApp field is forced to the stored contact number and locked. When
        // unchecked, it is unlocked and reset to the stored WhatsApp number. This listener is
        // attached before populateData, so the setChecked(true) there also fires it.
        cb_number.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_number.setChecked(true);
                    input_whatsup_number.setText("" + mPreferenceManager.getContactNo());
                    input_whatsup_number.setEnabled(false);

                } else {
                    cb_number.setChecked(false);
                    // userDetails is only set by populateData, so an uncheck before that point
                    // leaves the field untouched.
                    if (userDetails != null) {
                        String w_number = userDetails.getWhatsup_number();
                        input_whatsup_number.setText("" + w_number);
                        input_whatsup_number.setEnabled(true);

                    }
                }
            }
        });

districtSpinner=findViewById(R.id.spinner_district);

        // Setting a selection after this listener is attached (as populateData does) also triggers
        // it. That is how the stored state leads to a district fetch.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                mLog.info("++++++++++ Position : " + position + " +++++++++ Row id + " + id);

                // Position 0 is the "Select State" placeholder, so it only clears the districts
                // and starts no fetch.
                if (position > 0) {
                    String selState = stateSpinner.getSelectedItem().toString().trim();
                    mLog.info("Selected state : " + selState);
                    // Clears the old districts first, so the district spinner stays empty while
                    // the new list is fetched instead of showing another state's entries.
                    setDistrictListAdapter(null);
                    fetchDistrictList(selState);
                } else {
                    setDistrictListAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Asks BasicUtils for the districts of the given state name; the list reaches
     * setDistrictListAdapter through the GetDistrictList callback.
     */
    private void fetchDistrictList(String selState) {

        BasicUtils.getDistrictList(this, selState, new GetDistrictList() {
            @Override
            public void getDistricts(ArrayList<String> districtList) {
                setDistrictListAdapter(districtList);
            }
        });
    }

    /**
     * A null list detaches the adapter, and validateInput's district check then rejects the empty
     * spinner. A non-null list gets a placeholder and a new adapter, and the stored city is
     * pre-selected.
     */
    private void setDistrictListAdapter(ArrayList<String> districtList) {

        if (districtList == null) {
            districtSpinner.setAdapter(null);
            districtAdapter = null;
        } else {
            // Adds the placeholder to the caller's list itself. For example, ["A","B"] becomes
            // ["Select City / District","A","B"], so real entries start at position 1, matching
            // the position > 0 rule in validateInput. An empty list gets no placeholder.
            if (districtList.size() > 0) {
                districtList.add(0, "Select City / District");
            }

            districtAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, districtList);
            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            districtSpinner.setAdapter(districtAdapter);

            if (districtList.size() > 0 && districtAdapter != null) {
                // Uses the city from the stored profile. For the example list, a stored city "B"
                // gives getPosition 2, and that entry is selected.
                String d_Name = userDetails.getCity();
                if (!TextUtils.isEmpty(d_Name)) {
                    int position = districtAdapter.getPosition(d_Name);
                    districtSpinner.setSelection(position);
                }
            }

        }


    }

    /**
     * This method is to initialize toolbar
     * This method is to set up the listeners and bind the user data to the layout elements
     */
    private void prepareObjects() {
        // The toolbar was already set up in initObjects; here it only re-enables the up arrow if
        // an action bar exists.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The click listener is attached before the data is bound, and populateData must follow
        // initObjects because it uses the views and the preference manager.
        initCallbacks();
        populateData();//Data bind
    }


    /**
     * This method is to initialize listeners
     */
    private void initCallbacks() {
        mButtonUpdateProfile.setOnClickListener(this);
    }

    /**
     * This method is to populate the form with the stored user details
     * <p>
     * Get user details data using the contact number
     * Fill the input fields with user details data
     */
    private void populateData() {

        // Loads the profile stored under the contact number from shared preferences and keeps it
        // in userDetails. The checkbox handler, district pre-selection and processUpdateProfile
        // all read it later.
        DatabaseNewHelper databaseNewHelper = new DatabaseNewHelper(EditProfileActivity.this);
        String cont_numm = mPreferenceManager.getContactNo();//cont num
        this.userDetails = databaseNewHelper.getDetails(cont_numm);
        String firstName = this.userDetails.getFirstname();
        String lastName = this.userDetails.getLastname();
        String email = this.userDetails.getEmail();
        String address = this.userDetails.getAddress();
        String address2 = this.userDetails.getAddress2();
        String address3 = this.userDetails.getAddress3();
        String city = this.userDetails.getCity();
        String state = userDetails.getState();
        String postalCode = this.userDetails.getPincode();
        String whatsup_number = userDetails.getWhatsup_number();

        // If the stored WhatsApp number equals the contact number, the same-number box is checked
        // and the field locked. The later setText writes the same value again.
        if (cont_numm.equalsIgnoreCase(whatsup_number)) {
            cb_number.setChecked(true);
            input_whatsup_number.setEnabled(false);
            input_whatsup_number.setText("" + cont_numm);
        }

        mEditTextFName.setText(firstName);
        mEditTextLName.setText(lastName);
        mEditTextEmail.setText(email);

        mEditTextCity.setText(city);

        // State pre-selection needs stateAdapter, which exists only when the state list loaded.
        // Selecting it fires the state listener, which then fetches districts and selects the
        // stored city.
        if (!TextUtils.isEmpty(state)) {
            if (stateAdapter != null) {
                int position = stateAdapter.getPosition(state);
                stateSpinner.setSelection(position);
            }
        }

        // The country field is always cleared, whatever is stored.
        mEditTextCountry.setText("");
        mEditTextAddress.setText(address);
        mEditTextAddress2.setText(address2);
        mEditTextAddress3.setText(address3);
        input_whatsup_number.setText(whatsup_number);
        mEditTextPinCode.setText(postalCode);


        // Any edit to the pincode field sets isValidPincode to true; the text itself is read into
        // str but not otherwise used.
        mEditTextPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // code to execute before the EditText is edited
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                isValidPincode = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // code to execute after the EditText has been edited
            }
        });


    }

    //pincode validator
    private void pincodeValidatorRequest(String pincode) {
        // Runs the online lookup only with a connection. Otherwise the pincode is marked invalid
        // and a no-internet toast is shown.
        if (NetworkUtils.checkConnection(this)) {
            pincodeValidator(pincode);
        } else {
            isValidPincode = false;
            Toast.makeText(this, R.string.er_no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the pincode with a GET request through the shared NetworkController, showing the
     * shared progress dialog while it runs.
     */
    private void pincodeValidator(final String pincode) {
        mProgressDialog.setMessage("validating pincode..");
        showProgressDialog();

        String URL = "http://postalpincode.in/api/pincode/" + pincode;

        networkController.MethodPost(Request.Method.GET,
                URL,
                new JSONObject(),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        //Success response

                        JSONObject responseJson = response;

                        String type = JsonDataParser.getStringValueFromJSON(responseJson, "Status");

                        JSONArray array = JsonDataParser.getJsonArray(responseJson, "PostOffice");
                        // A non-empty PostOffice array counts as a valid pincode. The state of the
                        // first entry is read but not applied to the form. An empty array flags
                        // the field with an error, shake and vibration.
                        if (array.length() > 0) {
                            isValidPincode = true;
                            JSONObject obj = JsonDataParser.getJsonObject(array, 0);
                            String state = JsonDataParser.getStringValueFromJSON(obj, "State");
                            Toast.makeText(getApplicationContext(), "Pincode verified successfully", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        } else {
                            isValidPincode = false;
                            hideProgressDialog();
                            mEditTextPinCode.setError(getString(R.string.error_invalid_pin_code));
                            Animate.shake(EditProfileActivity.this, mEditTextPinCode);
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(100);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        //On server fail
                        isValidPincode = true;
                        // On a request error, the flag set just above marks the pincode as valid,
                        // and the toast reports that the pincode was not found.
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), "Pincode not found.", Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * <p>
     * Event trigger method
     * Process button onclick
     * </P>
     */
    private void processUpdateProfile() {

        // The postal code is read without trimming, unlike the other fields, so its length check
        // in validateInput counts any spaces.
        String firstName = mEditTextFName.getText().toString().trim();
        String lastName = mEditTextLName.getText().toString().trim();
        String email = mEditTextEmail.getText().toString().trim();
        String city = mEditTextCity.getText().toString().trim();
        String country = mEditTextCountry.getText().toString().trim();
        String postalCode = mEditTextPinCode.getText().toString();
        String address = mEditTextAddress.getText().toString().trim();
        String phoneNo = this.mPreferenceManager.getContactNo();
        // The user type is taken from the stored profile, so populateData must have run before the
        // button can be used.
        String unitKey = userDetails.getUserType();

        // The spinner values are read only after validation, which has already required both
        // selections to be past the placeholder at index 0. Because of that, getSelectedItem
        // returns a real entry here.
        if (validateInput(firstName, lastName, email, city, country, postalCode, address)) {

            // Despite its name, cityName holds the selected state and is passed in updateProfile's
            // state slot; cityDistrict fills the district slot, and "10017" is passed as storeID.
            String cityName = stateSpinner.getSelectedItem().toString().trim();
            String cityDistrict = districtSpinner.getSelectedItem().toString().trim();
            updateProfile(firstName, lastName, phoneNo, email, cityDistrict, cityName, country, postalCode, address, "10017", unitKey);

        }
    }

    /**
     * <h1>Validate user input</h1>
     * This method is to validate user input
     *
     * @param fName      first name
     * @param lName      last name
     * @param email      email-id
     * @param city       city
     * @param country    country
     * @param pinCode    pin-code
     * @param address    address of user
     * @return true or false after validating input
     */
    private boolean validateInput(String fName, String lName, String email, String city, String country, String pinCode, String address) {
        // Checks run in a fixed order, and only the first failure is reported: first name, last
        // name, email, state, district, pincode, address, then the optional WhatsApp number. Each
        // failure sets an error or toast, shakes the view and vibrates for 100 ms.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The outer test already requires a non-empty first name matching
        // BasicUtils.getValidateWordPattern. Any first-name failure therefore ends in the final
        // else branch with the "empty" error message.
        if (!TextUtils.isEmpty(fName) && BasicUtils.getValidateWordPattern(fName)) {
            if (!BasicUtils.getValidateWordPattern(fName)) {
                mEditTextFName.setError(getString(R.string.error_fName));
                mEditTextFName.requestFocus();
                Animate.shake(EditProfileActivity.this, mEditTextFName);
                vibrator.vibrate(100);
                return false;
            } else if (TextUtils.isEmpty(lName)) {
                mEditTextLName.setError(getString(R.string.error_empty));
                mEditTextLName.requestFocus();
                Animate.shake(EditProfileActivity.this, mEditTextLName);
                vibrator.vibrate(100);
                return false;
            } else if (!BasicUtils.getValidateWordPattern(lName)) {
                mEditTextLName.setError(getString(R.string.error_lName));
                mEditTextLName.requestFocus();
                Animate.shake(EditProfileActivity.this, mEditTextLName);
                vibrator.vibrate(100);
                return false;
            } else if (!email.equals("") && !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                mEditTextEmail.setError(getString(R.string.error_email));
                mEditTextEmail.requestFocus();
                Animate.shake(EditProfileActivity.this, mEditTextEmail);
                vibrator.vibrate(100);
                return false;
            } else if (stateSpinner.getSelectedItemPosition() <= 0) {
                Animate.shake(EditProfileActivity.this, stateSpinner);
                vibrator.vibrate(100);
                Toast.makeText(EditProfileActivity.this, " Select State", Toast.LENGTH_SHORT).show();
                return false;
            } else if (districtSpinner.getSelectedItemPosition() <= 0) {
                Animate.shake(EditProfileActivity.this, districtSpinner);
                vibrator.vibrate(100);
                Toast.makeText(EditProfileActivity.this, " Select City / District", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(pinCode.trim())) {
                isValidPincode = false;
                mEditTextPinCode.setError(getString(R.string.error_empty));
                mEditTextPinCode.requestFocus();
                Animate.shake(EditProfileActivity.this, mEditTextPinCode);
                vibrator.vibrate(100);
                return false;
            } else if (pinCode.length() < 6) {
                isValidPincode = false;
                mEditTextPinCode.setError(getString(R.string.error_pin_code_length, "6"));
                mEditTextPinCode.requestFocus();
                Animate.shake(EditProfileActivity.this, mEditTextPinCode);
                vibrator.vibrate(100);
                return false;
            }
            else if (TextUtils.isEmpty(address)) {
                mEditTextAddress.setError(getString(R.string.error_empty));
                mEditTextAddress.requestFocus();
                Animate.shake(EditProfileActivity.this, mEditTextAddress);
                vibrator.vibrate(100);
                return false;
            }
            else if (input_whatsup_number.length() > 0) {
                if (input_whatsup_number.getText().toString().startsWith("0")) {
                    input_whatsup_number.setError("Enter valid WhatsApp number");
                    input_whatsup_number.requestFocus();
                    Animate.shake(EditProfileActivity.this, input_whatsup_number);
                    vibrator.vibrate(100);
                    return false;

                } else if (input_whatsup_number.getText().toString().length() < 10) {
                    input_whatsup_number.setError("Enter valid WhatsApp number");
                    input_whatsup_number.requestFocus();
                    Animate.shake(EditProfileActivity.this, input_whatsup_number);
                    vibrator.vibrate(100);
                    return false;

                } else {
                    return true;
                }

            }
            else {
                return true;
            }

        } else {
            // Reached when the first name is empty or fails the word pattern.
            mEditTextFName.setError(getString(R.string.error_empty));
            mEditTextFName.requestFocus();
            Animate.shake(EditProfileActivity.this, mEditTextFName);
            vibrator.vibrate(100);
            return false;
        }
    }

    /**
     * <h1>Volley service hit update profile service</h1>
     * This method is to update profile
     * Set values to UserDetails object
     *
     * @param fName    first name
     * @param lName    last name
     * @param phoneNo  contact number
     * @param email    email-id of user
     * @param district city / district of user
     * @param state    state name of user
     * @param country  country name of user
     */
    private void updateProfile(final String fName, final String lName, final String phoneNo, final String email,
                               final String district, final String state, final String country, final String pinCode,
                               final String address, final String storeID, final String unitKey) {
        // Reuses the dialog created in initObjects, and shows it only if it is not already
        // showing.
        mProgressDialog.setMessage("Updating profile..");
        showProgressDialog();

        // The request token is the output of tokenvalue.HmacSHA256 over "storeID,email,phoneNo".
        // Changing the order or the separator changes the token sent to the server.
        final String currentToken = tokenvalue.HmacSHA256(storeID + "," + email + "," + phoneNo, "HMAC_KEY_PLACEHOLDER");
        // Mirrors the submitted values in a UserDetails object. It is written to the local
        // database only after the server reports success, so a failed update leaves the stored
        // profile unchanged.
        final UserDetails bannerDetails = new UserDetails();

        bannerDetails.setFirstname(fName);
        bannerDetails.setLastname(lName);
        bannerDetails.setStoreId(storeID);
        bannerDetails.setContactnumber(phoneNo);
        bannerDetails.setEmail(email);
        bannerDetails.setAddress(address);
        bannerDetails.setPincode(pinCode);
        bannerDetails.setState(state);
        bannerDetails.setCity(district);
        bannerDetails.setUserType(unitKey);

        String ver_address2 = "";
        String ver_address3 = "";
        String whatsup_number = "";


        // Empty optional fields are sent and stored as "" rather than left unset.
        if (!TextUtils.isEmpty(mEditTextAddress2.getText().toString())) {
            ver_address2 = mEditTextAddress2.getText().toString();
        }

        if (!TextUtils.isEmpty(mEditTextAddress3.getText().toString())) {
            ver_address3 = mEditTextAddress3.getText().toString();
        }

        if (!TextUtils.isEmpty(input_whatsup_number.getText().toString())) {
            whatsup_number = input_whatsup_number.getText().toString();
        }

        bannerDetails.setAddress2(ver_address2);
        bannerDetails.setAddress3(ver_address3);
        bannerDetails.setWhatsup_number(whatsup_number);

        // Request body keys are the server's field names; "passcode" carries the store id, and the
        // WhatsApp number goes under "whatsup_number".
        Map<String, String> map = new HashMap<>();
        map.put("firstname", fName);
        map.put("lastname", lName);
        map.put("passcode", storeID);//storeiD
        map.put("contactnumber", phoneNo);
        map.put("emailid", email);
        map.put("address", address);
        map.put("address2", ver_address2);
        map.put("address3", ver_address3);
        map.put("address3", ver_address3);
        map.put("whatsup_number", whatsup_number);
        map.put("pincode", pinCode);
        map.put("state", state);
        map.put("city", district);
        map.put("token", currentToken);

        // Uses the session header from BasicUtils.getJsonHeaderForCurrentSession, unlike the
        // state-list call, which uses the plain JSON header.
        networkController.MethodPostWithHeader(Request.Method.POST,
                Contacts_URL.profileupdate,
                new JSONObject(map),
                BasicUtils.getJsonHeaderForCurrentSession(EditProfileActivity.this),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        //check status of service
                        try {
                            String status = response.getString("status");
                            String statusmessage = response.getString("statusmessage");

                            // Status is compared trimmed and case-insensitively. A success saves
                            // bannerDetails through processLogin, confirms with a toast, then
                            // navigates up.
                            if (status.trim().equalsIgnoreCase("Success")) {
                                //store the updated data in the local database
                                DatabaseNewHelper databaseNewHelper = new DatabaseNewHelper(EditProfileActivity.this);

                                databaseNewHelper.processLogin(bannerDetails);

                                hideProgressDialog();
                                Toast.makeText(EditProfileActivity.this, "Your Profile is updated successfully", Toast.LENGTH_SHORT).show();

                                //on success navigate up
                                handleUpdateProfileResponse(response);

                            } else if (status.trim().equalsIgnoreCase("Failure")) {
                                hideProgressDialog();


                                // These three exact messages (case-insensitive) get the session
                                // popup. Otherwise statuscode 5 gets the version popup, and any
                                // other failure shows the server's message as a toast.
                                if (statusmessage.equalsIgnoreCase("Session Expired.") ||
                                        statusmessage.equalsIgnoreCase("User does not exist") ||
                                        statusmessage.equalsIgnoreCase("Not an active user.")) {
                                    dialog.showPopupForSessionrelatedIssues(EditProfileActivity.this, statusmessage);
                                } else {
                                    if (response.has("statuscode") && response.getInt("statuscode") == 5) {
                                        dialog.showPopupForInvalidVersiion(EditProfileActivity.this);
                                    } else {
                                        Toast.makeText(EditProfileActivity.this, statusmessage, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // A response missing "status" or "statusmessage" ends here, and
                            // nothing is shown to the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        //On server fail
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), "My Profile not updated.", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * This method is to handle server success response
     * Navigate up to the parent activity
     */
    private void handleUpdateProfileResponse(JSONObject response) {
        // Returns to this activity's parent as declared for the app, within the same task.
        NavUtils.navigateUpFromSameTask(EditProfileActivity.this);//if success profile is updated
    }

    /**
     * The isShowing check keeps a second request from calling show again on the shared dialog.
     */
    private void showProgressDialog() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * The null check allows calls before any dialog has been created.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void handleErrorListener(VolleyError error) {
    }

    /**
     * Callback from BaseActivity with push offer data. The scratch-card dialog is built inside
     * runOnUiThread, so it is created on the UI thread whichever thread delivered the data.
     */
    @Override
    public void getOfferPushData(final JSONObject jsonObject) {


        runOnUiThread(new Runnable() {
            public void run() {


                final CustomDialog dialog = new CustomDialog();
                dialog.showSimpleDialogForScratchCard(EditProfileActivity.this, jsonObject);

            }
        });

    }


    public void getStateList() {


        // Creates the first progress dialog. initObjects later dismisses and replaces it, so every
        // path below must reach initObjects for the dialog to be cleaned up.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        // The request body has two fixed integer fields, country_code and unit_key.
        Map<String, Integer> stateMap = new HashMap<>();
        stateMap.put("country_code", 91);
        stateMap.put("unit_key", 10017);

        // Every outcome ends in initObjects then prepareObjects: success, failure status, JSON
        // error, request error and no connection. The form is therefore always bound, but state
        // pre-selection works only when the list loaded.
        if (NetworkUtils.checkConnection(getBaseContext())) {
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.GET_STATE_LIST, new JSONObject(stateMap), BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    mLog.severe("State List Response : " + jsonObject);

                    try {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            JSONArray stateArray = jsonObject.getJSONArray("data");
                            if (stateArray != null) {
                                try {
                                    ArrayList<String> stateNameList = new ArrayList<>();
                                    for (int i = 0; i < stateArray.length(); i++) {
                                        stateNameList.add(stateArray.getString(i));
                                    }
                                    // The placeholder goes at index 0 and the sorted names follow,
                                    // so validateInput's position <= 0 check rejects the
                                    // placeholder. For example, data ["Goa","Assam"] becomes
                                    // ["Select State","Assam","Goa"] if getSortList sorts
                                    // alphabetically.
                                    stateList.add(0, "Select State");
                                    stateList.addAll(BasicUtils.getSortList(stateNameList));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (stateList != null) {

                                    // The adapter is attached before initObjects adds the
                                    // selection listener, so this first binding triggers no
                                    // district fetch.
                                    stateAdapter = new ArrayAdapter(EditProfileActivity.this, android.R.layout.simple_spinner_item, stateList);
                                    stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    stateSpinner.setAdapter(stateAdapter);

                                }
                                hideProgressDialog();
                            }


                        } else if (jsonObject.getString("status").equals("Failure")) {
                            // A failure with statuscode 5 shows the version popup. A failure that
                            // has some other statuscode shows nothing. A failure without a
                            // statuscode shows the server message centred.
                            if (jsonObject.has("statuscode")) {
                                if (jsonObject.getInt("statuscode") == 5) {
                                    dialog.showPopupForInvalidVersiion(EditProfileActivity.this);
                                }
                            } else {
                                String message = jsonObject.getString("statusmessage");
                                Toast toast = Toast.makeText(EditProfileActivity.this, message, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                        // The views are bound only after the state adapter is set, so populateData
                        // can find the stored state's position in it.
                        initObjects();
                        prepareObjects();
                        hideProgressDialog();


                    } catch (JSONException e) {
                        // A malformed response still binds the form, with whatever state list was
                        // added before the exception.
                        initObjects();
                        prepareObjects();
                        hideProgressDialog();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    // On a request error, the form is bound without states, and the stored state
                    // cannot be pre-selected.
                    initObjects();
                    prepareObjects();
                    hideProgressDialog();
                    Toast.makeText(EditProfileActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            // Offline, the form is bound at once, with no state list, and a toast is shown.
            initObjects();
            prepareObjects();
            hideProgressDialog();
            Toast.makeText(EditProfileActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }


}
