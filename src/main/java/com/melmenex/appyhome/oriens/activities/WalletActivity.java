/*
 * Loads the user's wallet entries from the server into a searchable list and opens a payment
 * status screen for an order when the adapter asks. The "is_earnings" extra (default 0) is sent
 * with the request and passed to WalletAdapter. It also decides whether search text matches
 * customer name or phone (value 1) or transaction id (any other value). getWalletDetails fills
 * walletPojoArrayList through Gson and builds the adapter. Each edit of the search box then
 * filters that full list and passes the result to walletAdapter.filterList. loadOrderDetails
 * fetches one order and forwards its parts as extras to PaymentTransactionStatusNew. One
 * non-cancelable progress dialog, mTDialog, is shown before each request and hidden in the
 * callbacks.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.melmenex.appyhome.oriens.DataModule.OrderList;
import com.melmenex.appyhome.oriens.DataModule.WalletPojo;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.WalletAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity {

    RecyclerView walletDetailsRecyclerList;
    final CustomDialog dialog = new CustomDialog();

    ProgressDialog progress;
    /**
     * The single dialog shared by showProgressDialog and hideProgressDialog.
     */
    private ProgressDialog mTDialog;
    private Toolbar toolbar;
    /**
     * The full, unfiltered result of the last successful load. Filtering always reads from this
     * list and never writes to it, so clearing the search restores every entry.
     */
    ArrayList<WalletPojo> walletPojoArrayList = new ArrayList<>();
    WalletAdapter walletAdapter;
    private NetworkController mNetworkController;
    private NetworkController networkController;
    private DatabaseNewHelper dbhelper;
    private EditText et_search;
    LinearLayout li_search;

    /**
     * Defaults to 0 when the launching intent has no "is_earnings" extra, which selects
     * transaction-id search.
     */
    private int is_earnings=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        is_earnings=getIntent().getIntExtra("is_earnings",0);
       toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Wallet");
        walletDetailsRecyclerList = (RecyclerView) findViewById(R.id.walletDetailsList);
        networkController =  NetworkController.getNetworkController(WalletActivity.this);
        et_search=(EditText)findViewById(R.id.et_search);
        // Filtering runs on every edit, after the text has changed.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchString = s.toString();
                filterNameOrPhone(searchString);
            }
        });
        li_search=(LinearLayout)findViewById(R.id.li_search);
        if(is_earnings==1) {
            et_search.setHint("Search Name or Phone");
        }else{
            et_search.setHint("Search Order ID");
        }
       // The request is sent after the search hint is set and the watcher is attached.
       getWalletDetails();
    }
    /**
     * Empty text shows the whole loaded list again. While nothing is loaded the list is empty, so
     * the size check below skips filtering and walletAdapter is never touched before it exists.
     */
    private void filterNameOrPhone(String stringValue) {
        if (stringValue == null || TextUtils.isEmpty(stringValue)) {
            if (walletPojoArrayList != null && walletPojoArrayList.size() > 0) {
                if (walletAdapter != null) {
                    walletAdapter.filterList(walletPojoArrayList);
                }
                return;
            }
        }

        if (walletPojoArrayList != null && walletPojoArrayList.size() > 0) {
            ArrayList<WalletPojo> filterArrayList = new ArrayList<>();
            if(is_earnings==1) {
                // Empty text was handled above, so an all-digit query here is non-empty. "98"
                // keeps entries whose phone contains 98. "ra" keeps entries whose name contains
                // "ra", ignoring case. Null or empty names and phones never match.
                if (TextUtils.isDigitsOnly(stringValue)) {
                    for (WalletPojo name : walletPojoArrayList) {
                        if (name.getCus_phone() != null && name.getCus_phone().contains(stringValue)) {
                            filterArrayList.add(name);
                        }
                    }
                } else {
                    for (WalletPojo name : walletPojoArrayList) {
                        if (name.getCus_name() != null && name.getCus_name().length() > 0) {
                            if (name.getCus_name().toLowerCase().contains(stringValue.toLowerCase())) {
                                filterArrayList.add(name);
                            }
                        }
                    }
                }
            }else{
                // Case-insensitive substring match on the transaction id. For example, "ab"
                // matches "XAB12".
                for (WalletPojo name : walletPojoArrayList) {
                    if (name.getTxn_id() != null && name.getTxn_id().length() > 0) {
                        if (name.getTxn_id().toLowerCase().contains(stringValue.toLowerCase())) {
                            filterArrayList.add(name);
                        }
                    }
                }
            }
            // An empty result is passed on as well, so the list shows no rows.
            walletAdapter.filterList(filterArrayList);
        }
    }

    private void getWalletDetails()
    {
        showProgressDialog("");
        JSONObject jsonObject =new JSONObject();
        try {
            // The user id comes from SessionManager. store_id is a fixed value and is_earnings is
            // the extra read in onCreate.
            jsonObject.put("user_id",new SessionManager(WalletActivity.this).getUserId());
            jsonObject.put("store_id",10017);
            jsonObject.put("is_earnings",is_earnings);
        }catch (JSONException e){
            e.printStackTrace();
        }

        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.Get_Wallet, jsonObject, BasicUtils.getJsonHeaderForCurrentSession(WalletActivity.this),new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    JSONArray walletJsonArray = null;
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("statusmessage");
                    if (status.equalsIgnoreCase("Success")) {
                        if(jsonObject!=null&&jsonObject.length()!=0){
                            // A response without "data" ends in the "No Data found" toast.
                            if (jsonObject.has("data")){
                                walletJsonArray = jsonObject.getJSONArray("data");
                            }else{
                                walletJsonArray = null;
                            }
                            if (walletJsonArray != null) {
                                walletPojoArrayList.clear();
                                Type listType = new TypeToken<List<WalletPojo>>() {}.getType();
                                // Gson returns a new list instance, which replaces the field. Both
                                // the adapter and later filtering then use that instance.
                                walletPojoArrayList = new Gson().fromJson(walletJsonArray.toString(), listType);
                                setAdapter(walletPojoArrayList);
                                hideProgressDialog();
                            }else{
                                hideProgressDialog();
                                Toast.makeText(WalletActivity.this, "No Data found", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            hideProgressDialog();
                        }
                    }

                    else if (status.trim().equalsIgnoreCase("Failure")) {
                        hideProgressDialog();
                        if (message.equalsIgnoreCase("Session Expired.") || message.equalsIgnoreCase("User does not exist") ||
                                message.equalsIgnoreCase("Not an active user.")) {

                            if(!dialog.isShowing())
                                dialog.showPopupForSessionrelatedIssues(WalletActivity.this, message);
                        }
                        else if (jsonObject.has("statuscode")) {
                            int statusCode = jsonObject.getInt("statuscode");
                            if(statusCode == 5 && !dialog.isShowing()) {
                                dialog.showPopupForInvalidVersiion(WalletActivity.this);
                            }
                        }else if(message.equalsIgnoreCase("No record found")){
                            Toast.makeText(WalletActivity.this, "No records found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                catch(JSONException e){
                    // A missing "status" or "statusmessage" key lands here, so the dialog is
                    // hidden before the stack trace is printed.
                    hideProgressDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgressDialog();
                Toast.makeText(WalletActivity.this, "Unable to get Data", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Each order tap in the adapter comes back through ShowOrderDetails to loadOrderDetails with
     * that entry's order id.
     */
    private void setAdapter(ArrayList<WalletPojo> walletsList){
        walletAdapter = new WalletAdapter(WalletActivity.this, walletsList,is_earnings, new WalletAdapter.ShowOrderDetails() {
            @Override
            public void showOrderDetails(String orderId) {
                loadOrderDetails(orderId);
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        walletDetailsRecyclerList.setLayoutManager(mLayoutManager);
        walletDetailsRecyclerList.setItemAnimator(new DefaultItemAnimator());
        walletDetailsRecyclerList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        walletDetailsRecyclerList.setAdapter(walletAdapter);
    }


    private void loadOrderDetails(String OrderId) {
        showProgressDialog("");
        JSONObject jsonObject = new JSONObject();
        try {
            // The order number is sent in the body as "ord_no". It is also passed as the extra
            // argument to MethodPostWithMethod, which hands it back as orderid in the callback.
            jsonObject.put("ord_no",OrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestURL = Contacts_URL.getDeepOrderDetails;
        networkController.MethodPostWithMethod(Request.Method.POST, requestURL, jsonObject, OrderId,
                new NetworkController.VolleyMultipleRequestInterface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String orderid) {
                        hideProgressDialog();
                        // An empty response ends quietly after the dialog is hidden.
                        if (jsonObject == null || jsonObject.length() == 0) {
                            return;
                        }
                        Gson gson = new Gson();

                        OrderList inner_orderList = gson.fromJson(jsonObject.toString(), OrderList.class);
                        // The status screen opens only when both So and its SoKey are present. If
                        // So is present but SoKey is null, "Order not placed" is shown. If So is
                        // null, nothing is shown.
                        if (inner_orderList.getSo() != null) {
                            if (inner_orderList.getSo() != null && inner_orderList.getSo().getSoKey() != null) {
                                Intent intent = new Intent(WalletActivity.this, PaymentTransactionStatusNew.class);
                                // The order is sent three ways: So serialized to a JSON string,
                                // the So object itself, and its SoData.
                                intent.putExtra("So", new Gson().toJson(inner_orderList.getSo()));
                                intent.putExtra("So_new", inner_orderList.getSo());
                                intent.putExtra("So_data_new", inner_orderList.getSo().getSoData());
                                startActivity(intent);

                            } else {
                                Toast.makeText(WalletActivity.this,"Order not placed",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error, String method) {
                        hideProgressDialog();
                        Toast.makeText(WalletActivity.this, "Try again later", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * An empty message becomes "Please wait...". If a dialog is already visible the call returns,
     * so overlapping requests share one dialog. It is not cancelable, so it stays until
     * hideProgressDialog runs.
     */
    protected void showProgressDialog(String strMessage) {
        if (TextUtils.isEmpty(strMessage)) {
            strMessage = "Please wait...";
        }
        if (mTDialog != null && mTDialog.isShowing()) {
            return;
        }
        mTDialog = ProgressDialog.show(WalletActivity.this, "", strMessage, true);
        mTDialog.setCancelable(false);
        mTDialog.show();
    }

    /**
     * Does nothing when no dialog has been created or when it is already hidden.
     */
    protected void hideProgressDialog() {
        if (mTDialog != null && mTDialog.isShowing()) {
            mTDialog.dismiss();
        }
    }
}
