/*
 * Fetches the earnings of the logged-in user from Contacts_URL.getMyEarning and lists them.
 * onCreate sets an adapter over the empty earningList at once. Then, only when NetworkUtils
 * reports a connection, it shows a progress dialog and posts the request. onSuccess hides the
 * dialog, parses the data array with Gson and passes the result to the adapter through
 * updateAdapter, while a failed response is routed by message and statuscode to a CustomDialog
 * popup or a toast.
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
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.MyEarning_Adapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drawer screen "My Earnings" for users who are not distributors: the bills that earned them
 * points, with the bill date, bill amount, points earned and a description, from
 * Contacts_URL.getMyEarning.
 */
public class MyEarning extends AppCompatActivity {

    private RecyclerView recyclerViewEarning;
    private MyEarning_Adapter earningAdapter;
    /**
     * Starts empty so the adapter made in onCreate has a list to hold. onSuccess then replaces
     * this reference with the Gson result, so the new list reaches the adapter only through
     * updateAdapter, not by changing the old one.
     */
    private ArrayList<com.melmenex.appyhome.oriens.model.MyEarning> earningList = new ArrayList<>();
    private NetworkController networkController;
    private ProgressDialog progressDialog;
    /**
     * Shared by the failure branches for the session popup and the statuscode 5 popup.
     */
    final CustomDialog dialog = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myearning);
        networkController = NetworkController.getNetworkController(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Earnings");

        recyclerViewEarning = (RecyclerView) findViewById(R.id.recyclerViewearning);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewEarning.setLayoutManager(layoutManager);
        recyclerViewEarning.setItemAnimator(new DefaultItemAnimator());
        recyclerViewEarning.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        // The adapter exists before any data arrives, so the screen shows an empty list when there
        // is no connection, the request fails or nothing comes back.
        earningAdapter = new MyEarning_Adapter(this, earningList);
        recyclerViewEarning.setAdapter(earningAdapter);

        if (NetworkUtils.checkConnection(getApplicationContext())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            loadEarnings();
        } else {
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when no dialog was created, as on the no-connection path, or when it is already
     * dismissed.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadEarnings() {
        JSONObject jsonObject = new JSONObject();
        try {
            // user_id comes from the stored session and store_id is a fixed number sent with each
            // request; a JSONException here is only printed, and the request still goes out with
            // what was put so far.
            jsonObject.put("user_id", new SessionManager(this).getUserId());
            jsonObject.put("store_id", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.getMyEarning, jsonObject,
                BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        hideProgressDialog();
                        try {
                            String status = response.getString("status");
                            String message = response.getString("statusmessage");
                            if (status.equalsIgnoreCase("Success")) {
                                // A missing data key and an empty array both end in the "No
                                // earnings found" toast, and the list keeps whatever it showed
                                // before.
                                JSONArray earningArray = response.has("data") ? response.getJSONArray("data") : null;
                                if (earningArray != null && earningArray.length() > 0) {
                                    Type listType = new TypeToken<ArrayList<com.melmenex.appyhome.oriens.model.MyEarning>>() {
                                    }.getType();
                                    // The TypeToken keeps the element type that erasure would
                                    // drop, so Gson builds model.MyEarning objects instead of
                                    // plain maps.
                                    earningList = new Gson().fromJson(earningArray.toString(), listType);
                                    earningAdapter.updateAdapter(earningList);
                                } else {
                                    Toast.makeText(MyEarning.this, "No earnings found", Toast.LENGTH_SHORT).show();
                                }
                            } else if (status.trim().equalsIgnoreCase("Failure")) {
                                if (message.equalsIgnoreCase("Session Expired.") || message.equalsIgnoreCase("User does not exist")
                                        || message.equalsIgnoreCase("Not an active user.")) {
                                    dialog.showPopupForSessionrelatedIssues(MyEarning.this, message);
                                } else if (response.has("statuscode") && response.getInt("statuscode") == 5) {
                                    dialog.showPopupForInvalidVersiion(MyEarning.this);
                                } else if (message.equalsIgnoreCase("No record found")) {
                                    Toast.makeText(MyEarning.this, "No records found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Reached when status or statusmessage is missing or has the wrong
                            // type; the dialog is already hidden and the list is left unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Any Volley error, network or HTTP, ends the same way: the dialog closes
                        // and a long toast appears, with the list left as it was.
                        hideProgressDialog();
                        Toast.makeText(MyEarning.this, "Unable to get Data", Toast.LENGTH_LONG).show();
                    }
                });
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
