/*
 * Shows a paged list of scheduled conference calls fetched from a server and lets the user cancel
 * or reschedule each one. init, called from onCreate, asks for the first page of up to 500 records
 * in descending order, and later pages are requested when the list's load-more footer is reached,
 * using the static cursor LAST_ITEM_ID. Responses are filtered to "schedule" and "modified"
 * entries, merged into conferenceList, passed through removeDuplicate and sorted, then handed to
 * the adapter. Cancel and modify each make one call to a scheduling service, record the outcome
 * through fireSaveConferenceLog, and then remove the row or reload it in place. isRefreshing and
 * reachedEnd gate the load-more listener, and the progress dialog is shown before a request and
 * hidden in its callbacks.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.google.gson.Gson;
import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.ConferenceLogsAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetCallLogItemListener;
import com.melmenex.appyhome.oriens.model.ConferenceLog;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.LoadMoreFooterView;
import com.melmenex.appyhome.oriens.utils.LoadMoreFooterView.Status;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCallLogListActivity extends BaseActivity implements GetCallLogItemListener {

    /**
     * One logger is shared by every instance of the activity, because the field is static.
     */
    private static Logger mLog = new Logger();

    /**
     * "ascending" is sent only by updateModifiedConferenceLog when it reloads a single entry; list
     * pages always use ORDER.
     */
    private static final String ORDER_SINGLE = "ascending";
    private static final String ORDER = "descending";
    /**
     * Page size sent as "limit" for both the first page and every load-more page.
     */
    private static final int ORDER_LIMIT = 500;
    // conf_id of the last loaded log, used as paging cursor
    private static int LAST_ITEM_ID;
    /**
     * Backing list whose indexes match the adapter positions passed to onDeleteCallLog and
     * onModifyCallLog. setUpAdapter and adapter.removeItem replace it with a new list, so hold no
     * reference to an old instance.
     */
    private ArrayList<ConferenceLog> conferenceList = new ArrayList<>();
    private NetworkController networkController;
    private SessionManager sessionManager;
    private Toolbar toolbar;
    private CoordinatorLayout coorLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private IRecyclerView recyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    private ViewStub emptyStub;
    private ConferenceLogsAdapter adapter;
    /**
     * True while a load-more request is in flight. Only onLoadMore sets it, and the callbacks of
     * loadConferenceLogs clear it, which keeps a second page request from starting before the
     * first one ends.
     */
    private boolean isRefreshing;
    /**
     * Set once the server returns an empty page or a "Failure" status; it blocks load-more until
     * fireForConferenceLogs clears it for a fresh load.
     */
    private boolean reachedEnd;
    private DatabaseNewHelper databaseNewHelper;
    /**
     * Read from the launching Intent and defaulting to 0 when the extra is absent; onModifyCallLog
     * opens the modify dialog only when this is at least 1.
     */
    private int total_voice_balance;
    /**
     * Created lazily by showProgressDialog and reused for every request, so only one dialog
     * instance ever exists.
     */
    private ProgressDialog progressDialog;
    /**
     * Receives the once-a-minute TIME_TICK broadcast while the activity is resumed, so the adapter
     * can refresh the times it displays.
     */
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.updateTimes();
        }
    };

    /**
     * The session, network and database helpers are built before init because init can start the
     * first network load at once, and that load reads sessionManager and networkController.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_call_log_layout_activity);
        sessionManager = new SessionManager(this);
        networkController = NetworkController.getNetworkController(this);
        databaseNewHelper = new DatabaseNewHelper(this);
        total_voice_balance = getIntent().getIntExtra("total_voice_balance", 0);
        init();
    }

    /**
     * Builds the dialog on first use and shows it only if it is not already visible. Chained
     * requests such as cancel followed by save therefore keep a single dialog up until the last
     * callback hides it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * Expects an earlier showProgressDialog call to have created the dialog; it dismisses the
     * dialog only when it is visible, so repeated calls do nothing.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Starts a load from the beginning of the list: last_id 0 with descending order and a limit of
     * 500. reachedEnd is cleared so paging can continue after an earlier end. conferenceList is
     * not cleared, so entries that were already loaded are merged with the new page in
     * setUpAdapter.
     */
    private void fireForConferenceLogs() {
        JSONObject param = getConferenceLogParameter(ORDER, ORDER_LIMIT, 0);
        reachedEnd = false;
        showProgressDialog();
        loadConferenceLogs(-1, param);
    }

    /**
     * Wires the toolbar, empty view, list and load-more listener, then loads the first page if a
     * connection exists. With no connection it shows the empty view, whose Refresh button retries
     * the load.
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        coorLayout = findViewById(R.id.coordinate_layout);
        emptyStub = findViewById(R.id.empty_stub);
        // The stub is inflated once up front so its inner views can be configured. After
        // inflation, visibility changes on emptyStub are applied to the inflated view, which is
        // how updateEmptyView toggles it later.
        View emptyView = emptyStub.inflate();
        emptyStub.setVisibility(View.GONE);
        ImageView empty_img = emptyView.findViewById(R.id.empty_img);
        empty_img.setBackground(BasicUtils.getDrawable(getBaseContext(), R.drawable.schedule_future));
        empty_img.setBackgroundTintList(ContextCompat.getColorStateList(
                this, R.color.gray));
        TextView text = emptyView.findViewById(R.id.empty_view);
        text.setText("Schedule list are empty.");
        TextView emptyBtn = emptyView.findViewById(R.id.empty_btn);
        emptyBtn.setText("    Refresh    ");
        // Refresh reruns the initial load only when a connection exists; otherwise it shows a
        // toast and keeps the current state.
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.checkConnection(getApplicationContext())) {
                    fireForConferenceLogs();
                } else {
                    Toast.makeText(GetCallLogListActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The footer's status (LOADING, GONE, THE_END, ERROR) is driven entirely by the
        // loadConferenceLogs callbacks.
        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setHasFixedSize(false);
        adapter = new ConferenceLogsAdapter(this, this);
        recyclerView.setIAdapter(adapter);
        // Fires when the list is scrolled to its footer. A request is skipped while one is already
        // running or once the end is reached. Unlike the first load, no progress dialog is shown;
        // only the footer shows loading.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mLog.info("onLoad called");
                if (isRefreshing || reachedEnd) {
                    return;
                }
                isRefreshing = true;


                // The cursor is the conf_id of the last row of the previous page, so a page ending
                // at conf_id 120 makes this request send last_id 120.
                JSONObject connferenceParm = getConferenceLogParameter(ORDER, ORDER_LIMIT, LAST_ITEM_ID);
                loadMoreFooterView.setStatus(Status.LOADING);
                loadConferenceLogs(-1, connferenceParm);
            }
        });
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            fireForConferenceLogs();
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the body for the getConference request. The user id is sent as a string and the rest
     * as given. For example, the first page sends order "descending", limit 500 and last_id 0. If
     * a put throws, the stack trace is printed and the object is returned with only the fields set
     * before the error.
     */
    public JSONObject getConferenceLogParameter(String order, int limit, int lastId) {
        JSONObject parm = new JSONObject();
        try {
            parm.put("store_id", App.getInstance().getStoreId());
            parm.put("user_id", "" + sessionManager.getUserId());
            parm.put("order", order);
            parm.put("limit", limit);
            parm.put("last_id", lastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parm;
    }

    /**
     * Fetches conference records and merges them into the list. position -1 means a page load
     * whose entries are appended; a position of 0 or more means the single returned entry replaces
     * the row at that index. The request is a POST with the JSON header, and all list and UI state
     * is updated in the callbacks.
     */
    private void loadConferenceLogs(final int position, final JSONObject jsonParm) {

        String url = Contacts_URL.getConference;
        mLog.info("Conference Parm : " + jsonParm);
        networkController.MethodPostWithHeader(1, url, jsonParm, BasicUtils.getJsonHeader(),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            mLog.info("Get Conference Log Response : " + jsonObject);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("statusmessage");
                            // Only two status values are handled: "Success" (case ignored) and
                            // "Failure" (trimmed, case ignored). Any other status value falls
                            // through both branches.
                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray dataArray = JsonDataParser.getJsonArray(jsonObject, "data");
                                // An empty data array on success ends the load and, for page
                                // loads, marks the end of the list.
                                if (dataArray.length() > 0) {
                                    String parmOrder = JsonDataParser.getStringValueFromJSON(jsonParm, "order");
                                    // Both branches set the cursor to the conf_id of the page's
                                    // last element, and only for page loads (position -1).
                                    // Single-entry reloads therefore never move the paging cursor.
                                    if (position == -1 && parmOrder.equalsIgnoreCase(ORDER_SINGLE)) {
                                        JSONObject dataObj = dataArray.getJSONObject(dataArray.length() - 1);
                                        LAST_ITEM_ID = JsonDataParser.getIntegerValueFromJSON(dataObj, "conf_id");
                                    } else if (position == -1 && parmOrder.equalsIgnoreCase(ORDER)) {
                                        JSONObject dataObj = dataArray.getJSONObject(dataArray.length() - 1);
                                        LAST_ITEM_ID = JsonDataParser.getIntegerValueFromJSON(dataObj, "conf_id");
                                    }
                                    ArrayList<ConferenceLog> mList = new ArrayList<>();
                                    // Keeps only entries whose type is "schedule" or "modified",
                                    // case ignored; every other type, including "cancelled", is
                                    // skipped.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObj = dataArray.getJSONObject(i);
                                        String type = JsonDataParser.getStringValueFromJSON(dataObj, "type");
                                        if (type.equalsIgnoreCase("schedule") || type.equalsIgnoreCase("modified")) {
                                            ConferenceLog item = new Gson().fromJson(dataObj.toString(), ConferenceLog.class);
                                            // For a reload, a matching entry overwrites
                                            // conferenceList at the given index, and mList stays
                                            // empty.
                                            if (position == -1) {
                                                mList.add(item);
                                            } else {
                                                conferenceList.set(position, item);
                                            }
                                        }
                                    }
                                    mLog.info("ArrayList Size : " + mList.size());
                                    // A page with at least one kept entry ends the load: the
                                    // dialog and footer are cleared, the entries are appended, and
                                    // the list is deduplicated, sorted and shown.
                                    if (mList.size() > 0) {
                                        hideProgressDialog();
                                        loadMoreFooterView.setStatus(Status.GONE);
                                        isRefreshing = false;
                                        conferenceList.addAll(mList);
                                        setUpAdapter();
                                    } else if (mList.size() == 0 && position == -1) {
                                        JSONObject connferenceParm = getConferenceLogParameter(ORDER, ORDER_LIMIT, LAST_ITEM_ID);
                                        loadConferenceLogs(-1, connferenceParm);
                                    } else if (position >= 0) {
                                        hideProgressDialog();
                                        isRefreshing = false;
                                        setUpAdapter();
                                    }
                                } else {
                                    // An empty data array ends any load. For page loads it also
                                    // marks the end of the list, so the footer shows THE_END and
                                    // load-more stops.
                                    hideProgressDialog();
                                    isRefreshing = false;
                                    if (position == -1) {
                                        reachedEnd = true;
                                        loadMoreFooterView.setStatus(Status.THE_END);
                                    }
                                    updateEmptyView();
                                }

                            } else if (status.trim().equalsIgnoreCase("Failure")) {
                                hideProgressDialog();
                                reachedEnd = true;
                                Toast.makeText(GetCallLogListActivity.this, "No Conference detail found", Toast.LENGTH_SHORT).show();
                                loadMoreFooterView.setStatus(Status.THE_END);
                                isRefreshing = false;
                                updateEmptyView();
                            }
                        } catch (JSONException e) {
                            hideProgressDialog();
                            loadMoreFooterView.setStatus(Status.GONE);
                            isRefreshing = false;
                            updateEmptyView();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        hideProgressDialog();
                        loadMoreFooterView.setStatus(Status.ERROR);
                        isRefreshing = false;
                        updateEmptyView();
                        Toast.makeText(GetCallLogListActivity.this, "Unable to get Conference detail", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Passes the list through a HashSet, so what counts as a duplicate depends on ConferenceLog's
     * equals and hashCode, and the input order is lost; setUpAdapter sorts the result afterwards.
     * A null or empty input returns a new empty list.
     */
    private ArrayList<ConferenceLog> removeDuplicate(List<ConferenceLog> list) {

        ArrayList<ConferenceLog> mList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            Set<ConferenceLog> set = new HashSet<>(list);
            if (set.size() > 0) {
                mList = new ArrayList<>(set);
            }
        }

        return mList;
    }

    /**
     * Deduplicates, sorts and hands conferenceList to the adapter, then syncs the empty view.
     * conferenceList is replaced by the new list that removeDuplicate returns, and the adapter
     * receives that same instance.
     */
    private void setUpAdapter() {
        SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy HH:mm:aa");
        conferenceList = removeDuplicate(conferenceList);
        // newest scheduled date first
        Collections.sort(conferenceList, new Comparator<ConferenceLog>() {

            @Override
            public int compare(ConferenceLog conferenceLog, ConferenceLog t1) {
                // The arguments are swapped, comparing t1 against the first entry, which reverses
                // the natural order of getModifiedScheduledDate.
                return t1.getModifiedScheduledDate().compareTo(conferenceLog.getModifiedScheduledDate());
            }
        });
        mLog.info("set Up Adapter called");
        adapter.setListContent(conferenceList);
        updateEmptyView();
    }

    /**
     * Checks the adapter's item count rather than conferenceList, so the empty view follows what
     * is actually on screen.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() > 0) {
            emptyStub.setVisibility(View.GONE);
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter callback with the tapped row's index into conferenceList; the cancel request starts
     * only when a connection exists.
     */
    @Override
    public void onDeleteCallLog(final int position) {
        mLog.info("onDelete Position : " + position);
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            fireForCancelConferenceCall(position);
        } else {
            Toast.makeText(GetCallLogListActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the scheduled call on the scheduling service, using the request body and response
     * stored with the entry. Both must parse as JSON objects; otherwise only a toast is shown. The
     * moderator id comes from "modnumber", falling back to "moderatorid", and the conference id
     * from "ConfId", falling back to "confId".
     */
    private void fireForCancelConferenceCall(final int position) {
        final ConferenceLog conferenceLog = conferenceList.get(position);
        final JSONObject jso1 = JsonDataParser.getJsonObject(conferenceLog.getRequestBody());
        final JSONObject jso2 = JsonDataParser.getJsonObject(conferenceLog.getResponse());
        mLog.info("Request : " + jso1);
        mLog.info("Response : " + jso2);
        if (jso1 != null && jso2 != null) {
            JSONObject requestObj = new JSONObject();
            try {
                String modnumber = JsonDataParser.getStringValueFromJSON(jso1, "modnumber");
                modnumber = TextUtils.isEmpty(modnumber) ? JsonDataParser.getStringValueFromJSON(jso1, "moderatorid") : modnumber;
                String confId = JsonDataParser.getStringValueFromJSON(jso2, "ConfId");
                confId = TextUtils.isEmpty(confId) ? JsonDataParser.getStringValueFromJSON(jso2, "confId") : confId;
                requestObj.put("moderatorid", modnumber);
                requestObj.put("confId", confId);
                requestObj.put("apiid", "YOUR_API_ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = Contacts_URL.cancelSchceduleCall;
            mLog.info("Cancel call url : " + url);
            mLog.info("Cancel call Parm : " + requestObj);
            // The dialog stays up through both this request and the save request in
            // fireSaveConferenceLog; the last callback in the chain hides it.
            showProgressDialog();
            networkController.startVollyTaskArray(Request.Method.POST, url,
                    requestObj, new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mLog.info("Cancel call Response : " + jsonObject);
                            CustomDialog dialog=new CustomDialog();
                            int status = JsonDataParser.getIntegerValueFromJSON(jsonObject, "status");
                            // Success is an integer "status" of 1. The cancellation is then
                            // recorded as "cancelled", and that path removes the row.
                            if (status == 1) {
                                // The conference id is derived again in the same way as for the
                                // request, because the callback only has the stored response jso2
                                // to read from.
                                String confId = JsonDataParser.getStringValueFromJSON(jso2, "ConfId");
                                confId = TextUtils.isEmpty(confId) ? JsonDataParser.getStringValueFromJSON(jso2, "confId") : confId;
                                String roomNo = JsonDataParser.getStringValueFromJSON(jso2, "RoomNo");
                                fireSaveConferenceLog(position, "cancelled", confId,
                                        roomNo, conferenceLog.getUrl(), jso1.toString(), jso2.toString());
                            } else {
                                hideProgressDialog();
                                CustomDialog.showSimpleDialogWithSingleAction(GetCallLogListActivity.this,"Failure",
                                        "Sorry your delete conference request was not initiated. Kindly try again", "ok", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            mLog.severe(error.getMessage());
                            hideProgressDialog();
                            Toast.makeText(GetCallLogListActivity.this, "Unable to delete this conference, try again", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(this, "Unable to cancel schedule call", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a record of a cancel or modify action to addConference. It sends the entry's own
     * conf_id, the service's conference reference and room, the URL that was called, and the raw
     * request and response strings. In every outcome the local list is then updated: a cancelled
     * row is removed through adapter.removeItem, and any other type reloads the row through
     * updateModifiedConferenceLog.
     */
    private void fireSaveConferenceLog(final int position, final String type,
                                       final String confRefId, final String roomNo,
                                       final String url, final String parm, final String response) {
        JSONObject jsonParm = new JSONObject();
        ConferenceLog log = conferenceList.get(position);
        try {
            jsonParm.put("conf_id", log.getConfId());
            jsonParm.put("conf_ref_id", confRefId);
            jsonParm.put("room_no", roomNo);
            jsonParm.put("store_id", App.getInstance().getStoreId());
            jsonParm.put("user_id", sessionManager.getUserId());
            jsonParm.put("contact_number", App.getInstance().getUserMobileNo());
            jsonParm.put("type", type);
            jsonParm.put("url", url);
            jsonParm.put("request_body", parm);
            jsonParm.put("response", response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            JSONObject header = BasicUtils.getJsonHeader();
            // Offline, nothing is saved and the local list is updated at once, jumping to the same
            // step as the callbacks.
            if (NetworkUtils.checkConnection(GetCallLogListActivity.this)) {
                mLog.info("addConferenceLog Request : " + jsonParm.toString());
                networkController.MethodPostWithHeader(1, Contacts_URL.addConference, jsonParm,
                        header, new NetworkController.VolleyInterface() {
                            @Override
                            public void onSuccess(final JSONObject response) {
                                hideProgressDialog();
                                mLog.severe("addConferenceLog Response : " + response);
                                String status = JsonDataParser.getStringValueFromJSON(response, "status");
                                CustomDialog dialog=new CustomDialog();

                                // Both branches show the same dialog and take the same action on
                                // "ok", so the result of saving the log does not change what the
                                // user sees.
                                if (status.equalsIgnoreCase("Success")) {
                                    String postiveMsg = (TextUtils.equals(type, "cancelled"))
                                            ? "Your call request was deleted successfully."
                                            : "Your modified request was successfully done. You will get a call in modified date time duration.";

                                    CustomDialog.showSimpleDialogWithSingleAction(GetCallLogListActivity.this,
                                            "Success", postiveMsg, "ok", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    if (type.equalsIgnoreCase("cancelled")) {
                                                        // removeItem returns the list the adapter now holds;
                                                        // assigning it keeps conferenceList and adapter
                                                        // positions aligned for the next tap.
                                                        conferenceList = adapter.removeItem(position);
                                                        updateEmptyView();
                                                    } else {
                                                        updateModifiedConferenceLog(position, type, url, jsonParm, response);
                                                    }
                                                }
                                            });

                                } else {
                                    String postiveMsg = (TextUtils.equals(type, "cancelled"))
                                            ? "Your call request was deleted successfully."
                                            : "Your modified request was successfully done. You will get a call in modified date time duration.";
                                    CustomDialog.showSimpleDialogWithSingleAction(GetCallLogListActivity.this,
                                            "Success", postiveMsg, "ok", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    if (type.equalsIgnoreCase("cancelled")) {
                                                        conferenceList = adapter.removeItem(position);
                                                        updateEmptyView();
                                                    } else {
                                                        updateModifiedConferenceLog(position, type, url, jsonParm, response);
                                                    }
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                mLog.severe("addConference Error : " + error.getMessage());
                                hideProgressDialog();
                                if (type.equalsIgnoreCase("cancelled")) {
                                    conferenceList = adapter.removeItem(position);
                                    updateEmptyView();
                                } else {
                                    updateModifiedConferenceLog(position, type, url, jsonParm, null);
                                }
                            }
                        });
            } else {
                if (type.equalsIgnoreCase("cancelled")) {
                    conferenceList = adapter.removeItem(position);
                    updateEmptyView();
                } else {
                    updateModifiedConferenceLog(position, type, url, jsonParm, null);
                }
            }
        }
    }

    /**
     * Reloads one entry after a modification. It requests a single entry in ascending order from
     * just below the entry's conf_id; for conf_id 42 that is order "ascending", limit 1, last_id
     * 41. loadConferenceLogs then writes the returned entry over the row at position and re-sorts
     * the list.
     */
    private void updateModifiedConferenceLog(int position, String type, String url, JSONObject jsonParm, JSONObject response) {
        int confId = conferenceList.get(position).getConfId();
        mLog.info("Modified Conf Id : " + confId);
        mLog.info("Modified Position : " + position);
        // reload just this entry, starting right before its conf_id
        JSONObject connferenceParm = getConferenceLogParameter(ORDER_SINGLE, 1, confId - 1);
        showProgressDialog();
        loadConferenceLogs(position, connferenceParm);

    }

    /**
     * Opens the reschedule dialog only when the balance passed in the Intent is at least 1. The
     * chosen date and time go to proceedModifyCall with type "modified".
     */
    @Override
    public void onModifyCallLog(final int position) {
        final ConferenceLog log = conferenceList.get(position);
        mLog.info("OnModify Position : " + position);
        mLog.info("OnModify Type : " + log.getType());
        if (total_voice_balance >= 1) {
            final CustomDialog dialog=new CustomDialog();
            CustomDialog.showScheduleCallDialog(GetCallLogListActivity.this, "Modify", new GroupCallActivity.ScheduleCallListener() {
                @Override
                public void getSchedule(String name, String date, int hour, int minute) {
                    proceedModifyCall(position, "modified", name, date, hour, minute);
                    dialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, "Modify call temporarily disconnected," +
                    "due to insufficient balance", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends a reschedule request built from the entry's stored request and response. A null
     * request body (the stored request did not parse) shows a toast without a network call. On
     * success the change is saved through fireSaveConferenceLog, which then reloads the row.
     */
    private void proceedModifyCall(final int position, final String type, String name, String date, int hour, int minute) {
        final JSONObject jsonReqObj = getModifyScheduleParameter(position, name, date, hour, minute);
        if (jsonReqObj != null) {
            String url = Contacts_URL.updateScheduleCall;
            mLog.info("Modify call url : " + url);
            mLog.info("Modify call Parm : " + jsonReqObj);
            showProgressDialog();
            networkController.startVollyTaskArray(Request.Method.POST, url,
                    jsonReqObj, new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mLog.info("Modified Call Response : " + jsonObject);
                            CustomDialog dialog = new CustomDialog();
                            String did = JsonDataParser.getStringValueFromJSON(jsonObject, "DID");
                            // Success is a "DID" field equal to "success", case ignored; any other
                            // value shows the failure dialog and stops the chain.
                            if (TextUtils.equals("success", did.toLowerCase())) {
                                ConferenceLog log = conferenceList.get(position);
                                // ConfId and RoomNo are copied from the request into the service's
                                // response, so the saved response string carries them for later
                                // cancel or modify actions.
                                String confId = JsonDataParser.getStringValueFromJSON(jsonReqObj, "ConfId");
                                String roomNo = JsonDataParser.getStringValueFromJSON(jsonReqObj, "RoomNo");
                                try {
                                    jsonObject.put("ConfId", confId);
                                    jsonObject.put("RoomNo", roomNo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                fireSaveConferenceLog(position, type, confId, roomNo,
                                        Contacts_URL.updateScheduleCall, jsonReqObj.toString(), jsonObject.toString());

                            } else {
                                hideProgressDialog();
                                CustomDialog.showSimpleDialogWithSingleAction(GetCallLogListActivity.this,"Failure",
                                        "Sorry your call request was not modified. Kindly try again", "ok", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            mLog.severe(error.getMessage());
                            hideProgressDialog();
                            Toast.makeText(GetCallLogListActivity.this, "Unable to modify a call, try again", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(GetCallLogListActivity.this, "Unable to modify call, try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds the schedule request for a new start date and time. Moderator name, moderator id,
     * confName and members come from the previous request, and ConfId and RoomNo from the previous
     * response. ConfId falls back to "confId" in the previous request, and the moderator id falls
     * back to "moderatorid". Hour and minute are sent as strings, and Duration is always "0".
     * Returns null only when the stored request body does not parse.
     */
    private JSONObject getModifyScheduleParameter(int position, String name, String date, int hour, int minute) {
        ConferenceLog log = conferenceList.get(position);
        JSONObject lastReqObj = JsonDataParser.getJsonObject(log.getRequestBody());
        JSONObject lastResObj = JsonDataParser.getJsonObject(log.getResponse());
        if (lastReqObj == null) {
            return null;
        }
        JSONObject jsonReqObj = new JSONObject();
        try {
            String moderationName = JsonDataParser.getStringValueFromJSON(lastReqObj, "modname");
            String moderatorId = JsonDataParser.getStringValueFromJSON(lastReqObj, "modnumber");
            moderatorId = TextUtils.isEmpty(moderatorId) ? JsonDataParser.getStringValueFromJSON(lastReqObj, "moderatorid")
                    : moderatorId;
            String confId = JsonDataParser.getStringValueFromJSON(lastResObj, "ConfId");
            confId = TextUtils.isEmpty(confId) ? JsonDataParser.getStringValueFromJSON(lastReqObj, "confId") : confId;
            String roomNo = JsonDataParser.getStringValueFromJSON(lastResObj, "RoomNo");
            jsonReqObj.put("StartDate", date);
            jsonReqObj.put("StartHour", "" + hour);
            jsonReqObj.put("StartMinute", "" + minute);
            jsonReqObj.put("Duration", "0");
            jsonReqObj.put("moderatorid", moderatorId);
            jsonReqObj.put("ConfId", confId);
            jsonReqObj.put("apiid", "YOUR_API_ID");
            // get throws JSONException when "confName" is absent; the catch below then returns the
            // object with only the fields put before that point.
            jsonReqObj.put("confName", lastReqObj.get("confName"));
            jsonReqObj.put("modname", moderationName);
            jsonReqObj.put("members", JsonDataParser.getJsonArray(lastReqObj, "members"));
            jsonReqObj.put("RoomNo", roomNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonReqObj;
    }

    /**
     * TIME_TICK can only be received by a receiver registered in code, so it is registered on
     * every resume and paired with the unregister in onPause, keeping register and unregister
     * calls balanced.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.TIME_TICK");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    /**
     * The toolbar's Up arrow behaves exactly like the Back button; every other item goes to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Defers entirely to the base class, so Back closes the activity with no extra cleanup.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
