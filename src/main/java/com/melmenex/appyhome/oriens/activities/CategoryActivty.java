/*
 * Shows the products stored in the local database for one category in a two-column grid, with a
 * search box, category arrows and bottom category buttons. The int field position indexes cateList
 * and is the shared state: getNetworkFunction, callBottomCategory and the arrow handlers set it,
 * then changeCateory turns it into the title, the arrow visibility and a reload of itemDetails
 * through getVolleyFunctions. Views and the adapter are built in onCreate by initViews and then
 * initObjects, in that order. Each onResume reloads the category and restores the scroll position
 * saved by onPause in the static fields index and top. The search box filters itemDetails by name,
 * and out-of-stock callbacks rewrite the stock flags on the same list.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.CategoryActivty_Adapter;
import com.melmenex.appyhome.oriens.adapter.NavigationRecyclerViewAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromServices;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.NavigationItems;
import com.melmenex.appyhome.oriens.model.SoldItemModel;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.ScreenCapture;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.utils.StoragePermissionUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that lists the products of one category and lets the user switch between categories
 */

public class CategoryActivty extends AppCompatActivity implements CategoryActivty_Adapter.CountPriceFunction, NavigationRecyclerViewAdapter.OnNavigationRecyclerClickListener, GetDataFromServices {
    private final static String TAG = "CategoryActivty";

    LinearLayoutManager layoutManager;
    //CategoryActivty footer active
    private TextView cartView;
    /**
     * Request code passed when Card_View_Activity is started from onclick_card.
     */
    public static final int PAGE_REFERESH = 3;
    /**
     * Key under which onSaveInstanceState stores the grid layout manager's state.
     */
    private static final String BUNDLE_RECYCLER_LAYOUT = "classname.recycler.layout";
    public NetworkController networkController;
    /**
     * Unfiltered item list for the current category; filterSearch builds its results from it and
     * leaves it unchanged, so each query starts again from the full list.
     */
    private ArrayList<ItemDetail> itemDetails = new ArrayList<>();
    /**
     * Belongs to this instance of the activity and is assigned when it is created.
     */
    private CategoryActivty_Adapter categoryActivty_adapter;
    private TextView txtcategory;
    private ImageView clear_search;
    private ImageView left;
    private ImageView right;
    private EditText search_edittext;
    //NavigationDrawer
    private String mContactNo;
    private ImageView navImage;
    private TextView username;
    private TextView usermobile;
    private DrawerLayout drawerLayout;
    private Shared_Preference mPreference;
    private DatabaseNewHelper databaseNewHelper;
    RecyclerView recyclerNavItem;
    private String Username;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private CoordinatorLayout coorLayout;
    /**
     * The order here fixes what position means: 0 is "360 Degree" and 5 is "Wellness". onRight
     * moves toward index 0 and onLeft moves toward the end.
     */
    private String[] cateList = {
            "360 Degree", "Equipments"
            , "Agricultural", "Shine"
            , "Glitter", "Wellness"
    };
    TextView txtEmptyStateInfo;
    ViewStub vsEmptyState;
    private int position = 0;
    /**
     * Static, so the saved scroll outlives this activity instance. -1 means nothing has been saved
     * yet; onPause writes both fields and onResume reads them.
     */
    public static int index=-1;
    public static int top=-1;
    /**
     * Name of the category in view, first taken from the intent extra "value". changeCateory
     * overwrites it with the cateList entry.
     */
    String categories;

