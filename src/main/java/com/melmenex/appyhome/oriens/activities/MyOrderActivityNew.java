/*
 * Shows the signed-in user's orders in a swipe-to-refresh list and lets the user narrow it by a
 * status text and a from/to date range. onRefresh resets the filters and posts the contact number
 * from the local database to the order endpoint. A successful reply is parsed with Gson into
 * saleOrderListArrayList, the unfiltered list that every filter reads, and a new MyOrderAdapterNew
 * is built over it. Text watchers on the three filter fields send each change to filterNameOrPhone
 * or filterDate, which build a filtered list and pass it to the adapter's filterList. Row actions
 * come back from the adapter into loadOrderInvoiceDetails or loadOrderShipmentDetails, which fetch
 * details and open another screen or dialog.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmenex.appyhome.oriens.DataModule.Di;
import com.melmenex.appyhome.oriens.DataModule.OrderList;
import com.melmenex.appyhome.oriens.DataModule.SaleOrder;
import com.melmenex.appyhome.oriens.DataModule.SaleOrderList;
import com.melmenex.appyhome.oriens.DataModule.So;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.MyOrderAdapterNew;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.ScreenCapture;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.utils.StoragePermissionUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own swipe-refresh, click and base-activity callback listener, so the refresh
 * gesture, taps on the two date fields and offer push data all arrive in methods of this class.
 */
public class MyOrderActivityNew extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GetDataFromBaseActivityCallBack {

    private static final String TAG = "MyOrderActivityNew";
    private Toolbar toolbar;
    private RecyclerView orderlist_recycle;
    private NetworkController networkController;
    private MyOrderAdapterNew myOrderAdapter;
    private DatabaseNewHelper databaseNewHelper;
    private SwipeRefreshLayout torefresh;
    private CoordinatorLayout orderlistParent;
    private CoordinatorLayout coorLayout;
    private EditText et_orderlist_status, et_date, et_to_date;
    private DatePickerDialog datePickerDialog, todatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private ArrayList arrayList = new ArrayList();
    /**
     * Holds the full list from the last successful load. Filters build new lists from it rather
     * than changing it, which is what lets an empty filter restore every order.
     */
    private ArrayList<SaleOrder> saleOrderListArrayList = new ArrayList<>();
    private Map<String, So> SoList = new HashMap<>();
    ProgressDialog progressDialog;
    /**
     * Holds the last date picked in either dialog, in dd-MM-yyyy form; both date listeners
     * overwrite it.
     */
    private String strDate = "";
    /**
     * Holds today's year, zero-based month and day. getCurrentdate fills them before the pickers
     * are built, and the pickers use them as their initial selection.
     */
    private int int_pYear = 0;
    private int int_pMonth = 0;
    private int int_pDay = 0;
    /**
     * Shared formatter for the comparator in sortOrder, which reads order dates written as
     * yyyy-MM-dd followed by a time.
     */
    private final SimpleDateFormat ordDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    BaseActivity baseActivity;
    int lastExpandedPosition = -1;
    private Shared_Preference mPreference;


    @Override
    protected void onStart() {
        super.onStart();
        // The login check runs each time the activity becomes visible, not only on creation, so
        // returning to this screen also goes through it.
        mPreference = new Shared_Preference(this);
        mPreference.checkLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_new);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Orders");

