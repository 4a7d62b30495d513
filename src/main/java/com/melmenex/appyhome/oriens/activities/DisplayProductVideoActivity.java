/*
 * Shows a two-column grid of products read from the local database, filters it live from the
 * search field, and frames it with a side drawer menu, a cart badge and a version footer. onResume
 * rebuilds the grid from the database each time and restores the scroll position that onPause
 * saved in the static index and top fields. Invites arrive through getContactsData, which sends
 * one POST per chosen contact. Each response records an outcome in errorListData and calls
 * onInviteResponse. That method counts down selectedContactList and, when it reaches empty, shows
 * the summary and passes the shared view to BasicUtils.convertViewToImage.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.CustomContactsAdapter;
import com.melmenex.appyhome.oriens.adapter.DisplayProductVideoAdapter;
import com.melmenex.appyhome.oriens.adapter.NavigationRecyclerViewAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetContactsData;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.ContactsData;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.NavigationItems;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayProductVideoActivity extends BaseActivity implements DisplayProductVideoAdapter.CountPriceFunction,
        NavigationRecyclerViewAdapter.OnNavigationRecyclerClickListener, CustomContactsAdapter.PassData, GetContactsData, GetDataFromBaseActivityCallBack {
    RecyclerView recyclerProductVideo;
    EditText search_edittext;
    DatabaseNewHelper databaseNewHelper;
    DisplayProductVideoAdapter displayProductVideoAdapter;
    /**
     * index and top are static, so the saved scroll position outlives this activity instance. An
     * index of -1 means nothing has been saved yet, and onResume then skips the scroll restore.
     */
    public static int index = -1;
    public static int top = -1;
    TextView cartView;
    /**
     * Full list loaded from the database by setUpAdapter. The search filter always reads from this
     * list and hands the adapter a separate filtered list.
     */
    ArrayList<ItemDetail> itemDetailArrayList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ImageView clear_search;
    private Shared_Preference mPreference;
    private TextView username, usermobile;
    NetworkController networkController;
    private String mContactNo;
    CustomDialog dialog;
    private ProgressDialog mProgressDialog;

    /**
     * Copy of the current invite batch, used only as a counter. onInviteResponse removes one entry
     * per response and shows the summary once it is empty.
     */
    ArrayList<ContactsData> selectedContactList;
    /**
     * One entry per answered number, holding either the success text or the server's message. It
     * feeds the summary dialog.
     */
    ArrayList<ContactsData> errorListData = new ArrayList<>();
    BaseActivity baseActivity;

    private DrawerLayout drawerLayout;
    private ImageView navImage;
    private Toolbar toolbar;
    RecyclerView recyclerNavItem;
    ArrayList<NavigationItems> navigationItemsList;
    NavigationRecyclerViewAdapter navigationRecyclerViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_product_video);
        databaseNewHelper = new DatabaseNewHelper(this);
        networkController = NetworkController.getNetworkController(this);
        mProgressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog = new CustomDialog(this);
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        // initvar reads user details through databaseNewHelper, so it must run after the helper is
        // created above.
        initvar();


        // Puts the installed versionName into the app_version string for the footer; if the
        // package lookup fails, the footer keeps its layout text.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            ((TextView) findViewById(R.id.footer_item_1)).setText(getString(R.string.app_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the views, fills the drawer header with the stored contact number and its first name,
     * and wires the search, clear and drawer buttons. The product adapter is not created here;
     * setUpAdapter builds it in onResume.
     */
    private void initvar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        search_edittext = (EditText) findViewById(R.id.search_edittext);
        recyclerProductVideo = (RecyclerView) findViewById(R.id.recyclerProductVideo);
        cartView = findViewById(R.id.card_count11);
        clear_search = findViewById(R.id.clear_search);
        search_edittext.setHint(R.string.whatarelooking);

        Shared_Preference shared_preference = new Shared_Preference(getBaseContext());
        mContactNo = shared_preference.getContactNo();
        UserDetails userDetails = databaseNewHelper.getDetails(mContactNo);
        username = (TextView) findViewById(R.id.username);
        usermobile = (TextView) findViewById(R.id.usermobile);
        username.setText(userDetails.getFirstname());
        usermobile.setText(mContactNo);

        search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit runs the filter against the full list, including one that empties the
                // field, and an empty field restores every item.
                String text = editable.toString();
                filterNameOrPhone(text);

            }
        });

        //Navigation items
        navImage = (ImageView) findViewById(R.id.nav_icon);
        drawerLayout = (DrawerLayout) findViewById(R.id.nav_drawer);
        // Unlocked, so the drawer can be swiped open as well as opened by the nav icon.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        recyclerNavItem = (RecyclerView) findViewById(R.id.RecyclerView_navigation_with_userList);
        //to use RecyclerView, there need a RecyclerView.LayoutManager
        recyclerNavItem.setHasFixedSize(false);
        recyclerNavItem.setLayoutManager(new LinearLayoutManager(this));
        // Needs recyclerNavItem to have its layout manager already, which the line above sets.
        updateadapter();


        clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, so this also resets the grid to the
                // full list.
                search_edittext.setText("");
                search_edittext.setHint(R.string.whatarelooking);
            }
        });

        navImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the start-side drawer: closes it when it is open, otherwise opens it.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });


    }

    /**
     * Builds one drawer row per APP_MENU entry and pairs it with the icon at the same index of
     * APP_MENU_ICON. Every row gets the same count string from BasicUtils.video_count.
     */
    private void updateadapter() {
        //Added arraylist and setting images and names
        navigationItemsList = new ArrayList<>();
        for (int i = 0; i < Contacts_URL.APP_MENU().length; i++) {
            navigationItemsList.add(new NavigationItems(Contacts_URL.APP_MENU_ICON()[i], Contacts_URL.APP_MENU()[i], String.valueOf(BasicUtils.video_count(this))));
        }

        navigationRecyclerViewAdapter = new NavigationRecyclerViewAdapter(this, navigationItemsList);
        recyclerNavItem.setAdapter(navigationRecyclerViewAdapter);
    }


    @Override
    public void onNavigationItemsClicked() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void showProductItemCount() {
        // A count above zero shows the badge with its number, for example 3 shows "3". Zero or
        // less clears the text and removes the badge from the layout.
        int count = databaseNewHelper.getCartCount(null);
        if (count > 0) {
            cartView.setText(String.valueOf(count));
            cartView.setVisibility(View.VISIBLE);
        } else {
            cartView.setText("");
            cartView.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the stored code details as JSON and returns the length of its productList array. For
     * example, a productList of 4 objects returns 4. A JSONException is printed and leaves the
     * result at 0.
     */
    private int video_count() {
        int menu = 0;

        try {
            mPreference = new Shared_Preference(this);
            JSONObject Obj = new JSONObject(mPreference.getCodedetails());
            if (Obj.equals("")) {
                menu = 0;
            } else {
                JSONArray proArrs = JsonDataParser.getJsonArray(Obj, "productList");
                menu = proArrs.length();

                JSONArray clientarr = JsonDataParser.getJsonArray(Obj, "languages");
                for (int k = 0; k < clientarr.length(); k++) {
                    JsonDataParser.getJsonObject(clientarr, k);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return menu;
    }
    /**
     * Empty input on a non-empty list restores the full list and returns early. Digits-only input
     * uses a plain contains, so "12" matches "Fan 1200". Any other input matches
     * case-insensitively on non-empty names, so "led" matches "LED Bulb". When the full list is
     * empty, neither guard passes and nothing changes.
     */
    private void filterNameOrPhone(String inputString) {
        if (inputString == null || TextUtils.isEmpty(inputString)) {
            if (itemDetailArrayList != null && itemDetailArrayList.size() > 0) {
                displayProductVideoAdapter.filterList(itemDetailArrayList);
                displayProductVideoAdapter.notifyDataSetChanged();
                return;
            }

        }
        if (itemDetailArrayList != null && itemDetailArrayList.size() > 0) {
            ArrayList<ItemDetail> filteredList = new ArrayList<>();
            if (TextUtils.isDigitsOnly(inputString)) {
                for (ItemDetail item : itemDetailArrayList) {
                    if (item.getItemname().contains(inputString)) {
                        filteredList.add(item);
                    }
                }
            } else {
                for (ItemDetail item : itemDetailArrayList) {
                    if (item.getItemname() != null && item.getItemname().length() > 0 && item.getItemname().toLowerCase()
                            .contains(inputString.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
            }
            displayProductVideoAdapter.filterList(filteredList);
        }
    }

    /**
     * finish() removes this screen before the cart opens, so leaving the cart does not come back
     * to it.
     */
    public void onclick_card(View v) {
        finish();
        Intent intent = new Intent(getApplicationContext(), Card_View_Activity.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remember Position Recyclerview
        index = layoutManager.findFirstVisibleItemPosition();
        View v = recyclerProductVideo.getChildAt(0);
        // Pixel offset of the first visible child from the list's top padding, or 0 when no child
        // is laid out. onResume passes it to scrollToPositionWithOffset, so the row lands where it
        // was instead of snapping to the top.
        top = (v == null) ? 0 : (v.getTop() - recyclerProductVideo.getPaddingTop());
    }
    private void closeDrawers() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // setUpAdapter must run before the restore below, because it creates the layoutManager
        // that the scroll call uses.
        closeDrawers();
        showProductItemCount();
        setUpAdapter();
        // Example: index 6 and top -40 put item 6 in first place, 40 pixels above the top padding
        // edge, as it was when paused.
        if (index != -1) {
            // Remember Position Recyclerview
            layoutManager.scrollToPositionWithOffset(index, top);
        }
        // Re-reads the header from the database so changes made on other screens show on return.
        if (databaseNewHelper != null) {
            UserDetails userDetails = databaseNewHelper.getDetails(mContactNo);
            username = (TextView) findViewById(R.id.username);
            usermobile = (TextView) findViewById(R.id.usermobile);
            username.setText(userDetails.getFirstname());
            usermobile.setText(mContactNo);
        }

    }

    private void setUpAdapter() {
        // Reloading on every resume picks up database changes. Because the new adapter gets the
        // full list, any text still in the search field no longer filters the grid until it is
        // edited.
        itemDetailArrayList = databaseNewHelper.getItemDetails1();
        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        displayProductVideoAdapter = new DisplayProductVideoAdapter(this, itemDetailArrayList, this);
        recyclerProductVideo.setHasFixedSize(true);
        recyclerProductVideo.setLayoutManager(layoutManager);
        recyclerProductVideo.setAdapter(displayProductVideoAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home/up button behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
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
    public void passsdata(int position, boolean isChecked) {

    }

    @Override
    public void getContactsData(ArrayList<ContactsData> contactsDataList, ItemDetail itemDetails, View view) {
        // A null or empty selection does nothing and shows no progress dialog.
        if (contactsDataList != null && contactsDataList.size() > 0) {
            mProgressDialog.setMessage("Please wait");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // Tracks the batch so the last response can show the summary
            selectedContactList = new ArrayList<>(contactsDataList);
            for (int k = 0; k < contactsDataList.size(); k++) {
                String name = contactsDataList.get(k).getName();
                String phoneNumber = "";
                // Numbers starting with "+" lose "+91", and then every space is removed. For
                // example, "+91 12345 67890" becomes "1234567890". A number with another "+"
                // prefix keeps its "+".
                if (contactsDataList.get(k).getPhone_number().toString().startsWith("+")) {
                    phoneNumber = contactsDataList.get(k).getPhone_number().trim().replace("+91", "");
                } else {
                    phoneNumber = contactsDataList.get(k).getPhone_number().trim();
                }
                phoneNumber = phoneNumber.replace(" ", "");
                String user_name = name;
                String phone = phoneNumber.trim();
                // One request per contact, all sent at once. Each response, success or failure,
                // counts down selectedContactList so the summary waits for all of them.
                sendSMSToUser(user_name, phone, k, view, itemDetails.getItemcode());
            }
        }

    }

    /**
     * Builds the invite body for one contact and posts it with the current session headers. The
     * number is also sent as the request tag, so the shared callbacks know which contact each
     * response belongs to.
     */
    private void sendSMSToUser(String mName, String number, final int finalK, final View view, final String itemCode) {
        String selfContact = new Shared_Preference(this).getContactNo();
        // The sender's own number, with spaces removed, goes both into the referrer link and into
        // the senderphone field.
        selfContact = selfContact.trim().replace(" ", "");
        final String mShareUrl = Contacts_URL.GET_REFERRER_URL(selfContact);
        // \s+ removes all whitespace, not only spaces, so tabs or line breaks copied with a number
        // are stripped too.
        number = number.replaceAll("\\s+", ""); // to remove space
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("customer_phone", number);
        jsonParams.put("first_name", mName);
        jsonParams.put("address", "");
        jsonParams.put("city", "");
        jsonParams.put("state", "");
        jsonParams.put("pincode", "");
        jsonParams.put("senderphone", selfContact);
        jsonParams.put("senderid", "99999");
        jsonParams.put("parentsenderid", 10017);
        // customer_type comes from the launching Intent's "type" extra and defaults to "Customer"
        // when that extra is absent.
        if (getIntent().getStringExtra("type") != null) {
            jsonParams.put("customer_type", getIntent().getStringExtra("type"));
        } else {
            jsonParams.put("customer_type", "Customer");
        }
        jsonParams.put("source", "mobile");
        jsonParams.put("country_code", 91);
        final String finalNumber = number;
        // finalNumber comes back as requestTag in onSuccess, where it labels this contact's entry
        // in errorListData.
        networkController.MethodPostWithHeaderString(Request.Method.POST, Contacts_URL.inviteuser, new JSONObject(jsonParams), BasicUtils.getJsonHeaderForCurrentSession(this), finalNumber, new NetworkController.VolleyInterfaceWithMethodName() {
            @Override
            public void onSuccess(JSONObject response, String requestTag) {
                try {
                    String message = null;
                    message = response.getString("statusmessage");

                    String shareMessage = "Hi,\nYou are specially invited to try our AppyHome app from Oriens. Pls click the link below to download the app.\n" + mShareUrl;

                    // Only the Success branch and the two message branches without a statuscode
                    // add an entry to errorListData. Session-related replies and replies carrying
                    // a statuscode add nothing for this number.
                    if (response.getString("status").equalsIgnoreCase("Success")) {
                        ContactsData contactsData = new ContactsData();
                        contactsData.setPhone_number(requestTag);
                        contactsData.setMessage("Invited successfully");
                        errorListData.add(contactsData);
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                    } else if (message.equalsIgnoreCase("Session Expired.") || message.equalsIgnoreCase("User does not exist") || message.equalsIgnoreCase("Not an active user.")) {
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.showPopupForSessionrelatedIssues(DisplayProductVideoActivity.this, message);
                        }
                    } else {
                        // Any reply that has a statuscode ends here; only code 5 opens the version
                        // popup.
                        if (response.has("statuscode")) {
                            if (response.getInt("statuscode") == 5) {
                                dialog.showPopupForInvalidVersiion(DisplayProductVideoActivity.this);
                            }
                        } else {
                            if (message.equalsIgnoreCase("User invited already.")) {
                                ContactsData contactsData = new ContactsData();
                                contactsData.setPhone_number(requestTag);
                                contactsData.setMessage(message);
                                errorListData.add(contactsData);
                            } else {
                                ContactsData contactsData = new ContactsData();
                                contactsData.setPhone_number(requestTag);
                                contactsData.setMessage(message);
                                errorListData.add(contactsData);
                                JsonDataParser.getStringValueFromJSON(response, "invited_user");
                            }
                        }

                    }


                } catch (JSONException e) {
                    // A reply missing status or statusmessage lands here. It records nothing for
                    // this number but still counts down below.
                    e.printStackTrace();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
                // Called after the try/catch, so every successful HTTP reply counts down the batch
                // whichever branch it took.
                onInviteResponse(view, itemCode);
            }

            @Override
            public void onError(VolleyError error) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(DisplayProductVideoActivity.this, "Server Error,Tryagain later.", Toast.LENGTH_SHORT).show();
                // Failed requests count down too, so one network error cannot keep the summary
                // from appearing.
                onInviteResponse(view, itemCode);
            }
        });


    }

    private void onInviteResponse(final View view, final String itemCode) {
        // The summary runs only once every request of the batch has answered. errorListData
        // keeps growing until the user taps OK in the summary dialog.
        if (selectedContactList == null || selectedContactList.isEmpty()) {
            return;
        }
        // Only the size matters, so the last entry is removed regardless of which contact
        // answered. With a batch of 3, the first two calls leave 2 and then 1 and return; the
        // third empties the list and continues.
        selectedContactList.remove(selectedContactList.size() - 1);
        if (!selectedContactList.isEmpty()) {
            return;
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // If any outcomes were recorded, the view is shared only after the user taps OK. Otherwise
        // it is shared at once.
        if (errorListData.size() > 0) {
            dialog.setCancelable(false);
            CustomDialog.showSimpleDialogWithSingleActionRecyclerView(DisplayProductVideoActivity.this, "Refer a Friend", "OK", errorListData, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorListData.clear();
                            // Clearing before sharing means the next batch's summary starts with
                            // no old entries.
                            BasicUtils.convertViewToImage(DisplayProductVideoActivity.this, view, "", "", itemCode);
                            dialog.dismiss();
                        }
                    }
            );
        } else {
            BasicUtils.convertViewToImage(DisplayProductVideoActivity.this, view, "", "", itemCode);
        }
    }

    @Override
    public void getOfferPushData(final JSONObject response) {
        // The callback may arrive off the main thread, and dialogs must be shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fresh CustomDialog is used here instead of the dialog field shared by the
                // invite flow.
                new CustomDialog().showSimpleDialogForScratchCard(DisplayProductVideoActivity.this, response);
            }
        });
    }

    @Override
    public void shareOption(ItemDetail itemDetails, String user_type) {

    }

}
