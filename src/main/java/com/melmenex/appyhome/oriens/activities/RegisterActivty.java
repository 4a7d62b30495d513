/*
 * Collects the profile fields of a new account and posts them in one request, together with the
 * mobile number, register code and PIN received as Intent extras. onCreate reads the extras and
 * shows the number and code in their fields. The Register button runs register(), which validates
 * the input, checks the network, shows a progress dialog and posts. Both network callbacks close
 * the dialog first. On success the user goes back to the login screen. Status code 5 shows the
 * version popup, and any other answer toasts the server's message.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration of a new mobile number, reached from the older LoginActivity once the number, a
 * valid 5-character register code and a repeated 4-digit PIN are entered (String extras "mobile",
 * "registerID", "pin"). It asks for the user's name and address and posts them with those three
 * values to Contacts_URL.SIGNUP; on success the user goes back to the login screen to log in with
 * the new PIN.
 */
public class RegisterActivty extends AppCompatActivity {

    /**
     * Only the first name and email fields are checked. The others are sent as typed, trimmed,
     * even when empty.
     */
    private EditText edtFname, edtLname, edtemail, edtAddress, edtcity, edtstate, edtpincode;
    /**
     * Copied from the launching Intent in onCreate and sent unchanged. A missing extra leaves the
     * field null.
     */
    private String mobile, pin, registerID;
    private NetworkController networkController;
    private ProgressDialog progressDialog;
    /**
     * Used only for the popup shown when the server answers with status code 5.
     */
    final CustomDialog dialog = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_activty);
        networkController = NetworkController.getNetworkController(this);

        mobile = getIntent().getStringExtra("mobile");
        pin = getIntent().getStringExtra("pin");
        registerID = getIntent().getStringExtra("registerID");

        EditText edtPhone = (EditText) findViewById(R.id.edtPhone);
        EditText edtpasscode = (EditText) findViewById(R.id.edtpasscode);
        // These two fields only display the values. register() posts the extras themselves, so
        // editing the shown text does not change what is sent.
        edtPhone.setText(mobile);
        edtpasscode.setText(registerID);

        edtFname = (EditText) findViewById(R.id.edtFname);
        edtLname = (EditText) findViewById(R.id.edtLname);
        edtemail = (EditText) findViewById(R.id.edtemail);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtcity = (EditText) findViewById(R.id.edtcity);
        edtstate = (EditText) findViewById(R.id.edtstate);
        edtpincode = (EditText) findViewById(R.id.edtpincode);

        Button btnRegister = (Button) findViewById(R.id.register);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        String firstname = edtFname.getText().toString().trim();
        String email = edtemail.getText().toString().trim();
        // The first name is the one required field. On failure the error is shown on the field and
        // nothing is sent.
        if (TextUtils.isEmpty(firstname)) {
            edtFname.setError("Enter your first name");
            return;
        }
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edtemail.setError("Enter a valid email");
            return;
        }
        // Checked after the fields, so field errors still appear when offline.
        if (!NetworkUtils.checkConnection(getBaseContext())) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("customer_phone", mobile);
        postParam.put("first_name", firstname);
        postParam.put("last_name", edtLname.getText().toString().trim());
        postParam.put("email_id", email);
        postParam.put("address", edtAddress.getText().toString().trim());
        postParam.put("city", edtcity.getText().toString().trim());
        postParam.put("state", edtstate.getText().toString().trim());
        postParam.put("pincode", edtpincode.getText().toString().trim());
        postParam.put("passcode", registerID);
        postParam.put("pin", pin);
        // This fixed value is sent with every sign-up.
        postParam.put("unit_key", 10017);

        // A new dialog is made for each attempt. It cannot be dismissed by a touch outside, which
        // keeps Register from being tapped again while the request runs. The Back key can still
        // cancel it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.SIGNUP, new JSONObject(postParam),
                BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        hideProgressDialog();
                        try {
                            // Read before the status so the same text serves both the success and
                            // failure toasts. If "statusmessage" or "status" is absent, a
                            // JSONException is thrown and logged, and the user sees no message.
                            String message = result.getString("statusmessage");
                            if (result.getString("status").equalsIgnoreCase("Success")) {
                                Toast.makeText(RegisterActivty.this, message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(RegisterActivty.this, LoginActivity.class);
                                // With CLEAR_TOP, a LoginActivity already in the back stack is
                                // brought forward and the screens above it are removed. finish()
                                // also removes this screen, so Back from login does not return
                                // here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else if (result.has("statuscode") && result.getInt("statuscode") == 5) {
                                dialog.showPopupForInvalidVersiion(RegisterActivty.this);
                            } else {
                                Toast.makeText(RegisterActivty.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Every Volley failure, whatever its cause, gets the same generic toast.
                        hideProgressDialog();
                        Toast.makeText(RegisterActivty.this, "Server Problem", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The null check covers a call before any attempt has created a dialog. isShowing skips a
     * dialog already cancelled with Back.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
