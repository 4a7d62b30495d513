/*
 * Lists the user's coupons. initvar sets up the action bar and views, and then getRewardsData
 * posts the mobile number stored in Shared_Preference to the coupon list endpoint while a
 * non-cancelable progress dialog is shown. A response whose status is "1" and whose "data" is
 * non-empty is mapped by Gson into OriensCouponModule objects and handed to setUpAdapter; an empty
 * list shows the empty view instead. The dialog is hidden on the error path, on each path that
 * handles a non-null result, and in onDestroy.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.OriensCouponAdapter;
import com.melmenex.appyhome.oriens.model.OriensCouponModule;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrientsCouponOffersActivity extends AppCompatActivity {
    Shared_Preference shared_preference;

    String[] status_data = {"All", "Used","Not Used"};

    RecyclerView rewardsRecycler;
    ArrayList<OriensCouponModule> specialOfferModuleArrayList;
    OriensCouponAdapter specialOfferDataAdapter;
    private LinearLayoutManager layoutManager;

    LinearLayout li_category_list;
    LinearLayout li_empty_view;

    Spinner status_spinner;


    private ProgressDialog mTDialog;
    private NetworkController networkController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer);
        networkController = NetworkController.getNetworkController(this);
        initvar();
    }

    private void initvar() {
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Coupons");

        li_category_list = findViewById(R.id.li_category_list);
        li_empty_view = findViewById(R.id.li_empty_view);
        // The category strip is hidden on this screen, so only the coupon list or the empty view
        // appears.
        li_category_list.setVisibility(View.GONE);

        rewardsRecycler = findViewById(R.id.rewardsRecycler);
        shared_preference = new Shared_Preference(this);

        getRewardsData();
    }

    /**
     * The argument is copied into specialOfferModuleArrayList, but the adapter is given the
     * argument list itself, not the copy. A GridLayoutManager with a span count of 1 lays the
     * coupons out in a single column.
     */
    private void setUpAdapter(final ArrayList<OriensCouponModule> arrayList) {

        specialOfferModuleArrayList = new ArrayList<>();
        specialOfferModuleArrayList.addAll(arrayList);

        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        specialOfferDataAdapter = new OriensCouponAdapter(OrientsCouponOffersActivity.this, arrayList);
        rewardsRecycler.setHasFixedSize(true);
        rewardsRecycler.setLayoutManager(layoutManager);
        rewardsRecycler.setAdapter(specialOfferDataAdapter);

    }


    private void getRewardsData() {

        // An empty message falls back to "Please wait..." inside showProgressDialog.
        showProgressDialog("");

        JSONObject json = new JSONObject();
        try {
            json .put("mobile",new Shared_Preference(this).getContactNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 1 is Volley's Request.Method.POST, so the mobile number goes in the request body.
        networkController.MethodPost(1, Contacts_URL.getAllOriensCouponsList, json, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {

                    try {
                        // getString turns a numeric status into text, so both "1" and 1 pass. Any
                        // other status leaves the list and the empty view as they were and only
                        // hides the dialog.
                        if (result.getString("status").equalsIgnoreCase("1")) {
                            JSONArray couponArray = result.getJSONArray("data");


                            if (couponArray != null && couponArray.length() > 0) {

                                ArrayList<OriensCouponModule> arrayList = new ArrayList<>();

                                Type type = new TypeToken<List<OriensCouponModule>>() {
                                }.getType();
                                arrayList = new Gson().fromJson(couponArray.toString(), type);
                                setUpAdapter(arrayList);

                                li_empty_view.setVisibility(View.GONE);
                                rewardsRecycler.setVisibility(View.VISIBLE);
                            } else {
                                Log.d("TAG", "onSuccess: Empty");

                                // An empty "data" array shows the empty view in place of the list.
                                li_empty_view.setVisibility(View.VISIBLE);
                                rewardsRecycler.setVisibility(View.GONE);

                            }

                        }

                        // This is reached for any status once parsing succeeds, so the dialog
                        // never stays up after a readable reply.
                        hideProgressDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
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
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void showProgressDialog(String strMessage) {
        if (TextUtils.isEmpty(strMessage)) {
            strMessage = "Please wait...";
        }

        // A dialog that is already showing is kept, so repeated calls do not stack dialogs, and
        // the new message is ignored.
        if (mTDialog != null && mTDialog.isShowing()) {
            return;
        }

        mTDialog = ProgressDialog.show(this, "", strMessage, true);
        // Because it is not cancelable, the back key cannot close it; only hideProgressDialog
        // does.
        mTDialog.setCancelable(false);
        mTDialog.show();
    }

    protected void hideProgressDialog() {
        if (mTDialog != null) {
            mTDialog.dismiss();
        }
    }

}
