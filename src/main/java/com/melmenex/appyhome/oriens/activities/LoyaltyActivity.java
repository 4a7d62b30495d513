/*
 * Shows the customer's loyalty points and their history. On creation it sets up the toolbar, shows
 * a progress dialog and, if a connection exists, posts the stored contact number to the loyalty
 * endpoint. The availablePoints value in the response fills the total label, and its data array is
 * turned by Gson into LoyaltyDataModule rows for a RecyclerView. The shared progress dialog is
 * dismissed on the offline, success, missing-data, empty-response, JSON-error and network-error
 * paths alike.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.LoyaltyAdapter;
import com.melmenex.appyhome.oriens.model.LoyaltyDataModule;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyActivity extends AppCompatActivity {
    private Toolbar toolbar;

    TextView txtTotalLoyalty;
    /**
     * Reset to 0.0 at the start of each non-empty response, so a response without availablePoints
     * never shows a stale total.
     */
    double totalLoyaltyValue = 0.0;
    RecyclerView loyaltyRecycler;
    LoyaltyAdapter loyaltyAdapter;
    /**
     * Shown in init and dismissed by whichever path ends the load, so every branch below checks
     * isShowing before dismissing.
     */
    ProgressDialog progressDialog;

    private NetworkController networkController;

    private DatabaseNewHelper databaseNewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty);
        // Both helpers must exist before init(), because init may call loadLoyalty, whose request
        // body reads the contact number through databaseNewHelper.
        networkController = NetworkController.getNetworkController(LoyaltyActivity.this);
        databaseNewHelper = new DatabaseNewHelper(LoyaltyActivity.this);

        init();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls depend on that order.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Loyalty");

        txtTotalLoyalty = (TextView)findViewById(R.id.txt_total_loyalty);
        loyaltyRecycler = (RecyclerView)findViewById(R.id.loyalty_recycler);

        progressDialog = new ProgressDialog(LoyaltyActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Shown before the connectivity check so it covers the whole request; the offline branch
        // below has to close it again.
        progressDialog.show();

        if (NetworkUtils.checkConnection(getApplicationContext())) {
            loadLoyalty();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(LoyaltyActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the loading dialog and binds the list to a vertical RecyclerView with a divider
     * between rows; it runs once per successful load.
     */
    private void setAdapter(List<LoyaltyDataModule> loyaltyDataModuleList) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        loyaltyAdapter = new LoyaltyAdapter(LoyaltyActivity.this, loyaltyDataModuleList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        loyaltyRecycler.setLayoutManager(mLayoutManager);
        loyaltyRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(loyaltyRecycler.getContext(),
                mLayoutManager.getOrientation());
        loyaltyRecycler.addItemDecoration(dividerItemDecoration);
        loyaltyRecycler.setAdapter(loyaltyAdapter);
    }

    private void loadLoyalty() {
        String getLoyalty = Contacts_URL.getLoyalty;
        // The first argument 1 is Volley's code for a POST request; the body comes from
        // getjsonData.
        networkController.MethodPostWithHeader(1, getLoyalty, getjsonData()
                , BasicUtils.getJsonHeaderForCustomers(),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A null or empty response only closes the dialog, with no message to the
                        // user.
                        if (jsonObject != null && jsonObject.length() != 0) {
                            try {
                                totalLoyaltyValue = 0.0;

                                if (jsonObject.has("availablePoints")) {
                                    totalLoyaltyValue = jsonObject.getDouble("availablePoints");
                                }

                                JSONArray loyaltyArray = null;
                                if (jsonObject.has("data")) {
                                    loyaltyArray = jsonObject.getJSONArray("data");
                                }

                                if (loyaltyArray != null) {
                                    List<LoyaltyDataModule> loyaltyDataModuleList = new ArrayList<>();
                                    // The anonymous TypeToken subclass keeps the
                                    // List<LoyaltyDataModule> element type, which erasure would
                                    // otherwise lose; the empty list created above is simply
                                    // replaced.
                                    Type listType = new TypeToken<List<LoyaltyDataModule>>() {
                                    }.getType();
                                    loyaltyDataModuleList = new Gson().fromJson(loyaltyArray.toString(), listType);
                                    // The label keeps its layout text when the total is zero or
                                    // below; for example, availablePoints 125.5 shows "Total
                                    // Loyalty : 125.5", while 0 leaves the label unchanged.
                                    if (totalLoyaltyValue > 0) {
                                        txtTotalLoyalty.setText("Total Loyalty : " + totalLoyaltyValue);
                                    }
                                    setAdapter(loyaltyDataModuleList);
                                } else {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Toast.makeText(LoyaltyActivity.this, "No Loyalty found", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                e.printStackTrace();
                            }
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds the request body {"contactNumber": ...}; the "" + prefix turns a null number into the
     * text "null" rather than leaving the key out.
     */
    public JSONObject getjsonData() {
        String numberCnt = databaseNewHelper.getcontactnumber();

        JSONObject objParams = new JSONObject();
        try {
            objParams.put("contactNumber", "" + numberCnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objParams;
    }
}
