/*
 * Shows the store's top-up products as a price-sorted list and opens checkout for the one the user
 * taps. onCreate wires the views, shows a blocking progress dialog and calls fetchTopupList, which
 * posts the store id through NetworkController only when a connection exists. The response
 * callback parses the "data" array with Gson into topupList, and setAdapter hands it to
 * TopupListAdapter. updateEmptyView shows the empty/refresh stub whenever no adapter exists or it
 * holds no rows. The adapter calls back into onSelectTopup, which passes the tapped item to
 * Product_to_Checkout.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.TopupListAdapter;
import com.melmenex.appyhome.oriens.interfaceClass.GetTopupSelectedListener;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTopupListActivity extends BaseActivity implements GetTopupSelectedListener {
    private static Logger mLog = new Logger();
    private NetworkController networkController;
    private Toolbar toolbar;
    /**
     * Replaced rather than filled by each successful parse; starts empty so setAdapter and the
     * sort check never see null on the first load.
     */
    private ArrayList<ItemDetail> topupList = new ArrayList<>();
    private TopupListAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private ViewStub emptyStub;
    private ConstraintLayout constraintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_topup_list);
        networkController = NetworkController.getNetworkController(this);
        init();

        showProgressDialog();
        fetchTopupList();
    }

    private void init() {
        constraintLayout = (ConstraintLayout) findViewById(R.id.coorlayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyStub = (ViewStub) findViewById(R.id.empty_stub);
        // The stub is inflated at once so its text and refresh button can be set up here;
        // setVisibility on the stub after inflation then drives the inflated layout shown by
        // updateEmptyView.
        View inflated = emptyStub.inflate();
        emptyStub.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.recycler_view);

        TextView tv_emptyView = (TextView) inflated.findViewById(R.id.empty_view);
        tv_emptyView.setText("Topup items not found");
        TextView refreshBtn = (TextView) inflated.findViewById(R.id.empty_btn);
        refreshBtn.setText("    Refresh    ");
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries without reopening the progress dialog, so the list or empty view updates
                // silently when the reply arrives.
                fetchTopupList();
            }
        });
    }


    private void fetchTopupList() {
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            loadCustomerlistDetails();
        } else {
            // progressDialog must already exist here, because onCreate calls showProgressDialog
            // before the first fetch.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
            emptyStub.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void loadCustomerlistDetails() {
        final String url = Contacts_URL.getTopupProducts;
        JSONObject mainObj = new JSONObject();

        try {
            // The request body is just {"store_id": ...}; if put throws, the error is printed and
            // an empty object is still posted.
            mainObj.put("store_id", App.getInstance().getStoreId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        networkController.MethodPostWithHeader(Request.Method.POST, url, mainObj, BasicUtils.getJsonHeaderForCurrentSession(this),
                new NetworkController.VolleyInterface() {

                    @Override
                    public void onSuccess(JSONObject response) {

                        // Emptied first so a failed or empty reply does not leave an earlier
                        // result in this field.
                        topupList.clear();
                        mLog.info("Topup List response : " + response);
                        int mStatus;
                        try {
                            mStatus = response.getInt("status");
                            // The value is ignored, but reading it makes a reply without
                            // "statusmessage" throw JSONException and fall to the empty-view
                            // branch.
                            response.getString("statusmessage");
                            // Only status 1 counts as success; any other value shows "No data
                            // found" and the empty view.
                            if (mStatus == 1) {
                                hideProgressDialog();

                                JSONArray dataArray = null;
                                if (response.has("data")) {
                                    dataArray = response.getJSONArray("data");
                                }
                                if (dataArray != null) {

                                    List<ItemDetail> mList = new ArrayList<>();
                                    Gson gson = new Gson();
                                    Type listUserType = new TypeToken<List<ItemDetail>>() {
                                    }.getType();
                                    mList = (List<ItemDetail>) gson.fromJson(dataArray.toString(), listUserType);
                                    // The cast depends on Gson building an ArrayList when asked
                                    // for a List type.
                                    topupList = (ArrayList<ItemDetail>) mList;

                                    setAdapter();

                                }else{
                                    hideProgressDialog();
                                    Toast.makeText(GetTopupListActivity.this, "No recharge top-ups found", Toast.LENGTH_SHORT).show();
                                    updateEmptyView();
                                }
                            } else {
                                hideProgressDialog();
                                Toast.makeText(GetTopupListActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                                updateEmptyView();
                            }
                        } catch (JSONException e) {
                            hideProgressDialog();
                            updateEmptyView();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        hideProgressDialog();
                        updateEmptyView();
                        Toast.makeText(GetTopupListActivity.this, "Unable to get recharge top-ups", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sorts the given list in place by ascending price and returns that same list.
     */
    private List<ItemDetail> sortOrder(List<ItemDetail> lstOrder) {
        Collections.sort(lstOrder, new Comparator<ItemDetail>() {

            @Override
            public int compare(final ItemDetail object1, final ItemDetail object2) {
                int res = 0;
                try {
                    // If reading either price throws, the exception is printed and res stays 0, so
                    // that pair is treated as equal rather than ending the sort.
                    res = Double.compare(object1.getPrice(),object2.getPrice());

                } catch (final Exception e) {
                    e.printStackTrace();
                }
                return res;
            }

        });
        return lstOrder;
    }

    private void setAdapter() {
        if (adapter == null) {
            // Sorting only happens while the adapter is still null, and lists of zero or one item
            // are left as they are.
            if (topupList != null && topupList.size() > 1) {
                topupList = new ArrayList<>(sortOrder(topupList));
            }
            // The activity is passed as the selection listener, so taps on rows reach
            // onSelectTopup.
            adapter = new TopupListAdapter(GetTopupListActivity.this);
            adapter.setListContent(topupList);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    layoutManager.getOrientation());
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(adapter);
        } else {
            // Later loads, such as a refresh after the first success, reuse the existing adapter
            // and only swap its content.
            adapter.setListContent(topupList);

        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // No adapter yet (every earlier attempt failed) counts as empty, so the stub with its
        // Refresh button stays visible.
        if (adapter != null && adapter.getItemCount() > 0)
            emptyStub.setVisibility(View.GONE);
        else
            emptyStub.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectTopup(ItemDetail item) {
        if (item != null) {
            mLog.info(item.getPrice() + " Item Clicked");
            if (NetworkUtils.checkConnection(GetTopupListActivity.this)) {
                boolean isTopup = true;
                // Quantity is forced to 1 on the shared list item before it goes to checkout, with
                // "is_from_topup" set to true.
                item.setQty(1);
                Intent intent = new Intent(GetTopupListActivity.this, Product_to_Checkout.class);
                intent.putExtra("is_from_topup", isTopup);
                intent.putExtra("item_details", item);
                startActivity(intent);
            } else {
                // Offline taps only show a snackbar in the root layout; nothing is started.
                SnackBar.show(constraintLayout, getString(R.string.er_no_internet));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to the window of a
        // finished activity.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow acts like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
