/*
 * Runs a referral screen where the user enters a friend's name and phone number, or picks them
 * from the contacts app, and posts an invite to the inviteuser endpoint through Volley. The
 * spinner offers country entries, and the country.json asset supplies the list that maps calling
 * codes to spinner positions. Both phone validators read the region and calling code from the
 * spinner's selected entry, so a number is judged against whichever country is shown. The submit
 * handler checks the name, then the number, then connectivity, builds the request map and branches
 * on the response's status, statusmessage, statuscode and invited_user fields. The "type" intent
 * extra, defaulting to Customer, decides whether the left/right series row is shown and whether
 * spseries is sent.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.CustomSpinnerAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing GetDataFromBaseActivityCallBack lets offer push data reach getOfferPushData at the
 * end of this class.
 */
public class RefferFriend extends BaseActivity implements AdapterView.OnItemSelectedListener, GetDataFromBaseActivityCallBack {

    EditText number;
    EditText edtName;
    Button submit;

    private NetworkController networkController;
    Spinner mSpinner;
    TextView toolbar_title;
    LinearLayout li_sp_series;
    RadioButton rb_left, rb_right;
    private Toolbar toolbar;
    private Logger mLog = new Logger();
    private Shared_Preference mPrefference;
    String refererType = "";
    final int PERMISSION_REQUEST_CODE = 111;
    final int contact_request_code = 66;

    /**
     * Entries of the data array from country.json; onActivityResult treats an index here as the
     * same index in the spinner when it selects a country.
     */
    JSONArray countryJsonArray;

