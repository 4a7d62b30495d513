/*
 * Shows the signed-in user's achievements in a list and lets the user narrow it to a date range.
 * initView wires the toolbar, the two date fields and the search button, fills the current-date
 * fields, builds both pickers and, when online, starts a first load with empty dates. Each picker
 * listener writes a dd-MM-yyyy string into its field. The search click runs validation, converts
 * both strings to yyyy-MM-dd and calls loadAchivements, whose callback parses the response and
 * hands a list to setAdapter. The progressDialog field is shared: each load creates and shows a
 * new one, and the callback branches dismiss it.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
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
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.MyAchievementsAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.MyAchievementsModel;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so one onClick sends clicks from both date fields and
 * the search button to their handlers by view id.
 */
public class MyAchivementsActivity extends AppCompatActivity implements View.OnClickListener{
    private NetworkController networkController;

    ProgressDialog progressDialog;
    private RecyclerView orderlist_recycle;
    private Toolbar toolbar;
    MyAchievementsAdapter myAchievementsAdapter;
    /**
     * One CustomDialog instance serves both the session popup and the version popup; its isShowing
     * check keeps a second popup from opening while one is already up.
     */
    final CustomDialog dialog = new CustomDialog();

    TextView tv_search;
    /**
     * Both pickers are built in initView with today as the starting selection and as the latest
     * date that can be picked.
     */
    private DatePickerDialog datePickerDialog;
    private DatePickerDialog todatePickerDialog;

    /**
     * Assigned only inside the picker listeners, so it stays null until a date has been picked;
     * validation parses both fields with it.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Holds the last picked date as dd-MM-yyyy; both listeners share it, so it reflects whichever
     * picker fired last.
     */
    private String strDate = "";

    private EditText et_date;
    private EditText et_to_date;

