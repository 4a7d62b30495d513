/*
 * Shows the signed-in user's offers in a swipe-to-refresh list, loading them from the server with
 * an authenticated POST. onCreate sets up the toolbar and views, starts the refresh spinner and
 * sends the body built by getjsonData, which holds the contact number from the local database and
 * the store id from preferences. A successful reply refills the shared offerListData from
 * "data.row" and builds a new adapter over it; a failure reply can open a session or version
 * dialog. The help menu item captures the screen and opens the ticket screen, and pushed offer
 * data arrives through the base-activity callback as a scratch-card dialog.
 */
package com.melmenex.appyhome.oriens.offers;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.BaseActivity;
import com.melmenex.appyhome.oriens.activities.Ticket_Activity;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.OfferModel;
import com.melmenex.appyhome.oriens.model.OffersData;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.ScreenCapture;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.utils.StoragePermissionUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refresh listener so a swipe reaches onRefresh, and the base-activity callback so
 * pushed offer JSON reaches getOfferPushData.
 */
public class StandardOffersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,GetDataFromBaseActivityCallBack {


    RecyclerView listStandardData;
    OfferRecycler listAdapter;
    private Shared_Preference mPreference;
    private DatabaseNewHelper databaseNewHelper;

    String[] offerName = {"Summer Sale", "Special Offers"};
    String[] offerCode = {"ABCD1", "ABCD2"};
    Double[] offerAmounts = {150.0, 250.0};
    Double[] minPurcAmounts = {2000.0, 3000.0};

    ImageView menubar;
    private SwipeRefreshLayout torefresh;

    Calendar c = Calendar.getInstance();
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

