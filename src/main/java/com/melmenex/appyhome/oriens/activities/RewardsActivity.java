/*
 * Lists the user's reward scratch cards in a two-column grid and reports each card the user opens
 * back to the server. onCreate creates the network controller and calls initvar, which requests
 * the rewards with the session user id. A status-1 response fills the grid and saves the winner
 * and loser scratch-card image URLs in shared preferences. When a card is opened the adapter calls
 * updateScratchCard, which marks the card opened locally, removes it when the given status is 0,
 * and posts the won id without using the reply.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.RewardsAdapter;
import com.melmenex.appyhome.oriens.model.RewardsModel;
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

public class RewardsActivity extends AppCompatActivity implements RewardsAdapter.UpdateScratchCard {
    RewardsAdapter rewardsAdapter;
    RecyclerView rewardsRecycler;
    /**
     * Copy of the list given to the adapter. Both lists hold the same RewardsModel objects, so a
     * flag set through this one shows in the adapter, but a removal must be pushed with
     * updateAdapter.
     */
    ArrayList<RewardsModel> rewardsModelArrayList;
    private NetworkController networkController;
    private LinearLayoutManager layoutManager;
    private ProgressDialog mTDialog;
    Shared_Preference shared_preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        networkController = NetworkController.getNetworkController(this);
        initvar();
    }

    private void initvar() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rewards");
        rewardsRecycler = findViewById(R.id.rewardsRecycler);
        shared_preference = new Shared_Preference(this);
        getRewardsData();
    }

    /**
     * Each call builds a new adapter and layout manager, replacing any earlier grid.
     */
    private void setUpAdapter(List<RewardsModel> modelList) {
        rewardsModelArrayList = new ArrayList<>();
        rewardsModelArrayList.addAll(modelList);
        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        rewardsAdapter = new RewardsAdapter(this, modelList, this);
        rewardsRecycler.setHasFixedSize(true);
        rewardsRecycler.setLayoutManager(layoutManager);
        rewardsRecycler.setAdapter(rewardsAdapter);
    }

    private void getRewardsData() {
        showProgressDialog("");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", new SessionManager(this).getUserId());
            // updateScratchCard sends the same fixed unit_key.
            jsonObject.put("unit_key", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        networkController.MethodPost(Request.Method.POST, Contacts_URL.getRewards, jsonObject, new NetworkController.VolleyInterface() {

            @Override
            public void onSuccess(JSONObject result) {
                hideProgressDialog();
                if (result != null) {
                    try {
                        // ------------ Check status ------------
                        int status = result.getInt("status");
                        if (status == 1) {
                            JSONArray arr = result.getJSONArray("data");
                            // An empty data array leaves the grid without an adapter, but the
                            // image URLs below are still saved.
                            if (arr != null && arr.length() > 0) {
                                // This local list shadows the field; setUpAdapter fills the field
                                // from it.
                                List<RewardsModel> rewardsModelArrayList = new ArrayList<>();
                                Type listType = new TypeToken<List<RewardsModel>>() {
                                }.getType();
                                rewardsModelArrayList = new Gson().fromJson(arr.toString(), listType);

                                setUpAdapter(rewardsModelArrayList);
                            }

                            // A missing key stores an empty string, which overwrites any URL saved
                            // from an earlier response.
                            String windGUrl = "";
                            if (result.has("winner_scratchcard")) {
                                windGUrl = result.getString("winner_scratchcard");
                            }
                            String loserGUrl = "";
                            if (result.has("losser_scratchcard")) {
                                loserGUrl = result.getString("losser_scratchcard");
                            }
                            shared_preference.setWinnerScratchGIF(windGUrl);
                            shared_preference.setLooserScratchGIF(loserGUrl);
                        }

                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError result) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated calls do not stack dialogs. A
     * null or empty message falls back to "Please wait...". The dialog cannot be cancelled by the
     * user.
     */
    protected void showProgressDialog(String strMessage) {
        if (TextUtils.isEmpty(strMessage)) {
            strMessage = "Please wait...";
        }

        if (mTDialog != null && mTDialog.isShowing()) {
            return;
        }
        mTDialog = ProgressDialog.show(RewardsActivity.this, "", strMessage, true);
        mTDialog.setCancelable(false);
        mTDialog.show();
    }


    protected void hideProgressDialog() {

        if (mTDialog != null) {
            mTDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity window it belongs to.
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * The adapter passes the card's JSON and its grid position. The won id is posted first, then
     * the local copy is marked opened; a status of 0 in this JSON removes the card and passes the
     * shortened list to the adapter. If won_id is missing nothing changes; if only status is
     * missing the card is already marked opened.
     */
    @Override
    public void updateScratchCard(JSONObject jsonObject, int position) {
        try {
            updateScratchCard(jsonObject.getString("won_id"));

            rewardsModelArrayList.get(position).setIs_opened(1);

            if (jsonObject.getInt("status") == 0) {
                rewardsModelArrayList.remove(position);
                rewardsAdapter.updateAdapter(rewardsModelArrayList);
            }

            rewardsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id, the fixed unit_key and the card's won id as offer_id. Both callbacks are
     * empty, so the reply and any error are ignored.
     */
    private void updateScratchCard(String offer_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", new SessionManager(this).getUserId());
            jsonObject.put("unit_key", 10017);
            jsonObject.put("offer_id", offer_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        networkController.MethodPost(Request.Method.POST, Contacts_URL.updateRewards, jsonObject, new NetworkController.VolleyInterface() {

            @Override
            public void onSuccess(JSONObject result) {

            }

            @Override
            public void onError(VolleyError result) {

            }
        });

    }
}
