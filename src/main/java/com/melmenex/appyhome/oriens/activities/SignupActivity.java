/*
 * Runs a sign-up form: it loads a sorted state list from the server, fetches the districts for the
 * chosen state, validates personal and optional bank details, and posts everything to the sign-up
 * endpoint. onCreate binds the views, requests the state list, and only then attaches the
 * error-clearing watchers, because those need the bound fields. The save button runs validation()
 * and then bankDetailsValidation(), and stops at the first failure. It then shows a blocking
 * progress dialog that saveCredentials must hide on every outcome. The phone number is not typed
 * in; it comes in through the launching Intent and is sent as given.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDistrictList;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.ValidationUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives only in the bound views and the few fields below. Every network callback
 * touches views on this activity, so the callbacks assume the activity is still alive when they
 * run.
 */
public class SignupActivity extends AppCompatActivity

{
    Spinner stateSpinner,districtSpinner;
    Button btn_save;
    EditText edtFirstName, edtLastName, edtEmail,edtWhatsUp,edtAddress,
            edtAddress2,edtAddress3,edtPincode,edtCountry,edtDOB,edtAccountNumber,edtBankName,edtBranch,edtIfscCode,edtpancard;
    TextWatcher textWatcher;
    TextView loginpage,tv_mobile,tv_rules_regulation;
    CheckBox cb_number;
    /**
     * Filled from the "mobile" Intent extra in onCreate. It is shown read-only, copied into the
     * WhatsApp field when the checkbox is ticked, and sent as customer_phone.
     */
    String mobile_number="";
    private NetworkController networkController;
    /**
     * Shared by showProgressDialog and hideProgressDialog, so at most one blocking dialog is
     * tracked at a time.
     */
    ProgressDialog mTDialog;
    /**
     * Used only to show the popup that answers a Failure response carrying statuscode 5, from both
     * the sign-up and state-list requests.
     */
    final CustomDialog dialog = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // getStringExtra returns null when the caller sent no "mobile" extra, and that null is
        // carried into tv_mobile and the request body.
        mobile_number=getIntent().getStringExtra("mobile");
        networkController = NetworkController.getNetworkController(this);

