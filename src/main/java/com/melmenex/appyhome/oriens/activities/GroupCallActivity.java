/*
 * Shows the signed-in user's customers, lets the user pick several of them and places an immediate
 * or scheduled group conference call with them, then records that conference with a second server
 * request. onCreate shows a progress dialog and init wires the views, and init ends by calling
 * updateCustomers, which posts the user's contact number; the parsed cusDetail array goes through
 * setAdapter, which sorts it and binds it to the list. The selection lives in multiselect_list,
 * and the adapter holds that same list object; tapping a row, long-pressing it or ticking
 * select-all starts an ActionMode, and when that mode ends the selection is reset. The call
 * buttons need a non-empty selection and a total_voice_balance of at least 1, which onResume
 * refreshes, before proceedCall builds the payload with getScheduleParameter, posts it and, on
 * success, passes the result to fireAddConferenceLog, which closes the progress dialog and reports
 * the outcome.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.CustomerSelectAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.CustomersData;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.RecyclerItemClickListener;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCallActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Static, so every instance of this activity logs through the same Logger.
     */
    private static Logger mLog = new Logger();

    private SessionManager sessionManager;
    private NetworkController networkController;
    private DatabaseNewHelper databaseNewHelper;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private TextView btnScheduleCall,btnCallNow;
    private LinearLayout accountBox;
    private TextView txtBalance, txtAccName, txtAccNo, txtRecharge;
    private ImageView imgBalanceSync, imgInfo;
    private ViewStub emptyStub;
    private ActionMode mActionMode;
    private Menu context_menu;
    private boolean isMultiSelect = false;
    private TextView btnEditCall;
    private CustomerSelectAdapter customerSelectAdapter;
    /**
     * Customers currently shown, in sorted order; list positions reported by the row listeners
     * index into this list, so it must match the order that setAdapter handed to the adapter.
     */
    private ArrayList<CustomersData> customerListData = new ArrayList<>();
    /**
     * Customers the user has selected. Several paths assign a new list to this field, so
     * refreshAdapter copies the current reference into the adapter before it redraws.
     */
    private ArrayList<CustomersData> multiselect_list = new ArrayList<>();
    /**
     * Last voice balance the server reported. It starts at 0, so both call buttons refuse to
     * proceed until a balance of 1 or more has been fetched.
     */
    private int total_voice_balance;
    private AppBarLayout appBarLayout;
    private CheckBox cbSelectAll;
    private CoordinatorLayout coorLayout;
    private CompoundButton.OnCheckedChangeListener cbListener;
    /**
     * Single dialog instance used for the session and version popups, so its isShowing check keeps
     * repeated failures from opening the same popup twice.
     */
    private final CustomDialog dialog = new CustomDialog();

    /**
     * Angle the sync icon ends on after its last quarter turn; rotateAnim advances it by 90 each
     * time.
     */
    private int mCurrRotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_call);
        sessionManager = new SessionManager(this);
        networkController = NetworkController.getNetworkController(this);
        databaseNewHelper = new DatabaseNewHelper(this);
        mCurrRotation = 0;
        // The dialog is shown before init because init ends by starting the customer load; every
        // result path of that load dismisses it.
        showProgressDialog();
         init();
    }

    /**
     * Each call creates a new ProgressDialog and stores it in the field, so hideProgressDialog
     * only acts on the one created most recently.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Requires showProgressDialog to have run at least once, because the field is used without a
     * null check; onCreate makes sure of that.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



    /**
     * Order matters here: cbSelectAll is looked up before the final updateCustomers call, because
     * updateCustomers unticks that checkbox straight away.
     */
    private void init() {
        //Setting Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        coorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(this);

        accountBox = (LinearLayout) findViewById(R.id.account_box);

        txtBalance = (TextView) findViewById(R.id.balance_text);
        txtAccName = (TextView) findViewById(R.id.primary_name);
        txtAccNo = (TextView) findViewById(R.id.primary_label);
        txtRecharge = (TextView) findViewById(R.id.id_recharge);
        imgBalanceSync = (ImageView) findViewById(R.id.balance_sync);
        imgInfo = (ImageView) findViewById(R.id.info_flip_image_front);

        txtRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupCallActivity.this, GetTopupListActivity.class);
                startActivity(intent);
            }
        });

        // The header shows the account name and number read from the local database, not from the
        // server.
        UserDetails userDetail = databaseNewHelper.getUserDetail();
        String fName = userDetail.getFirstname();
        String lName = userDetail.getLastname();
        String name = BasicUtils.getFullName(fName, lName);
        String contactnumber = userDetail.getContactnumber();
        txtAccName.setText(name);
        txtAccNo.setText(contactnumber);


        //Set Empty
        emptyStub = (ViewStub) findViewById(R.id.empty_stub);
        // Once a ViewStub is inflated, setVisibility on the stub applies to the inflated layout,
        // so this call and the later ones in updateCustomers and updateEmptyView show or hide the
        // empty view.
        View inflated = emptyStub.inflate();
        emptyStub.setVisibility(View.GONE);
        ImageView emptyImage = (ImageView) inflated.findViewById(R.id.empty_img);
        emptyImage.setBackground(BasicUtils.getDrawable(getBaseContext(), R.drawable.customer_group));
        emptyImage.setBackgroundTintList(ContextCompat.getColorStateList(GroupCallActivity.this, R.color.gray));
        TextView emptyText = (TextView) inflated.findViewById(R.id.empty_view);
        emptyText.setText("Customer list are empty.");
        TextView emptyButton = (TextView) inflated.findViewById(R.id.empty_btn);
        emptyButton.setText("    Refresh    ");
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the list; updateCustomers first ends any selection and unticks
                // select-all.
                updateCustomers();
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(GroupCallActivity.this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A plain tap also starts selection mode, so taps and long presses both
                        // toggle a row.
                        mLog.info("+++++++ Item clicked ++++++");
                        if (!isMultiSelect) {
                            multiselect_list = new ArrayList<CustomersData>();
                            isMultiSelect = true;
                            if (mActionMode == null) {
                                // startActionMode calls onCreateActionMode on the callback;
                                // multi_select does nothing while mActionMode is null, so the mode
                                // must exist before the toggle below.
                                mActionMode = startActionMode(mActionModeCallback);
                            }
                        }
                        // By this point isMultiSelect is true on both paths through the block
                        // above, so the tapped row is toggled every time.
                        if (isMultiSelect) {
                            multi_select(position);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        if (!isMultiSelect) {
                            multiselect_list = new ArrayList<CustomersData>();
                            isMultiSelect = true;
                            if (mActionMode == null) {
                                mActionMode = startActionMode(mActionModeCallback);
                            }
                        }

                        multi_select(position);
                    }
                }));

        btnCallNow = (TextView) findViewById(R.id.id_call_now);
        btnCallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, selection, then connectivity, then balance, and the
                // first one that fails decides the message. An instant call passes an empty name
                // and date and 0 for hour and minutes.
                if (multiselect_list.size() > 0) {
                    if (NetworkUtils.checkConnection(getApplicationContext())) {
                       if (total_voice_balance >=1) {
                           proceedCall("instant", "", "", 0, 0);
                       } else {
                           Toast.makeText(GroupCallActivity.this,"Instant call temporarily disconnected,due to insufficient balance", Toast.LENGTH_SHORT).show();
                       }
                    } else {
                        Toast.makeText(GroupCallActivity.this,"No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GroupCallActivity.this,"No Customers was selected.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnScheduleCall = (TextView) findViewById(R.id.id_schedule_call);
        btnScheduleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiselect_list.size() > 0) {
                    if (total_voice_balance >=1) {
                        final CustomDialog dialog = new CustomDialog();
                        // The dialog hands back the conference name, date, hour and minute, and
                        // these go to proceedCall in "schedule" mode.
                        CustomDialog.showScheduleCallDialog(GroupCallActivity.this, "Schedule", new ScheduleCallListener() {
                            @Override
                            public void getSchedule(String confname, String date, int hour, int minutes) {
                                mLog.info("Schedule Date : " + date);
                                mLog.info("Schedule hour : " + hour);
                                mLog.info("Schedule minutes : " + minutes);
                                proceedCall("schedule", confname, date, hour, minutes);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(GroupCallActivity.this,"Schedule call temporarily disconnected,due to insufficient balance", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GroupCallActivity.this,"No Customers was selected.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnEditCall = (TextView) findViewById(R.id.id_edit_call);
        btnEditCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the selection before leaving; the call log screen receives the last fetched
                // balance as an extra.
                if (mActionMode!=null) {
                    mActionMode.finish();
                }
                cbSelectAll.setChecked(false);
                Intent intent = new Intent(GroupCallActivity.this, GetCallLogListActivity.class);
                intent.putExtra("total_voice_balance", total_voice_balance);
                startActivity(intent);
            }
        });

        cbSelectAll = (CheckBox) findViewById(R.id.id_select_all);
        cbListener =  new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking select-all makes sure selection mode is running, then replaces the
                // selection with a new list holding every customer, so later toggles never change
                // customerListData itself.
                if (isChecked) {
                    if (!isMultiSelect) {
                        multiselect_list = new ArrayList<CustomersData>();
                        isMultiSelect = true;
                        if (mActionMode == null) {
                            mActionMode = startActionMode(mActionModeCallback);
                        }
                    }
                    multiselect_list = new ArrayList<CustomersData>();
                    multiselect_list.addAll(customerListData);
                    mActionMode.setTitle(multiselect_list.size() + "");
                    refreshAdapter();
                } else {
                    // Unticking only ends the mode; onDestroyActionMode then empties the selection
                    // and redraws the list.
                    if (mActionMode!=null) {
                        mActionMode.finish();
                    }
                }
            }
        };
        cbSelectAll.setOnCheckedChangeListener(cbListener);
        // First load of the list; the balance is fetched separately in onResume.
        updateCustomers();
        accountBox.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(true);
        imgBalanceSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap starts a quarter turn of the icon and a new balance request.
                onFetchTopupBalance();
            }
        });
    }

    /**
     * Example: starting from 0, the first call animates 0 to 90, the second 90 to 180. When the
     * angle has reached 360, the next call computes (360 % 360) + 90 = 90 and animates 0 to 90, so
     * the value stays between 90 and 360. The pivot is the centre of the view in pixels, and
     * fillAfter keeps the icon at its final angle.
     */
    private void rotateAnim(ImageView image) {
        mCurrRotation = ((mCurrRotation % 360) + 90);
        RotateAnimation anim = new RotateAnimation(mCurrRotation - 90, mCurrRotation, image.getWidth() / 2, image.getHeight() / 2);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        image.startAnimation(anim);
    }

    /**
     * Cancels the animation that rotateAnim attached; the cast assumes that animation is a
     * RotateAnimation.
     */
    private void stopRotateAnim(ImageView image) {
        RotateAnimation animation1 = (RotateAnimation) image.getAnimation();
        animation1.cancel();
    }

    private void onFetchTopupBalance() {
        if (NetworkUtils.checkConnection(GroupCallActivity.this)) {
            rotateAnim(imgBalanceSync);
            fireForGetTopupBalance();
        } else {
            Toast.makeText(GroupCallActivity.this,"No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts store_id and user_id with the session header. If building the body throws, the error
     * is only logged and the request goes out with whatever keys were added.
     */
    private void fireForGetTopupBalance() {
        String topupBalanceUrl = Contacts_URL.getTopupBalance;

        JSONObject jsonObject = new JSONObject();
        try {
            String id = sessionManager.getUserId();
            jsonObject.put("store_id", App.getInstance().getStoreId());
            jsonObject.put("user_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        networkController.MethodPostWithHeader(Request.Method.POST, topupBalanceUrl, jsonObject, BasicUtils.getJsonHeaderForCurrentSession(GroupCallActivity.this),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLog.info("Topup Balance Response : " + response);
                        // The icon stops before the status is parsed, so it also stops when the
                        // parse throws.
                        stopRotateAnim(imgBalanceSync);
                        String status;
                        try {
                            status = response.getString("status");
                            String statusMessage = response.getString("statusmessage");
                            if (status.equalsIgnoreCase("Success")) {
                                // Only the balance is kept in the field; a Success response
                                // updates it and the label, while any status other than Success or
                                // Failure changes nothing on screen.
                                total_voice_balance = JsonDataParser.getIntegerValueFromJSON(response, "total_voice_balance");
                                int total_voice_topup = JsonDataParser.getIntegerValueFromJSON(response, "total_voice_topup");
                                int total_voice_cost = JsonDataParser.getIntegerValueFromJSON(response, "total_voice_cost");
                                DecimalFormat df = new DecimalFormat("#######0.00");
                                // The int becomes a string and then a double only so that
                                // DecimalFormat can render two decimals; for example 7 becomes
                                // "7.00", and 0 becomes "0.00" because the pattern forces one
                                // integer digit.
                                txtBalance.setText(df.format(Double.parseDouble(total_voice_balance + "")));
                            } else if (status.trim().equalsIgnoreCase("Failure")) {
                                Toast.makeText(GroupCallActivity.this,"Unable to get balance.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        stopRotateAnim(imgBalanceSync);
                        DecimalFormat df = new DecimalFormat("#######0.00");
                        // On a network error the label shows the last known balance again, 0.00 if
                        // none has been fetched yet.
                        txtBalance.setText(df.format(Double.parseDouble(total_voice_balance + "")));
                        Toast.makeText(GroupCallActivity.this,"Unable to get balance.", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Any selection is ended first because a reload replaces the customer objects and their
     * positions.
     */
    private void updateCustomers() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
        cbSelectAll.setChecked(false);
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            JSONObject parameter = getCustomerDetailParameter();
            loadCustomerlistDetails(parameter);
        } else {
            // When offline, the dialog is closed and the empty view is shown, even if rows from an
            // earlier load are still in the list.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(GroupCallActivity.this,"No Internet connection", Toast.LENGTH_SHORT).show();
            emptyStub.setVisibility(View.VISIBLE);
        }
    }

    private void updateEmptyView() {
        // The empty view is shown when no adapter exists yet or the adapter reports zero rows.
        if ((customerSelectAdapter != null) && (customerSelectAdapter.getItemCount() > 0)) {
            emptyStub.setVisibility(View.GONE);
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }
    }

    /*
   * Parameters to get customer details
   * */
    public JSONObject getCustomerDetailParameter() {
        String contactnumber = databaseNewHelper.getcontactnumber();
        JSONObject jsonParam = new JSONObject();
        try {
            // Concatenating with "" turns a null number from the database into the text "null"
            // instead of leaving the key out.
            jsonParam.put("contactnumber", "" + contactnumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParam;
    }

    /*
   * Load Customer list from server
   * */
    private void loadCustomerlistDetails(JSONObject jsonParam) {
        String getCusUrl = Contacts_URL.getmycustomers;
        networkController.MethodPostWithHeader(Request.Method.POST, getCusUrl, jsonParam, BasicUtils.getJsonHeaderForCurrentSession(GroupCallActivity.this),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Clears the list object the current adapter also holds, so any path that
                        // fails to parse leaves customerListData empty.
                        customerListData.clear();

                        try {
                            JSONArray jsonArray = null;
                            String status = response.getString("status");
                            String statusMessage = response.getString("statusmessage");
                            if (status.equalsIgnoreCase("Success")) {

                               if ((response == null) || (response.length() == 0)) {
                                   hideProgressDialog();
                               } else {
                                   if (response.has("cusDetail")) {
                                       jsonArray = response.getJSONArray("cusDetail");
                                   }
                                   if (jsonArray != null) {
                                       Type type = null;
                                       List<CustomersData> customerDetailsList = new ArrayList<CustomersData>();

                                       type = new TypeToken<List<CustomersData>>() {
                                       }.getType();
                                       Gson gson = new Gson();
                                       customerDetailsList = gson.fromJson(jsonArray.toString(), type);

                                       // For a List target Gson builds an ArrayList, which is what
                                       // this cast relies on; setAdapter then replaces the field
                                       // with a sorted copy.
                                       customerListData = (ArrayList<CustomersData>) customerDetailsList;
                                       setAdapter(customerDetailsList);
                                   } else {
                                       hideProgressDialog();
                                       Toast.makeText(GroupCallActivity.this,"No Customers found", Toast.LENGTH_SHORT).show();
                                   }
                               }

                            } else if (status.trim().equalsIgnoreCase("Failure")) {
                                // These three messages open the session popup instead of the
                                // empty-list handling below.
                                if (statusMessage.equalsIgnoreCase("Session Expired.") || statusMessage.equalsIgnoreCase("User does not exist") || statusMessage.equalsIgnoreCase("Not an active user.")) {
                                    if (!dialog.isShowing()) {
                                        dialog.showPopupForSessionrelatedIssues(GroupCallActivity.this, statusMessage);
                                    }
                                } else if (response.has("statuscode") && response.getInt("statuscode") == 5) {
                                    // Status code 5 opens the version popup.
                                    if (!dialog.isShowing()) {
                                        dialog.showPopupForInvalidVersiion(GroupCallActivity.this);
                                    }
                                } else if (statusMessage.equalsIgnoreCase("No record found")) {
                                    hideProgressDialog();
                                    Toast.makeText(GroupCallActivity.this,"No records found", Toast.LENGTH_SHORT).show();
                                }
                                // Every Failure path, including the popup ones, ends by closing
                                // the progress dialog and updating the empty view.
                                hideProgressDialog();
                                updateEmptyView();
                            }
                        } catch (JSONException e) {
                            // A missing status or statusmessage key throws here, and the screen is
                            // left in the same state as a Failure.
                            hideProgressDialog();
                            updateEmptyView();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        hideProgressDialog();
                        updateEmptyView();
                        Toast.makeText(GroupCallActivity.this, "Unable to get list of Customers", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private List<CustomersData> sortOrder(List<CustomersData> lstOrder) {
        // Sorts the given list in place and returns that same list. Example: "bob", null, "Alice"
        // sorts to "Alice", "bob", null. If the comparator throws, the pair is treated as equal.
        Collections.sort(lstOrder, new Comparator<CustomersData>() {
            @Override
            public int compare(CustomersData lhs, CustomersData rhs) {
                try {
                    // Sorting is by first name, ignoring case. Entries with a missing first name
                    // are placed after the named ones.
                    String n1 = lhs.getFirst_name();
                    String n2 = rhs.getFirst_name();
                    if (n1 == null || n2 == null) {
                        // Example: lhs null and rhs "Ann" returns 1, so lhs goes after; lhs "Ann"
                        // and rhs null returns -1; two nulls return 0.
                        return n1 == null ? (n2 == null ? 0 : 1) : -1;
                    }
                    return n1.compareToIgnoreCase(n2);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        return lstOrder;
    }

    /*
     * Set the Adapter
     * */
    private void setAdapter(List<CustomersData> customerDetailsList) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The adapter receives this exact customerListData object and the current
        // multiselect_list, so both are shared with it until refreshAdapter replaces the
        // references.
        customerListData = new ArrayList<>(sortOrder(customerDetailsList));
        customerSelectAdapter = new CustomerSelectAdapter(GroupCallActivity.this, customerListData, multiselect_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                mLayoutManager.getOrientation());
        // The divider is only added when the view has no decoration yet, so reloads do not pile up
        // dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setAdapter(customerSelectAdapter);
        updateEmptyView();
    }

    /**
     * Toggles one row in or out of the selection. contains and remove use CustomersData.equals.
     * The position must be a valid index into customerListData.
     */
    public void multi_select(int position) {
        mLog.info("Multiselect Called : " + position);
        if (mActionMode != null) {
            // Nothing happens outside selection mode, because the title and finish calls below
            // need a live ActionMode.
            if (multiselect_list.contains(customerListData.get(position))) {
                multiselect_list.remove(customerListData.get(position));
            } else {
                multiselect_list.add(customerListData.get(position));
            }

            if (multiselect_list.size() > 0) {
                mActionMode.setTitle("" + multiselect_list.size());
            } else {
                mActionMode.setTitle("");
            }
            refreshAdapter();
            if (multiselect_list.size() == 0) {
                // An empty selection ends the mode; onDestroyActionMode then resets the state and
                // unticks select-all.
                mActionMode.finish();
            }
            if ((multiselect_list.size() < customerListData.size()) && (multiselect_list.size() != 0)) {
                // The listener is taken off while the checkbox is set in code, so that setting it
                // does not run select-all or end the mode. Example with 3 customers: selecting 2
                // leaves it unticked, and selecting the third ticks it.
                cbSelectAll.setOnCheckedChangeListener(null);
                cbSelectAll.setChecked(false);
                cbSelectAll.setOnCheckedChangeListener(cbListener);
            } else if ((multiselect_list.size() == customerListData.size())) {

                cbSelectAll.setOnCheckedChangeListener(null);
                cbSelectAll.setChecked(true);
                cbSelectAll.setOnCheckedChangeListener(cbListener);
            }
        }
    }

    /**
     * The adapter's two lists are set again because either field may have been replaced with a new
     * list since setAdapter. The size check also makes this do nothing before the first successful
     * load, while customerSelectAdapter is still null.
     */
    public void refreshAdapter() {
        if (customerListData.size() > 0) {
            customerSelectAdapter.selected_usersList = multiselect_list;
            customerSelectAdapter.usersList = customerListData;
            customerSelectAdapter.notifyDataSetChanged();
        }
    }

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            // Keeps the inflated menu in context_menu.
            context_menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // The action_delete item does not delete anything here; it ends selection mode and
            // unticks select-all.
            if (item.getItemId() == R.id.action_delete) {
                if (mActionMode != null) {
                    mActionMode.finish();
                    cbSelectAll.setChecked(false);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // mActionMode is cleared before the checkbox is unticked, so if that fires cbListener,
            // its null check skips a second finish.
            mActionMode = null;
            isMultiSelect = false;
            multiselect_list = new ArrayList<CustomersData>();
            refreshAdapter();
            cbSelectAll.setChecked(false);
        }

    };

    /**
     * Builds the payload first so that it captures the current selection, then clears the
     * selection and ends the mode before posting.
     */
    private void proceedCall(final String mode, String name, String date, int hour, int minutes) {
        final JSONObject parm = getScheduleParameter(mode, name, date, hour, minutes);
        if (parm != null) {
            // Clearing is safe at this point because the members array was already copied into the
            // payload; the list is also the one the adapter holds.
            multiselect_list.clear();
            if (mActionMode != null) {
                mActionMode.finish();
            }
            String url = Contacts_URL.ScheduleCall;
            mLog.info("call url : " + url);
            mLog.info("call Parm : " + parm);
            showProgressDialog();
            // This request is sent without the session header that the other requests use; the
            // progress dialog stays up until fireAddConferenceLog or a failure path closes it.
            networkController.startVollyTaskArray(Request.Method.POST, url, parm, new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject response) {
                    mLog.info("Call Now Response : " + response);
                    // This response spells the key "Status", unlike the lowercase "status" in the
                    // other responses.
                    String status = JsonDataParser.getStringValueFromJSON(response, "Status");
                    final CustomDialog dialog = new CustomDialog();
                    if (TextUtils.equals("success", status.toLowerCase())) {
                        String conferenceId = JsonDataParser.getStringValueFromJSON(response, "ConfId");
                        String roomNo = JsonDataParser.getStringValueFromJSON(response, "RoomNo");
                        try {
                            // The conference id and room number are added to the sent payload so
                            // the log request records both the request and its identifiers.
                            parm.put("ConfId", conferenceId);
                            parm.put("RoomNo", roomNo);
                            fireAddConferenceLog(mode, url, conferenceId, roomNo, parm.toString(), response.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        hideProgressDialog();
                        String message = "Sorry your call request was not initiated. Kindly try again";
                        // Only a schedule failure adds the server's status text to the message.
                        if (TextUtils.equals(mode, "schedule")) {
                            message = "Sorry your schedule call request was not initiated. ";
                            if (!TextUtils.isEmpty(status)) {
                                message += status;
                            }
                        }
                        CustomDialog.showSimpleDialogWithSingleAction(GroupCallActivity.this, "Failure", message, "ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }

                }

                @Override
                public void onError(VolleyError error) {
                    mLog.severe(error.getMessage());
                    hideProgressDialog();
                    String message = "Unable to initiate a call, try again";
                    if (TextUtils.equals(mode, "schedule")) {
                        message = "Unable to schedule a call, try again";
                    }
                    Toast.makeText(GroupCallActivity.this,message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            String message = "Unable to proceed call, try again";
            if (TextUtils.equals(mode, "schedule")) {
                message = "Unable to schedule a call, try again";
            }
            Toast.makeText(GroupCallActivity.this, message,Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the conference request. Owner name, number and email come from the local database,
     * and names stored as the text "null" become empty strings before they are joined.
     */
    private JSONObject getScheduleParameter(String mode, String name, String date, int hour, int minutes) {
        String invOwnerNumber = databaseNewHelper.getcontactnumber();
        UserDetails user = databaseNewHelper.getDetails(invOwnerNumber);
        String invOwnerFirstname = user.getFirstname();
        if ((invOwnerFirstname != null) && invOwnerFirstname.equalsIgnoreCase("null")) {
            invOwnerFirstname = "";
        }
        String invOwnerLastname = user.getLastname();
        if ((invOwnerLastname != null) && invOwnerLastname.equalsIgnoreCase("null")) {
            invOwnerLastname = "";
        }
        String invOwnerName = BasicUtils.getFullName(invOwnerFirstname, invOwnerLastname);
        String invOwnerEmail = user.getEmail();
        if ((TextUtils.isEmpty(invOwnerEmail))) {
            invOwnerEmail = "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Schedule mode sends type "S" with date, hour and minute; any other mode sends "I"
            // without them.
            if (TextUtils.equals(mode, "schedule")) {
                jsonObject.put("ConfType", "S");
                jsonObject.put("ConfDate", date);
                jsonObject.put("ConfHour", hour);
                jsonObject.put("ConfMinute", minutes);
            } else {
                jsonObject.put("ConfType", "I");
            }
            jsonObject.put("confName", name);
            jsonObject.put("modname", invOwnerName);
            jsonObject.put("modnumber", invOwnerNumber);
            jsonObject.put("modEmail", invOwnerEmail);
            jsonObject.put("Open", "false");
            jsonObject.put("mute", "0");
            jsonObject.put("modcountryid", "91");
            jsonObject.put("VoiceLog", "Y");
            jsonObject.put("uniqueId", "YOUR_UNIQUE_ID");
            jsonObject.put("Duration", "0");

            JSONArray membersArray = new JSONArray();
            // One member entry per selected customer, so the member count equals the selection
            // size; each name gets the same "null"-text cleanup as the owner's.
            for (CustomersData SelectList : multiselect_list) {
                JSONObject member = new JSONObject();
                String firstName = SelectList.getFirst_name();
                if ((firstName != null) && firstName.equalsIgnoreCase("null")) {
                    firstName = "";
                }
                String lastName = SelectList.getLast_name();
                if ((lastName != null) && lastName.equalsIgnoreCase("null")) {
                    lastName = "";
                }
                String memberName = BasicUtils.getFullName(firstName, lastName);
                member.put("membername", memberName);
                member.put("membernumber", SelectList.getInvite_number());
                member.put("membercountryid", "91");
                member.put("mute", false);
                membersArray.put(member);
            }
            jsonObject.put("members", membersArray);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return jsonObject;
    }

    /**
     * Records a conference that the call server accepted. The request is sent from the finally
     * block, so it goes out even if building the body throws.
     */
    private void fireAddConferenceLog(final String type, String url, String conferenceId, String roomNo, String parm, String response) {
        JSONObject parms = new JSONObject();
        try {
            // With org.json, putting null removes the key, so conf_id is left out of the body.
            parms.put("conf_id", null);
            parms.put("conf_ref_id", conferenceId);
            parms.put("room_no", roomNo);
            parms.put("store_id", App.getInstance().getStoreId());
            parms.put("user_id", sessionManager.getUserId());
            parms.put("contact_number", App.getInstance().getUserMobileNo());
            parms.put("type", type);
            parms.put("url", url);
            parms.put("request_body", parm);
            parms.put("response", response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This request uses BasicUtils.getJsonHeader, not the session header that the list and
            // balance requests use.
            JSONObject jsonHeader = BasicUtils.getJsonHeader();
            if (NetworkUtils.checkConnection(this)) {
                networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.addConference, parms, jsonHeader,
                        new NetworkController.VolleyInterface() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                hideProgressDialog();
                                mLog.severe("addConferenceLog : " + response);
                                String status = JsonDataParser.getStringValueFromJSON(response, "status");
                                final CustomDialog dialog = new CustomDialog();
                                // Both branches report success because the call was already
                                // accepted; when the log status is not Success, only the schedule
                                // message says the log was not saved.
                                if (status.equalsIgnoreCase("Success")) {
                                    String message = "Your call request was initiated successfully. You will get a call in few moments.";
                                    if (TextUtils.equals(type, "schedule")) {
                                        message = "Your call request was scheduled successfully. You will get a call on specified time.";
                                    }
                                    CustomDialog.showSimpleDialogWithSingleAction(GroupCallActivity.this, "Success", message, "ok", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    String message = "Your call request was initiated successfully. You will get a call in few moments.";
                                    if (TextUtils.equals(type, "schedule")) {
                                        message = "Your call request was scheduled successfully. You will get a call on specified time. The log was not saved in our database unfortunately.";
                                    }
                                    CustomDialog.showSimpleDialogWithSingleAction(GroupCallActivity.this, "Success", message, "ok", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }

                            }

                            @Override
                            public void onError(VolleyError error) {
                                // A failed log request only closes the progress dialog and shows
                                // the user nothing.
                                mLog.severe("addConference Error : " + error.getMessage());
                                hideProgressDialog();
                            }
                        });
            } else {
                // Offline, the log is skipped and only the dialog is closed.
                hideProgressDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one straight after onCreate, so the balance
        // the call buttons check gets refreshed each time the screen returns.
        onFetchTopupBalance();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * Callback that CustomDialog.showScheduleCallDialog uses to return the conference name, date,
     * hour and minute the user picked.
     */
    public interface ScheduleCallListener {
        public void getSchedule(String confname, String date, int hour, int minutes);
    }

}
