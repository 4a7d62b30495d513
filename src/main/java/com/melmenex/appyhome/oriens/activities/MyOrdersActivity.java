/*
 * Shows the signed-in user's order history as an expandable list with pull-to-refresh. On create
 * and on each refresh it posts the contact number from the local database to the order-list
 * endpoint, sorts the orders newest first, then sends one details request per order. The list is
 * rebuilt when the response for the last order in the sorted list arrives. The order list and the
 * details map are shared state: the details responses fill them, and two text filters read them,
 * one matching status text and one matching a date picked in a date dialog. The help menu item
 * captures the screen and opens a ticket screen, but only when storage permission is held.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmenex.appyhome.oriens.DataModule.OrderList;
import com.melmenex.appyhome.oriens.DataModule.SaleOrder;
import com.melmenex.appyhome.oriens.DataModule.SaleOrderList;
import com.melmenex.appyhome.oriens.DataModule.So;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.MyOrderAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GetDataFromBaseActivityCallBack {
    private static final String TAG = "MyOrdersActivity";
    private CoordinatorLayout orderlistParent;
    private ExpandableListView orderlist_recycle;
    private CoordinatorLayout coorLayout;
    private SwipeRefreshLayout torefresh;
    private MyOrderAdapter myOrderAdapter;
    private ArrayList arrayList = new ArrayList();
    private DatabaseNewHelper databaseNewHelper;
    /**
     * Holds the orders from the latest successful list response, sorted newest first; both filters
     * read it, and a successful load replaces it with a new list object.
     */
    private ArrayList<SaleOrder> saleOrderListArrayList = new ArrayList<>();
    /**
     * Maps order ID to the So taken from that order's details response. Entries are overwritten
     * per ID and are not cleared between refreshes; the status filter prefers their status over
     * the order's own code.
     */
    private Map<String, So> SoList = new HashMap<>();
    private Shared_Preference mPreference;
    private EditText et_orderlist_status, et_date;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Last date picked in the dialog, formatted dd-MM-yyyy before it is checked against today.
     */
    private String strDate = "";

    private NetworkController networkController;
    /**
     * Seed values for the date dialog, filled with today by getCurrentdate; the month is
     * zero-based as Calendar returns it.
     */
    private int int_pYear = 0, int_pMonth = 0, int_pDay = 0;
    private Toolbar toolbar;
    /**
     * Parses order dates for sorting. An order date that does not fit this pattern makes the
     * comparator treat that pair as equal.
     */
    private final SimpleDateFormat ordDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again on every start, so coming back to this screen repeats the login check.
        mPreference = new Shared_Preference(this);
        mPreference.checkLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Orders");
        // Hands this activity to a separate BaseActivity object through
        // getDataFromBaseActivityCallBack; getOfferPushData below is the method of that callback
        // interface.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        databaseNewHelper = new DatabaseNewHelper(this);
        networkController = NetworkController.getNetworkController(this);
        // initvar must come first because onRefresh uses torefresh and the views. Calling
        // onRefresh directly does not show the swipe indicator, so it is switched on by hand.
        initvar();
        torefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up button takes the same path as back, which opens MainActivity.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        // Help needs storage permission for the screen capture. Without the permission, a snackbar
        // offers a button that requests it, and the item is reported as not handled. With the
        // permission, the capture runs only when no rationale is due; when a rationale is due, the
        // item goes to the superclass instead.
        if (id == R.id.help) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!StoragePermissionUtils.hasStoragePermissionGranted()) {

                    SnackBar.dismiss();
                    SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StoragePermissionUtils.requestDeviceStoragePermission(MyOrdersActivity.this);
                        }
                    });
                    return false;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            } else {
                if (!StoragePermissionUtils.hasStoragePermissionGranted()) {

                    SnackBar.dismiss();
                    SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StoragePermissionUtils.requestDeviceStoragePermission(MyOrdersActivity.this);
                        }
                    });

                    return false;
                } else {
                    // The ticket screen opens only if the capture reports success.
                    if (ScreenCapture.CaptureLayout(getWindow().getDecorView().getRootView(), MyOrdersActivity.this)) {
                        goTicketPage();
                    }
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goTicketPage() {
        // The extras tell Ticket_Activity that a capture was taken and which screen it came from.
        Intent intent = new Intent(this, Ticket_Activity.class);
        intent.putExtra("captured", true);
        intent.putExtra("screen", "My Order");
        startActivity(intent);
    }

    private void initvar() {
        orderlistParent = findViewById(R.id.orderlistParent);
        et_orderlist_status = findViewById(R.id.et_orderlist_status);
        et_date = findViewById(R.id.et_Date);
        et_date.setOnClickListener(this);
        torefresh = findViewById(R.id.swipe_to_refresh);
        coorLayout = findViewById(R.id.coordinate_layout);
        torefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.loginBackground);
        torefresh.setOnRefreshListener(this);
        orderlist_recycle = findViewById(R.id.orderlist_recycle);
        // The first adapter is bound to the still empty list and map, so the screen is blank until
        // a load finishes.
        myOrderAdapter = new MyOrderAdapter(this, saleOrderListArrayList, SoList);
        orderlist_recycle.setAdapter(myOrderAdapter);
        // Only the side effect is used here: today's year, month and day must be set before the
        // dialog is built, or it would open at zeros.
        getCurrentdate();
        datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, pDateSetListener1, int_pYear, int_pMonth, int_pDay);
        et_orderlist_status.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the date field first fires the date watcher with empty text, which
                // restores the full list. The status filter then always starts from all orders, so
                // the two filters never combine.
                et_date.setText(null);
                String strValue = s.toString();
                filterNameOrPhone(strValue);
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
                // Fires both when the dialog writes a picked date and when the field is cleared.
                String strValue = s.toString();
                filterDate(strValue);
            }
        });
    }

    /**
     * Turns the dd-MM-yyyy text into yyyy-MM-dd, the leading part of a yyyy-MM-dd HH:mm:ss order
     * date, and keeps the orders whose date string contains it. Empty text shows all orders.
     */
    private void filterDate(String strValue1) {
        if (TextUtils.isEmpty(strValue1)) {
            myOrderAdapter.filterList(saleOrderListArrayList);
            return;
        }
        final ArrayList<SaleOrder> tempList = new ArrayList<>();
        SimpleDateFormat readFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strValue = null;
        try {
            strValue = currentFormat.format(readFormat.parse(strValue1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (SaleOrder order : saleOrderListArrayList) {
            final String text = order.getOrderdate();
            if (text.contains(strValue)) {
                tempList.add(order);
            }
        }
        myOrderAdapter.filterList(tempList);
    }

    /**
     * Despite its name, this matches status text, case-insensitively and by substring. The text
     * comes from the details map when present. Otherwise the single-letter codes C, W and F become
     * readable phrases and other codes are lowercased. For example, typing "hold" keeps an order
     * with code W and no details status. Empty or null input shows all orders.
     */
    private void filterNameOrPhone(String strValue) {
        if (strValue != null && !TextUtils.isEmpty(strValue)) {
            final ArrayList<SaleOrder> tempList = new ArrayList<>();
            for (SaleOrder order : saleOrderListArrayList) {
                String orderId = order.getOrderID();
                So saleOrderDetails = SoList.get(orderId);
                String text = "";
                if (saleOrderDetails != null && saleOrderDetails.getOrderStatus() != null) {
                    text = saleOrderDetails.getOrderStatus().toLowerCase();
                } else {
                    String status = order.getOrderStatus();
                    if (status.equalsIgnoreCase("C")) {
                        text = "placed successfully";
                    } else if (status.equalsIgnoreCase("W")) {
                        text = "in hold";
                    } else if (status.equalsIgnoreCase("F")) {
                        text = "order failed";
                    } else {
                        // The result ends lowercase, so the comparison below stays
                        // case-insensitive.
                        text = BasicUtils.capitalize(order.getOrderStatus().toLowerCase()).toLowerCase();
                    }
                }
                String KId = order.getOrderStatus().toLowerCase();
                if (text.contains(strValue.toLowerCase())) {
                    tempList.add(order);
                }
            }
            myOrderAdapter.filterList(tempList);
        } else {
            myOrderAdapter.filterList(saleOrderListArrayList);
        }
    }

    /**
     * Called by the swipe gesture and by onCreate. Offline, it stops the spinner and shows a
     * snackbar; online, it posts the contact number.
     */
    public void onRefresh() {
        if (NetworkUtils.checkConnection(this)) {
            loadOrderlistDetails(getjsonData());
        } else {
            torefresh.setRefreshing(false);
            SnackBar.show(orderlistParent, getString(R.string.myorder_no_internet));
        }
    }

    /**
     * Builds a Date from the dialog's values; the old Date constructor takes the year minus 1900
     * and a zero-based month. It then keeps the date only if it is today or earlier.
     */
    private DatePickerDialog.OnDateSetListener pDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
            dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
            strDate = dateFormatter.format(date);

            SimpleDateFormat formatter1 = new SimpleDateFormat("dd");
            String day = formatter1.format(date);
            SimpleDateFormat formatter2 = new SimpleDateFormat("MM");
            String month = formatter2.format(date);
            SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy");
            String year1 = formatter3.format(date);

            Calendar calendar = Calendar.getInstance();
            // Today is formatted and parsed back through the same day-only pattern, so both dates
            // fall at midnight, and picking today counts as equal rather than later.
            String currentdate = dateFormatter.format(calendar.getTime());
            Date date1 = null;
            Date dateToCheck = null;
            try {
                date1 = dateFormatter.parse(currentdate);
                dateToCheck = dateFormatter.parse(strDate);
            } catch (ParseException e) {

            }
            // Dates after today are rejected
            if (dateToCheck.before(date1) || dateToCheck.equals(date1)) {
                // Writing the field fires its watcher, which filters the list by this date.
                et_date.setText(strDate);
                if (TextUtils.isEmpty(strDate)) {
                    et_date.setText(null);
                }
            } else {
                // Clearing the field also resets the list to all orders through the watcher.
                et_date.setText(null);
                Toast.makeText(MyOrdersActivity.this, getResources().getString(R.string.err_entered_future_dt), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Posts with the current session's JSON headers. On "Success", Gson maps the whole response to
     * SaleOrderList, and any orders are sorted and fanned out to details requests. The spinner
     * then stays on until the details path stops it. A response with no orders stops the spinner
     * here.
     */
    private void loadOrderlistDetails(JSONObject js) {
        final String getmyorder = Contacts_URL.getmyorder;
        Log.e(TAG, "loadOrderlistDetails: " + "" + js);
        networkController.MethodPostWithHeader(Request.Method.POST, getmyorder, js, BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("jsonl length inxxxxx", "" + result);
                Log.i("My Orders ", "" + result);
                try {
                    String status = result.getString("status");
                    String statusMessage = "";
                    if (result.has("statusmessage")) {
                        statusMessage = result.getString("statusmessage");
                    }
                    if (status.trim().equalsIgnoreCase("Success")) {
                        if (result != null && result.length() != 0) {
                            Gson gson = new Gson();
                            SaleOrderList saleOrderList1 = gson.fromJson(result.toString(), SaleOrderList.class);
                            if (saleOrderList1.getData() != null) {
                                if (saleOrderList1.getData().size() > 0) {
                                    // The field now points at the sorted list, while the bound
                                    // adapter keeps its earlier list until setOrderListAdapter
                                    // builds a new one.
                                    saleOrderListArrayList = sortOrder(saleOrderList1.getData());
                                    // Each order's details are fetched separately
                                    for (SaleOrder order : saleOrderListArrayList) {
                                        String orderId = order.getOrderID();
                                        JSONObject jsOrder = new JSONObject();
                                        try {
                                            // The request body carries the order number as
                                            // "ord_no". The same ID is passed as the request tag
                                            // and comes back as methodName, which links each
                                            // response to its order.
                                            jsOrder.put("ord_no", orderId);
                                            loadOrderInvoiceDetails(jsOrder, orderId, order);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    torefresh.setRefreshing(false);
                                }
                            }
                        } else {
                            torefresh.setRefreshing(false);
                        }
                    } else if (status.trim().equalsIgnoreCase("Failure")) {
                        // The checks run in order: session messages open the session popup, a
                        // present statuscode is handled only for 5, and "No orders Found" is
                        // reached only when no statuscode field exists. The spinner is stopped on
                        // every Failure.
                        if (statusMessage.equalsIgnoreCase("Session Expired.") ||
                                statusMessage.equalsIgnoreCase("User does not exist") ||
                                statusMessage.equalsIgnoreCase("Not an active user.")) {
                            dialog.showPopupForSessionrelatedIssues(MyOrdersActivity.this, statusMessage);
                        } else if (result.has("statuscode")) {
                            int statuscode = result.getInt("statuscode");
                            if (statuscode == 5) {
                                dialog.showPopupForInvalidVersiion(MyOrdersActivity.this);
                            }
                        } else if (statusMessage.equalsIgnoreCase("No orders Found")) {
                            torefresh.setRefreshing(false);
                            Toast.makeText(MyOrdersActivity.this, statusMessage, Toast.LENGTH_SHORT).show();
                        }
                        torefresh.setRefreshing(false);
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
     * Sorts the given list in place and returns that same list. The comparator compares the second
     * order's date to the first, giving descending order; a parse failure returns 0.
     */
    private ArrayList<SaleOrder> sortOrder(ArrayList<SaleOrder> lstOrder) {
        // Newest orders first
        Collections.sort(lstOrder, new Comparator<SaleOrder>() {
            @Override
            public int compare(SaleOrder firstOrder, SaleOrder secondOrder) {
                try {
                    String firstOrdDate = firstOrder.getOrderdate();
                    String secondOrdDate = secondOrder.getOrderdate();
                    Date orderDate = ordDateFormat.parse(firstOrdDate);
                    Date orderDate2 = ordDateFormat.parse(secondOrdDate);
                    return orderDate2.compareTo(orderDate);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        return lstOrder;
    }

    /**
     * On a non-empty response, the So is stored under the tag and its status is copied onto the
     * SaleOrder in the shared list, so the list and the status filter show it. Every success and
     * error path then notifies the adapter. Replies that arrive after the rebuild still appear,
     * because they change objects the new adapter already holds.
     */
    private void loadOrderInvoiceDetails(JSONObject js, String OrderId, final SaleOrder saleOrdToChange) {

        final String getDeepOrderDetails = Contacts_URL.getDeepOrderDetails;
        Log.i("Deep order jsobj : ", getDeepOrderDetails + js + OrderId);
        Log.e(TAG, "onSuccess_Pending order list: " + getDeepOrderDetails);
        networkController.MethodPostWithMethod(Request.Method.POST, getDeepOrderDetails, js, OrderId, new NetworkController.VolleyMultipleRequestInterface() {
            @Override
            public void onSuccess(JSONObject result, String methodName) {
                Log.i("OrderDetails response :", "" + result);
                if (result != null && result.length() != 0) {
                    Gson gson = new Gson();
                    OrderList ordList = gson.fromJson(result.toString(), OrderList.class);
                    if (ordList.getSo() != null) {
                        SoList.put(methodName, ordList.getSo());
                        // Changes the shared SaleOrder object itself, so it loses its original
                        // single-letter code.
                        saleOrdToChange.setOrderStatus(ordList.getSo().getOrderStatus());
                    }
                    // The list is shown once the last order's details have arrived
                    if (TextUtils.equals(methodName, getLastOrderId(saleOrderListArrayList))) {
                        setOrderListAdapter(saleOrderListArrayList, SoList);
                    }

                } else {
                    // An empty details response stops the spinner; for the last order it also
                    // builds the list.
                    if (TextUtils.equals(methodName, getLastOrderId(saleOrderListArrayList))) {
                        setOrderListAdapter(saleOrderListArrayList, SoList);
                    }
                    torefresh.setRefreshing(false);
                }
                if (myOrderAdapter != null) {
                    myOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error, String methodName) {
                // A failed details request for the last order still builds the list and stops the
                // spinner.
                if (TextUtils.equals(methodName, getLastOrderId(saleOrderListArrayList))) {
                    setOrderListAdapter(saleOrderListArrayList, SoList);
                }
                if (myOrderAdapter != null) {
                    myOrderAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * After sorting, the last element is the oldest order. A null or empty list yields "".
     */
    private String getLastOrderId(List<SaleOrder> saleOrderListArrayList) {
        if (saleOrderListArrayList != null && saleOrderListArrayList.size() > 0) {
            return saleOrderListArrayList.get(saleOrderListArrayList.size() - 1).getOrderID();
        }
        return "";
    }

    int lastExpandedPosition = -1;

    /**
     * Each call builds a fresh adapter, so any filter applied to the old one is dropped. An empty
     * list keeps the current adapter, but the spinner is stopped either way.
     */
    private void setOrderListAdapter(ArrayList<SaleOrder> saleOrderListArrayList, Map<String, So> soList) {
        if (saleOrderListArrayList.size() > 0) {
            myOrderAdapter = new MyOrderAdapter(this, saleOrderListArrayList, soList);
            orderlist_recycle.setAdapter(myOrderAdapter);
            Log.e("sale order size", "" + myOrderAdapter.getGroupCount());
        }
        torefresh.setRefreshing(false);
    }

    public JSONObject getjsonData() {
        // The number is concatenated with "", so a null from the database becomes the text "null".
        String s = databaseNewHelper.getcontactnumber();
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put("contactnumber", "" + s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsobj;
    }

    /**
     * Shows the session-related and invalid-version popups from the list response.
     */
    final CustomDialog dialog = new CustomDialog();
    BaseActivity baseActivity;

    /**
     * Only the date field is registered with this listener, and tapping it opens the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_Date) {
            onSelectDate();
        }
    }

    /**
     * Sets the three seed fields to today as a side effect. The formatted string it returns is
     * ignored by initvar.
     */
    private String getCurrentdate() {
        Calendar cal = Calendar.getInstance();
        int_pYear = cal.get(Calendar.YEAR);
        int_pMonth = cal.get(Calendar.MONTH);
        int_pDay = cal.get(Calendar.DAY_OF_MONTH);
        String strDate = new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime());
        if (TextUtils.isEmpty(strDate)) {
            strDate = "";
        }
        return strDate;
    }

    /**
     * Hides the keyboard left open by the status field. The dialog is normally built in initvar;
     * the fallback here is built without the custom style.
     */
    public void onSelectDate() {
        hideKeyboard(et_orderlist_status);
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, pDateSetListener1, int_pYear, int_pMonth, int_pDay);
        }
        datePickerDialog.show();
    }

    /**
     * Hides the soft keyboard attached to the given view's window.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
     * Back always starts MainActivity and finishes this screen, instead of returning to whatever
     * was shown before.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent(this, MainActivity.class);
        startActivity(backIntent);
        finish();
    }

    /**
     * runOnUiThread lets this callback be called from any thread, since the dialog must be shown
     * on the main thread. Each push creates its own CustomDialog.
     */
    @Override
    public void getOfferPushData(final JSONObject jsPushData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog dialog = new CustomDialog();
                dialog.showSimpleDialogForScratchCard(MyOrdersActivity.this, jsPushData);
            }
        });
    }
}
