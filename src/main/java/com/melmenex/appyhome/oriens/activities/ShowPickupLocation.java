/*
 * Lists pickup locations fetched from the server, lets the user narrow them by state, and returns
 * the tapped location to the calling screen. onCreate inflates the layout, initObject wires the
 * toolbar, list and state spinner, and initView then posts the request. A successful response
 * fills details and builds the spinner entries, and each spinner selection rebuilds what the
 * RecyclerView shows. The inner adapter keeps a reference to either details or tempList rather
 * than a copy, so changes to those lists appear after updateAdapter calls notifyDataSetChanged.
 * Tapping a card sets RESULT_OK with the chosen location and finishes the activity.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.LocationModel;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowPickupLocation extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    RecyclerView farmerlist;
    /**
     * Full list parsed from the last successful response; it is replaced wholesale rather than
     * merged, and stays empty until a response arrives.
     */
    ArrayList<LocationModel> details = new ArrayList<>();
    /**
     * Per-state subset rebuilt on each selection; it is cleared and refilled in place, so an
     * adapter already holding this same object sees the change.
     */
    ArrayList<LocationModel> tempList = new ArrayList<>();
    /**
     * Created lazily on the first spinner selection rather than in onCreate, so every branch of
     * the selection listener checks for null before reusing it.
     */
    ShowPickupLocationAdapter vpdadapter;
    private NetworkController networkController;
    private Toolbar toolbar;
    private TextView toolbar_title;
    Spinner spinner;
    private Shared_Preference mPreference;
    public ProgressDialog mProgressDialog;
    /**
     * Shows the session and version popups for failure responses handled in initView.
     */
    final CustomDialog dialog = new CustomDialog();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pickup_location_layout);
        initObject();
        initView();
    }

    /**
     * Must run before initView, which uses mProgressDialog, mPreference, networkController and
     * toolbar_title as set here.
     */
    private void initObject(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        //SetUpActionBar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        farmerlist = (RecyclerView) findViewById(R.id.farmerlist);

        networkController = NetworkController.getNetworkController(this);
        mPreference = new Shared_Preference(this);
        mProgressDialog = new ProgressDialog(this);
        spinner = findViewById(R.id.category_spinner);
        // Spinner entries are set by setSpinner once the response arrives: two fixed labels first,
        // then state names. The label text decides the branch: "Select state" shows nothing, "All
        // state" shows details, and anything else shows a filtered subset.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String name = adapterView.getItemAtPosition(i).toString();
                if(!name.equalsIgnoreCase("Select state")) {
                    if (!name.equalsIgnoreCase("All state")) {
                        tempList.clear();
                        // Example: if details holds states Kerala, Goa and kerala and the
                        // selection is "Kerala", tempList receives the first and third entries,
                        // because the match ignores case.
                        for (int k = 0; k < details.size(); k++) {
                            if (details.get(k).getState().equalsIgnoreCase(name)) {
                                tempList.add(details.get(k));
                            }
                        }
                        // An existing adapter is pointed at tempList and refreshed; on the first
                        // selection the adapter and its layout manager are created and attached
                        // instead.
                        if (vpdadapter != null) {
                            vpdadapter.updateAdapter(tempList);

                        } else {
                            vpdadapter = new ShowPickupLocationAdapter(getApplicationContext(), tempList);
                            LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
                            farmerlist.setLayoutManager(lm);
                            farmerlist.setAdapter(vpdadapter);
                        }
                    } else {
                        if (vpdadapter != null) {
                           // The adapter now points at details itself, so a later state filter
                           // switches it back to tempList through updateAdapter.
                           vpdadapter.updateAdapter(details);
                        } else {
                            vpdadapter = new ShowPickupLocationAdapter(getApplicationContext(), details);
                            LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
                            farmerlist.setLayoutManager(lm);
                            farmerlist.setAdapter(vpdadapter);
                        }
                    }
                }else{
                    if (vpdadapter != null) {
                        // Clearing first leaves an empty list for "Select state"; because the
                        // adapter may already hold tempList, the clear alone changes its data, and
                        // updateAdapter triggers the redraw.
                        tempList.clear();
                        vpdadapter.updateAdapter(tempList);
                    } else {
                        tempList.clear();
                        vpdadapter = new ShowPickupLocationAdapter(getApplicationContext(), tempList);
                        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
                        farmerlist.setLayoutManager(lm);
                        farmerlist.setAdapter(vpdadapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * The progress dialog is shown before the connectivity check, so the offline branch and both
     * network callbacks each have to close it.
     */
    private void initView(){
        mProgressDialog.setMessage("Please Wait");
        mProgressDialog.show();
        toolbar_title.setText("Pickup Locations");
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            JSONObject params = new JSONObject();
            // The request token is computed with tokenvalue.HmacSHA256 from the stored contact
            // number and is sent alongside that number.
            String mToken = tokenvalue.HmacSHA256(mPreference.getContactNo(), "HMAC_SECRET_KEY");
            try {

                params.put("store_id", 10017);
                params.put("contactnumber", mPreference.getContactNo());
                params.put("token", mToken);
                params.put("is_new_api", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            networkController.MethodPostWithHeader(1,Contacts_URL.locationdetails, params, BasicUtils.getJsonHeaderForCurrentSession(ShowPickupLocation.this), new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject result) {
                    // Dismissed before parsing so a malformed response still clears the dialog; a
                    // missing status or statusmessage key throws into the outer catch and leaves
                    // the list empty.
                    mProgressDialog.dismiss();
                    try {

                        String status = result.getString("status");
                        String statusmsg = result.getString("statusmessage");


                        // The comparison trims and ignores case, so " success " also counts as
                        // success.
                        if (status.trim().equalsIgnoreCase("Success")) {

                            JSONArray array = null;
                            try {
                                // Without a pickuplocations key the array stays null and nothing
                                // is parsed, leaving the spinner with no entries.
                                if (result.has("pickuplocations")) {
                                    array = result.getJSONArray("pickuplocations");
                                }
                                if (array != null) {
                                    ArrayList<LocationModel> list = new ArrayList<>();
                                    Type listType = new TypeToken<List<LocationModel>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    // Gson maps each object in the array onto LocationModel
                                    // fields, and the result replaces details.
                                    List<LocationModel> mylist = gson.fromJson(array.toString(), listType);
                                    details = (ArrayList<LocationModel>)mylist;
                                    ArrayList<String> stateList = new ArrayList<>();
                                    // The HashSet drops duplicate state names, so ten locations in
                                    // two states give two entries; its iteration order is
                                    // undefined, so the states after the fixed labels come in no
                                    // guaranteed order.
                                    Set<String> mList = new HashSet<>();

                                    for(int i = 0 ; i < array.length(); i++){
                                        // getString throws if any location lacks a state key,
                                        // which skips the spinner setup through the inner catch
                                        // even though details has already been replaced.
                                        mList.add(array.getJSONObject(i).getString("state"));
                                    }
                                    // These two fixed labels at positions 0 and 1 are the exact
                                    // strings onItemSelected compares against, so renaming them
                                    // here means renaming them there too.
                                    stateList.add(0,"Select state");
                                    stateList.add(1,"All state");
                                    stateList.addAll(mList);
                                    setSpinner(stateList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else if (status.trim().equalsIgnoreCase("Failure")) {
                            // The exact message text, ignoring case, decides the popup; these
                            // three messages go to the session popup, and every other failure
                            // falls through to the statuscode check.
                            if (statusmsg.equalsIgnoreCase("Session Expired.") || statusmsg.equalsIgnoreCase("User does not exist") || statusmsg.equalsIgnoreCase("Not an active user.")) {
                                dialog.showPopupForSessionrelatedIssues(ShowPickupLocation.this, statusmsg);
                            }else {
                                if (result.has("statuscode")) {
                                    // Only statuscode 5 shows the version popup; any other failure
                                    // code leaves the screen without a message.
                                    if (result.getInt("statuscode") == 5) {
                                        dialog.showPopupForInvalidVersiion(ShowPickupLocation.this);

                                    }
                                }
                            }
                         }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    // Network or server errors only close the dialog and show a toast; the list
                    // and spinner stay empty, and no retry is made.
                    mProgressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Something went wrong, Kindly try after sometime",Toast.LENGTH_LONG).show();

                }
            });
        }else{
            // No request is sent in this branch, so the screen stays empty until it is reopened.
            if (mProgressDialog!= null){
                mProgressDialog.cancel();
            }
            Toast.makeText(this," No Internet connection, Try again later",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The toolbar up arrow is handled the same way as the back button.
        switch (menuItem.getItemId()){
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        vpdadapter = new ShowPickupLocationAdapter(getApplicationContext(), details);
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        farmerlist.setLayoutManager(lm);
        farmerlist.setAdapter(vpdadapter);
    }
    /**
     * Binds LocationModel rows into pickup_location_adapter cards. It holds whatever list it is
     * given by reference and never copies it, so it draws whatever the activity later does to that
     * list.
     */
    private class ShowPickupLocationAdapter extends RecyclerView.Adapter<ShowPickupLocationAdapter.ViewHolder>{
        /**
         * This initial empty list is always replaced by the constructor argument.
         */
        private ArrayList<LocationModel> details = new ArrayList<>();
        private Context context;


        public ShowPickupLocationAdapter(Context context, ArrayList<LocationModel> datalist){
            this.details = datalist;
            this.context = context;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_location_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Each field is shown only when non-empty and hidden otherwise; both branches set
            // visibility because recycled holders keep the state of an earlier row, and without
            // the else branch stale text from a previous location would remain visible.
            if (!TextUtils.isEmpty(details.get(position).getStore_name())){
                holder.tv_store_name.setVisibility(View.VISIBLE);
                holder.tv_store_name.setText(details.get(position).getStore_name());
            }else{
                holder.tv_store_name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.get(position).getAddress1())){
                holder.tv_store_address1.setVisibility(View.VISIBLE);
                holder.tv_store_address1.setText(details.get(position).getAddress1());
            }else{
                holder.tv_store_address1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.get(position).getAddress2())){
                holder.tv_store_address2.setVisibility(View.VISIBLE);
                holder.tv_store_address2.setText(details.get(position).getAddress2());
            }else{
                holder.tv_store_address2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.get(position).getAddress3())){
                holder.tv_store_address3.setVisibility(View.VISIBLE);
                holder.tv_store_address3.setText(details.get(position).getAddress3());
            }else{
                holder.tv_store_address3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.get(position).getCity())){
                holder.tv_store_city.setVisibility(View.VISIBLE);
                holder.tv_store_city.setText(details.get(position).getCity());
            }else{
                holder.tv_store_city.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.get(position).getState())){
                holder.tv_store_state.setVisibility(View.VISIBLE);
                holder.tv_store_state.setText(details.get(position).getState());
            }else{
                holder.tv_store_state.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.get(position).getPincode())){
                holder.tv_store_pincode.setVisibility(View.VISIBLE);
                holder.tv_store_pincode.setText(details.get(position).getPincode());
            }else{
                holder.tv_store_pincode.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.get(position).getPhone())){
                holder.tv_store_phone.setVisibility(View.VISIBLE);
                holder.tv_store_phone.setText(details.get(position).getPhone());
            }else{
                holder.tv_store_phone.setVisibility(View.GONE);
            }

            // A click returns the bound location in the extra "position" with RESULT_OK and closes
            // the screen; the caller receives it only if it started this activity for a result.
            holder.cardview_pickup_adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();
                    i.putExtra("position", (Serializable) details.get(position));
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        }

        /**
         * Replaces the list reference and then redraws every row; passing the same list object
         * again still shows in-place changes such as tempList.clear().
         */
        private void updateAdapter(ArrayList<LocationModel> list){
            this.details = list;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // An empty current list shows no rows.
            return details.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_store_name;
            private TextView tv_store_address1;
            private TextView tv_store_address2;
            private TextView tv_store_address3;
            private TextView tv_store_city;
            private TextView tv_store_state;
            private TextView tv_store_pincode;
            private TextView tv_store_phone;
            CardView cardview_pickup_adapter;
            /**
             * Views are looked up once per holder, so binding only sets text and visibility.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
                tv_store_address1 = (TextView) itemView.findViewById(R.id.tv_store_address1);
                tv_store_address2 = (TextView)itemView.findViewById(R.id.tv_store_address2);
                tv_store_address3 = (TextView)itemView.findViewById(R.id.tv_store_address3);
                tv_store_city = (TextView)itemView.findViewById(R.id.tv_store_city);
                tv_store_state = (TextView)itemView.findViewById(R.id.tv_store_state);
                tv_store_pincode = (TextView)itemView.findViewById(R.id.tv_store_pincode);
                tv_store_phone = (TextView) itemView.findViewById(R.id.tv_store_phone);
                cardview_pickup_adapter =(CardView) itemView.findViewById(R.id.cardview_pickup_adapter);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }
    /**
     * Runs again on each successful response and replaces the spinner adapter; a non-empty adapter
     * makes position 0, "Select state", the current selection.
     */
    private void setSpinner(ArrayList<String> statelist){
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,statelist);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);
    }
}
