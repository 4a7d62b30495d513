/*
 * Fetches the user's pickup locations from the server and lists them so the user can pick one,
 * returning the chosen row's index to the calling screen. onCreate runs initObject to look up
 * views and helpers, then initView to post the stored contact number with a token, then setSpinner
 * to fill a fixed state list. On success each entry of the "pickuplocations" array goes both into
 * the details list shown in the RecyclerView and, as a numbered LocationData, into the static
 * Product_to_Checkout.listForLocationData. Tapping a row sets RESULT_OK with that row's position
 * in the "position" extra and closes the activity.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.LocationData;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewProDetails extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    Spinner spinner;
    RecyclerView farmerlist;
    /**
     * Location strings in server order. The adapter holds this same list, so a row's position
     * indexes both this list and Product_to_Checkout.listForLocationData.
     */
    ArrayList<String> details = new ArrayList<>();
    ViewProDetadapter vpdadapter;
    final CustomDialog dialog = new CustomDialog();
    private NetworkController networkController;
    private Shared_Preference mPreference;
    /**
     * Shown at the start of initView, then dismissed in either network callback or cancelled on
     * the offline path.
     */
    public ProgressDialog mProgressDialog;

    private Toolbar toolbar;
    private TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pro_details);
        // initObject must run first because initView and setSpinner use the toolbar title, list,
        // network controller, preference and spinner it looks up.
        initObject();
        initView();
        setSpinner();
    }

    private void initObject()
    {
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, which enables the home arrow
        // handled in onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        farmerlist = (RecyclerView) findViewById(R.id.farmerlist);
        networkController =  NetworkController.getNetworkController(ViewProDetails.this);
        mPreference = new Shared_Preference(ViewProDetails.this);
        mProgressDialog = new ProgressDialog(ViewProDetails.this);
        spinner=(Spinner)findViewById(R.id.category_spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initView()
    {
        mProgressDialog.setMessage("Please Wait");
        mProgressDialog.show();
        toolbar_title.setText("Pickup Locations");

        if(NetworkUtils.checkConnection(getApplicationContext()))
        {
            JSONObject jsonObject = new JSONObject();
            // The token is an HMAC-SHA256 computed over the stored contact number and is sent next
            // to that number in the request body.
            String token = tokenvalue.HmacSHA256(mPreference.getContactNo(), "YOUR_TOKEN_SECRET");
            try {
                jsonObject.put("contactnumber", mPreference.getContactNo());
                jsonObject.put("token", token);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.locationdetails, jsonObject, BasicUtils.getJsonHeaderForCurrentSession(ViewProDetails.this), new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // Dismissed before parsing so the dialog closes even when a missing key throws
                    // below.
                    mProgressDialog.dismiss();
                    try {
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("statusmessage");
                        if (status.trim().equalsIgnoreCase("Success")) {
                            // A new static list is created on each successful response, so only
                            // this response's locations are kept in it.
                            Product_to_Checkout.listForLocationData = new ArrayList<>();
                            try {
                                // pickupid is 1-based while list positions are 0-based. With
                                // ["A","B"], A gets pickupid 1 at position 0 and B gets pickupid 2
                                // at position 1.
                                for(int i =0; i < jsonObject.getJSONArray("pickuplocations").length(); i++) {
                                    LocationData locationData = new LocationData();
                                    locationData.setPickupid(i+1);
                                    locationData.setPickuplocations(jsonObject.getJSONArray("pickuplocations").get(i).toString());
                                    details.add(jsonObject.getJSONArray("pickuplocations").get(i).toString());
                                    Product_to_Checkout.listForLocationData.add(locationData);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The adapter receives the details list by reference, not a copy.
                            vpdadapter = new ViewProDetadapter(getApplicationContext(), details);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            farmerlist.setLayoutManager(layoutManager);
                            farmerlist.setAdapter(vpdadapter);
                        }
                        else if (status.trim().equalsIgnoreCase("Failure")) {
                            if (message.equalsIgnoreCase("Session Expired.") ||  message.equalsIgnoreCase("User does not exist") ||
                                    message.equalsIgnoreCase("Not an active user."))
                            {
                                dialog.showPopupForSessionrelatedIssues(ViewProDetails.this, message);
                            }

                            else if(jsonObject.has("statuscode"))
                            {

                                int statusCode = jsonObject.getInt("statuscode");
                                if(statusCode == 5)
                                {
                                    dialog.showPopupForInvalidVersiion(ViewProDetails.this);
                                }
                            }
                        }
                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // A network or server error dismisses the dialog and only shows a toast, so
                    // the list stays empty.
                    mProgressDialog.dismiss();

                    Toast.makeText(getApplicationContext(), "Something went wrong, Kindly try after sometime",
                            Toast.LENGTH_LONG).show();
                }

            });

        }

        else
        {
            // The dialog was shown at the top of initView, so it has to be closed here too.
            if(mProgressDialog != null)
                mProgressDialog.cancel();
            Toast.makeText(this, " No Internet connection, Try again later", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }




    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        vpdadapter = new ViewProDetadapter(getApplicationContext(), details);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        farmerlist.setLayoutManager(layoutManager);
        farmerlist.setAdapter(vpdadapter);
    }

    /**
     * Renders each location string as a clickable row. A click ends the activity with that row's
     * index as the result.
     */
    private class ViewProDetadapter extends RecyclerView.Adapter<ViewProDetadapter.ViewHolder> {

        private Context context;
        /**
         * The initializer is replaced in the constructor by the caller's list.
         */
        private ArrayList<String> details = new ArrayList<>();

        public ViewProDetadapter(Context context, ArrayList<String> details) {
            this.details = details;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_pickupdetails, parent, false);
            return new ViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The position is captured at bind time and is the value the click listener returns.
            holder.farmerdetails.setText(details.get(position));

            holder.farmerdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // This is the 0-based index into details, equal to pickupid minus 1 of the
                    // matching LocationData.
                    intent.putExtra("position", position);
                    // The result must be set before finish so the calling activity receives it.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private TextView farmerdetails;

            public ViewHolder(View itemView) {
                super(itemView);
                farmerdetails = itemView.findViewById(R.id.farmerdetails);

            }
        }

        private String getSearchMatchedItem(String[] stringArray, String stringToFind)
        {
            for (String s : stringArray) {
                //Locate the item in the array string and return the part after the first colon.
                if (s.contains(stringToFind)) {
                    String strArray[] = s.split(":");
                    if (strArray != null && strArray.length == 2)
                        return strArray[1].trim();
                    else if (strArray != null && strArray.length == 3)
                        return strArray[1].trim() + ":" + strArray[2];
                }
            }
            return "";
        }

        @Override
        public int getItemCount() {
            // The count follows the shared details list.
            return details.size();
        }
    }

    /**
     * Index 0 is a prompt entry, "Select state", followed by five fixed states.
     */
    private void setSpinner() {
        List<String> categories = new ArrayList<>();
                categories.add(0, "Select state");
               categories.add("Tamilnadu"); categories.add("Andra pradesh");
                categories.add("kerala");categories.add("karnataka");categories.add("maharastra");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner

        spinner.setAdapter(dataAdapter);
    }
}