    /**
     * Runs on every start, after onCreate and before onResume, and builds a fresh
     * Shared_Preference before calling checkLogin.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPreference = new Shared_Preference(this);
        mPreference.checkLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_activty);
        try {
            // The version name fills the footer through the app_version format string. A
            // NameNotFoundException is only printed, and the footer keeps its layout text.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = pInfo.versionName;
            TextView txt_version = findViewById(R.id.footer_item_1);
            txt_version.setText(getString(R.string.app_version,version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Toolbar toolbar1 = findViewById(R.id.tool);
        setSupportActionBar(toolbar1);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setTitle("Categories Products");
        txtcategory = findViewById(R.id.txtcategory);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        //Inititateing View

        networkController = NetworkController.getNetworkController(this);
        databaseNewHelper = new DatabaseNewHelper(this);
        vsEmptyState = findViewById(R.id.no_pdt_found);
        // The empty-state stub starts visible; getVolleyFunctions hides it once the category has
        // items.
        vsEmptyState.setVisibility(View.VISIBLE);
        txtEmptyStateInfo = findViewById(R.id.info_hint);
        // initViews replaces this adapter with a new one, and only that second instance is wired
        // with SentMethod and attached to the grid.
        categoryActivty_adapter = new CategoryActivty_Adapter(this, itemDetails);
        navImage = findViewById(R.id.nav_icon);
        mContactNo = new Shared_Preference(getBaseContext()).getContactNo();
        Username = new Shared_Preference(getBaseContext()).getUserName();
        Intent intent = getIntent();
         // Null when the extra is missing. equalsIgnoreCase(null) is false, so getNetworkFunction
         // then matches nothing and position stays 0, the first category.
         categories = intent.getStringExtra("value");

        // initViews has to run first, because initObjects uses recyclerView, drawerLayout and the
        // views that initViews looks up.
        initViews();
        initObjects();

    }

    //to close the open navigation drawer
    private void closeDrawers() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The category is reloaded before the scroll is restored, so the saved index refers to the
        // freshly loaded list. The reload also clears the search box.
        closeDrawers();
        showProductItemCount();
        getNetworkFunction();

        // Example: if onPause saved index 4 and top -30, the grid puts item 4 thirty pixels above
        // its top edge, showing the row part-scrolled as before.
        if (index != -1)
            layoutManager.scrollToPositionWithOffset(index,top);

        // The drawer header is read again from the database on each resume, from the stored
        // contact number.
        if (databaseNewHelper != null) {
            UserDetails details = databaseNewHelper.getDetails(mContactNo);
            username = findViewById(R.id.username);
            usermobile = findViewById(R.id.usermobile);
            username.setText(details.getFirstname());
            usermobile.setText(mContactNo);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the first visible adapter position and the pixel offset of the first attached
        // child, measured from the top padding. With no children the offset is 0.
        index = layoutManager.findFirstVisibleItemPosition();
        View v = recyclerView.getChildAt(0);
        top = (v == null) ? 0 : (v.getTop() - recyclerView.getPaddingTop());
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saves the layout manager state in the bundle under BUNDLE_RECYCLER_LAYOUT.
        state.putParcelable(BUNDLE_RECYCLER_LAYOUT, recyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Handle action bar item clicks here.
        int id = item.getItemId();

        // onBackPressed here sets result code 2 and finishes.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        } else if (id == R.id.help) {
            // shouldShowRequestPermissionRationale is true once the user has denied the permission
            // without choosing not to be asked again. With permission granted, this branch defers
            // to super and does not capture the screen.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                    SnackBar.dismiss();
                    SnackBar.show(coorLayout, "AppyHome Storage permission access denied.",
                            "APP SETTINGS", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StoragePermissionUtils.requestDeviceStoragePermission(CategoryActivty.this);

                                }
                            });

                    return false;
                }
                return super.onOptionsItemSelected(item);
            } else {
                if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                    SnackBar.dismiss();
                    SnackBar.show(coorLayout, "AppyHome Storage permission access denied.",
                            "APP SETTINGS", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StoragePermissionUtils.requestDeviceStoragePermission(CategoryActivty.this);

                                }
                            });

                    return false;
                }
                // The ticket page opens only when CaptureLayout reports success, and the help
                // action returns true either way.
                if (ScreenCapture.CaptureLayout(getWindow().getDecorView().getRootView(), this)) {
                    goTicketPage();
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells Ticket_Activity that a capture was taken and labels it with this screen's name.
     */
    private void goTicketPage() {
        Intent intent = new Intent(this, Ticket_Activity.class);
        intent.putExtra("captured", true);
        intent.putExtra("screen","Product Categories");
        startActivity(intent);
    }

    /**
     * The public (View) signature fits an android:onClick handler; the card page is started for a
     * result with PAGE_REFERESH.
     */
    public void onclick_card(View view) {
        Intent intent1 = new Intent(getApplicationContext(), Card_View_Activity.class);
        startActivityForResult(intent1, PAGE_REFERESH);
    }

