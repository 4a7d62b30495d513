/*
 * Shows the logged-in user's special offers in a two-column grid and filters them by claim status
 * using a fixed spinner. onCreate obtains the NetworkController, then initvar sets up the action
 * bar and spinner and starts getRewardsData. A successful response builds the adapter through
 * setUpAdapter, which also keeps an unfiltered copy that every later spinner selection filters
 * from. Spinner selections have no effect until that response arrives, and showProgressDialog and
 * hideProgressDialog bracket the request.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.SpecialOfferDataAdapter;
import com.melmenex.appyhome.oriens.model.SpecialOfferModule;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialOfferActivity extends AppCompatActivity {

    RecyclerView rewardsRecycler;
    SpecialOfferDataAdapter specialOfferDataAdapter;
    private LinearLayoutManager layoutManager;
    private ProgressDialog mTDialog;
    private NetworkController networkController;
    Shared_Preference shared_preference;
    ArrayList<SpecialOfferModule> specialOfferModuleArrayList;
    Spinner status_spinner;
    /**
     * These labels must match the strings compared in onItemSelected: "All" shows the full copy,
     * "Used" keeps claim_status "yes" and "Not Used" keeps "No", both ignoring case.
     */
    String[] status_data = {"All", "Used", "Not Used"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer);
        networkController = NetworkController.getNetworkController(this);
        initvar();
    }

    private void initvar() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Special Offers");
        rewardsRecycler = findViewById(R.id.rewardsRecycler);
        status_spinner = findViewById(R.id.status_spinner);
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,status_data);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status_spinner.setAdapter(aa);
        status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String status = status_spinner.getSelectedItem().toString();
                if (status.equalsIgnoreCase("All")){
                    // Both null checks make any selection made before the data loads a no-op.
                    if (specialOfferDataAdapter != null && specialOfferModuleArrayList!=null)
                        specialOfferDataAdapter.updateAdapter(specialOfferModuleArrayList);
                }else if (status.equalsIgnoreCase("Used")){
                    if (specialOfferDataAdapter != null && specialOfferModuleArrayList!=null) {
                        // A fresh list is built each time, so filtering never alters
                        // specialOfferModuleArrayList; a claim_status other than yes or no appears
                        // only under "All".
                        ArrayList<SpecialOfferModule> list = new ArrayList<>();
                        for(int k =0; k < specialOfferModuleArrayList.size(); k++){
                            if (specialOfferModuleArrayList.get(k).getClaim_status().equalsIgnoreCase("yes")){
                                list.add(specialOfferModuleArrayList.get(k));
                            }
                        }
                        specialOfferDataAdapter.updateAdapter(list);
                    }
                }else if (status.equalsIgnoreCase("Not Used")){
                    if (specialOfferDataAdapter != null && specialOfferModuleArrayList!=null) {
                        ArrayList<SpecialOfferModule> list = new ArrayList<>();
                        for(int k =0; k < specialOfferModuleArrayList.size(); k++){
                            if (specialOfferModuleArrayList.get(k).getClaim_status().equalsIgnoreCase("No")){
                                list.add(specialOfferModuleArrayList.get(k));
                            }
                        }
                        specialOfferDataAdapter.updateAdapter(list);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        shared_preference = new Shared_Preference(this);
        // The request starts only after the spinner listener is installed, which is why that
        // listener guards against a missing adapter and list.
        getRewardsData();

    }

    /**
     * Keeps its own copy in specialOfferModuleArrayList while the adapter receives
     * special_offer_list itself, so filters can swap the adapter's list without losing the full
     * set. The grid starts unfiltered whatever the spinner shows and is filtered again only on the
     * next selection.
     */
    private void setUpAdapter(ArrayList<SpecialOfferModule> special_offer_list) {
        specialOfferModuleArrayList = new ArrayList<>();
        specialOfferModuleArrayList.addAll(special_offer_list);
        // Lays the offers out in two columns.
        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        specialOfferDataAdapter = new SpecialOfferDataAdapter(SpecialOfferActivity.this, special_offer_list);
        rewardsRecycler.setHasFixedSize(true);
        rewardsRecycler.setLayoutManager(layoutManager);
        rewardsRecycler.setAdapter(specialOfferDataAdapter);
    }

    private void getRewardsData() {

        showProgressDialog("");
        JSONObject jsonObject = new JSONObject();

        try {
            SessionManager session = new SessionManager(SpecialOfferActivity.this);

            // Identifies the user by the session's user id, sent alongside the fixed store_id.
            jsonObject.put("user_id", session.getUserId());
            jsonObject.put("store_id", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        networkController.MethodPost(1, Contacts_URL.getSpecialOffers, jsonObject, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    try {
                        String status = result.getString("status");
                        // A status other than Success, or an empty data array, leaves no adapter
                        // attached, so the grid stays blank and the filters have no effect.
                        if (status.equalsIgnoreCase("Success")) {

                            // getJSONArray throws when data is absent; the catch below still hides
                            // the dialog.
                            JSONArray data_array = result.getJSONArray("data");
                            if (data_array != null && data_array.length() > 0) {
                                ArrayList<SpecialOfferModule> list = new ArrayList<>();
                                Type listType = new TypeToken<List<SpecialOfferModule>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<SpecialOfferModule> mylist = gson.fromJson(data_array.toString(), listType);
                                ArrayList<SpecialOfferModule> datalist = (ArrayList<SpecialOfferModule>) mylist;

                                setUpAdapter(datalist);
                            }
                        }
                        // Reached for both success and non-success statuses, so the dialog closes
                        // in either case.
                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Errors only close the dialog; no message is shown and no retry is made.
                hideProgressDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {

        switch (menuItem.getItemId()){

            // The toolbar up arrow is handled the same way as the back button.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    //Show Progressing Dialog
    protected void showProgressDialog(String strMessage) {
        // An empty or null message falls back to "Please wait...".
        if (TextUtils.isEmpty(strMessage)) {
            strMessage = "Please wait...";
        }

        // Returns early while a dialog is showing, so repeated calls never stack dialogs.
        if (mTDialog != null && mTDialog.isShowing()) {
            return;
        }
        // Indeterminate and made non-cancelable, so the user cannot dismiss it before the request
        // finishes.
        mTDialog = ProgressDialog.show(this, "", strMessage, true);
        mTDialog.setCancelable(false);
        mTDialog.show();
    }

    //Hide Progress Dialog
    protected void hideProgressDialog() {

        // The null check covers calls made before showProgressDialog has ever run.
        if (mTDialog != null) {
            mTDialog.dismiss();
        }
    }
}
