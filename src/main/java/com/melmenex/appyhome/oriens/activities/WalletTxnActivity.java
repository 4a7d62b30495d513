/*
 * Shows the user's wallet point totals. On creation it sets up the toolbar and two buttons, then
 * posts the session user id and a fixed store id to the wallet-total endpoint. The success
 * callback writes earned and claimed points into two labels and, when earnings exceed claims,
 * shows the difference to two decimals. Failure replies lead to a session popup, a version popup
 * or a toast. A modal progress dialog covers the request and is hidden on the success, failure,
 * parse-error and network-error paths.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletTxnActivity extends AppCompatActivity {
    private ProgressDialog mTDialog;
    Toolbar toolbar;

    TextView tv_earn_price, tv_claim_price, tv_available_poins;
    Button btn_earn, btn_claim;
    private NetworkController networkController;

    /**
     * One shared popup instance; the isShowing checks below keep a second popup from opening over
     * the first.
     */
    final CustomDialog dialog = new CustomDialog();


    /**
     * Keeps at least one integer digit and exactly two decimals, so 12.5 becomes "12.50" and 0.456
     * becomes "0.46".
     */
    private DecimalFormat df = new DecimalFormat("########0.00");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_txn);

        // initView must run first because the request callback uses networkController and the text
        // views it assigns.
        initView();
        getWalletDetails();
    }

    private void initView()
    {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Wallet");

        networkController = NetworkController.getNetworkController(this);
        tv_earn_price=(TextView)findViewById(R.id.tv_earn_price);
        tv_claim_price=(TextView)findViewById(R.id.tv_claim_price);
        tv_available_poins=(TextView)findViewById(R.id.tv_available_poins);
        btn_earn=(Button)findViewById(R.id.btn_earn);
        btn_claim=(Button)findViewById(R.id.btn_claim);


        btn_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(WalletTxnActivity.this, WalletActivity.class);
                // A flag of 1 opens WalletActivity for earnings; the claim button below sends 0.
                i.putExtra("is_earnings",1);
                startActivity(i);
            }
        });

        btn_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(WalletTxnActivity.this,WalletActivity.class);
                i.putExtra("is_earnings", 0);
                startActivity(i);
            }
        });
    }

    private void getWalletDetails()
    {
        // An empty message makes showProgressDialog fall back to "Please wait...".
        showProgressDialog("");
        JSONObject jsObject = new JSONObject();
        try {
            jsObject.put("user_id", new SessionManager(WalletTxnActivity.this).getUserId());
            // The store id is fixed rather than read from the session.
            jsObject.put("store_id", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        networkController.MethodPostWithHeader(1,Contacts_URL.Get_Wallet_TXN_Total,
                jsObject, BasicUtils.getJsonHeaderForCurrentSession(WalletTxnActivity.this) , new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // getString throws JSONException when either key is missing; the catch below
                    // then only hides the progress dialog.
                    String status = response.getString("status");
                    String statusmessage = response.getString("statusmessage");
                    if (status.equalsIgnoreCase("Success")) {
                JSONObject responseObject=null;

                if(response.has("data"))
                    responseObject = response.getJSONObject("data");


                        if (responseObject != null) {
                            // Defaults keep parseDouble working when the server omits a total.
                            String strEarnings = "0.00";
                            String strClaims = "0.00";

                            if (responseObject.has("total_e_wallet_earning")) {
                                strEarnings = responseObject.getString("total_e_wallet_earning");
                            }
                            if (responseObject.has("total_e_wallet_spending")) {
                                strClaims = responseObject.getString("total_e_wallet_spending");
                            }


                            tv_earn_price.setText("Points : "+strEarnings);
                            tv_claim_price.setText("Points : "+strClaims);

                            // Earnings "150.5" minus spending "40" gives 110.5, shown as "110.50".
                            // A non-numeric total throws NumberFormatException after the two
                            // labels are already set, and the catch hides the dialog.
                            double result = Double.parseDouble(strEarnings) - Double.parseDouble(strClaims);

                            // A zero or negative balance leaves the available-points label with
                            // its layout text.
                            if (result > 0) {
                                tv_available_poins.setText("Available Wallet Points : " + df.format(result));
                            }
                        }
                        hideProgressDialog();
                    } else if (status.trim().equalsIgnoreCase("Failure")) {
                        hideProgressDialog();

                        // These three messages are checked before the status code, so they always
                        // get the session popup.
                        if (statusmessage.equalsIgnoreCase("Session Expired.") || statusmessage.equalsIgnoreCase("User does not exist") || statusmessage.equalsIgnoreCase("Not an active user.")) {
                            if (!dialog.isShowing())
                                dialog.showPopupForSessionrelatedIssues(WalletTxnActivity.this, statusmessage);
                        } else if (response.has("statuscode")) {
                            // Status code 5 selects the invalid-version popup; other codes show
                            // nothing.
                            if (response.getInt("statuscode") == 5) {
                                if (!dialog.isShowing())
                                    dialog.showPopupForInvalidVersiion(WalletTxnActivity.this);
                            }
                        } else {
                            // Reached only when the reply has no statuscode key.
                            if (statusmessage.equalsIgnoreCase("No record found")) {
                                Toast.makeText(WalletTxnActivity.this, "No records found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    hideProgressDialog();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                hideProgressDialog();
                Toast.makeText(WalletTxnActivity.this,"Unable to get Data",Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow acts as back; returning true marks the item as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    protected void showProgressDialog(String strMessage) {
        if (TextUtils.isEmpty(strMessage))
            strMessage = "Please wait...";
        // Returning early lets overlapping calls share one dialog instead of stacking them.
        if (mTDialog != null && mTDialog.isShowing()) {
            return;
        }

        // ProgressDialog.show already displays an indeterminate dialog, so the later show call
        // only re-shows it.
        mTDialog = ProgressDialog.show(this, "", strMessage, true);

        // Non-cancelable so back or outside taps cannot dismiss it while the request runs.
        mTDialog.setCancelable(false);
        mTDialog.show();
    }
    /**
     * Hide the Progress Dialog
     */
    protected void hideProgressDialog() {
        // The null check covers a call made before any dialog was created.
        if (mTDialog != null && mTDialog.isShowing()) {
            mTDialog.dismiss();
        }
    }
}