        // Registers this activity as the GetDataFromBaseActivityCallBack receiver on a separately
        // created BaseActivity instance.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        databaseNewHelper = new DatabaseNewHelper(this);
        networkController = NetworkController.getNetworkController(MyOrderActivityNew.this);
        progressDialog = new ProgressDialog(this);
        // initvar must run after networkController and databaseNewHelper are set, because it ends
        // by calling onRefresh, which uses both.
        initvar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // onBackPressed already starts MainActivity and finishes this activity; the finish call
        // after it repeats that step.
        if (id == android.R.id.home) {
            onBackPressed();
            MyOrderActivityNew.this.finish();
            return true;
        }
        if (id == R.id.help) {
            // When the system says a rationale should be shown, a granted permission returns the
            // superclass result without capturing, and a denied one shows the settings snackbar
            // and returns false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                    SnackBar.dismiss();
                    SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StoragePermissionUtils.requestDeviceStoragePermission(MyOrderActivityNew.this);
                        }
                    });
                } else {
                    return super.onOptionsItemSelected(item);
                }
                return false;
            } else {
                // Without a rationale, a denied permission shows the same snackbar and stops; a
                // granted one falls through to the capture below.
                if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                    SnackBar.dismiss();
                    SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StoragePermissionUtils.requestDeviceStoragePermission(MyOrderActivityNew.this);
                        }
                    });
                    return false;
                }
            }
            // The ticket screen opens only if CaptureLayout reports success, but the item counts
            // as handled either way.
            if (ScreenCapture.CaptureLayout(getWindow().getDecorView().getRootView(), this)) {
                goTicketPage();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extras tell Ticket_Activity that a capture was taken and which screen it came from.
     */
    private void goTicketPage() {
        Intent intent = new Intent(this, Ticket_Activity.class);
        intent.putExtra("captured", true);
        intent.putExtra("screen", "My Order");
        startActivity(intent);
    }

    /**
     * Binds the views, builds both date pickers on today with now as the latest selectable time,
     * attaches the three filter watchers, then starts the first load. The watchers are attached
     * before onRefresh, so the placeholder resets it makes already pass through them.
     */
    private void initvar() {
        orderlistParent = (CoordinatorLayout) findViewById(R.id.orderlistParent);
        et_orderlist_status = (EditText) findViewById(R.id.et_orderlist_status);
        et_date = (EditText) findViewById(R.id.et_Date);
        et_to_date = (EditText) findViewById(R.id.et_to_Date);
        et_date.setOnClickListener(this);
        et_to_date.setOnClickListener(this);
        torefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh);
        coorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        torefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.loginBackground);
        torefresh.setOnRefreshListener(this);
        orderlist_recycle = (RecyclerView) findViewById(R.id.orderlist_recycle);

        // Fills int_pYear, int_pMonth and int_pDay so both pickers open on today.
        getCurrentdate();
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, pDateSetListener1, int_pYear, int_pMonth, int_pDay);
        // The picker itself rejects dates after now; the set listeners check again against today's
        // date.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

        todatePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, pDateSetListener2, int_pYear, int_pMonth, int_pDay);
        todatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

        // Every edit to the status field runs filterNameOrPhone, which also applies any date range
        // that is set.
        et_orderlist_status.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                filterNameOrPhone(text);
            }
        });


        et_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Java groups && before ||, so this fires when either field holds a real date
                // rather than being empty or its placeholder. When both fields show placeholders,
                // no filtering happens here.
                if (!TextUtils.isEmpty(et_date.getText().toString().trim()) && !
                        et_date.getText().toString().equalsIgnoreCase("From Date") ||
                        !TextUtils.isEmpty(et_to_date.getText().toString().trim()) && !
                                et_to_date.getText().toString().equalsIgnoreCase("To Date")) {
                    // Passes the new from-date with the current to-date; filterDate swaps in
                    // defaults for an empty or placeholder value.
                    filterDate(text, et_to_date.getText().toString());
                }
            }
        });

        et_to_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(et_date.getText().toString().trim()) && !
                        et_date.getText().toString().equalsIgnoreCase("From Date") ||
                        !TextUtils.isEmpty(et_to_date.getText().toString().trim()) && !
                                et_to_date.getText().toString().equalsIgnoreCase("To Date")) {
                    // Passes the current from-date with the new to-date text, under the same test
                    // as the from-date watcher.
                    filterDate(et_date.getText().toString(), text);
                }
            }
        });

        // Calling onRefresh directly does not show the spinner, so it is switched on first and the
        // load's callbacks switch it off.
        torefresh.setRefreshing(true);
        onRefresh();
    }

    /**
     * Builds the date range and dispatches to the day-by-day filters. The defaults are chosen by
     * reading the fields themselves, not the arguments, so a placeholder in et_to_date becomes
     * today even if a caller passed other text.
     */
    private void filterDate(String date, String to_date) {
        // An empty from-date with no end date restores the full loaded list.
        if (TextUtils.isEmpty(date) && (TextUtils.isEmpty(to_date) || to_date.equalsIgnoreCase("To Date"))) {
            if (myOrderAdapter != null)
                myOrderAdapter.filterList(saleOrderListArrayList);
            return;
        } else {
            // A date is set but no list has been loaded yet, so there is nothing to filter.
            if (myOrderAdapter == null) {
                return;
            }
        }

        final ArrayList<SaleOrder> filteredList = new ArrayList<>();

        Date parsedDate1;
        Date parsedDate2;
        Date parsedDate3 = null;
        Date parsedDate4 = null;

        SimpleDateFormat pflt_order_from_date = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sqlite_order_date = new SimpleDateFormat("yyyy-MM-dd");

        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // no end date chosen: filter up to today
        if (TextUtils.isEmpty(et_to_date.getText().toString()) || et_to_date.getText().toString().equalsIgnoreCase("To Date")) {
            Calendar c = Calendar.getInstance();
            Date dt = c.getTime();
            String stdt = new SimpleDateFormat("dd-MM-yyyy").format(dt);
            to_date = stdt;
        }

        // no start date chosen: filter from one year back
        if (TextUtils.isEmpty(et_date.getText().toString()) || et_date.getText().toString().equalsIgnoreCase("From Date")) {

            Calendar c = Calendar.getInstance();
            Date dt = c.getTime();

            Calendar ca = Calendar.getInstance();
            ca.setTime(ca.getTime());
            // Sets the start 365 days before now, formatted dd-MM-yyyy to match the text the
            // picker listeners write.
            ca.add(Calendar.DATE, -365);

            date = new SimpleDateFormat("dd-MM-yyyy").format(ca.getTime());
        }

        try {
            // Both strings must be in dd-MM-yyyy form, as written by the date listeners, and parse
            // to midnight of their day.
            parsedDate1 = pflt_order_from_date.parse(date);
            parsedDate2 = pflt_order_from_date.parse(to_date);
            String strdt1 = sqlite_order_date.format(parsedDate1);

            parsedDate3 = parsedDate1;
            parsedDate4 = parsedDate2;

        } catch (ParseException pe) {
            pe.printStackTrace();
        }


        // Non-empty status text combines the status and date filters; otherwise only the range is
        // applied.
        if (et_orderlist_status.getText().toString().trim().length() > 0) {
            getListOfDataStatusBetweenTwoDates(et_orderlist_status.getText().toString().trim(), parsedDate3, parsedDate4);
        } else

            getListOfDataBetweenTwoDates(parsedDate3, parsedDate4);
    }

    /**
     * Walks the range one day at a time and collects every order whose date string contains that
     * day as yyyy-MM-dd. The end is moved one day past endDate so the loop, which stops once
     * calendar1 is no longer before it, still visits endDate. For example, a range starting on day
     * D and ending on D+2 visits D, D+1 and D+2. Matches come out grouped by day in ascending
     * order, and each order appears at most once because its date holds a single day.
     */
    private List<Date> getListOfDataBetweenTwoDates(Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(startDate);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(endDate);
        calendar2.add(Calendar.DAY_OF_YEAR, 1);
        ArrayList<SaleOrder> filteredList = new ArrayList<>();
        Log.e("TAG", "between dates :::1 " + calendar1 + "   " + calendar2);
        while (calendar1.before(calendar2)) {
            Date result = calendar1.getTime();
            dates.add(calendar1.getTime());
            String strDate = new SimpleDateFormat("yyyy-MM-dd").format(result);
            for (SaleOrder order : saleOrderListArrayList) {
                // A substring test, so order dates that carry a time alongside the day still
                // match.
                if (order.getOrderdate().contains(strDate))
                    filteredList.add(order);
            }
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            Log.e("TAG", "between dates :::2 " + strDate);
        }
        // Replaces the rows the adapter shows; a range with no orders shows an empty list, not the
        // full one.
        myOrderAdapter.filterList(filteredList);
        return dates;
    }

    /**
     * Uses the same day-by-day walk as getListOfDataBetweenTwoDates. An order is kept only when
     * its date matches the day and its mapped status label contains strStatus, ignoring case.
     */
    private List<Date> getListOfDataStatusBetweenTwoDates(String strStatus, Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(startDate);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(endDate);
        calendar2.add(Calendar.DAY_OF_YEAR, 1);
        ArrayList<SaleOrder> filteredList = new ArrayList<>();
        Log.e("TAG", "between dates :::1 " + calendar1 + "   " + calendar2);
        while (calendar1.before(calendar2)) {
            Date result = calendar1.getTime();
            dates.add(calendar1.getTime());
            String strDate = new SimpleDateFormat("yyyy-MM-dd").format(result);

            for (SaleOrder order : saleOrderListArrayList) {

                String status = order.getB2b_order_status();

                // Maps raw codes to the labels the user searches for. C, billed and Received
                // become placed successfully, W and P become under process, F becomes order
                // failed, and any other code is lower-cased and passed to BasicUtils.capitalize.
                // For example, code W matches the search text process but not the text w, because
                // the label no longer contains it.
                if (status.equalsIgnoreCase("C"))
                    status = "placed successfully";
                else if (status.equalsIgnoreCase("W") || status.equalsIgnoreCase("P"))
                    status = "under process";
                else if (status.equalsIgnoreCase("billed") || status.equalsIgnoreCase("Received"))
                    status = "placed successfully";
                else if (status.equalsIgnoreCase("F"))
                    status = "order failed";
                else {
                    String statusdes = BasicUtils.capitalize(order.getB2b_order_status().toLowerCase());
                    status = statusdes;
                }

                if (order.getOrderdate().contains(strDate) && status.toLowerCase().contains(strStatus.toLowerCase()))
                    filteredList.add(order);
            }

            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            Log.e("TAG", "between dates :::2 " + strDate);
        }

        myOrderAdapter.filterList(filteredList);

        return dates;
    }

    /**
     * Filters by status text. Empty text restores the full list when no dates are set, or
     * re-applies the date filter when they are. Non-empty text with a date set goes to filterDate,
     * which reads the status field itself; with no dates it matches the mapped status labels
     * directly.
     */
    private void filterNameOrPhone(String data) {

        if (data == null || TextUtils.isEmpty(data)) {
            if ((TextUtils.isEmpty(et_date.getText().toString().trim()) || et_date.getText().toString().equalsIgnoreCase("From Date"))
                    && (TextUtils.isEmpty(et_to_date.getText().toString().trim()) || et_to_date.getText().toString().equalsIgnoreCase("To Date"))) {
                if (saleOrderListArrayList != null && myOrderAdapter != null)
                    myOrderAdapter.filterList(saleOrderListArrayList);
                return;
            } else {
                // No return follows, so control continues to the checks below, which reach
                // filterDate again with the same arguments.
                filterDate(et_date.getText().toString().trim(), et_to_date.getText().toString().trim());
            }
        }

        if (myOrderAdapter == null) {
            return;
        } else {
            if (!TextUtils.isEmpty(et_date.getText().toString().trim()) && !
                    et_date.getText().toString().equalsIgnoreCase("From Date") ||
                    !TextUtils.isEmpty(et_to_date.getText().toString().trim()) && !
                            et_to_date.getText().toString().equalsIgnoreCase("To Date")) {
                filterDate(et_date.getText().toString().trim(), et_to_date.getText().toString().trim());
            } else {

                final ArrayList<SaleOrder> filteredList = new ArrayList<>();

                // Uses the same code-to-label mapping as getListOfDataStatusBetweenTwoDates, so a
                // search for placed matches C, billed and Received orders alike.
                for (SaleOrder order : saleOrderListArrayList) {

                    String status = order.getB2b_order_status();

                    if (status.equalsIgnoreCase("C"))
                        status = "placed successfully";
                    else if (status.equalsIgnoreCase("W") || status.equalsIgnoreCase("P"))
                        status = "under process";
                    else if (status.equalsIgnoreCase("billed") || status.equalsIgnoreCase("Received"))
                        status = "placed successfully";
                    else if (status.equalsIgnoreCase("F"))
                        status = "order failed";
                    else {
                        String statusdes = BasicUtils.capitalize(order.getB2b_order_status().toLowerCase());
                        status = statusdes;
                    }

                    String text = order.getB2b_order_status().toLowerCase();
                    if (status.toLowerCase().contains(data.toLowerCase())) {
                        filteredList.add(order);
                    }
                }
                myOrderAdapter.filterList(filteredList);
            }
        }
    }

    /**
     * Resets both date fields to their placeholders and clears the status text before loading, so
     * the fresh list appears unfiltered. Each reset fires that field's watcher, which may filter
     * the old list until the reply replaces the adapter.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.checkConnection(MyOrderActivityNew.this)) {
            if (!TextUtils.isEmpty(et_date.getText().toString().trim()) && !
                    et_date.getText().toString().equalsIgnoreCase("From Date"))
                et_date.setText("From Date");
            if (!TextUtils.isEmpty(et_to_date.getText().toString().trim()) && !
                    et_to_date.getText().toString().equalsIgnoreCase("To Date"))
                et_to_date.setText("To Date");
            if (!TextUtils.isEmpty(et_orderlist_status.getText().toString().trim()))
                et_orderlist_status.getText().clear();
            loadOrderlistDetails(getjsonData());
        } else {
            // When offline, the filters are left as they are, the spinner stops and a snackbar
            // explains why.
            torefresh.setRefreshing(false);
            SnackBar.show(orderlistParent, getString(R.string.myorder_no_internet));
        }
    }

    /**
     * Posts the request with the session headers. On Success with data, the list becomes
     * saleOrderListArrayList and gets a new adapter; with no data, the previous list and adapter
     * stay. On Failure, session-related messages open the session popup, statuscode 5 opens the
     * outdated-version popup, and No orders Found without a statuscode shows a toast.
     */
    private void loadOrderlistDetails(JSONObject jsonObject) {
        String url = Contacts_URL.getmyorder;

        Log.e(TAG, "loadOrderlistDetails: " + jsonObject);

        networkController.MethodPostWithHeader(1, url, jsonObject, BasicUtils.getJsonHeaderForCurrentSession(this),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject jsonl) {
                        Log.e("jsonl length inxxxxx", jsonl + "");
                        // Stays empty when the reply has no statusmessage, so none of the message
                        // comparisons below match.
                        String strStatusMsg = "";
                        Log.i("My Orders ", "" + jsonl);
                        try {
                            String Status = jsonl.getString("status");
                            if (jsonl.has("statusmessage"))
                                strStatusMsg = jsonl.getString("statusmessage");

                            if (Status.trim().equalsIgnoreCase("Success")) {
                                if (jsonl != null && jsonl.length() != 0) {

                                    SaleOrderList saleOrderList = new Gson().fromJson(jsonl.toString(), SaleOrderList.class);

                                    if (saleOrderList.getData() != null) {
                                        if (saleOrderList.getData().size() > 0) {
                                            // Stored before the adapter is built, so filters
                                            // started afterwards read the new list.
                                            saleOrderListArrayList = saleOrderList.getData();
                                            setOrderListAdapter(saleOrderList.getData());
                                            torefresh.setRefreshing(false);
                                        } else {
                                            torefresh.setRefreshing(false);
                                        }
                                    } else {
                                        torefresh.setRefreshing(false);
                                    }
                                } else {
                                    torefresh.setRefreshing(false);
                                }

                            } else {
                                if (Status.trim().equalsIgnoreCase("Failure")) {
                                    if (strStatusMsg.equalsIgnoreCase("Session Expired.")
                                            || strStatusMsg.equalsIgnoreCase("User does not exist")
                                            || strStatusMsg.equalsIgnoreCase("Not an active user.")) {
                                        dialog.showPopupForSessionrelatedIssues(MyOrderActivityNew.this, strStatusMsg);

                                    } else {
                                        // When statuscode is present, the No orders Found toast is
                                        // not reached even if that message was sent.
                                        if (jsonl.has("statuscode")) {
                                            int Statuscode = jsonl.getInt("statuscode");
                                            if (Statuscode == 5) {
                                                dialog.showPopupForInvalidVersiion(MyOrderActivityNew.this);
                                            }
                                        } else if (strStatusMsg.equalsIgnoreCase("No orders Found")) {
                                            torefresh.setRefreshing(false);
                                            Toast.makeText(MyOrderActivityNew.this, strStatusMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // Stops the spinner for every Failure reply, whichever popup
                                    // or toast was shown.
                                    torefresh.setRefreshing(false);
                                }
                            }
                        } catch (JSONException e) {
                            torefresh.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        torefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Sorts the list in place, newest first, by comparing dt2 to dt1; a pair that fails to parse
     * compares as equal.
     */
    private ArrayList<SaleOrder> sortOrder(ArrayList<SaleOrder> lstOrder) {
        Collections.sort(lstOrder, new Comparator<SaleOrder>() {
            @Override
            public int compare(SaleOrder obj1, SaleOrder obj2) {
                try {
                    String rdt1 = obj1.getOrderdate();
                    String rdt2 = obj2.getOrderdate();
                    Date dt1 = ordDateFormat.parse(rdt1);
                    Date dt2 = ordDateFormat.parse(rdt2);
                    return dt2.compareTo(dt1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return 0;
            }
        });

        return lstOrder;
    }

    /**
     * Fetches full details for one order number. With isViewOrder true, it opens
     * PaymentTransactionStatusNew with the So as a JSON string, the So itself as So_new and its
     * data as So_data_new. Otherwise it shows the invoice dialog when the order has at least one
     * Di entry, or a toast when it has none.
     */
    private void loadOrderInvoiceDetails(final String OrderId, final boolean isViewOrder) {
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String url = Contacts_URL.getDeepOrderDetails;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ord_no", OrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        networkController.MethodPostWithMethod(1, url, jsonObject, OrderId, new NetworkController.VolleyMultipleRequestInterface() {
            @Override
            public void onSuccess(JSONObject jsonObjectr, String orderid) {

                try {

                    int status = jsonObjectr.getInt("status");
                    // This endpoint signals success with the number 1, unlike the string status
                    // used by the list and shipment calls.
                    if (status == 1) {
                        if (jsonObjectr != null && jsonObjectr.length() != 0) {

                            hideProgressDialog();

                            OrderList saleOrderList = new Gson().fromJson(jsonObjectr.toString(), OrderList.class);
                            if (isViewOrder) {
                                if (saleOrderList.getSo() != null) {
                                    try {
                                        Intent intent = new Intent(MyOrderActivityNew.this, PaymentTransactionStatusNew.class);
                                        intent.putExtra("So", new Gson().toJson(saleOrderList.getSo()));

                                        if (saleOrderList.getSo() != null) {
                                            Log.i("so check ", "true");
                                            intent.putExtra("So_new", saleOrderList.getSo());
                                            intent.putExtra("So_data_new", saleOrderList.getSo().getSoData());
                                        }

                                        startActivity(intent);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "Order not placed properly", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(MyOrderActivityNew.this, "Order not placed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // iSize stays 0 when the So or its Di list is missing, which leads
                                // to the No invoice found toast.
                                int iSize = 0;
                                if (saleOrderList.getSo() != null && saleOrderList.getSo().getDi() != null) {
                                    iSize = saleOrderList.getSo().getDi().size();
                                }
                                if (iSize > 0) {
                                    ArrayList<Di> deliveryInvoiceArrayList = (ArrayList<Di>) saleOrderList.getSo().getDi();
                                    CustomDialog customDialog = new CustomDialog();
                                    customDialog.showInvoiceDetails(MyOrderActivityNew.this, saleOrderList);
                                } else {
                                    Toast.makeText(MyOrderActivityNew.this, "No invoice found", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            hideProgressDialog();
                            torefresh.setRefreshing(false);
                        }
                    } else {
                        hideProgressDialog();
                        Toast.makeText(MyOrderActivityNew.this, "No Records found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(VolleyError error, String methodName) {
                hideProgressDialog();
                Toast.makeText(MyOrderActivityNew.this, "Server Error.Try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the shipment endpoint about one order and opens OrderShipmentActivity with the first
     * element of data as a JSON string, plus the order id. A reply other than Success shows the
     * server's statusmessage instead.
     */
    private void loadOrderShipmentDetails(final String OrderId) {
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String url = Contacts_URL.GET_ORDER_SHIPMENT_STATUS;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", OrderId);
            // The store id is fixed in code, not taken from the order or the user.
            jsonObject.put("store_id", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        networkController.MethodPost(1, url, jsonObject, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The progress dialog is dismissed before parsing, so a JSON error afterwards
                // leaves no dialog open.
                hideProgressDialog();
                try {
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Only the first element of data is read; an empty array throws
                        // JSONException, which is caught and printed.
                        JSONObject shipmentJsonObject = jsonArray.getJSONObject(0);
                        Intent intent = new Intent(MyOrderActivityNew.this, OrderShipmentActivity.class);
                        intent.putExtra("shipmentDetails", shipmentJsonObject.toString());
                        intent.putExtra("orderID", OrderId);
                        startActivity(intent);
                    } else {
                        String statusmessage = jsonObject.getString("statusmessage");
                        Toast.makeText(MyOrderActivityNew.this, "" + statusmessage, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgressDialog();
                Toast.makeText(MyOrderActivityNew.this, "Something went wrong,Try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the id of the last element, or an empty string when the list is null or empty.
     */
    private String getLastOrderId(List<SaleOrder> saleOrderListArrayList) {
        if (saleOrderListArrayList != null && saleOrderListArrayList.size() > 0) {
            return saleOrderListArrayList.get(saleOrderListArrayList.size() - 1).getOrderID();
        }
        return "";
    }

    /**
     * Builds a new adapter on every successful load. Its callback sends a shipment request to
     * loadOrderShipmentDetails and any other request to loadOrderInvoiceDetails with the view
     * flag. An empty list keeps the current adapter.
     */
    private void setOrderListAdapter(ArrayList<SaleOrder> saleOrderLists) {

        if (saleOrderLists.size() > 0) {
            myOrderAdapter = new MyOrderAdapterNew(MyOrderActivityNew.this, saleOrderLists, new MyOrderAdapterNew.GetOrderData() {
                @Override
                public void getOrderData(String orderID, boolean isViewOrder, boolean isCheckShipment) {
                    if (!isCheckShipment) {
                        loadOrderInvoiceDetails(orderID, isViewOrder);
                    } else {
                        loadOrderShipmentDetails(orderID);
                    }
                }
            });
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            orderlist_recycle.setLayoutManager(mLayoutManager);
            orderlist_recycle.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(orderlist_recycle.getContext(), mLayoutManager.getOrientation());
            // The RecyclerView keeps its decorations across reloads, so the divider is added only
            // the first time to avoid stacked lines.
            if (orderlist_recycle.getItemDecorationCount() == 0)
                orderlist_recycle.addItemDecoration(dividerItemDecoration);
            orderlist_recycle.setAdapter(myOrderAdapter);
        }
        torefresh.setRefreshing(false);
    }

    /**
     * Builds the list request body from the contact number stored in the local database, turned
     * into a string by concatenation.
     */
    public JSONObject getjsonData() {
        String customer_code = databaseNewHelper.getcontactnumber();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contactnumber", "" + customer_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // A tap on either date field opens that field's picker.
        if (id == R.id.et_Date) {
            onSelectDate();
        } else if (id == R.id.et_to_Date) {
            onSelectToDate();
        }
    }

    /**
     * Handles the from-date picker. The Date constructor used here takes the year minus 1900 and a
     * zero-based month, as the picker supplies. Today is formatted and parsed back the same way,
     * so both values sit at midnight and a date equal to today passes the check below.
     */
    private DatePickerDialog.OnDateSetListener pDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            Date dt = new Date((year - 1900), monthOfYear, dayOfMonth);
            dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
            strDate = dateFormatter.format(dt);
            String dd1 = new SimpleDateFormat("dd").format(dt);
            String mn1 = new SimpleDateFormat("MM").format(dt);
            String y1 = new SimpleDateFormat("yyyy").format(dt);
            Calendar c = Calendar.getInstance();
            String fSysDate = dateFormatter.format(c.getTime());

            Date parsedDate1 = null;
            Date parsedDate2 = null;

            try {

                parsedDate1 = dateFormatter.parse(fSysDate);
                parsedDate2 = dateFormatter.parse(strDate);

            } catch (ParseException pe) {
                pe.printStackTrace();
            }

            // only dates up to today are accepted
            if (parsedDate2.before(parsedDate1) || parsedDate2.equals(parsedDate1)) {

                // Setting the text fires the from-date watcher, which runs filterDate.
                et_date.setText(strDate);

                if (TextUtils.isEmpty(strDate))
                    et_date.setText(null);
            } else {
                // Clearing the text also fires the watcher, which still filters when a to-date is
                // set.
                et_date.setText(null);
                Toast.makeText(MyOrderActivityNew.this, getResources().getString(R.string.err_entered_future_dt), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Follows the same steps as pDateSetListener1 but writes into et_to_date, so the to-date
     * watcher does the filtering.
     */
    private DatePickerDialog.OnDateSetListener pDateSetListener2 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            Date dt = new Date((year - 1900), monthOfYear, dayOfMonth);
            dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
            strDate = dateFormatter.format(dt);
            String dd2 = new SimpleDateFormat("dd").format(dt);
            String mn2 = new SimpleDateFormat("MM").format(dt);
            String y2 = new SimpleDateFormat("yyyy").format(dt);
            Calendar c = Calendar.getInstance();
            String fSysDate = dateFormatter.format(c.getTime());

            Date parsedDate1 = null;
            Date parsedDate2 = null;

            try {

                parsedDate1 = dateFormatter.parse(fSysDate);
                parsedDate2 = dateFormatter.parse(strDate);

            } catch (ParseException pe) {
                pe.printStackTrace();
            }

            // only dates up to today are accepted
            if (parsedDate2.before(parsedDate1) || parsedDate2.equals(parsedDate1)) {

                et_to_date.setText(strDate);

                if (TextUtils.isEmpty(strDate))
                    et_to_date.setText(null);
            } else {

                et_to_date.setText(null);
                Toast.makeText(MyOrderActivityNew.this, getResources().getString(R.string.err_entered_future_dt), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Stores today's year, zero-based month and day for the pickers and returns today as
     * dd-MM-yyyy.
     */
    private String getCurrentdate() {
        final Calendar c = Calendar.getInstance();
        int_pYear = c.get(Calendar.YEAR);
        int_pMonth = c.get(Calendar.MONTH);
        int_pDay = c.get(Calendar.DAY_OF_MONTH);

        Date dt = c.getTime();
        String stdt = new SimpleDateFormat("dd-MM-yyyy").format(dt);
        String sfDate;

        if (TextUtils.isEmpty(stdt))
            sfDate = "";
        else {
            sfDate = stdt;
        }
        return sfDate;
    }

    /**
     * Hides the keyboard from the status field before the dialog opens. The fallback builder runs
     * only if initvar has not built the picker, and it omits the custom style.
     */
    public void onSelectDate() {
        hideKeyboard(et_orderlist_status);
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, pDateSetListener1, int_pYear, int_pMonth, int_pDay);
            // no dates after today can be picked
            Calendar calendar = Calendar.getInstance();
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }

        datePickerDialog.show();
    }

    /**
     * Mirrors onSelectDate for the to-date picker and its listener.
     */
    public void onSelectToDate() {
        hideKeyboard(et_orderlist_status);
        if (todatePickerDialog == null) {
            todatePickerDialog = new DatePickerDialog(this, pDateSetListener2, int_pYear, int_pMonth, int_pDay);

            // no dates after today can be picked
            Calendar calendar = Calendar.getInstance();
            todatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }

        todatePickerDialog.show();
    }

    /**
     * Uses the given view's window token, so any view in this window can be passed.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Back always opens MainActivity and closes this screen, instead of returning to the screen
     * that came before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MyOrderActivityNew.this, MainActivity.class));
        finish();
    }

    /**
     * Used by the list-load callback for the session and outdated-version popups.
     */
    final CustomDialog dialog = new CustomDialog();

    /**
     * Posts to the UI thread, so the scratch-card dialog is shown from there whichever thread
     * delivers the push data.
     */
    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog().showSimpleDialogForScratchCard(MyOrderActivityNew.this, jsonObject);
            }
        });
    }

    /**
     * Dismisses the dialog only if it is showing, so any callback can call this without checking
     * first.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
