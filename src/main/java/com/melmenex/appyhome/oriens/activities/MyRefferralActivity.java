/*
 * Shows the signed-in user's referrals in a tabbed pager. onCreate picks the tab set from the
 * stored user type, builds the toolbar and tabs, and, if a connection exists, shows a progress
 * dialog and posts a referral request. The success callback parses the returned data array with
 * Gson and splits the entries by role into the customer and distributor lists. Only then does it
 * attach OrderListViewPagerAdapter, whose pages each receive one of those lists as a serializable
 * argument. The static orderTypes array drives the page count, the tab titles and the offscreen
 * limit, so it must be set before the adapter is created.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.Fragments.MyRefferralFragment;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.CustomersData;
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

public class MyRefferralActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager viewPager;
    /**
     * Holds the whole parsed response; each successful reply replaces it with the list Gson
     * returns, and customerData and distributorData are filled from it.
     */
    List<CustomersData> customerListData = new ArrayList<>();
    /**
     * Entries whose role equals "customer", ignoring case; handed to page 0.
     */
    List<CustomersData> customerData = new ArrayList<>();
    /**
     * Entries whose role equals "distributor", ignoring case; handed to page 1, which exists only
     * for non-customer users. An entry with any other role lands in neither list.
     */
    List<CustomersData> distributorData = new ArrayList<>();
    /**
     * Tab labels; the array length is the page count, so one entry gives a single customer page
     * and two entries add a distributor page. Being static, it is shared by all instances and
     * rewritten by each onCreate.
     */
    private static String[] orderTypes ;
    private OrderListViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private NetworkController networkController;
    /**
     * Created only when onCreate finds a connection; the response callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * One instance is reused for popups so that the isShowing checks can keep a second popup from
     * stacking on the first.
     */
    final CustomDialog dialog = new CustomDialog();
    /**
     * Compared ignoring case against "customer" both in onCreate and in initView, so it must be
     * read before initView runs.
     */
    String customerType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refferral);

        networkController = NetworkController.getNetworkController(this);

        customerType = new Shared_Preference(this).getUserType();
        // A user of type "Customer" in any letter case gets one tab; any other type gets the
        // customer and distributor tabs.
        if (customerType.equalsIgnoreCase("customer")){
            orderTypes  = new String[] { "CUSTOMER"};
        }else {
            orderTypes  = new String[] { "CUSTOMER","DISTRIBUTOR"};
        }

        // Runs after customerType is read because initView hides the tab strip based on it.
        initView();


        // The request is only sent when connected; otherwise the pager never receives an adapter
        // and the screen stays empty apart from the toast.
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            loadCustomerlistDetails();
        } else {
            // On a first create no dialog has been built yet, so the null check keeps this branch
            // from failing.
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(MyRefferralActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();

        }

    }

    private void initView()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Referrals");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // With a single page the tab strip has nothing to switch between, so it is hidden for
        // customer users.
        if (customerType.equalsIgnoreCase("customer")){
            tabLayout.setVisibility(View.GONE);
        }
        // Binding happens before any adapter exists; the tabs fill in once setupViewPager sets the
        // adapter, with titles taken from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Moves the pager to a tapped tab; the unselected and reselected callbacks need no action.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Called only from the success callback after both lists are filled, because getItem reads
     * them when pages are built.
     */
    private void setupViewPager(ViewPager viewPager,int position) {

        adapter = new OrderListViewPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // A limit equal to the page count keeps the other page alive instead of rebuilding its
        // fragment while swiping.
        viewPager.setOffscreenPageLimit(orderTypes.length);

    }


    /**
     * passes data from {@link MyRefferralActivity} to another fragments
     *
     */
    public class OrderListViewPagerAdapter extends FragmentStatePagerAdapter {


        private int position;

        public OrderListViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = new Fragment();
            Bundle args = new Bundle();
            switch (position) {

                case 0:
                    fragment = new MyRefferralFragment();
                    args.putSerializable("list", (ArrayList<CustomersData>) customerData);
                    break;

                case 1:
                    fragment = new MyRefferralFragment();
                    args.putSerializable("list", (ArrayList<CustomersData>) distributorData);
                    break;

                default:
                    break;
            }

            fragment.setArguments(args);

            return fragment;
        }


        /**
         * To make string uppercase
         *
         * @param position
         * @return string uppercase
         */
        @Override
        public CharSequence getPageTitle(int position) {

            // The pager passes only positions below getCount, so the index stays inside
            // orderTypes.
            return orderTypes[position].toUpperCase();
        }

        @Override
        public int getCount() {
            return orderTypes.length;
        }

        public int getPosition() {
            return position;
        }

        private void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Posts the stored contact number and a fixed storeId value with the current session headers;
     * the callbacks below handle the reply.
     */
    private void loadCustomerlistDetails() {

        String getMyRefferral = Contacts_URL.getMyRefferral;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contactnumber", new Shared_Preference(this).getContactNo());
            jsonObject.put("storeId", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        networkController.MethodPostWithHeader(Request.Method.POST, getMyRefferral, jsonObject, BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject JsonObject) {

                // Clearing first means a repeated reply replaces earlier results instead of
                // appending duplicates.
                customerListData.clear();
                customerData.clear();
                distributorData.clear();
                try {
                    String stateusmessage = "", status;
                    JSONArray customerListArray = null;
                    // getString throws when status or statusmessage is missing; the catch then
                    // only closes the progress dialog.
                    status = JsonObject.getString("status");
                    stateusmessage = JsonObject.getString("statusmessage");

                    if (status.equalsIgnoreCase("Success")) {

                        if (JsonObject != null && JsonObject.length() != 0) {
                            // A Success reply without a data key leaves the array null and ends in
                            // the "No Customers found" toast.
                            if (JsonObject.has("data")) {
                                customerListArray = JsonObject.getJSONArray("data");
                            }

                            if (customerListArray != null) {
                                List<CustomersData> customerListData = new ArrayList<>();

                                Type listType = new TypeToken<List<CustomersData>>() {
                                }.getType();

                                // The TypeToken carries the element type, so Gson builds
                                // CustomersData objects rather than generic maps.
                                customerListData = new Gson().fromJson(customerListArray.toString(), listType);
                                MyRefferralActivity.this.customerListData = customerListData;

                                for (CustomersData listItem: customerListData) {
                                    // For example, roles "Customer" and "DISTRIBUTOR" go to
                                    // customerData and distributorData, while any other role is
                                    // kept only in customerListData.
                                    if (listItem.getRole().equalsIgnoreCase("customer")){
                                        customerData.add(listItem);
                                    }else if (listItem.getRole().equalsIgnoreCase("distributor")){
                                        distributorData.add(listItem);
                                    }
                                }
                                if(progressDialog.isShowing())
                                    progressDialog.dismiss();
                                // Pages are created only now, so the fragments receive filled
                                // lists; position 0 opens on the customer tab.
                                setupViewPager(viewPager,0);
                            } else {
                                if(progressDialog.isShowing())
                                    progressDialog.dismiss();
                                Toast.makeText(MyRefferralActivity.this, "No Customers found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }

                    } else if (status.trim().equalsIgnoreCase("Failure")) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // These three messages mean the session cannot continue, so the session
                        // popup is shown once with the server's message.
                        if (stateusmessage.equalsIgnoreCase("Session Expired.") ||
                                stateusmessage.equalsIgnoreCase("User does not exist") ||
                                stateusmessage.equalsIgnoreCase("Not an active user.")) {

                            if (!dialog.isShowing()) {
                                dialog.showPopupForSessionrelatedIssues(MyRefferralActivity.this, stateusmessage);
                            }
                        } else {
                            if (JsonObject.has("statuscode")) {
                                int statusCode = JsonObject.getInt("statuscode");

                                // Status code 5 brings up the invalid-version popup; any other
                                // code shows nothing.
                                if (statusCode == 5) {
                                    if (!dialog.isShowing()) {
                                        dialog.showPopupForInvalidVersiion(MyRefferralActivity.this);
                                    }
                                }
                            } else {
                                // Reached only when the reply has no statuscode; other messages
                                // end silently once the dialog is closed.
                                if (stateusmessage.equalsIgnoreCase("No record found")) {
                                    if(progressDialog.isShowing())
                                        progressDialog.dismiss();
                                    Toast.makeText(MyRefferralActivity.this, "No records found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }


                } catch (JSONException e) {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Any network or server error ends loading with a long toast, and the pager stays
                // without an adapter.
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(MyRefferralActivity.this, "Unable to get list of data", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like back and then closes this activity.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