    /**
     * get cart items count from DB
     */
    @Override
    public void showProductItemCount() {
        // Example: a count of 3 shows "3" on the badge, while 0 or less empties the badge and
        // removes it from the layout.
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
     * Does not call super. It always returns result code 2 with an empty intent and then finishes.
     */
    @Override
    public void onBackPressed() {

        Intent intentresult = new Intent();

        setResult(2, intentresult);
        finish();
    }

    /**
     * This method is to initialize views
     */

    private void initViews() {
        // This icon opens ReportListActivity.
        ImageView imgLogout = findViewById(R.id.img_logout);
        imgLogout.setVisibility(View.VISIBLE);
        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(CategoryActivty.this, ReportListActivity.class);
                startActivity(intent1);
            }
        });
        toolbar = findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        txtcategory = findViewById(R.id.txtcategory);
        categoryActivty_adapter = new CategoryActivty_Adapter(this, itemDetails);
        networkController = NetworkController.getNetworkController(this);
        navImage = findViewById(R.id.nav_icon);
        // Initialize the views for the footer active
        cartView = findViewById(R.id.card_count11);
        // Hands this activity, which implements the adapter's CountPriceFunction interface, to the
        // adapter that will be shown.
        categoryActivty_adapter.SentMethod(this);
        drawerLayout = findViewById(R.id.nav_drawer);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        recyclerView = findViewById(R.id.categoryMainlist);
        // A pool limit of 0 for view type 0 keeps detached item views out of the recycled pool, so
        // new holders are created instead of pooled ones being reused.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        coorLayout = findViewById(R.id.coorLayout);
        search_edittext = findViewById(R.id.search_edittext);
        search_edittext.setHint(R.string.search_category);
        // afterTextChanged fires on every edit, including the setText("") calls in
        // getVolleyFunctions and the clear button, so those calls also rerun filterSearch.
        search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Abstract Method of TextWatcher Interface.
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Abstract Method of TextWatcher Interface.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                filterSearch(text);
            }
        });
        clear_search = findViewById(R.id.clear_search);
        clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") triggers filterSearch(""), which restores the full list before the
                // count below is checked.
                search_edittext.setText("");
                search_edittext.setHint(R.string.search_category);
                if (categoryActivty_adapter != null)
                    if (categoryActivty_adapter.getItemCount() > 0) {
                        vsEmptyState.setVisibility(View.GONE);
                    } else {
                        vsEmptyState.setVisibility(View.VISIBLE);
                        txtEmptyStateInfo.setText(R.string.comming_soon);
                    }
                else {
                    vsEmptyState.setVisibility(View.VISIBLE);
                    txtEmptyStateInfo.setText(R.string.pdt_nt_found);

                }
            }
        });


        recyclerNavItem = findViewById(R.id.RecyclerView_navigation_with_userList);
        recyclerNavItem.setHasFixedSize(false);
        recyclerNavItem.setLayoutManager(new LinearLayoutManager(this));
        updateadapter();
    }

    // Load the  objects for the navigation
    private void updateadapter() {
        // Builds one NavigationItems per APP_MENU entry and pairs it with the icon at the same
        // index. The third value, BasicUtils.video_count, is the same string for every entry.
        navigationItemsList = new ArrayList<>();

        for (int i = 0; i < Contacts_URL.APP_MENU().length; i++) {
            navigationItemsList.add(new NavigationItems(Contacts_URL.APP_MENU_ICON()[i], Contacts_URL.APP_MENU()[i], String.valueOf(BasicUtils.video_count(this))));
        }
        navigationRecyclerViewAdapter = new NavigationRecyclerViewAdapter(this, navigationItemsList);
        recyclerNavItem.setAdapter(navigationRecyclerViewAdapter);
    }

    @Override
    public void onNavigationItemsClicked() {
        // Closes the drawer after a navigation item is chosen.
        drawerLayout.closeDrawers();
    }


    // Count the products listed in the stored code details
    private int video_count() {
        int count = 0;
        try {
            mPreference = new Shared_Preference(this);
            JSONObject jsonObject = new JSONObject(mPreference.getCodedetails());
            if (jsonObject.equals("")) {
                return count;
            }

            JSONArray jsonArray = JsonDataParser.getJsonArray(jsonObject, "productList");
            count = jsonArray.length();
            JSONArray jsonArray1 = JsonDataParser.getJsonArray(jsonObject, "languages");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JsonDataParser.getJsonObject(jsonArray1, i);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return count;

    }

    /**
     * Filter search method to handle filter search based on user querry etc.
     */
    private void filterSearch(String text) {
        if (text != null && !TextUtils.isEmpty(text)) {
            ArrayList<ItemDetail> tempList = new ArrayList<>();
            for (ItemDetail itemdetail : itemDetails) {
                if (itemdetail.getItemname().toLowerCase().contains(text.toLowerCase())) {
                    tempList.add(itemdetail);
                }
            }

            // Only the adapter gets the filtered list; itemDetails keeps every item of the
            // category.
            categoryActivty_adapter.updateAdapter(tempList);
            if (categoryActivty_adapter.getItemCount() > 0) {
                vsEmptyState.setVisibility(View.GONE);
            } else {
                vsEmptyState.setVisibility(View.VISIBLE);
                txtEmptyStateInfo.setText(R.string.pdt_nt_found);
            }
        } else {
            categoryActivty_adapter.updateAdapter(itemDetails);
            categoryActivty_adapter.notifyDataSetChanged();
        }
    }

    /**
     * This method is to initialize objects to be used
     */

    private void initObjects() {
        // Reads the same preference values as onCreate again and fills the drawer header from the
        // user's database row.
        databaseNewHelper = new DatabaseNewHelper(this);
        mContactNo = new Shared_Preference(getBaseContext()).getContactNo();
        Username = new Shared_Preference(getBaseContext()).getUserName();
        UserDetails details = databaseNewHelper.getDetails(mContactNo);
        username = findViewById(R.id.username);
        usermobile = findViewById(R.id.usermobile);
        username.setText(details.getFirstname());
        usermobile.setText(mContactNo);
        // Two columns. onPause and onResume call this manager's position methods, so it must exist
        // before the first resume.
        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryActivty_adapter);
        navImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nav icon toggles the drawer and hides the keyboard before opening it, so the
                // drawer is not covered by the soft keyboard.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers();
                } else {
                    hideKeyboard();
                    drawerLayout.openDrawer(GravityCompat.START);

                }
            }
        });
    }

    NavigationRecyclerViewAdapter navigationRecyclerViewAdapter;
    ArrayList<NavigationItems> navigationItemsList;

    /**
     * Selects the category passed with the intent and loads its products
     */
    public void getNetworkFunction() {
        // Only a case-insensitive match moves position. With no match, position keeps its previous
        // value and changeCateory reloads that category.
        for (int i = 0; i < cateList.length; i++) {
            if (cateList[i].equalsIgnoreCase(categories)) {
                position = i;
            }
        }
        changeCateory();
    }

    /**
     * Each bottom button passes a string resource, and callBottomCategory matches it
     * case-insensitively against cateList.
     */
    public void onclick_equipments(View view) {
        callBottomCategory(getString(R.string.equipments));
    }

    public void onclick_agricultural(View view) {
        callBottomCategory(getString(R.string.agricultural));
    }

    public void onclick_shine(View view) {
        callBottomCategory(getString(R.string.shine));
    }

    public void onclick_glitter(View view) {
        callBottomCategory(getString(R.string.glitter));

    }

    public void onclick_wellness(View view) {
        callBottomCategory(getString(R.string.wellness));
    }

    public void onclick_degree(View view) {
        callBottomCategory(getString(R.string.degree));
    }

    /**
     * categories is updated only on a match, so the reload in onResume returns to the last
     * category shown.
     */
    public void callBottomCategory(String category) {
        // A resource string that matches no cateList entry leaves position unchanged, and
        // changeCateory just reloads the current category.
        for (int i = 0; i < cateList.length; i++) {
            if (cateList[i].equalsIgnoreCase(category)) {
                categories = category;
                position = i;
            }
        }
        changeCateory();
    }

    private void getVolleyFunctions() {
        // The search box is cleared before the list is replaced, so the adapter receives the
        // unfiltered list.
        search_edittext.setText("");
        itemDetails.clear();
        // The list is refilled in place with the database rows for cateList[position], keeping the
        // same list object.
        itemDetails.addAll(databaseNewHelper.getAllCardAddedCategory(cateList[position]));
        categoryActivty_adapter.notifyDataSetChanged();
        if (categoryActivty_adapter.getItemCount() > 0) {
            vsEmptyState.setVisibility(View.GONE);
        } else {
            vsEmptyState.setVisibility(View.VISIBLE);
            // An empty category shows the "coming soon" hint rather than the "product not found"
            // hint used for searches.
            txtEmptyStateInfo.setText(R.string.comming_soon);
        }

    }

    public void onRight(View view) {
        // Moves toward index 0. For example, position 2 becomes 1, "Equipments". At 0 nothing
        // happens, and changeCateory hides this arrow there.
        if (position >= 1) {
            position = position - 1;
            changeCateory();
        }
    }

    public void onLeft(View view) {
        // Moves toward the end of cateList. changeCateory applies a new position only while it
        // lies within the array's bounds.
        if (position <= cateList.length - 1) {
            position = position + 1;
            changeCateory();
        }
    }

    /*
     * This function dynamically changes the category
     */
    private void changeCateory() {
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        // The range check stops an out-of-range position from indexing cateList.
        if (position >= 0 && position <= cateList.length - 1) {
            String category = cateList[position];
            categories = category;
            txtcategory.setText(category);
            getVolleyFunctions();
            // Example: at position 5, "Wellness", the left arrow is hidden and the right one
            // shown. At position 0 it is the reverse.
            if (position == 0) {
                right.setVisibility(View.GONE);
            } else {

                right.setVisibility(View.VISIBLE);
            }
            if (position == cateList.length - 1) {
                left.setVisibility(View.GONE);
            } else {

                left.setVisibility(View.VISIBLE);
            }
        }
    }

    private void GetLogoutFunction() {

        // Asks a new CustomDialog to show its logout dialog on this activity.
        CustomDialog customDialog = new CustomDialog();
        customDialog.showLogoutDialog(this);
    }

    /*
     * This method is to hide Keyboard
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token, the window the soft keyboard is attached to. Flags
        // 0 means no extra hide options.
        imm.hideSoftInputFromWindow(search_edittext.getWindowToken(), 0);
    }

    /*
     *This method to handle out of stock products
     */
    @Override
    public void getOutOfStockData(JSONObject response) {
        // The response is not read. runOnUiThread makes the adapter update run on the main thread,
        // whatever thread delivers the callback.
        CategoryActivty.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSoldItem();
            }
        });
    }

    @Override
    public void getOfferPushData(JSONObject jsonObject) {

    }

    @Override
    public void shareOption(ItemDetail itemDetail, String image_path) {

    }

    /**
     * Marks the listed items as out of stock, or all items as available when no item is out of stock
     */
    public void updateSoldItem() {
        // An empty list resets every item to available (1). A non-empty list marks the listed
        // codes as 0 and every other item as 1.
        List<String> outOfStockList = SoldItemModel.getInstance().getOutOfStockList();
        // Logs the list at error level under the tag "from category".
        Log.e("from category", outOfStockList.toString());
        if (outOfStockList.size() != 0) {
            for (int index = 0; index < itemDetails.size(); index++) {
                ItemDetail detail = itemDetails.get(index);
                // Example: with the list ["A12"], an item with code "A12" gets 0 and an item with
                // code "B7" gets 1.
                detail.setIsStockAvailable(outOfStockList.contains(detail.getItemcode()) ? 0 : 1);
            }
        } else {
            for (int index = 0; index < itemDetails.size(); index++) {
                itemDetails.get(index).setIsStockAvailable(1);
            }
        }

        // The adapter gets the full itemDetails list back, not a filtered one.
        categoryActivty_adapter.updateAdapter(itemDetails);
        categoryActivty_adapter.notifyDataSetChanged();

    }
}
