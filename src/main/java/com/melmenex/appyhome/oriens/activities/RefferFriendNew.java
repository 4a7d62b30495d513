/*
 * Builds a list of people to invite, either typed into the name and number fields or picked in a
 * batch from the device contacts, and posts one invite request per person. Picking contacts is
 * gated by the READ_CONTACTS permission; getContactName then fills the static contactList and
 * hands it to CustomContactActivity, whose result becomes selectedContactList, shown in a
 * horizontal RecyclerView. On submit, the typed entry is checked against the country chosen in a
 * spinner, merged into selectedContactList, and sendSMSToUser fires all requests without waiting.
 * Answers arrive asynchronously and are counted in receivedResponses, so that only the last one
 * resets the form and shows the per-number outcomes gathered in errorListData. The "type" intent
 * extra decides whether the left/right series row is shown and whether spseries is sent.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.ContactListAdatper;
import com.melmenex.appyhome.oriens.adapter.CustomContactsAdapter;
import com.melmenex.appyhome.oriens.adapter.CustomSpinnerAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.ContactsData;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own spinner listener, as the CustomContactsAdapter.PassData receiver through
 * passsdata, and as the GetDataFromBaseActivityCallBack receiver through getOfferPushData.
 */
public class RefferFriendNew extends BaseActivity implements AdapterView.OnItemSelectedListener, CustomContactsAdapter.PassData, GetDataFromBaseActivityCallBack {
    private Logger mLog = new Logger();
    EditText edtName, numberText;
    Button submit;
    BaseActivity baseActivity;
    private Toolbar toolbar;
    TextView toolbar_title;
    private ProgressDialog mProgressDialog;
    private NetworkController networkController;
    private Shared_Preference mPrefference;
    private TextView mMultiUserText;
    JSONArray countryJsonArray;
    private LinearLayoutManager layoutManager;
    String refererType = "";
    /**
     * The batch to invite. It is null until the picker returns or the first submit, and it is
     * cleared when the last answer of a batch arrives. Its size is the count that
     * receivedResponses must reach.
     */
    ArrayList<ContactsData> selectedContactList;
    /**
     * Static, so every instance of this activity shares it. It holds the device contacts read by
     * getContactName, together with their checked flags, and is reused while non-empty. Back, home
     * and batch completion clear it, which forces a fresh query on the next pick.
     */
    public static ArrayList<ContactsData> contactList;
    /**
     * Matched in onRequestPermissionsResult to resume contact loading after the READ_CONTACTS
     * prompt.
     */
    final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Request code for CustomContactActivity, matched in onActivityResult for both the OK and the
     * cancelled result.
     */
    final int contact_request_code = 66;
    ContactListAdatper contactListAdatper;
    RecyclerView contact_recycler;
    Spinner mSpinner;
    LinearLayout li_sp_series;
    RadioButton rb_left, rb_right;
    /**
     * One row per answered request, holding the number and the server's message. It is shown in
     * the result dialog and emptied by that dialog's OK button, or when a batch ends on a failed
     * answer.
     */
    ArrayList<ContactsData> errorListData = new ArrayList<>();
    CustomDialog dialog;
    /**
     * Copy of the "type" intent extra. "customer" hides the series row, and only "distributor"
     * adds spseries to the request.
     */
    String type = "";
    /**
     * Answers counted for the current batch: successes, server failures, unparseable replies and
     * network errors all increment it. Submit resets it to 0 before sending.
     */
    int receivedResponses = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffer_reiend_new);
        // A fresh list per creation, so each new instance queries the contacts again on its first
        // pick.
        contactList = new ArrayList<>();
        mProgressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog = new CustomDialog(RefferFriendNew.this);
        // Registers this activity on a separately constructed BaseActivity as its
        // GetDataFromBaseActivityCallBack, the interface that getOfferPushData implements.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar title comes from the "title" extra when one is present, with a fixed default
        // otherwise.
        if (getIntent().getStringExtra("title") != null) {
            toolbar_title.setText("" + getIntent().getStringExtra("title"));
        } else {
            toolbar_title.setText("Create Virtual shop");
        }
        // Parses the bundled country.json and keeps its "data" array. onActivityResult uses an
        // index into this array directly as a spinner position.
        JSONObject jsonObject = JsonDataParser.getJsonObject(loadJSONFromAsset());
        countryJsonArray = JsonDataParser.getJsonArray(jsonObject, "data");
        type = getIntent().getStringExtra("type");
        numberText = (EditText) findViewById(R.id.number);
        mSpinner = (Spinner) findViewById(R.id.mSpinner);
        li_sp_series = findViewById(R.id.li_sp_series);
        rb_left = findViewById(R.id.rb_left);
        rb_right = findViewById(R.id.rb_right);
        contact_recycler = findViewById(R.id.contact_recycler);
        rb_left.setChecked(true);
        // Any type other than "customer" shows the left/right choice. The left button is
        // pre-checked above, so "L" is the default.
        if (type.equalsIgnoreCase("customer")){
            li_sp_series.setVisibility(View.GONE);
        }else{
            li_sp_series.setVisibility(View.VISIBLE);

        }

        // Each spinner item's toString is parsed as JSON. The "code" and "country_code" keys are
        // read by both number checks and by sendSMSToUser.
        CustomSpinnerAdapter mCustomSpinnerAdapter = new CustomSpinnerAdapter(getApplicationContext());
        mSpinner.setAdapter(mCustomSpinnerAdapter);
        edtName = (EditText) findViewById(R.id.edt_name);
        submit = (Button) findViewById(R.id.submit);
        mMultiUserText = (TextView) findViewById(R.id.multiuser_label);
        networkController = NetworkController.getNetworkController(this);
        mPrefference = new Shared_Preference(this);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start a second batch. Each early exit
                // below re-enables it, and otherwise the batch's answers do.
                submit.setEnabled(false);
                String name = edtName.getText().toString().trim();
                String phone = numberText.getText().toString();
                // isValiduser also returns true when both fields are empty, so a batch picked from
                // contacts can be sent without a typed entry.
                if (isValiduser()) {
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {

                        ContactsData mContactsData = new ContactsData();
                        mContactsData.setName(name);
                        mContactsData.setPhone_number(phone);
                        mContactsData.setChecked(true);
                        // The typed entry is skipped if any selected number, with spaces removed,
                        // contains it. For example, typed "9876543210" matches a picked "+91 98765
                        // 43210" (giving "+919876543210"), so the person is not invited twice.
                        if (selectedContactList != null) {
                            int len = 0;
                            for (ContactsData mData : selectedContactList) {
                                if (mData.getPhone_number().replaceAll(" ", "").contains(phone)) {
                                    ++len;
                                }
                            }
                            if (len == 0) {
                                selectedContactList.add(mContactsData);
                            }

                        } else {
                            selectedContactList = new ArrayList<>();
                            selectedContactList.add(mContactsData);
                        }

                    }
                    // With no connection nothing is sent, and the typed entry stays merged into
                    // selectedContactList for the next attempt.
                    if (NetworkUtils.checkConnection(getBaseContext())) {
                        if (selectedContactList != null && selectedContactList.size() > 0) {
                            mProgressDialog.setMessage("Please wait");
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.show();
                            // Must be reset before the loop, because answers to this batch may
                            // arrive as soon as the first request is queued.
                            receivedResponses = 0;

                            for (int i = 0; i < selectedContactList.size(); i++) {
                                String mobileNo = "";
                                // For numbers starting with "+", every "+91" is removed and any
                                // other prefix is kept. For example, "+919876543210" becomes
                                // "9876543210", while "+14155550100" is unchanged.
                                if (selectedContactList.get(i).getPhone_number().toString().startsWith("+")) {

                                    mobileNo = selectedContactList.get(i).getPhone_number().trim().replace("+91", "");

                                } else {
                                    mobileNo = selectedContactList.get(i).getPhone_number().trim();

                                }
                                mobileNo.replace(" ", "");
                                // Fires one request per entry without waiting, so answers can come
                                // back in any order.
                                sendSMSToUser(selectedContactList.get(i).getName(), mobileNo.trim(), i);
                            }
                        } else {
                            submit.setEnabled(true);
                            Toast.makeText(RefferFriendNew.this, "Please Add user", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        submit.setEnabled(true);
                        Toast.makeText(RefferFriendNew.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
        edtName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap on the right-hand drawable opens the contact picker
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Compares the screen x position of the release with the view's right edge
                    // minus the width of drawable index 2, the right-hand one. Returning true
                    // consumes the release so the EditText does not handle it.
                    if (event.getRawX() >= (edtName.getRight() - edtName.getCompoundDrawables()[2].getBounds().width())) {
                        getPermissionForStorage();

                        return true;
                    }
                }
                return false;
            }
        });


    }

    /**
     * Decides whether submit may proceed, using the typed fields only. A phone without a name, a
     * name failing BasicUtils' word pattern, a name without a phone, or a phone that is not a
     * mobile number of the selected country each re-enable submit, show a toast and return false.
     */
    private boolean isValiduser() {
        String name = edtName.getText().toString().trim();
        String phone = numberText.getText().toString();
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
            submit.setEnabled(true);
            Toast.makeText(getApplicationContext(), "Enter the name", Toast.LENGTH_LONG).show();
            return false;
        } else if (!TextUtils.isEmpty(name) && !BasicUtils.getValidateWordPattern(name)) {
            submit.setEnabled(true);
            Toast.makeText(getApplicationContext(), "Invalid name", Toast.LENGTH_LONG).show();
            return false;
        } else if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            submit.setEnabled(true);
            Toast.makeText(getApplicationContext(), "Enter the phone number", Toast.LENGTH_LONG).show();
            return false;
        } else if (!TextUtils.isEmpty(name) && !isValidIndianPhoneNumber(phone)) {
            submit.setEnabled(true);
            Toast.makeText(getApplicationContext(), "Invalid phone number", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }


    }

    /**
     * Posts one invite for a single contact. invitedUserNumbeR goes to the request, and the
     * callbacks record METHOD_NAME as the phone number of each result row. The position parameter
     * is not read here.
     */
    private void sendSMSToUser(String mName, String phone_number, final int position) {
        // The user's own stored number with spaces removed. It is used to build the share link and
        // is compared with invited_user further down.
        final String mobileNo = new Shared_Preference(this).getContactNo().trim().replace(" ", "");

        final String shareURL = Contacts_URL.GET_REFERRER_URL(mobileNo);

        // Removes all whitespace (spaces, tabs, newlines), not just spaces.
        final String invitedUserNumbeR = phone_number.replaceAll("\\s+", "");
        Map<String, Object> loginPostData = new HashMap<>();
        loginPostData.put("customer_phone", invitedUserNumbeR);
        loginPostData.put("first_name", mName);

        // The address fields are sent as empty strings.
        loginPostData.put("address", "");
        loginPostData.put("city", "");
        loginPostData.put("state", "");
        loginPostData.put("pincode", "");
        // Unlike mobileNo above, the stored number is sent here as it is, without trimming or
        // removing spaces.
        loginPostData.put("senderphone", mPrefference.getContactNo());
        loginPostData.put("senderid", "99999");
        loginPostData.put("parentsenderid", 10017);
        // Falls back to "customer" when the activity was started without a type.
        if (getIntent().getStringExtra("type") != null) {
            loginPostData.put("customer_type", getIntent().getStringExtra("type"));
        } else {
            loginPostData.put("customer_type", "customer");
        }
        loginPostData.put("source", "mobile");
        // Only distributor invites carry a series: "L" when the left button is checked, "R"
        // otherwise.
        if (type.equalsIgnoreCase("distributor")) {
            if (rb_left.isChecked()) {
                loginPostData.put("spseries", "L");
            } else {
                loginPostData.put("spseries", "R");
            }
        }
        // Takes country_code from the selected spinner entry. If that key is missing, the
        // JSONException is logged, the field is left out and the request is still sent.
        JSONObject json = JsonDataParser.getJsonObject(mSpinner.getSelectedItem().toString());
        try {
            loginPostData.put("country_code", json.getString("country_code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.e("", "input" + new Gson().toJson(loginPostData));
        // Posts the payload as JSON with the session headers from BasicUtils. Either onSuccess or
        // onError runs once per request.
        networkController.MethodPostWithHeaderString(Request.Method.POST, Contacts_URL.inviteuser, new JSONObject(loginPostData), BasicUtils.getJsonHeaderForCurrentSession(RefferFriendNew.this), invitedUserNumbeR, new NetworkController.VolleyInterfaceWithMethodName() {
            @Override
            public void onSuccess(JSONObject result, String METHOD_NAME) {
                mLog.info("Refer Status : " + result);
                try {
                    // Both statusmessage and status must be present. If either is missing, the
                    // JSONException path below handles the answer.
                    String msg = result.getString("statusmessage");

                    String msgToUser = "Hi,\nYou are specially invited to try our AppyHome app from Oriens. Pls click the link below to download the app.\n" + shareURL;
                    // A success adds an "Invited successfully" row and dismisses the progress
                    // dialog, even if other requests of the batch are still pending.
                    if (result.getString("status").equalsIgnoreCase("Success")) {
                        ContactsData mData = new ContactsData();
                        mData.setPhone_number(METHOD_NAME);
                        mData.setMessage("Invited successfully");
                        errorListData.add(mData);
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    } else {
                        // Session problems show the session popup unless it is already showing. No
                        // result row is added, but the answer still counts toward the batch.
                        if (msg.equalsIgnoreCase("Session Expired.") || msg.equalsIgnoreCase("User does not exist") || msg.equalsIgnoreCase("Not an active user.")) {
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.showPopupForSessionrelatedIssues(RefferFriendNew.this, msg);
                            }
                            submit.setEnabled(true);
                        } else {
                            // With a statuscode, only code 5 acts, by showing the version popup.
                            // Any other code adds no row.
                            if (result.has("statuscode")) {
                                if (result.getInt("statuscode") == 5) {
                                    submit.setEnabled(true);
                                    dialog.showPopupForInvalidVersiion(RefferFriendNew.this);
                                }
                            } else {
                                // Every other message, including "User invited already.", becomes
                                // a row carrying the server's text.
                                if (msg.equalsIgnoreCase("User invited already.")) {
                                    ContactsData mData = new ContactsData();
                                    mData.setPhone_number(METHOD_NAME);
                                    mData.setMessage(msg);
                                    errorListData.add(mData);
                                } else {
                                    ContactsData mData = new ContactsData();
                                    mData.setPhone_number(METHOD_NAME);
                                    mData.setMessage(msg);
                                    errorListData.add(mData);
                                    String mSenderID = JsonDataParser.getStringValueFromJSON(result, "invited_user");
                                    if (TextUtils.equals(mSenderID, mobileNo)) {
                                    }
                                }
                            }


                        }
                    }

                    // Only the last response of the batch to arrive resets the form, clears both
                    // lists and shows the collected results; earlier responses only add rows to
                    // errorListData.
                    if (++receivedResponses == selectedContactList.size()) {
                        submit.setEnabled(true);
                        selectedContactList.clear();
                        // Clearing the shared contact list drops the picker's checked flags, so
                        // the next pick starts from a fresh query.
                        contactList.clear();
                        numberText.setText("");
                        edtName.setText("");
                        mMultiUserText.setVisibility(View.GONE);
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }


                        // The summary dialog only appears when at least one answer produced a row.
                        if (errorListData.size() > 0) {

                            dialog.setCancelable(false);
                            CustomDialog.showSimpleDialogWithSingleActionRecyclerView(RefferFriendNew.this, "Refer a Friend", "OK", errorListData, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Emptying the rows on OK keeps the next batch's summary from
                                    // showing old results.
                                    errorListData.clear();
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            submit.setEnabled(true);
                        }
                    }


                } catch (JSONException e) {
                    // A failed answer still counts toward the batch, so the next batch starts empty.
                    if (++receivedResponses == selectedContactList.size()) {
                        selectedContactList.clear();
                        errorListData.clear();
                    }
                    e.printStackTrace();
                    // A reply that cannot be parsed re-enables submit even if other requests are
                    // still pending.
                    submit.setEnabled(true);

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed answer still counts toward the batch, so the next batch starts empty.
                if (++receivedResponses == selectedContactList.size()) {
                    selectedContactList.clear();
                    errorListData.clear();
                }

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                submit.setEnabled(true);

                // Each failing request shows its own toast, so a batch with three network failures
                // shows three.
                Toast.makeText(RefferFriendNew.this, "Server Error,Tryagain later.", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Queries phone rows sorted by display name, but only while contactList is empty. A non-empty
     * list is reused with the checked flags that passsdata set. If the query throws a
     * SecurityException, the cursor stays null and the picker opens with whatever the list holds.
     */
    private void getContactName() {


        if (contactList.size() == 0) {
            ContentResolver cr = getContentResolver();
            String[] PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER};
            String order = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
            Cursor cursor = null;
            try {
                cursor =
                        cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                PROJECTION,
                                null,
                                null,
                                order);
            } catch (SecurityException e) {

            }
            // The finally block closes the cursor even if reading a row throws.
            if (cursor != null) {
                try {
                    // Skip duplicate entries of the same normalized number
                    HashSet<String> normalizedNumbersAlreadyFound = new HashSet<>();
                    int indexOfNormalizedNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER);
                    int indexOfDisplayName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int indexOfDisplayNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    while (cursor.moveToNext()) {
                        String normalizedNumber = cursor.getString(indexOfNormalizedNumber);
                        // HashSet.add returns false for a number already seen, so only the first
                        // row per normalized number is kept. Rows without a normalized number are
                        // always kept.
                        if (normalizedNumber == null || normalizedNumbersAlreadyFound.add(normalizedNumber)) {
                            String displayName = cursor.getString(indexOfDisplayName);
                            String Number = cursor.getString(indexOfDisplayNumber);
                            ContactsData mData = new ContactsData();
                            // Concatenating with "" turns a null column into the text "null"
                            // rather than leaving a null.
                            mData.setName("" + displayName);
                            mData.setPhone_number("" + Number);
                            contactList.add(mData);
                        }

                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // The count label is hidden while picking and is shown again by onActivityResult if the
        // picker returns a selection.
        mMultiUserText.setVisibility(View.GONE);
        Intent mIntent = new Intent(this, CustomContactActivity.class);
        // The list is passed as a Serializable extra, and the picker sends back its selection
        // under the same key.
        mIntent.putExtra("ContactsListData", contactList);
        startActivityForResult(mIntent, contact_request_code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == contact_request_code && resultCode == RESULT_OK) {
            // The picker's result replaces any earlier selection, including a typed entry merged
            // in by a previous submit.
            selectedContactList = (ArrayList<ContactsData>) data.getSerializableExtra("ContactsListData");

            if (selectedContactList.size() > 0) {
                mMultiUserText.setVisibility(View.VISIBLE);
                mMultiUserText.setText(selectedContactList.size() + " contact selected");
                setAdapter();
            } else {
                mMultiUserText.setVisibility(View.GONE);
            }

        } else if (requestCode == contact_request_code && resultCode == RESULT_CANCELED) {

            if (selectedContactList != null && selectedContactList.size() > 0) {
                selectedContactList.clear();
            }
            if (contactListAdatper != null) {
                setAdapter();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            numberText.setText("");
            edtName.setText("");
            Uri contactUri = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};

            Cursor cursor =
                    getContentResolver()
                            .query(contactUri, projection,
                                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (cursor.getString(numberIndex) != null) {
                    String mobileNo = cursor.getString(numberIndex).trim();
                    mobileNo = mobileNo.replace(" ", "");

                    String phonenumber = mobileNo;
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

                    Phonenumber.PhoneNumber numberProto = null;
                    try {
                        // With an empty default region, only numbers carrying a "+" country prefix
                        // parse. Any other number throws, the exception is logged, and the spinner
                        // is reset to position 0.
                        numberProto = phoneUtil.parse(phonenumber, "");
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }
                    if (numberProto != null) {
                        // Select the spinner entry matching the contact's country code
                        String countryCodes = "+" + numberProto.getCountryCode();
                        for (int i = 0; i < countryJsonArray.length(); i++) {
                            try {
                                // Every matching entry sets the selection, so when several entries
                                // share a code, the last one in the array wins.
                                if (countryJsonArray.getJSONObject(i).getString("country_code").equalsIgnoreCase(countryCodes)) {
                                    mSpinner.setSelection(i);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        mSpinner.setSelection(0);
                    }

                    // Checks the number against the country now selected. The result is the
                    // national number for a mobile number of that country, or "" otherwise.
                    String finalNo = isValidCountryPhoneNumber(mobileNo);

                    // A number from another country or a landline leaves both fields empty.
                    if (finalNo != null && finalNo.length() > 0) {
                        edtName.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                        numberText.setText(finalNo);
                    } else {
                        edtName.setText("");
                        numberText.setText("");
                    }
                }
            }

        }
    }



    /**
     * True only for exactly 10 characters that also match Android's Patterns.PHONE.
     */
    private boolean isValidphoneNumber(String target) {
        if (target.length() != 10)
            return false;
        else
            return Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Parses phno with the selected entry's "code" as the default region. The number must be
     * valid, its country code must equal the entry's country_code without "+", and its type must
     * be MOBILE or FIXED_LINE_OR_MOBILE. For example, with an entry whose country_code is "+91",
     * "+14155550100" parses to country code 1 and fails.
     */
    private boolean isValidIndianPhoneNumber(String phno) {
        String code = "", country_code = "";
        JSONObject json = JsonDataParser.getJsonObject(mSpinner.getSelectedItem().toString());
        try {
            code = json.getString("code");
            country_code = json.getString("country_code").replace("+", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try
        {
            // The default region only applies to numbers typed without "+". A number with its own
            // "+" prefix is parsed by that prefix and then rejected by the country-code comparison
            // if it differs.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phno, code);
            boolean isValid = phoneUtil.isValidNumber(phoneNumber);
            boolean isValidcountrycode = phoneNumber.getCountryCode() == Integer.parseInt(country_code);
            if (!isValid || !isValidcountrycode) {
                return false;
            }

            PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);
            // Comparing enum names as text has the same effect as comparing the enum constants,
            // case aside.
            if (numberType != null && numberType.name().equalsIgnoreCase(PhoneNumberType.MOBILE.toString())) {
                mLog.info("Valid mobile number " + phoneNumber.getNationalNumber());
                return true;

            } else if (numberType != null && numberType.name().equalsIgnoreCase(PhoneNumberType.FIXED_LINE_OR_MOBILE.toString())) {
                mLog.info("Valid mobile number " + phoneNumber.getNationalNumber());
                return true;
            }

            mLog.info("InValid mobile number ");
            return false;
        } catch (NumberParseException e) {
            // An unparseable number is logged to standard error and falls through to false.
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return false;
    }

    /**
     * The same checks as isValidIndianPhoneNumber, but it returns the national number, or "" on
     * any failure. For example, "+919876543210" with the "+91" entry selected gives "9876543210"
     * if the library rates it as mobile.
     */
    private String isValidCountryPhoneNumber(String phno) {
        String code = "", country_code = "";
        JSONObject json = JsonDataParser.getJsonObject(mSpinner.getSelectedItem().toString());
        try {
            code = json.getString("code");
            country_code = json.getString("country_code").replace("+", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try
        {
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phno, code);
            boolean isValid = phoneUtil.isValidNumber(phoneNumber);
            boolean isValidcountrycode = phoneNumber.getCountryCode() == Integer.parseInt(country_code);
            if (!isValid || !isValidcountrycode) {
                return "";
            }

            PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);
            if (numberType != null && numberType.name().equalsIgnoreCase(PhoneNumberType.MOBILE.toString())) {
                mLog.info("Valid mobile number " + phoneNumber.getNationalNumber());
                // The national number is a long, so the returned digits never keep a leading zero.
                return String.valueOf(phoneNumber.getNationalNumber());

            } else if (numberType != null && numberType.name().equalsIgnoreCase(PhoneNumberType.FIXED_LINE_OR_MOBILE.toString())) {
                mLog.info("Valid mobile number " + phoneNumber.getNationalNumber());
                return String.valueOf(phoneNumber.getNationalNumber());
            }

            mLog.info("InValid mobile number ");
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return "";
    }

    /**
     * Up navigation clears the shared contact list before finishing, so the next visit re-reads
     * the contacts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:

                contactList.clear();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly after clearing the shared list, without calling the superclass.
        contactList.clear();
        finish();
    }

    /**
     * Selects the same position again and logs the chosen item's text.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        mSpinner.setSelection(i);
        Log.e("", "" + mSpinner.getSelectedItem());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Sizes the buffer from available(), reads once and decodes as UTF-8. It returns null on
     * IOException, and that null is what onCreate passes to JsonDataParser.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("country.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            // A single read call fills the buffer. The stream is closed only on this success path.
            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * With READ_CONTACTS already granted it loads contacts immediately. Otherwise it asks for the
     * permission and continues in onRequestPermissionsResult.
     */
    private void getPermissionForStorage() {
        if (!checkWriteExternalStoragePermission()) {
            requestPermission();
        } else {
            getContactName();
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CODE);

    }

    /**
     * Checks READ_CONTACTS, the permission that requestPermission asks for.
     */
    private boolean checkWriteExternalStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // An empty result, as when the prompt is dismissed, is handled the same way as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getContactName();

                } else {
                    Toast.makeText(RefferFriendNew.this, "Contact permission was denied,Kindly enable it", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Called by CustomContactsAdapter. pos must be a valid index into the shared contactList,
     * whose entry gets the checked flag.
     */
    @Override
    public void passsdata(int pos, boolean b) {
        contactList.get(pos).setChecked(b);

    }

    @Override
    protected void onResume() {


        super.onResume();
    }

    private void setAdapter() {

        // A new horizontal layout manager and adapter are created on every call, bound to the
        // current selectedContactList.
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        // The removal callback receives the position in selectedContactList of the entry to drop.
        contactListAdatper = new ContactListAdatper(this, selectedContactList, new ContactListAdatper.PassContactsData() {
            @Override
            public void passData(int position) {

                // Uncheck the removed contact in the full contact list
                for (int i = 0; i < contactList.size(); i++) {
                    ContactsData mContactsData = selectedContactList.get(position);

                    // A contact is matched by both name and number, ignoring case, so each
                    // duplicate pair in contactList is unchecked.
                    if (mContactsData.getName().equalsIgnoreCase(contactList.get(i).getName()) && mContactsData.getPhone_number().equalsIgnoreCase(contactList.get(i).getPhone_number())) {
                        contactList.get(i).setChecked(false);
                    }
                }
                selectedContactList.remove(position);
                // The adapter is refreshed only while entries remain. Removing the last one just
                // hides the label.
                if (selectedContactList.size() > 0) {
                    mMultiUserText.setVisibility(View.VISIBLE);
                    mMultiUserText.setText(selectedContactList.size() + " contact selected");
                    contactListAdatper.updateAdapter(selectedContactList);

                } else {
                    mMultiUserText.setVisibility(View.GONE);
                }


            }
        });
        contact_recycler.setLayoutManager(layoutManager);
        contact_recycler.setAdapter(contactListAdatper);
    }

    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        // runOnUiThread makes sure the scratch-card dialog is built on the main thread, whichever
        // thread delivers the push data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog mCustomDialog = new CustomDialog();
                mCustomDialog.showSimpleDialogForScratchCard(RefferFriendNew.this, jsonObject);
            }
        });

    }


}