        // initView must run first: getStateList's callback and clearError both use fields that
        // initView assigns, and would hit null views otherwise.
        initView();
        getStateList();
        clearError();
    }

    private void initView() {
        tv_rules_regulation= (TextView)findViewById(R.id.tv_rules_regulation);
        edtDOB=(EditText)findViewById(R.id.edtDOB);

         edtAccountNumber=(EditText)findViewById(R.id.edtAccountNumber);
         edtBankName=(EditText)findViewById(R.id.edtBankName);
        edtBranch=(EditText)findViewById(R.id.edtBranch);
        edtIfscCode=(EditText)findViewById(R.id.edtIfscCode);
        edtpancard=(EditText)findViewById(R.id.edtpancard);

        edtFirstName=(EditText)findViewById(R.id.edtFirstName);
        edtLastName=(EditText)findViewById(R.id.edtLastName);
        edtEmail=(EditText)findViewById(R.id.edtEmail);
        edtWhatsUp=(EditText)findViewById(R.id.edtWhatsUp);
        edtAddress=(EditText)findViewById(R.id.edtAddress);
        edtAddress2=(EditText)findViewById(R.id.edtAddress2);
        edtAddress3=(EditText)findViewById(R.id.edtAddress3);

        // The state spinner stays empty until getStateList's response installs an adapter, whose
        // position 0 is the "Select State" placeholder.
        stateSpinner = (Spinner) findViewById(R.id.mSpinner);
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so only a real state starts a district fetch.
                // Either way the district list is cleared first, so a district from the previous
                // state can never stay selected while the new list loads.
                if (position > 0) {
                    String selected_state = stateSpinner.getSelectedItem().toString().trim();
                    setDistrictListAdapter(null);
                    fetchDistrictList(selected_state);
                } else {
                    setDistrictListAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        districtSpinner = (Spinner) findViewById(R.id.spinner_district);

        edtPincode=(EditText)findViewById(R.id.edtPincode);
        // Caps input at 6 characters, so validation's length-below-6 check in practice means the
        // pincode must be exactly 6 characters.
        edtPincode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        edtCountry=(EditText)findViewById(R.id.edtCountry);
        btn_save=(Button)findViewById(R.id.btn_save);
        tv_mobile=(TextView)findViewById(R.id.tv_mobile);

        loginpage=(TextView)findViewById(R.id.loginpage);

        tv_mobile.setText(mobile_number);
        edtDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before the picker opens means that cancelling the dialog leaves the
                // field empty, and saveCredentials then sends an empty date_of_birth.
                edtDOB.setText("");
                setDate();
            }
        });
        tv_rules_regulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection check only decides whether to open the document or show a toast.
                // CopyReadAssets is always given a web address here, so it takes its URL branch.
                if (NetworkUtils.checkConnection(SignupActivity.this))
                {
                    CopyReadAssets("https://docs.example/10017/RULES_REGULATIONS.pdf");

                }else{
                    Toast.makeText(SignupActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        loginpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() removes the sign-up screen, so pressing back from the login screen does
                // not return to this form.
                Intent n=new Intent(SignupActivity.this,LoginActivity_new.class);
                startActivity(n);
                finish();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // && short-circuits, so bank checks run only after the personal checks pass, and
                // only one error toast and focus change happens per tap.
                if (validation() && bankDetailsValidation())
                {
                    showProgressDialog("");
                    saveCredentials();
                }
            }
        });

        cb_number=(CheckBox)findViewById(R.id.cb_number);
        // Ticking the box copies the phone number into the WhatsApp field and locks it; unticking
        // clears and unlocks it. Calling setChecked with the value the box already has does not
        // fire this listener again, so the calls inside it cause no loop.
        cb_number.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_number.setChecked(true);
                    // String concatenation turns a null mobile_number into the text "null" here.
                    edtWhatsUp.setText(""+mobile_number);
                    edtWhatsUp.setEnabled(false);
                } else {
                    cb_number.setChecked(false);
                    edtWhatsUp.setText("");
                    edtWhatsUp.setEnabled(true);
                }
            }
        });
    }

    private void fetchDistrictList(String selected_state)
    {
        // The lookup is asynchronous; its result arrives in getDistricts, possibly after the user
        // has picked another state.
        BasicUtils.getDistrictList(this, selected_state, new GetDistrictList()
        {

            @Override
            public void getDistricts(ArrayList<String> districtList) {
                // Only applies the result if the spinner still shows the state that was requested.
                // This stops a slow reply for an earlier state from overwriting the districts of
                // the current one.
                Object current = stateSpinner.getSelectedItem();
                if (current != null && selected_state.equals(current.toString().trim())) {
                    setDistrictListAdapter(districtList);
                }
            }
        });
    }

    /**
     * Null clears the district spinner. A list gets a "Select City / District" placeholder at
     * index 0, so validation's position <= 0 check rejects an unchosen district. An empty list
     * gets no placeholder; its adapter has no items, the selected position stays invalid (-1), and
     * validation also rejects it. The caller's list is modified in place.
     */
    private void setDistrictListAdapter(ArrayList<String> districtList) {
        if (districtList == null) {
            districtSpinner.setAdapter(null);
        } else {
            if (districtList.size() > 0) districtList.add(0, "Select City / District");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            districtSpinner.setAdapter(dataAdapter);
        }
    }
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private String strDate = "";
    private int int_pYear = 0, int_pMonth = 0, int_pDay = 0;
    /**
     * Opens a date picker that starts at today's date and caps the latest pick so the chosen date
     * is at least 17 years back. The result is written into edtDOB as text only; no date field of
     * the activity is updated.
     */
    public void setDate() {
        final Calendar calender = Calendar.getInstance();
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(SignupActivity.this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. Parts are not zero-padded, so a pick of
                // the 5th day of month index 2 gives "5/3/" followed by the four-digit year.
                String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                edtDOB.setText(date);
            }
        }, year, month, day);

        // latest selectable birth date: 1 January, 17 years back
        Calendar cal = Calendar.getInstance();
        long now = System.currentTimeMillis();
        cal.setTimeInMillis(now);
        // The year comes from the current calendar, and month and day are forced to 1 January. If
        // the current year is Y, the latest selectable date is therefore 1 January of Y-17,
        // whatever today's month is.
        cal.set(calender.get(Calendar.YEAR) - 17, Calendar.JANUARY, 1);
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());

        datePickerDialog.show();
    }
    /**
     * Opens a PDF in an external viewer. A web URL is handed over directly; any other string is
     * treated as an asset name, copied once into the app's folder under external storage, and
     * shared through a FileProvider URI.
     */
    private void CopyReadAssets(String filepath) {

        if (Patterns.WEB_URL.matcher(filepath).matches())
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.parse(filepath), "application/pdf");
            startActivity(intent);
        }else {
            AssetManager assetManager = getAssets();
            // The target path combines the external storage root, "/Android/data/", the package
            // name and the asset name. It must lie in a location covered by the FileProvider
            // configuration for getUriForFile to accept it.
            File outfile = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + getPackageName(), filepath);
            Log.e("file path", outfile.getAbsolutePath());
            // A copy already present is reused, so later taps skip the asset copy. An incomplete
            // file left by a failed copy would also be reused.
            if (!outfile.exists()) {
                try {
                    InputStream in = assetManager.open(filepath);
                    FileOutputStream out = new FileOutputStream(outfile);
                    // The asset is streamed in 1024-byte chunks; read returns -1 at end of stream,
                    // and only the bytes actually read in each pass are written.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    // Copy failures are only logged, and execution goes on to launch the viewer
                    // with whatever file exists.
                    Log.e("tag", e.getMessage());
                }
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must equal the provider declared by the app, or getUriForFile
            // throws.
            Uri apkURI = FileProvider.getUriForFile(
                    SignupActivity.this,
                    "com.melmenex.appyhome.oriens.my.provider",
                    outfile);
            intent.setDataAndType(apkURI, "application/pdf");
            startActivity(intent);

        }
    }
    /**
     * Collects every form field into a JSON body and posts it. Optional fields that are left empty
     * are sent as empty strings; city and state are the spinner texts, which validation has
     * already required to be real choices.
     */
    private void saveCredentials() {

        String customerPhone = mobile_number;
        String firstname = edtFirstName.getText().toString();
        String dob="";
        if (TextUtils.isEmpty(edtDOB.getText().toString())){
            dob="";
        }else {
            dob=edtDOB.getText().toString();
        }

        String lastname = "";
        if (TextUtils.isEmpty(edtLastName.getText().toString())) {
            lastname = "";
        } else {
            lastname = edtLastName.getText().toString();
        }
        String address = "";
        if (TextUtils.isEmpty(edtAddress.getText().toString())) {
             address = "Address1";
        } else {
             address = edtAddress.getText().toString();
        }
        String address2 = "";
        if (TextUtils.isEmpty(edtAddress2.getText().toString())) {
            address2 = "";
        } else {
             address2 = edtAddress2.getText().toString();
        }

        String address3 = "";
        if (TextUtils.isEmpty(edtAddress3.getText().toString())) {
            address3 = "";
        } else {
            address3 = edtAddress3.getText().toString();
        }

        // Safe only after validation(): it requires a district position above 0, so
        // getSelectedItem is not null here.
        String city = districtSpinner.getSelectedItem().toString();
        String state = stateSpinner.getSelectedItem().toString();
        String pinCde = edtPincode.getText().toString();
        String country = edtCountry.getText().toString();
        String emailid = "";
        if (TextUtils.isEmpty(edtEmail.getText().toString())) {
            emailid = "";
        } else {
            emailid = edtEmail.getText().toString();
        }
        String whatsup_number = "";
        if (TextUtils.isEmpty(edtWhatsUp.getText().toString())) {
            whatsup_number = "";
        } else {
            whatsup_number = edtWhatsUp.getText().toString();
        }

        String bank_name = "";
        if (TextUtils.isEmpty(edtBankName.getText().toString())){
            bank_name = "";
        }else {
            bank_name = edtBankName.getText().toString();
        }
        String branch = "";
        if (TextUtils.isEmpty(edtBranch.getText().toString())){
            branch = "";
        }else {
            branch = edtBranch.getText().toString();
        }
        String account_no = "";
        if (TextUtils.isEmpty(edtAccountNumber.getText().toString())){
            account_no = "";
        }else {
            account_no = edtAccountNumber.getText().toString();
        }
        String ifsc_code = "";
        if (TextUtils.isEmpty(edtIfscCode.getText().toString())){
            ifsc_code = "";
        }else {
            ifsc_code = edtIfscCode.getText().toString();
        }
        String pan_card = "";
        if (TextUtils.isEmpty(edtpancard.getText().toString())){
            pan_card = "";
        }else {
            pan_card = edtpancard.getText().toString();
        }

        ValidationUtils.isValidPhone(customerPhone);

        // The keys are the field names the sign-up endpoint reads; renaming one changes what the
        // server receives. unit_key carries the same fixed value as the state-list request.
        Map<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("customer_phone", customerPhone);
        postParam.put("first_name", firstname);
        postParam.put("last_name", lastname);
        postParam.put("email_id", emailid);
        postParam.put("whatsup_number", whatsup_number);
        postParam.put("address", address);
        postParam.put("address2", address2);
        postParam.put("address3", address3);
        postParam.put("city", city);
        postParam.put("state", state);
        postParam.put("pincode", pinCde);
        postParam.put("country", country);
        postParam.put("unit_key", 10017);

        postParam.put("bank_name", bank_name);
        postParam.put("account_no", account_no);
        postParam.put("branch", branch);
        postParam.put("ifsc_code", ifsc_code);
        postParam.put("pan_card", pan_card);
        postParam.put("date_of_birth", dob);

        // The connection is checked after the progress dialog is shown, so the offline branch must
        // hide it itself.
        if (NetworkUtils.checkConnection(getBaseContext())) {
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.SIGNUP, new JSONObject(postParam),  BasicUtils.getJsonHeader() , new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject result) {

                    try {
                        // "Success" is matched ignoring case, but "Failure" below is matched
                        // exactly. A status that is neither gets no message, but still reaches
                        // hideProgressDialog.
                        if (result.getString("status").equalsIgnoreCase("Success")) {
                            String status = result.getString("statusmessage");
                            Toast toast = Toast.makeText(SignupActivity.this,status, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // On success the user is sent to the login screen and this activity
                            // finishes, so the form is not kept.
                            Intent n = new Intent(SignupActivity.this, LoginActivity_new.class);
                            startActivity(n);
                            finish();
                        } else if (result.getString("status").equals("Failure")) {
                            // A Failure response with a statuscode shows the popup only for code
                            // 5; any other code is silently ignored. A Failure response without a
                            // statuscode shows the server's statusmessage.
                            if (result.has("statuscode")) {
                                if (result.getInt("statuscode") == 5) {
                                    dialog.showPopupForInvalidVersiion(SignupActivity.this);
                                }
                            }else {
                                String status = result.getString("statusmessage");
                                Toast toast = Toast.makeText(SignupActivity.this,status, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                        // Runs after each parsed outcome. The catch block below repeats it,
                        // because a missing "status" or "statusmessage" key throws JSONException
                        // before this line.
                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onError(VolleyError result) {
                    hideProgressDialog();
                    Toast.makeText(SignupActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            hideProgressDialog();
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Bank details are all-or-nothing: if any of account number, bank name, branch or IFSC has
     * text, all four are required. The account number must be at least 5 characters and the IFSC
     * must pass BasicUtils.getValidateIFSCCode. The PAN field is read but does not count toward
     * the all-empty test. Checks run in field order and stop at the first failure.
     */
    private boolean bankDetailsValidation()
    {
        String account_number = edtAccountNumber.getText().toString().trim();
        String branch = edtBranch.getText().toString().trim();
        String ifsc = edtIfscCode.getText().toString().trim();
        String bank_name = edtBankName.getText().toString().trim();
        edtpancard.getText().toString().trim();


        // bank details are optional: nothing entered means valid
        if(account_number.length()==0 && bank_name.length()==0 && branch.length()==0 && ifsc.length()==0){
            return true;
        }

        if (TextUtils.isEmpty(account_number)) {
            reportErrors(edtAccountNumber);
            displayToast("Enter account number");
            return false;
        } else if (account_number.trim().matches("")) {
            reportErrors(edtAccountNumber);
            displayToast("Enter account number");
            return false;
        } else if (account_number.length()<5)
        {
            reportErrors(edtAccountNumber);
            displayToast("Enter correct account number");
            return false;
        }
        else if (bank_name.trim().matches(""))
        {
            reportErrors(edtBankName);
            displayToast("Enter bank name");
            return false;
        }
        else if (branch.trim().matches(""))
        {
            reportErrors(edtBranch);
            displayToast("Enter branch name");
            return false;
        }
        else if (ifsc.equals(""))
        {
            reportErrors(edtIfscCode);
            displayToast("Enter ifsc code");
            return false;
        }
        else if (!BasicUtils.getValidateIFSCCode(ifsc))
        {
            reportErrors(edtIfscCode);
            displayToast("Enter valid ifsc Code");
            return false;
        }
        return true;
    }



    /**
     * Checks the personal fields in form order, marks and focuses the first bad field, shows one
     * toast, and returns false; it returns true only if every check passes. Email and PAN are
     * optional but are checked when present. Last name, the extra address lines and the WhatsApp
     * number are not checked.
     */
    private boolean validation() {
        String firstname = edtFirstName.getText().toString();
        String emailid = edtEmail.getText().toString();
        String address = edtAddress.getText().toString();

        String pinCde = edtPincode.getText().toString();
        String country = edtCountry.getText().toString();

        String pancard = edtpancard.getText().toString().trim();

        if (TextUtils.isEmpty(firstname)) {
            reportErrors(edtFirstName);
            displayToast("Enter Name");
            return false;
        } else if (firstname.trim().matches("")) {
            reportErrors(edtFirstName);
            displayToast("Enter Name");
            return false;
        } else if (!(firstname.length() >= 3)) {
            reportErrors(edtFirstName);
            displayToast("Name should be minimum 3 letters");
            return false;
        }
        else if(!emailid.equals("") && !Patterns.EMAIL_ADDRESS.matcher(emailid.trim()).matches()) {
            reportErrors(edtEmail);
            displayToast("Enter valid Email");
            return false;
        }
        else if (TextUtils.isEmpty(address.trim())) {
            reportErrors(edtAddress);
            displayToast("Enter address");
            return false;
        } else if (stateSpinner.getSelectedItemPosition() <= 0) {
            displayToast("Select State");
            return false;
        } else if (districtSpinner.getSelectedItemPosition() <= 0) {
            displayToast("Select City / District");
            return false;
        } else if (TextUtils.isEmpty(pinCde)) {
            reportErrors(edtPincode);
            displayToast("Enter Pincode");
            return false;
        }
        else if (pinCde.length()<6)
        {
            reportErrors(edtPincode);
            displayToast("Enter correct Pincode");
            return false;
        }
        // a pincode of one repeated digit is rejected
        else if (pinCde.trim().equals("000000") || pinCde.equals("111111") || pinCde.equals("222222") || pinCde.equals("333333")
                || pinCde.equals("444444") || pinCde.equals("555555") || pinCde.equals("666666") || pinCde.equals("777777") || pinCde.equals("888888") || pinCde.equals("999999"))
        {
            reportErrors(edtPincode);
            displayToast("Enter Valid Pincode");
            return false;
        }
        else if (TextUtils.isEmpty(country)) {
            reportErrors(edtCountry);
            displayToast("Country should not be empty");
            return false;
        } else if (!country.trim().matches("[a-zA-Z ]+")) {
            reportErrors(edtCountry);
            displayToast("Please Enter a valid country name");
            return false;
        } else if (pancard.length()>0)
        {
            if (!BasicUtils.getValidatePanCard(pancard))
            {
                reportErrors(edtpancard);
                displayToast("Please Enter a valid pan card");
                return false;
            }else {
             return true;
            }
        }
        return true;
    }

    /**
     * Swaps in the error background and moves focus, so the keyboard cursor lands on the field the
     * toast refers to.
     */
    private void reportErrors(EditText errEt) {
        errEt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reg_edittext_error));
        errEt.requestFocus();
    }

    /**
     * Restores the normal background; the watchers below call it so an error mark disappears as
     * soon as the user edits the field.
     */
    private void clearError(EditText errEt) {
        errEt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reg_edittextbg_normal));
    }


    /**
     * Empty messages are skipped rather than shown as a blank toast.
     */
    private void displayToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Attaches one watcher per checked text field, and each resets only its own field's
     * background. It must be called once, after initView, because every call adds another set of
     * watchers.
     */
    public void clearError()
    {
        edtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged fires on every edit, so the error background is reset before
                // the new text is even applied.
                clearError(edtFirstName);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearError(edtAddress);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtPincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearError(edtPincode);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearError(edtCountry);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearError(edtAccountNumber);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearError(edtBankName);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearError(edtBranch);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtIfscCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearError(edtIfscCode);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtpancard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearError(edtpancard);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Requests the state list for a fixed country and fills the state spinner on success. It shows
     * no progress dialog, so the spinner simply stays empty until the reply arrives or an error
     * toast appears.
     */
    public void getStateList() {
        Map<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("country_name", "india");
        postParam.put("country_code", 91);
        postParam.put("unit_key", 10017);

        if (NetworkUtils.checkConnection(getBaseContext())) {
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.GET_STATE_LIST, new JSONObject(postParam),  BasicUtils.getJsonHeader() , new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        // The "data" array is expected to hold plain state-name strings;
                        // getJSONArray throws if the key is missing, and the outer catch only logs
                        // it.
                        if (result.getString("status").equalsIgnoreCase("Success")) {
                            JSONArray jsonData = result.getJSONArray("data");

                            if (jsonData != null) {
                                ArrayList<String> arrayList = new ArrayList<String>();

                                try {
                                    // A non-string entry that cannot be read aborts the loop. The
                                    // inner catch then skips the sort and the placeholder, but the
                                    // partial list is still installed.
                                    for (int i = 0; i < jsonData.length(); i++) {
                                        arrayList.add(jsonData.getString(i));
                                    }
                                    // Sorting happens before the placeholder is inserted, so
                                    // "Select State" always stays at position 0, where the
                                    // selection listener and validation expect it.
                                    arrayList = getSortList(arrayList);
                                    arrayList.add(0,"Select State");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                if (arrayList != null) {
                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                            SignupActivity.this, android.R.layout.simple_spinner_item, arrayList);
                                    dataAdapter
                                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    stateSpinner.setAdapter(dataAdapter);

                                }
                            }
                        } else if (result.getString("status").equals("Failure")) {
                            if (result.has("statuscode")) {
                                if (result.getInt("statuscode") == 5) {
                                    dialog.showPopupForInvalidVersiion(SignupActivity.this);
                                }
                            }else {
                                String status = result.getString("statusmessage");
                                Toast toast = Toast.makeText(SignupActivity.this,status, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError result) {
                    Toast.makeText(SignupActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();

                }
            });
        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sorts in place using String's natural, case-sensitive order, so uppercase names come before
     * lowercase ones, and returns the same list object it was given.
     */
    public ArrayList<String> getSortList(ArrayList<String> list) {
        Collections.sort(list);
        return list;
    }

    /**
     * An empty message defaults to "Please wait...". If a dialog is already showing, nothing new
     * is created, so repeated save taps do not stack dialogs. The dialog cannot be dismissed by
     * the user, so hideProgressDialog is the only way it closes.
     */
    protected void showProgressDialog(String strMessage) {
        if(TextUtils.isEmpty(strMessage)) strMessage = "Please wait...";
        if (mTDialog != null && mTDialog.isShowing()) {
            return;
        }
        mTDialog = ProgressDialog.show(this, "", strMessage, true);
        mTDialog.setCancelable(false);
        mTDialog.show();
    }

    /**
     * Safe to call when no dialog exists or it is already closed; both checks make a second call a
     * no-op.
     */
    protected void hideProgressDialog() {
        if (mTDialog != null && mTDialog.isShowing()) {
            mTDialog.dismiss();
        }
    }
}