    BaseActivity baseActivity;
    /**
     * Referral type taken from the "type" extra, or "Customer" when absent; compared
     * case-insensitively with "customer" for layout and "distributor" for the spseries field.
     */
    String type = "";
    /**
     * Shared dialog helper; its isShowing check keeps a second session popup from opening over one
     * already shown.
     */
    CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffer_friend);

        // Passes this activity to a BaseActivity instance as the GetDataFromBaseActivityCallBack,
        // the route by which getOfferPushData gets called.
        baseActivity =new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        this.toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dialog =  new CustomDialog(RefferFriend.this);


        if (getIntent().getStringExtra("title") != null) {
            toolbar_title.setText("" + getIntent().getStringExtra("title"));
        } else {
            toolbar_title.setText("Refer a Friend");
        }
        // The asset is read as text and parsed, and only its "data" array is kept for the
        // calling-code lookup after a contact pick.
        JSONObject rootObject = JsonDataParser.getJsonObject(loadJSONFromAsset());
        countryJsonArray = JsonDataParser.getJsonArray(rootObject, "data");
        type = getIntent().getStringExtra("type") != null ? getIntent().getStringExtra("type") : "Customer";

        number = findViewById(R.id.number);
        mSpinner = findViewById(R.id.mSpinner);
        li_sp_series = findViewById(R.id.li_sp_series);
        rb_left = findViewById(R.id.rb_left);
        rb_right = findViewById(R.id.rb_right);
        // Left is checked by default, so a distributor invite sends spseries "L" unless the user
        // picks the right button.
        rb_left.setChecked(true);


        // Only "customer" hides the series row; any other type shows it, though only "distributor"
        // adds spseries to the request.
        if (type.equalsIgnoreCase("customer")) {
            li_sp_series.setVisibility(View.GONE);
        } else {
            li_sp_series.setVisibility(View.VISIBLE);
        }


        // Items of this adapter are read back through toString() and parsed as JSON objects with
        // "code" and "country_code" keys by both validators and the submit handler.
        CustomSpinnerAdapter customAdapter = new CustomSpinnerAdapter(getApplicationContext());
        mSpinner.setAdapter(customAdapter);


        edtName = findViewById(R.id.edt_name);
        submit = findViewById(R.id.submit);
        networkController = NetworkController.getNetworkController(this);
        mPrefference = new Shared_Preference(this);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order name, phone number, connectivity; the first failure shows
                // its toast and nothing is sent.
                String str_Name = edtName.getText().toString().trim();

                if (!BasicUtils.getValidateWordPattern(str_Name)) {
                    Toast.makeText(getApplicationContext(), "Invalid name", Toast.LENGTH_LONG).show();
                } else {

                    // Despite its name, this validates against the country selected in the
                    // spinner, not a fixed country.
                    if (!isValidIndianPhoneNumber(number.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Enter a valid mobile number", Toast.LENGTH_LONG).show();
                    } else {
                        if (NetworkUtils.checkConnection(getBaseContext())) {

                            // The user's own stored number with spaces removed; it builds the
                            // share link and is compared with the response's invited_user field.
                            String contactNo = new Shared_Preference(RefferFriend.this).getContactNo().trim().replace(" ", "");

                            String shareUrl = Contacts_URL.GET_REFERRER_URL(contactNo);

                            Map<String, Object> params = new HashMap<>();
                            params.put("customer_phone", number.getText().toString());
                            params.put("first_name", str_Name);
                            params.put("address", "");
                            params.put("city", "");
                            params.put("state", "");
                            params.put("pincode", "");
                            params.put("senderphone", mPrefference.getContactNo());
                            // senderid and parentsenderid are fixed values sent with every invite
                            // from this screen.
                            params.put("senderid", "99999");
                            params.put("parentsenderid", 10017);
                            // customer_type sends the extra exactly as given, while the local type
                            // field is only used for case-insensitive checks.
                            if (getIntent().getStringExtra("type") != null) {
                                params.put("customer_type", getIntent().getStringExtra("type"));
                            } else {
                                params.put("customer_type", "Customer");
                            }
                            params.put("source", "mobile");

                            if (type.equalsIgnoreCase("distributor")) {
                                params.put("spseries", rb_left.isChecked() ? "L" : "R");
                            }


                            // Calling code of the selected country; if the entry lacks
                            // "country_code" the exception is printed and the request goes out
                            // without that key.
                            JSONObject selectedjson = JsonDataParser.getJsonObject(mSpinner.getSelectedItem().toString());
                            try {
                                params.put("country_code", "" + selectedjson.getString("country_code"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Logs the full request body, including both phone numbers.
                            Log.e("", "input" + new Gson().toJson(params));

                            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.inviteuser,
                                    new JSONObject(params), BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            mLog.info("Refer Status : " + jsonObject);
                                            try {
                                                // getString throws if statusmessage is absent, which
                                                // jumps to the catch and skips every branch below,
                                                // so the user sees no message.
                                                String statusMessage = jsonObject.getString("statusmessage");

                                                String sharedText = "Hi,\n" +
                                                        "You are specially invited to try our AppyHome app from Oriens. Pls click the link below to download the app.\n" +
                                                        shareUrl;

                                                // On success both fields are cleared so the same
                                                // friend is not resubmitted by accident.
                                                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                                    number.setText("");
                                                    edtName.setText("");

                                                    Toast.makeText(RefferFriend.this, "Invited successfully.", Toast.LENGTH_SHORT).show();

                                                } else {

                                                    // These three messages count as session problems and
                                                    // open the session popup instead of a toast, only if
                                                    // no dialog is already up.
                                                    if (statusMessage.equalsIgnoreCase("Session Expired.") ||
                                                            statusMessage.equalsIgnoreCase("User does not exist") ||
                                                            statusMessage.equalsIgnoreCase("Not an active user.")) {
                                                        if (!dialog.isShowing()) {
                                                            dialog.showPopupForSessionrelatedIssues(RefferFriend.this, statusMessage);
                                                        }
                                                    } else {

                                                        // Any response carrying statuscode takes this branch
                                                        // whatever its message: 5 opens the version popup
                                                        // and every other code shows nothing, so the checks
                                                        // below run only when statuscode is absent.
                                                        if (jsonObject.has("statuscode")) {
                                                            //Invalid version
                                                            if (jsonObject.getInt("statuscode") == 5) {
                                                                dialog.showPopupForInvalidVersiion(RefferFriend.this);

                                                            }
                                                        } else if(statusMessage.equalsIgnoreCase("User invited already.")){
                                                            Toast.makeText(RefferFriend.this, JsonDataParser.getStringValueFromJSON(jsonObject, "statusmessage"), Toast.LENGTH_SHORT).show();

                                                        }

                                                        else if (TextUtils.equals(JsonDataParser.getStringValueFromJSON(jsonObject, "invited_user"), contactNo)) {

                                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                                            intent.setType("text/plain");
                                                            // NEW_DOCUMENT lets the chooser's target open as its
                                                            // own task entry in recents.
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                                            intent.putExtra(Intent.EXTRA_SUBJECT, "Refer a Friend");
                                                            intent.putExtra(Intent.EXTRA_TEXT, sharedText);
                                                            startActivity(Intent.createChooser(intent, "Refer a Friend"));


                                                        } else {
                                                            Toast.makeText(RefferFriend.this, JsonDataParser.getStringValueFromJSON(jsonObject, "statusmessage"), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }


                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                        }

                                        @Override
                                        public void onError(VolleyError volleyError) {
                                            // Every Volley failure, whether timeout, no response
                                            // or HTTP error status, gets the same generic toast.
                                            Toast.makeText(RefferFriend.this, "Server Error,Tryagain later.", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                        } else {
                            Toast.makeText(RefferFriend.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });

        // Tapping the right-hand drawable of the name field opens the phone contact picker
        edtName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 of getCompoundDrawables is the right-hand drawable; the array order is
                // left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon when its x lies within the icon's
                    // width of the field's right edge; with a right edge at 1000 and a 60-pixel
                    // icon, x from 940 up qualifies.
                    if (event.getRawX() >= (edtName.getRight() - edtName.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

                        if (intent.resolveActivity(getPackageManager()) != null) {
                            // Request code 1 is the value onActivityResult handles; the chooser is
                            // started only if some app can pick a phone contact.
                            startActivityForResult(intent, 1);
                        }
                        // True consumes icon taps; other touches return false so the field still
                        // gets focus and typing.
                        return true;

                    }
                }
                return false;
            }


        });

    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only request code 1 is handled; other codes and cancelled picks leave the form
        // untouched.
        switch (reqCode) {
            case (1):
                if (resultCode == Activity.RESULT_OK) {
                    // Clearing first means a contact that fails any later check leaves both fields
                    // empty rather than stale.
                    number.setText("");
                    edtName.setText("");
                    Uri contactData = data.getData();
                    String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME};
                    Cursor c = getContentResolver().query(contactData, projection, null, null, null);
                    if (c != null && c.moveToFirst()) {
                        int column = c.getColumnIndex(projection[0]);
                        if (c.getString(column) != null) {
                            // Spaces are stripped so the parser and validator see one run of
                            // digits with an optional leading plus.
                            String rawNumber = c.getString(column).trim().replace(" ", "");

                            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                            Phonenumber.PhoneNumber phonenumber = null;
                            try {
                                // With an empty region only numbers written with a leading + can
                                // be parsed; any other form throws, phonenumber stays null and the
                                // spinner falls back to its first entry.
                                phonenumber = phoneUtil.parse(rawNumber, "");
                            } catch (NumberParseException e) {
                                e.printStackTrace();
                            }

                            if (phonenumber != null) {
                                // The parsed calling code gets a plus added to match the asset's
                                // format, e.g. code 91 becomes "+91".
                                String residedCountryCode = "+" + phonenumber.getCountryCode();
                                // The loop does not stop at a match, so the last matching index
                                // wins; no match leaves the current selection as it was.
                                for (int i = 0; i < countryJsonArray.length(); i++) {
                                    try {
                                        if (countryJsonArray.getJSONObject(i).getString("country_code").equalsIgnoreCase(residedCountryCode)) {
                                            mSpinner.setSelection(i);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                mSpinner.setSelection(0);
                            }

                            // Validation uses the country just selected above; the local name
                            // shadows the EditText field, which is why that field is reached below
                            // as this.number.
                            String number = isValidCountryPhoneNumber(rawNumber);
                            if (number != null && number.length() > 0) {
                                // The contact's display name is filled only when its number passes
                                // as a mobile number for the selected country.
                                edtName.setText(c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                                this.number.setText(number);
                            } else {
                                edtName.setText("");
                                this.number.setText("");
                            }
                        }
                    }
                    // The cursor is closed whether or not it had a row or a number.
                    if (c != null) {
                        c.close();
                    }
                }
                break;
        }
    }

    /**
     * Requires exactly ten characters and then a full match of Android's general phone pattern.
     */
    private boolean isValidphoneNumber(String target) {
        if (target.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    /**
     * Returns true only for a number that is valid in the selected country, carries that country's
     * calling code and is typed MOBILE or FIXED_LINE_OR_MOBILE.
     */
    private boolean isValidIndianPhoneNumber(String strNumber) {
        JSONObject selectedjson = JsonDataParser.getJsonObject(mSpinner.getSelectedItem().toString());
        String mRegion = "";
        String mCountryCode = "";
        try {

            mRegion = selectedjson.getString("code");
            // The plus is removed so the code can be compared as an integer, e.g. "+91" becomes
            // 91.
            mCountryCode = selectedjson.getString("country_code").replace("+", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Phonenumber.PhoneNumber phoneNumber = null;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            phoneNumber = phoneUtil.parse(strNumber, mRegion);

            // Both tests are needed: a number written with another country's prefix can be valid
            // yet carry a different calling code, and is then rejected.
            boolean isValid = phoneUtil.isValidNumber(phoneNumber) && phoneNumber.getCountryCode() == Integer.parseInt(mCountryCode);
            if (isValid) {
                PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);
                // Types are matched by enum name; fixed-line, toll-free and other types fall
                // through to false.
                if (numberType != null && numberType.name().equalsIgnoreCase(PhoneNumberUtil.PhoneNumberType.MOBILE.toString())) {
                    mLog.info("Valid mobile number " + phoneNumber.getNationalNumber());
                    return true;

                } else if (numberType != null && numberType.name().equalsIgnoreCase(PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE.toString())) {
                    mLog.info("Valid mobile number " + phoneNumber.getNationalNumber());
                    return true;

                } else {
                    mLog.info("InValid mobile number ");
                }

            }
        } catch (NumberParseException e) {
            // A parse failure prints to standard error and ends in the same false result as an
            // invalid number.
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return false;
    }

    /**
     * Same checks as isValidIndianPhoneNumber, but returns the national significant number as
     * digits, without calling code or plus, so it can fill the number field directly.
     */
    private String isValidCountryPhoneNumber(String strNumber) {
        JSONObject selectedjson = JsonDataParser.getJsonObject(mSpinner.getSelectedItem().toString());
        String mRegion = "";
        String mCountryCode = "";
        try {
            mRegion = selectedjson.getString("code");
            mCountryCode = selectedjson.getString("country_code").replace("+", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Phonenumber.PhoneNumber phoneNumber = null;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            phoneNumber = phoneUtil.parse(strNumber, mRegion);

            boolean isValid = phoneUtil.isValidNumber(phoneNumber) &&
                    phoneNumber.getCountryCode() == Integer.parseInt(mCountryCode);
            if (isValid) {
                PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);
                if (numberType != null && numberType.name().equalsIgnoreCase(PhoneNumberUtil.PhoneNumberType.MOBILE.toString())) {
                    mLog.info("Valid mobile number " + phoneNumber.getNationalNumber());
                    return String.valueOf(phoneNumber.getNationalNumber());

                } else if (numberType != null && numberType.name().equalsIgnoreCase(PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE.toString())) {
                    mLog.info("Valid mobile number " + phoneNumber.getNationalNumber());
                    return String.valueOf(phoneNumber.getNationalNumber());

                } else {
                    mLog.info("InValid mobile number ");
                }

            }
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        // Failure yields an empty string rather than null, which the caller treats as rejection.
        return "";
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Re-applies the reported position to the spinner and logs the selected entry.
        mSpinner.setSelection(i);
        Log.e("", "" + mSpinner.getSelectedItem());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Reads the whole country.json asset into one buffer sized by available() and decodes it as
     * UTF-8; returns null if the asset can't be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("country.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen, with nothing saved from the form.
        finish();
    }

    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        // The scratch-card dialog is posted to the main thread, so it is shown there whichever
        // thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog().showSimpleDialogForScratchCard(RefferFriend.this, jsonObject);

            }
        });

    }
}