    /**
     * Today's year, zero-based month and day, set by getCurrentdate and used as each picker's
     * starting selection.
     */
    private int int_pYear = 0;
    private int int_pMonth = 0;
    private int int_pDay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_achivements);
        initView();
    }

    private void initView() {
        networkController = NetworkController.getNetworkController(MyAchivementsActivity.this);
        orderlist_recycle = findViewById(R.id.orderlist_recycle);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Achievements");
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        et_date = findViewById(R.id.et_Date);
        et_to_date = (EditText) findViewById(R.id.et_to_Date);
        et_date.setOnClickListener(this);
        et_to_date.setOnClickListener(this);
        // Must run before the pickers below are built, because they read int_pYear, int_pMonth and
        // int_pDay as their initial date.
        getCurrentdate();

        Calendar newCalendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, pDateSetListener1, int_pYear, int_pMonth, int_pDay);
        // The picker's maximum is the current moment, so later days cannot be picked; the
        // listeners still check for future dates on their own.
        datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
        todatePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, pDateSetListener2, int_pYear, int_pMonth, int_pDay);
        todatePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
        // The first load sends empty from and to dates, so the request carries no date range.
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            loadAchivements("","");
        } else {
            // No progress dialog has been created yet on this path, so the null check keeps the
            // dismiss call off a null field.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the JSON body and posts it with the session's JSON headers. from_date and to_date are
     * yyyy-MM-dd strings from a search, or empty strings on the first load; the remaining filter
     * fields are always sent empty.
     */
    private void loadAchivements(String from_date,String to_date) {

        String getMyAchivements = Contacts_URL.getMyAchivements;
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException from put is only printed, and the request is still sent with
            // whatever fields were added before it.
            jsonObject.put("user_id", new SessionManager(this).getUserId());
            jsonObject.put("store_id", 10017);
            jsonObject.put("from_date", from_date);
            jsonObject.put("to_date",to_date);
            jsonObject.put("achieved_date", "");
            jsonObject.put("last_id", "");
            jsonObject.put("limit", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        networkController.MethodPostWithHeader(Request.Method.POST, getMyAchivements, jsonObject, BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = null;
                ArrayList<MyAchievementsModel> workFrequenciesCategoriesModels = new ArrayList<>();
                try {
                    // getString throws JSONException when status or statusmessage is missing; that
                    // lands in the catch at the end, which only dismisses the progress dialog.
                    String status = jsonObject.getString("status");
                    String statusMessage = jsonObject.getString("statusmessage");
                    if (status.equalsIgnoreCase("Success")) {
                        if (jsonObject != null && jsonObject.length() != 0) {
                            if (jsonObject.has("data")) {
                                jsonArray = jsonObject.getJSONArray("data");
                            } else jsonArray = null;
                            // A Success response with a non-empty data array is mapped by Gson
                            // into MyAchievementsModel objects, with the TypeToken carrying the
                            // List element type. An empty or missing array only shows a toast and
                            // leaves the previous list on screen.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                Type listType = new TypeToken<List<MyAchievementsModel>>() {
                                }.getType();
                                List<MyAchievementsModel> saleOrderLists = new Gson().fromJson(jsonArray.toString(), listType);
                                setAdapter(saleOrderLists);
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            } else {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                Toast.makeText(MyAchivementsActivity.this, "No Data found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    } else if (status.trim().equalsIgnoreCase("Failure")) {
                        // These three messages dismiss the progress dialog and open the session
                        // popup.
                        if (statusMessage.equalsIgnoreCase("Session Expired.") || statusMessage.equalsIgnoreCase("User does not exist") || statusMessage.equalsIgnoreCase("Not an active user.")) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (!dialog.isShowing()) {
                                dialog.showPopupForSessionrelatedIssues(MyAchivementsActivity.this, statusMessage);
                            }
                        } else {
                            // The progress dialog is dismissed. A statuscode other than 5 shows the
                            // status message as a toast and leaves the list as it was.
                            if (jsonObject.has("statuscode")) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                int statuscode = jsonObject.getInt("statuscode");
                                // Code 5 opens the invalid-version popup instead of a toast,
                                // unless the shared dialog is already showing.
                                if (statuscode == 5) {
                                    if (!dialog.isShowing())
                                        dialog.showPopupForInvalidVersiion(MyAchivementsActivity.this);
                                } else {
                                    Toast.makeText(MyAchivementsActivity.this, statusMessage, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without a statuscode, both messages replace the list with the
                                // empty workFrequenciesCategoriesModels list, so results from an
                                // earlier search disappear.
                                if (statusMessage.equalsIgnoreCase("No record found")) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                    Toast.makeText(MyAchivementsActivity.this, "No records found", Toast.LENGTH_SHORT).show();
                                    setAdapter(workFrequenciesCategoriesModels);
                                } else {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                    Toast.makeText(MyAchivementsActivity.this, statusMessage, Toast.LENGTH_SHORT).show();
                                    setAdapter(workFrequenciesCategoriesModels);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Any Volley error ends the load with a long toast; the list keeps whatever it
                // showed before.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(MyAchivementsActivity.this, "Server Error,Try again later", Toast.LENGTH_LONG).show();
            }
        });



    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like back and also finishes the activity.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Each call builds a new adapter and layout manager for the given list, so a search replaces
     * the whole list instead of appending to it.
     */
    private void setAdapter(List<MyAchievementsModel> saleOrderLists) {
        myAchievementsAdapter = new MyAchievementsAdapter(MyAchivementsActivity.this, saleOrderLists);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        orderlist_recycle.setLayoutManager(linearLayoutManager1);
        orderlist_recycle.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecorationMyAccoount = new DividerItemDecoration(orderlist_recycle.getContext(), linearLayoutManager1.getOrientation());
        // The divider is added only while the list has no decorations, so repeated searches do not
        // stack extra dividers.
        if (orderlist_recycle.getItemDecorationCount() == 0)
            orderlist_recycle.addItemDecoration(dividerItemDecorationMyAccoount);
        orderlist_recycle.setAdapter(myAchievementsAdapter);
    }
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.et_Date) {
            onSelectDate();
        } else if (id == R.id.et_to_Date) {
            onSelectToDate();
        } else if (id == R.id.tv_search) {
            // A search starts only after validation passes. Each new search creates its own
            // progress dialog, which replaces the field that the callback dismisses.
            if(validation()) {
                if (NetworkUtils.checkConnection(getApplicationContext())) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // The fields hold dd-MM-yyyy text from the listeners;
                    // BasicUtils.getDateInitial receives that pattern and yyyy-MM-dd, which is the
                    // form the request body carries.
                    String from_date = BasicUtils.getDateInitial(et_date.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd");
                    String to_date  = BasicUtils.getDateInitial(et_to_date.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd");
                    loadAchivements(from_date,to_date);
                } else {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Stores today's parts in the int_p fields and returns today as dd-MM-yyyy. Calendar.MONTH is
     * zero-based, which matches the month argument DatePickerDialog takes.
     */
    private String getCurrentdate() {
        Calendar c = Calendar.getInstance();
        int_pYear = c.get(Calendar.YEAR);
        int_pMonth = c.get(Calendar.MONTH);
        int_pDay = c.get(Calendar.DAY_OF_MONTH);
        String state_save_date = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
        if (!TextUtils.isEmpty(state_save_date)) {
            return state_save_date;
        } else {
            return "";
        }
    }

    /**
     * Builds a plain-styled picker only when none exists, starting at the stored current date with
     * today as its maximum, then shows it.
     */
    public void onSelectDate() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, pDateSetListener1,
                    int_pYear, int_pMonth, int_pDay);
            Calendar newCalendar = Calendar.getInstance();
            datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Listener for the from field. The picker's year is passed to the Date constructor minus 1900,
     * because that constructor counts years from 1900; the month stays zero-based. So picker year
     * Y becomes Y - 1900.
     */
    private DatePickerDialog.OnDateSetListener pDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // Show selected date

            Date chosenDate = new Date(year - 1900, monthOfYear, dayOfMonth);

            dateFormatter = new SimpleDateFormat(
                    "dd-MM-yyyy");
            strDate = dateFormatter.format(chosenDate);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd"); // the day of the month (2 digit format)
            String dd = simpleDateformat.format(chosenDate);
            simpleDateformat = new SimpleDateFormat("MM");
            String mm = simpleDateformat.format(chosenDate);
            simpleDateformat = new SimpleDateFormat("yyyy");
            String yy = simpleDateformat.format(chosenDate);


            Date currentDate = null;
            Date dateCompare = null;
            Calendar cal = Calendar.getInstance();
            // Formatting and then parsing both today and the chosen date with dd-MM-yyyy drops the
            // time of day. Both become midnight values, so picking today compares equal instead of
            // earlier.
            String timeStr = dateFormatter.format(cal.getTime());
            try {
                currentDate = dateFormatter.parse(timeStr);
                dateCompare = dateFormatter.parse(strDate);
            } catch (ParseException e) {
                dateCompare = null;
            }

            // The same day or any earlier day is written to the from field. A later day clears the
            // field and shows the future-date error.
            if (dateCompare.before(currentDate) || dateCompare.equals(currentDate)) {
                et_date.setText(strDate);
                if (TextUtils.isEmpty(strDate)) {
                    et_date.setText(null);
                }

            } else {
                et_date.setText(null);
                Toast.makeText(MyAchivementsActivity.this, getResources().getString(R.string.err_entered_future_dt), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same lazy build-then-show as onSelectDate, but for the to field's picker and its listener.
     */
    public void onSelectToDate() {

        if (todatePickerDialog == null) {
            todatePickerDialog = new DatePickerDialog(this, pDateSetListener2,
                    int_pYear, int_pMonth, int_pDay);
            Calendar newCalendar = Calendar.getInstance();
            todatePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
        }
        todatePickerDialog.show();
    }

    /**
     * Listener for the to field: the same 1900-based year conversion, midnight comparison and
     * future-date check as pDateSetListener1, writing into et_to_date.
     */
    private DatePickerDialog.OnDateSetListener pDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Show selected date
            Date chosenDate = new Date(year - 1900, monthOfYear, dayOfMonth);

            dateFormatter = new SimpleDateFormat(
                    "dd-MM-yyyy");
            strDate = dateFormatter.format(chosenDate);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd"); // the day of the month (2 digit format)
            String dd = simpleDateformat.format(chosenDate);
            simpleDateformat = new SimpleDateFormat("MM");
            String mm = simpleDateformat.format(chosenDate);
            simpleDateformat = new SimpleDateFormat("yyyy");
            String yy = simpleDateformat.format(chosenDate);

            Date currentDate = null;
            Date dateCompare = null;
            Calendar cal = Calendar.getInstance();
            // Today is reformatted and parsed so it is midnight too, letting a to date of today
            // pass the equals check.
            String timeStr = dateFormatter.format(cal.getTime());
            try {
                currentDate = dateFormatter.parse(timeStr);
                dateCompare = dateFormatter.parse(strDate);
            } catch (ParseException e) {
                dateCompare = null;
            }

            if (dateCompare.before(currentDate) || dateCompare.equals(currentDate)) {
                et_to_date.setText(strDate);
                if (TextUtils.isEmpty(strDate)) {
                    et_to_date.setText(null);
                }

            } else {
                et_to_date.setText(null);
                Toast.makeText(MyAchivementsActivity.this, getResources().getString(R.string.err_entered_future_dt), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Returns true only when both fields hold picked dates and the to date is not earlier than the
     * from date. Each failed check shows its own toast.
     */
    private boolean validation() {
        Date fromdate = null;
        Date todate = null;
        try {
            // Parsing runs only when both fields are non-empty and neither holds its label text.
            // Otherwise, or on a ParseException, fromdate and todate stay null.
            if (!TextUtils.isEmpty(et_date.getText().toString()) && !TextUtils.isEmpty(et_to_date.getText().toString())
            && !et_date.getText().toString().equalsIgnoreCase("From Date") && !et_to_date.getText().toString().equalsIgnoreCase("To Date") ) {
                fromdate = dateFormatter.parse(et_date.getText().toString());
                todate = dateFormatter.parse(et_to_date.getText().toString());
            }

        } catch (ParseException e) {
            // Dates that fail to parse stay null
        }
        // The checks run in order: empty from, empty to, from placeholder, to placeholder, then
        // range. The first failure returns false, so only one toast appears.
        if (TextUtils.isEmpty(et_date.getText().toString())) {
            Toast.makeText(getApplicationContext(), "Please select the From date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_to_date.getText().toString())) {
            Toast.makeText(getApplicationContext(), "Please select the To date", Toast.LENGTH_SHORT).show();
            return false;
        } else if(et_date.getText().toString().equalsIgnoreCase("DD-MM-YYYY") || et_date.getText().toString().equalsIgnoreCase("From Date")){
            Toast.makeText(getApplicationContext(), "Please select the From date", Toast.LENGTH_SHORT).show();
            return false;
        }else if(et_to_date.getText().toString().equalsIgnoreCase("DD-MM-YYYY") || et_to_date.getText().toString().equalsIgnoreCase("To Date")){
            Toast.makeText(getApplicationContext(), "Please select the To date", Toast.LENGTH_SHORT).show();
            return false;
        }else if (todate.before(fromdate)) {
            Toast.makeText(getApplicationContext(), "Please select the correct date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