    private Toolbar toolbar;
    BaseActivity baseActivity;
    /**
     * Single list shared by every load: onSuccess clears it and refills it, then passes this same
     * list to setAdapterForOffers, so a refresh replaces the rows and does not append to them.
     */
    ArrayList<OffersData> offerListData =new ArrayList<OffersData>();
    /**
     * One dialog instance kept for the activity's lifetime, so its isShowing check can stop
     * repeated failure replies from stacking session or version popups.
     */
    final CustomDialog dialog=new CustomDialog();
    CoordinatorLayout coorlayout;
    private NetworkController networkController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ist_store_offers);
        baseActivity=new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        networkController=NetworkController.getNetworkController(this);
        // Custom Actionbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must be created before getjsonData runs on the last line of onCreate, because that
        // method reads the contact number through this helper.
        databaseNewHelper = new DatabaseNewHelper(this);
        // Assigns torefresh and the list view, so it has to run before the spinner is started on
        // the next line.
        initvar();
        // Unlike onRefresh, this first load has no connectivity check; a failed request reaches
        // onError, which stops the spinner and shows a toast.
        torefresh.setRefreshing(true);
        loadOfferlistDetails(getjsonData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including each return to this screen, so the login check is
        // repeated and not only done once in onCreate.
        mPreference = new Shared_Preference(this);
        mPreference.checkLogin();
    }

    private void initvar() {
        listStandardData = (RecyclerView) findViewById(R.id.storeOfferRecycler);
        torefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh);
        coorlayout=(CoordinatorLayout)findViewById(R.id.coorlayout);
        torefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.loginBackground);
        // With this registered, a pull-down gesture calls onRefresh, which fetches the list again.
        torefresh.setOnRefreshListener(this);

    }


    // Fills the list from a bundled sample response
    private void loadItems() {
        // Emptied first so that running this again does not duplicate rows.
        offerListData.clear();
        String offers="{\"status\":1,\"msg\":\"Success\",\"data\":{\"total_records\":7,\"rows\":[{\"offer_key\":27,\"offer_name\":\"May Mania\",\"offer_code\":\"N4TAPZ\",\"comments\":\"Offer Valid till stocks last\",\"valid_from\":\"20180520\",\"valid_to\":\"20180531\",\"min_purchase_amount\":500,\"discount_amount\":0,\"discount_percent\":5,\"status\":\"created\",\"type\":\"standard_offer\",\"cashback\":0,\"single_use\":0,\"unit_key\":10003,\"created_by\":33,\"created_on\":\"2018-05-20T07:13:46.000Z\",\"last_modified_by\":33,\"last_modified_on\":\"2018-05-20T01:43:46.000Z\",\"approved_by\":null,\"approved_on\":null,\"rejected_by\":null,\"rejected_on\":null,\"remarks\":null,\"pref\":\"\",\"lastIndex\":1},{\"offer_key\":46,\"offer_name\":\"Test offer\",\"offer_code\":\"G2WFM9\",\"comments\":\"\",\"valid_from\":\"20180611\",\"valid_to\":\"20180611\",\"min_purchase_amount\":500,\"discount_amount\":50,\"discount_percent\":0,\"status\":\"created\",\"type\":\"standard_offer\",\"cashback\":0,\"single_use\":0,\"unit_key\":10035,\"created_by\":92,\"created_on\":\"2018-06-11T09:21:14.000Z\",\"last_modified_by\":92,\"last_modified_on\":\"2018-06-11T09:21:14.000Z\",\"approved_by\":null,\"approved_on\":null,\"rejected_by\":null,\"rejected_on\":null,\"remarks\":null,\"pref\":\"\",\"lastIndex\":2},{\"offer_key\":50,\"offer_name\":\"Standard offer\",\"offer_code\":\"NC29L5\",\"comments\":\"\",\"valid_from\":\"20180611\",\"valid_to\":\"20180611\",\"min_purchase_amount\":500,\"discount_amount\":0,\"discount_percent\":99.99,\"status\":\"created\",\"type\":\"standard_offer\",\"cashback\":0,\"single_use\":0,\"unit_key\":10003,\"created_by\":97,\"created_on\":\"2018-06-11T11:34:10.000Z\",\"last_modified_by\":97,\"last_modified_on\":\"2018-06-11T11:34:10.000Z\",\"approved_by\":null,\"approved_on\":null,\"rejected_by\":null,\"rejected_on\":null,\"remarks\":null,\"pref\":\"\",\"lastIndex\":3},{\"offer_key\":73,\"offer_name\":\"Testing\",\"offer_code\":\"7CLAOC\",\"comments\":\"\",\"valid_from\":\"20180706\",\"valid_to\":\"20180706\",\"min_purchase_amount\":500,\"discount_amount\":60,\"discount_percent\":0,\"status\":\"created\",\"type\":\"standard_offer\",\"cashback\":0,\"single_use\":0,\"unit_key\":10035,\"created_by\":56,\"created_on\":\"2018-07-06T09:39:17.000Z\",\"last_modified_by\":56,\"last_modified_on\":\"2018-07-06T09:39:17.000Z\",\"approved_by\":null,\"approved_on\":null,\"rejected_by\":null,\"rejected_on\":null,\"remarks\":null,\"pref\":\"\",\"lastIndex\":4},{\"offer_key\":91,\"offer_name\":\"Tonsil\",\"offer_code\":\"BXOXQN\",\"comments\":\"\",\"valid_from\":\"20180808\",\"valid_to\":\"20180808\",\"min_purchase_amount\":1000,\"discount_amount\":0,\"discount_percent\":10,\"status\":\"created\",\"type\":\"standard_offer\",\"cashback\":0,\"single_use\":1,\"unit_key\":10038,\"created_by\":94,\"created_on\":\"2018-08-08T01:01:04.000Z\",\"last_modified_by\":94,\"last_modified_on\":\"2018-08-08T01:01:04.000Z\",\"approved_by\":null,\"approved_on\":null,\"rejected_by\":null,\"rejected_on\":null,\"remarks\":null,\"pref\":\"\",\"lastIndex\":5},{\"offer_key\":92,\"offer_name\":\"Toothbrush \",\"offer_code\":\"HVPRG3\",\"comments\":\"\",\"valid_from\":\"20180808\",\"valid_to\":\"20180808\",\"min_purchase_amount\":500,\"discount_amount\":0,\"discount_percent\":50,\"status\":\"created\",\"type\":\"standard_offer\",\"cashback\":0,\"single_use\":0,\"unit_key\":10038,\"created_by\":94,\"created_on\":\"2018-08-08T01:02:29.000Z\",\"last_modified_by\":94,\"last_modified_on\":\"2018-08-08T01:02:29.000Z\",\"approved_by\":null,\"approved_on\":null,\"rejected_by\":null,\"rejected_on\":null,\"remarks\":null,\"pref\":\"\",\"lastIndex\":6},{\"offer_key\":120,\"offer_name\":\"Sales Offer\",\"offer_code\":\"T5XBAS\",\"comments\":\"\",\"valid_from\":\"20180828\",\"valid_to\":\"20180831\",\"min_purchase_amount\":1000,\"discount_amount\":0,\"discount_percent\":10,\"status\":\"created\",\"type\":\"store_offer\",\"cashback\":0,\"single_use\":1,\"unit_key\":10083,\"created_by\":88,\"created_on\":\"2018-08-27T02:54:30.000Z\",\"last_modified_by\":88,\"last_modified_on\":\"2018-08-27T02:54:30.000Z\",\"approved_by\":null,\"approved_on\":null,\"rejected_by\":null,\"rejected_on\":null,\"remarks\":null,\"pref\":\"\",\"lastIndex\":7}]}}";
        try {
            Gson gson = new Gson();
            // Gson maps the whole reply onto OfferModel, and the rows are read through
            // getData().getRow(); any parse error is only logged, and offerListData may stay
            // empty.
            OfferModel mod = gson.fromJson(offers, OfferModel.class);
            List<OffersData> row=mod.getData().getRow();
            for (int i=0;i<row.size();i++){
                row.get(i).setBgColor(BasicUtils.generateRandomBackground(StandardOffersActivity.this));
                offerListData.add(row.get(i));
            }
        } catch (Exception e) {
            Log.e("Exception",e.toString());
        }
        // The adapter is only set when at least one row was parsed.
        if (offerListData != null && offerListData.size() > 0) {
            setAdapterForOffers(offerListData);
        }

    }

    /**
     * Called after every successful load, and each time it builds a new adapter and layout
     * manager. Decorations, however, pile up on a RecyclerView, so the divider is only added when
     * none is present yet.
     */
    private void setAdapterForOffers(ArrayList<OffersData> offerListData) {
        listAdapter = new OfferRecycler(this, offerListData);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        listStandardData.setLayoutManager(mLayoutManager);
        listStandardData.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listStandardData.getContext(),
                mLayoutManager.getOrientation());
        // Without this guard every refresh would add another divider, and the lines between rows
        // would get thicker.
        if (listStandardData.getItemDecorationCount() == 0) {
            listStandardData.addItemDecoration(dividerItemDecoration);
        }

        listStandardData.setAdapter(listAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home and help items are handled here; any other id falls through to the
        // superclass.
        int id = item.getItemId();
        // Take appropriate action for each action item click
        if (id == android.R.id.home) {
                onBackPressed();
                finish();
                return true;
        } else if (id == R.id.help) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                        SnackBar.dismiss();


                        SnackBar.show(coorlayout, "Storage permission access denied.",
                                "APP SETTINGS", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        StoragePermissionUtils.requestDeviceStoragePermission(StandardOffersActivity.this);

                                    }
                                });

                        return false;
                    } else {
                        return super.onOptionsItemSelected(item);
                    }
                } else {
                    // The permission-rationale check above only chooses which branch runs. In both
                    // branches, missing storage permission gives the same snackbar, and its action
                    // asks for the permission again.
                    if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                        SnackBar.dismiss();

                        SnackBar.show(coorlayout, "Storage permission access denied.",
                                "APP SETTINGS", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        StoragePermissionUtils.requestDeviceStoragePermission(StandardOffersActivity.this);
                                    }
                                });

                        // Returning false reports the item as not consumed, and no screenshot is
                        // taken.
                        return false;
                    } else {
                        // all permissions are granted, generate the ticket
                        if (ScreenCapture.CaptureLayout(getWindow().getDecorView().getRootView(), this)) {
                            goTicketPage();
                        }
                    }
                }


                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goTicketPage() {
        Intent intent = new Intent(this, Ticket_Activity.class);
        // These extras tell the ticket screen that a screenshot was taken and which screen it came
        // from.
        intent.putExtra("captured", true);
        intent.putExtra("screen", "My Offers");
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Builds the POST body that both the first load and every refresh use.
     */
    public JSONObject getjsonData() {

        String contactnumber = databaseNewHelper.getcontactnumber();
        mPreference = new Shared_Preference(this);
        // The return value of getUser is not used; of the preference values, only getStoreId goes
        // into the body.
        mPreference.getUser();
        JSONObject jsonObject = new JSONObject();
        try {

            // Concatenating with an empty string turns a null contact number into the text "null"
            // rather than omitting the key.
            jsonObject.put("contactnumber", "" + contactnumber);
            jsonObject.put("storeid", mPreference.getStoreId());

            // Always sent as the string "0", so every request asks from the same starting point,
            // and the reply replaces the whole list.
            jsonObject.put("lastIndex","0");



        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObject;

    }


    @Override
    public void onRefresh() {
        // When offline, no request is sent; the spinner the swipe started is stopped here, since
        // no callback will stop it.
        if (NetworkUtils.checkConnection(this)){
            loadOfferlistDetails(getjsonData());
        }else {

            torefresh.setRefreshing(false);
            SnackBar.show(coorlayout, getString(R.string.no_internet));
        }
    }


    /**
     * Sends the body with the current session's JSON headers to the offers endpoint. Both
     * callbacks end by stopping the spinner, so the gesture never stays stuck spinning.
     */
    private void loadOfferlistDetails(JSONObject jsonObject) {

        String serviceURL = Contacts_URL.getmyoffers;
        networkController.MethodPostWithHeader(Request.Method.POST, serviceURL,
                jsonObject, BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Cleared before any parsing, so a failure reply or a parse error leaves
                        // no old rows in the list.
                        offerListData.clear();
                        try {
                            // Both "status" and "statusmessage" are required; getString throws
                            // JSONException when either key is missing, and the catch below then
                            // shows the failure toast.
                            String status = object.getString("status");
                            String statusmessage = object.getString("statusmessage");
                            // Status is matched case-insensitively after trimming. Only "Success"
                            // and "Failure" are handled; any other value leaves the list cleared
                            // and only the spinner is stopped.
                            if (status.trim().equalsIgnoreCase("Success")) {
                                if (object != null && object.length() != 0) {
                                    JSONObject dataObj = null;
                                    JSONArray offerArrayObj = null;

                                    if (object.has("data")) {
                                        dataObj = object.getJSONObject("data");
                                    }

                                    // When the reply has no "data" key, dataObj stays null: no
                                    // toast appears and only the final spinner stop runs.
                                    if (dataObj != null) {
                                        if(dataObj.length() > 0) {
                                            // The offers array is read from the key "row"; an
                                            // empty data object, or one without that key, gives
                                            // the "No offers found" toast.
                                            if (dataObj.has("row")) {
                                                offerArrayObj = dataObj.getJSONArray("row");

                                            }
                                            if (offerArrayObj != null) {
                                                 ArrayList<OffersData> myOffersList= new ArrayList<>();
                                                // The anonymous TypeToken subclass keeps the generic
                                                // List<OffersData> type at runtime, so Gson builds
                                                // OffersData elements rather than generic maps.
                                                Type listType = new TypeToken<List<OffersData>>() {
                                                }.getType();
                                                List<OffersData> listData = new Gson().fromJson(offerArrayObj.toString(), listType);
                                                Log.d("Size of Offers",String.valueOf(listData.size()));
                                                for (int i=0;i<listData.size();i++){
                                                    // A background is assigned to each offer on every
                                                    // load, so the colors are worked out again on each
                                                    // refresh and are not kept from the earlier list.
                                                    listData.get(i).setBgColor(BasicUtils.generateRandomBackground(StandardOffersActivity.this));
                                                    offerListData.add(listData.get(i));
                                                 }
                                                torefresh.setRefreshing(false);
                                                // Each successful reply replaces the adapter rather
                                                // than notifying the old one of the change.
                                                setAdapterForOffers(offerListData);
                                            } else {
                                                torefresh.setRefreshing(false);
                                                Toast.makeText(StandardOffersActivity.this, "No offers found", Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            torefresh.setRefreshing(false);
                                            Toast.makeText(StandardOffersActivity.this, "No offers found", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    torefresh.setRefreshing(false);

                                }
                            } else if (status.trim().equalsIgnoreCase("Failure")) {
                                torefresh.setRefreshing(false);
                                // Only these three exact messages, compared ignoring case, lead to
                                // the session dialog, and the shared dialog's isShowing check
                                // stops a second popup while one is open.
                                if (statusmessage.equalsIgnoreCase("Session Expired.") ||
                                        statusmessage.equalsIgnoreCase("User does not exist")
                                        || statusmessage.equalsIgnoreCase("Not an active user.")) {

                                    if(!dialog.isShowing()) {
                                        dialog.showPopupForSessionrelatedIssues(StandardOffersActivity.this, statusmessage);
                                    }
                                }
                                else {
                                    // Status code 5 marks an outdated app version
                                    if (object.has("statuscode") && object.getInt("statuscode")== 5){
                                        // The same shared-dialog guard applies here; a failure
                                        // with any other status code only stops the spinner.
                                        if(!dialog.isShowing()) {
                                            dialog.showPopupForInvalidVersiion(StandardOffersActivity.this);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(StandardOffersActivity.this, "Unable to get list of offers", Toast.LENGTH_LONG).show();
                        }
                        // Reached after every path in onSuccess, including an unknown status and a
                        // caught JSONException, so the spinner always stops even where a branch
                        // did not stop it itself.
                        torefresh.setRefreshing(false);

                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network or HTTP error leaves offerListData as it was and shows a
                        // toast.
                        torefresh.setRefreshing(false);
                        Toast.makeText(StandardOffersActivity.this, "Unable to get list of offers", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog customDialog=new CustomDialog();
                customDialog.showSimpleDialogForScratchCard(StandardOffersActivity.this,jsonObject);
            }
        });


    }


}
