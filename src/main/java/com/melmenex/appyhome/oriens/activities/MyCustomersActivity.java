/*
 * Fetches the invitation list for the contact number kept in DatabaseNewHelper from
 * Contacts_URL.getmycustomers and shows either the customers or the prospects in it, depending on
 * the ForCustomer extra. onCreate sets up the toolbar and an empty list. Only when NetworkUtils
 * reports a connection does it show a progress dialog and post the request. The response callback
 * hides the dialog, splits the entries on status "R" and sets a new MyCustomersAdapter on the
 * list, while the destroyed flag lets late callbacks return before touching any view.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.MyCustomersAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.CustomersData;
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

/**
 * Drawer screens of a distributor: "My Customers" (boolean extra ForCustomer true) lists the
 * people the distributor invited who have installed the app and logged in; "My Prospects"
 * (ForCustomer false) lists those invited who have not yet installed it (status "R"). Both come
 * from Contacts_URL.getmycustomers.
 */
public class MyCustomersActivity extends AppCompatActivity {

    private RecyclerView myCustomerRecycler;
    /**
     * Read once from the ForCustomer extra, false when the extra is absent; it picks the title,
     * decides which entries pass the filter in onSuccess, and is handed on to MyCustomersAdapter.
     */
    private boolean forCustomer;
    private NetworkController networkController;
    private DatabaseNewHelper databaseNewHelper;
    private ProgressDialog progressDialog;
    /**
     * Set in onDestroy; both Volley callbacks check it first, so a response that arrives after the
     * screen is gone sets no adapter, shows no popup and does not touch the dialog.
     */
    private boolean destroyed;
    final CustomDialog dialog = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customers);
        forCustomer = getIntent().getBooleanExtra("ForCustomer", false);
        networkController = NetworkController.getNetworkController(this);
        databaseNewHelper = new DatabaseNewHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(forCustomer ? "My Customers" : "My Prospects");

        myCustomerRecycler = (RecyclerView) findViewById(R.id.my_customer_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myCustomerRecycler.setLayoutManager(layoutManager);
        myCustomerRecycler.setItemAnimator(new DefaultItemAnimator());
        myCustomerRecycler.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));

        // Without a connection no progress dialog is made and no request is sent, so the list has
        // no adapter and stays blank.
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            loadCustomers();
        } else {
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the dialog was never created (the no-connection path) or is already
     * dismissed, so both callbacks and onDestroy can call it in any order.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadCustomers() {
        JSONObject jsonParam = new JSONObject();
        try {
            // Concatenating onto an empty string makes the server receive the number as a JSON
            // string; if put fails, the exception is only printed and the request still goes out
            // without the key.
            jsonParam.put("contactnumber", "" + databaseNewHelper.getcontactnumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.getmycustomers, jsonParam,
                BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (destroyed) {
                            return;
                        }
                        hideProgressDialog();
                        try {
                            // getString throws JSONException when status or statusmessage is
                            // missing; the catch then only prints it, with the dialog already
                            // hidden and the list left as it was.
                            String status = response.getString("status");
                            String statusMessage = response.getString("statusmessage");
                            if (status.equalsIgnoreCase("Success")) {
                                ArrayList<CustomersData> shownList = new ArrayList<>();
                                if (response.has("cusDetail")) {
                                    JSONArray jsonArray = response.getJSONArray("cusDetail");
                                    Type type = new TypeToken<List<CustomersData>>() {
                                    }.getType();
                                    List<CustomersData> customers = new Gson().fromJson(jsonArray.toString(), type);
                                    for (CustomersData customer : customers) {
                                        // "R": invited, app not installed yet
                                        boolean isProspect = "R".equalsIgnoreCase(customer.getStatus());
                                        // An entry is kept when its kind matches the screen. With
                                        // forCustomer false, status "R" gives true != false, so it
                                        // is shown as a prospect. With forCustomer true, any other
                                        // status, null included, gives false != true, so it is
                                        // shown as a customer.
                                        if (isProspect != forCustomer) {
                                            shownList.add(customer);
                                        }
                                    }
                                }
                                // A new adapter is set on every success, even for an empty list,
                                // and it replaces what was shown before; a response without
                                // cusDetail thus ends in an empty list plus the toast below.
                                myCustomerRecycler.setAdapter(new MyCustomersAdapter(MyCustomersActivity.this, shownList, forCustomer));
                                if (shownList.isEmpty()) {
                                    Toast.makeText(MyCustomersActivity.this, forCustomer ? "No Customers found" : "No Prospects found", Toast.LENGTH_SHORT).show();
                                }
                            } else if (status.trim().equalsIgnoreCase("Failure")) {
                                // The three session messages open the session popup, and
                                // statuscode 5 is checked only after them; "No record found" gives
                                // a toast, and any other failure message shows nothing.
                                if (statusMessage.equalsIgnoreCase("Session Expired.") || statusMessage.equalsIgnoreCase("User does not exist")
                                        || statusMessage.equalsIgnoreCase("Not an active user.")) {
                                    dialog.showPopupForSessionrelatedIssues(MyCustomersActivity.this, statusMessage);
                                } else if (response.has("statuscode") && response.getInt("statuscode") == 5) {
                                    dialog.showPopupForInvalidVersiion(MyCustomersActivity.this);
                                } else if (statusMessage.equalsIgnoreCase("No record found")) {
                                    Toast.makeText(MyCustomersActivity.this, "No records found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        if (destroyed) {
                            return;
                        }
                        hideProgressDialog();
                        Toast.makeText(MyCustomersActivity.this, "Unable to get list of Customers", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The flag is raised before the dialog is dismissed, so a callback that runs afterwards
        // returns at its first check.
        destroyed = true;
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
