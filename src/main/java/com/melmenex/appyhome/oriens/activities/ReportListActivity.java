/*
 * Shows a ranking of most valuable customers or distributors fetched from the server, plus a
 * second MVP list for users who are not customers. onCreate reads the user's type from the local
 * database using the stored contact number, then shows a progress dialog. onResume binds the
 * views, sets the headings by type and starts loadCustomerlistDetails. For customers that response
 * is rendered at once. Otherwise it is kept in capDataArrayList and loadMVPListDetails is chained,
 * and the callbacks of that second request render both lists.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.melmenex.appyhome.oriens.adapter.MVPListAdapter;
import com.melmenex.appyhome.oriens.adapter.ReportsCapAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.ReportsData;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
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

public class ReportListActivity extends BaseActivity implements GetDataFromBaseActivityCallBack {
    RecyclerView CapListRecycler;
    BaseActivity baseActivity;
    ProgressDialog progressDialog;
    ReportsCapAdapter reportsCapAdapter;
    MVPListAdapter mvpListAdapter;
    LinearLayout li_capList, li_mvpList;
    TextView tv_capAlert, tv_mvpAlert, tv_name, tv_cap;
    private RecyclerView mvpListRecycler;
    private NetworkController networkController;
    private DatabaseNewHelper databaseNewHelper;
    final CustomDialog dialog = new CustomDialog();
    /**
     * Holds the last parsed first-list response between the two chained requests.
     * loadMVPListDetails passes it to setCapAdapter, so it must be set before that request is
     * made.
     */
    List<ReportsData> capDataArrayList = new ArrayList<>();
    List<ReportsData> mvpDataList = new ArrayList<>();
    String mContactNo = "";
    /**
     * Compared case-insensitively with "customer" and "distributor" to choose the layout and the
     * request chain, and sent as role in every request body.
     */
    String cusType = "";
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);

        // Hands this activity to a separately created BaseActivity instance as its callback;
        // getOfferPushData at the end of this class is the method that receives that data.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        networkController = NetworkController.getNetworkController(this);
        databaseNewHelper = new DatabaseNewHelper(this);
        mContactNo = new Shared_Preference(getBaseContext()).getContactNo();
        // The type is read once here, before initvar runs from onResume, because the layout
        // choice, the request chain and the request body all depend on it.
        cusType = databaseNewHelper.getCurrentUserType(mContactNo);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is only shown from onCreate. It is dismissed by the request result handlers,
        // or at once in initvar when there is no connection.
        progressDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initvar runs on every resume, so returning to this screen rebinds the views and reloads
        // the lists, this time with no progress dialog shown.
        initvar();
    }

    private void initvar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_capAlert = findViewById(R.id.tv_capAlert);
        tv_mvpAlert = findViewById(R.id.tv_mvpAlert);
        tv_name = findViewById(R.id.tv_name);
        tv_cap = findViewById(R.id.tv_cap);
        CapListRecycler = findViewById(R.id.CapListRecycler);
        mvpListRecycler = findViewById(R.id.mvpListRecycler);
        li_capList = findViewById(R.id.li_capList);
        li_mvpList = findViewById(R.id.li_mvpList);
        // Customers see only the first list. Any other type, not only "distributor", also gets the
        // MVP section and the distributor wording and colour.
        if (cusType.equalsIgnoreCase("customer")) {
            li_mvpList.setVisibility(View.GONE);
            tv_cap.setText("Most Valuable Customer");
            tv_name.setText("Customer Name");
            tv_cap.setBackgroundColor(getResources().getColor(R.color.offerPurple));
        } else {
            tv_name.setText("Distributor Name");
            tv_cap.setText("Most Valuable Distributor");
            tv_cap.setBackgroundColor(getResources().getColor(R.color.orange));
            li_mvpList.setVisibility(View.VISIBLE);
        }

        // Without a connection nothing is requested, so the lists keep whatever they last showed
        // and only the toast appears.
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            loadCustomerlistDetails();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the POST body shared by both requests: the stored store id as unit_key and the user
     * type as role. A JSONException from put is only printed, so the body may be returned partly
     * filled.
     */
    public JSONObject getjsonData() {
        databaseNewHelper.getcontactnumber();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("unit_key", new Shared_Preference(this).getStoreId());
            jsonObject.put("role", cusType + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Acts as the final step of both request chains, which is why it dismisses the dialog first. A
     * null or empty list only shows the alert and leaves any earlier adapter attached.
     */
    private void setCapAdapter(List<ReportsData> dAdata) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dAdata != null && dAdata.size() > 0) {
            reportsCapAdapter = new ReportsCapAdapter(this, dAdata, cusType);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            CapListRecycler.setLayoutManager(mLayoutManager);
            CapListRecycler.setItemAnimator(new DefaultItemAnimator());
            // Only adds a divider when none exists; this method runs again on every reload, and
            // each run would otherwise add another divider under each row.
            if (CapListRecycler.getItemDecorationCount() == 0) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(CapListRecycler.getContext(), mLayoutManager.getOrientation());
                CapListRecycler.addItemDecoration(dividerItemDecoration);
            }
            CapListRecycler.setAdapter(reportsCapAdapter);
            tv_capAlert.setVisibility(View.GONE);
        } else {
            tv_capAlert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as setCapAdapter for the MVP recycler, except that its adapter is not given the
     * user type.
     */
    private void setMVPAdapter(List<ReportsData> dMVPdata) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dMVPdata != null && dMVPdata.size() > 0) {
            mvpListAdapter = new MVPListAdapter(this, dMVPdata);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            mvpListRecycler.setLayoutManager(mLayoutManager);
            mvpListRecycler.setItemAnimator(new DefaultItemAnimator());
            if (mvpListRecycler.getItemDecorationCount() == 0) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mvpListRecycler.getContext(), mLayoutManager.getOrientation());
                mvpListRecycler.addItemDecoration(dividerItemDecoration);
            }
            mvpListRecycler.setAdapter(mvpListAdapter);
            tv_mvpAlert.setVisibility(View.GONE);
        } else {
            tv_mvpAlert.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts the shared body with session headers. Status 1 with a data array is parsed by Gson
     * into ReportsData: customers render it directly and other types chain the MVP request. Status
     * 1 without data, or status 0, shows the alert and a toast, and chains the MVP request only
     * when the type equals "distributor" ignoring case.
     */
    private void loadCustomerlistDetails() {
        String url = Contacts_URL.getOrangeCap;
        networkController.MethodPostWithHeader(Request.Method.POST, url, getjsonData(), BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {

            @Override
            public void onSuccess(JSONObject result) {
                // Clearing first means an empty or failed response leaves capDataArrayList empty,
                // so a later setCapAdapter call from the MVP callbacks shows the alert rather than
                // old rows.
                capDataArrayList.clear();
                int status;
                try {
                    status = result.getInt("status");
                    JSONArray arr = null;
                    if (status == 1) {
                        if (result != null && result.length() != 0) {
                            if (result.has("data")) {
                                arr = result.getJSONArray("data");
                            }
                            if (arr != null) {
                                List<ReportsData> dAdata = new ArrayList<>();
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson builds ReportsData objects instead of generic maps.
                                Type listType = new TypeToken<List<ReportsData>>() {

                                }.getType();
                                dAdata = new Gson().fromJson(arr.toString(), listType);
                                capDataArrayList = dAdata;
                                if (cusType.equalsIgnoreCase("customer")) {
                                    setCapAdapter(dAdata);
                                } else {
                                    // The dialog stays up here; the MVP callbacks dismiss it after
                                    // rendering both lists.
                                    loadMVPListDetails();
                                }
                            } else {
                                tv_capAlert.setVisibility(View.VISIBLE);
                                if (cusType.equalsIgnoreCase("distributor")) {
                                    loadMVPListDetails();
                                }
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(ReportListActivity.this, "No records found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            tv_capAlert.setVisibility(View.VISIBLE);
                        }
                    } else if (status == 0) {
                        tv_capAlert.setVisibility(View.VISIBLE);
                        if (cusType.equalsIgnoreCase("distributor")) {
                            loadMVPListDetails();
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(ReportListActivity.this, "No records found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Reached when status is missing or not an integer; the MVP request is not
                    // made on this path.
                    tv_capAlert.setVisibility(View.VISIBLE);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError result) {
                // On a network or server error only the first list's alert and a toast are shown;
                // the MVP request is not attempted.
                tv_capAlert.setVisibility(View.VISIBLE);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(ReportListActivity.this, "Unable to get list of Customers", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Called only after the first request has filled or cleared capDataArrayList. Every outcome
     * except a status other than 0 or 1 ends with setCapAdapter(capDataArrayList), so the first
     * list appears only once this request finishes.
     */
    private void loadMVPListDetails() {
        String url = Contacts_URL.getMVPList;
        networkController.MethodPostWithHeader(Request.Method.POST, url, getjsonData(), BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {

            @Override
            public void onSuccess(JSONObject result) {
                mvpDataList.clear();
                JSONArray arr = null;
                int status;
                try {
                    status = result.getInt("status");
                    if (status == 1) {
                        if (result != null && result.length() != 0) {
                            if (result.has("data")) {
                                arr = result.getJSONArray("data");
                            }
                            if (arr != null) {
                                List<ReportsData> dMvpData = new ArrayList<>();
                                Type listType = new TypeToken<List<ReportsData>>() {

                                }.getType();
                                dMvpData = new Gson().fromJson(arr.toString(), listType);
                                mvpDataList = dMvpData;
                                // Both setters dismiss the dialog, so this order only decides
                                // which recycler is filled first.
                                setMVPAdapter(dMvpData);
                                setCapAdapter(capDataArrayList);
                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                tv_mvpAlert.setVisibility(View.VISIBLE);
                                setCapAdapter(capDataArrayList);
                            }
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            tv_mvpAlert.setVisibility(View.VISIBLE);
                            setCapAdapter(capDataArrayList);
                        }
                    } else if (status == 0) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        tv_mvpAlert.setVisibility(View.VISIBLE);
                        setCapAdapter(capDataArrayList);
                    }
                } catch (JSONException e) {
                    setCapAdapter(capDataArrayList);
                    tv_mvpAlert.setVisibility(View.VISIBLE);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError result) {
                setCapAdapter(capDataArrayList);
                tv_mvpAlert.setVisibility(View.VISIBLE);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(ReportListActivity.this, "Unable to get list of Customers", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The shared main menu has a help item that this screen hides.
        MenuItem item = menu.findItem(R.id.help);
        item.setVisible(false);
        return true;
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


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Receives offer data through the callback registered in onCreate. runOnUiThread lets the
     * caller be on any thread, since dialogs must be shown on the main thread.
     */
    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog().showSimpleDialogForScratchCard(ReportListActivity.this, jsonObject);
            }
        });

    }
}
