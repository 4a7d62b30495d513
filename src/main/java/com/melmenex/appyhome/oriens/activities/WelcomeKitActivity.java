/*
 * Shows a paged welcome kit with a row of page dots, and each time the screen resumes it refreshes
 * the signed-in user's status and product catalogue from the server. getTrendAndAllProducts posts
 * the stored credentials with an HMAC token. On success it saves courier and payment-mode
 * settings, writes the returned items to the local database and then calls Get_All_trending_item,
 * which reads the user's contact number back from that database and stores trending items the same
 * way. Both requests share one progress dialog: the first call shows it, and whichever callback
 * ends the chain or fails cancels it. Announcement URLs from the first response open as
 * top-anchored dialogs whose images are cached on external storage.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.WelcomeKitPagerAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.BannerDetail;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.MyPageIndicator;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.UIManager;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buttons in the layout route either to the main screen or to the item screen for the banner on
 * the current page.
 */
public class WelcomeKitActivity extends AppCompatActivity {

    ViewPager viewPager;
    TextView tv_alert;
    /**
     * Holds the item code of the banner chosen most recently in view_details_click.
     */
    String item_code = "";
    /**
     * When non-empty, this suppresses announcements and the store update prompt, and after the
     * trending fetch it opens the item screen for this product instead.
     */
    private String product_referral_id = null;

    WelcomeKitPagerAdapter welcomeKitPagerAdapter;

    private DatabaseNewHelper dbhelper;
    private NetworkController mNetworkController;
    private Shared_Preference mPreference;
    private SessionManager sessionManager;
    private LinearLayout li_itemView, li_alertView;
    /**
     * One shared helper shows the session and version popups for both network callbacks.
     */
    final CustomDialog dialog = new CustomDialog();

    /**
     * onDestroy nulls this field, so every callback checks for null before cancelling, because a
     * response can arrive after the screen is gone.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Starts as the stored user name and is overwritten with the first name from the local user
     * row once Get_All_trending_item runs.
     */
    private String Username;

    private String mContactNo;
    private LinearLayout mLinearLayout;
    /**
     * A new indicator is built on every resume, together with a new adapter.
     */
    private MyPageIndicator defaultIndicator;


    /**
     * The layout must be inflated before initView, because initView looks up the pager and dot
     * container by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_kit);
        initView();

    }

    /**
     * Creates the preference, session, network and database helpers that the request callbacks
     * later depend on; the progress dialog is only built here and is shown later by
     * getTrendAndAllProducts.
     */
    private void initView() {
        dbhelper = new DatabaseNewHelper(WelcomeKitActivity.this);
        mNetworkController = NetworkController.getNetworkController(this);
        mPreference = new Shared_Preference(this);
        sessionManager = new SessionManager(this);
        mProgressDialog = new ProgressDialog(WelcomeKitActivity.this, R.style.MyAlertDialogStyle);
        // Get_All_trending_item reads the contact number again into its own local variable rather
        // than using this field.
        mContactNo = new Shared_Preference(getBaseContext()).getContactNo();
        Username = new Shared_Preference(getBaseContext()).getUserName();

        viewPager = (ViewPager)findViewById(R.id.viewPager);
        mLinearLayout = (LinearLayout) findViewById(R.id.pagesContainer);

    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity;
        // nulling the field makes late callbacks skip their cancel calls.
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on every return to this screen, so the status and catalogue requests repeat each time.
     * The request is asynchronous, so setViewPager runs before any response arrives.
     */
    protected void onResume() {
        super.onResume();

        getTrendAndAllProducts();
        setViewPager();
    }

    /**
     * Installs a fresh adapter and indicator on each call; the number of dots comes from the
     * adapter's getSize.
     */
    public void setViewPager() {
        welcomeKitPagerAdapter = new WelcomeKitPagerAdapter(getSupportFragmentManager(), getBaseContext());
        viewPager.setAdapter(welcomeKitPagerAdapter);
        defaultIndicator = new MyPageIndicator(this, mLinearLayout, viewPager,
                R.drawable.indicator_circle_primary);
        defaultIndicator.setPageCount(welcomeKitPagerAdapter.getSize());
        defaultIndicator.show();
    }

    /**
     * Starts the main screen without finishing this one, so Back returns here and triggers
     * onResume again.
     */
    public void ok_click(View view) {

        Intent intent = new Intent(WelcomeKitActivity.this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Looks up the banner under the current page and casts it to BannerDetail, so the adapter's
     * list must hold BannerDetail objects. A null or blank code, such as "  ", which trims to
     * length 0, goes to the main screen; any other code opens the item screen with it as the
     * "productid" extra.
     */
    public void view_details_click(View view) {

        int position = viewPager.getCurrentItem();
        item_code = ((BannerDetail) welcomeKitPagerAdapter.getlist().get(position)).getItem_code();
        if (item_code == null || item_code.trim().length() == 0) {

            Intent intent = new Intent(WelcomeKitActivity.this, MainActivity.class);
            startActivity(intent);
        } else {

            Intent intent = new Intent(WelcomeKitActivity.this, Item_based_Activity.class);
            intent.putExtra("productid", item_code);
            startActivity(intent);

        }
    }


    /**
     * Does nothing when the session reports no login. Otherwise it needs the mobile number and
     * password from preferences, and the stored registration status is sent as the "otp" field.
     */
    private void getTrendAndAllProducts() {


        if (sessionManager.checkLogin()) {
            Map<String, String> user = mPreference.getUser();
            String username = user.get(mPreference.KEY_MOBILE);
            String password = user.get(mPreference.KEY_PASSWORD);
            String reg_status = user.get(mPreference.KEY_REGISTER);

            // If either credential is missing, only a toast is shown and the progress dialog is
            // never opened.
            if (username != null && password != null ) {
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // The signed message is the mobile number and password joined by a comma; for
                // example, mobile "9000000000" with password "pw" signs "9000000000,pw".
                String token = tokenvalue.HmacSHA256(username + "," + password, "YOUR_HMAC_KEY");

                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("password", password);
                params.put("otp", reg_status);
                params.put("token", token);

                // The dialog is already showing at this point, so the no-connection branch below
                // has to cancel it.
                if (NetworkUtils.checkConnection(getApplicationContext())) {
                    mNetworkController.MethodPostWithHeader(Request.Method.POST,
                            Contacts_URL.getuserstatus, new JSONObject(params),
                            BasicUtils.getJsonHeaderForCurrentSession(WelcomeKitActivity.this)
                            , new NetworkController.VolleyInterface() {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    // Runs on every successful HTTP response, before the status
                                    // field is read.
                                    sessionManager.createUserLoginSession(false);
                                    String msg;
                                    try {
                                        // A missing "status" key throws JSONException, and the
                                        // catch block then only cancels the dialog.
                                        String status = result.getString("status");
                                        if (result.has("statusmessage"))
                                            msg = result.getString("statusmessage");
                                        else
                                            msg = "";
                                        if (status.trim().equalsIgnoreCase("Success")) {

                                            // clean old preferred courier list and retain with new set from server
                                            JSONArray jsonArrayPreferedCouriers = result.optJSONArray("preferred_courier");
                                            // The stored courier list is replaced as a whole, and
                                            // an absent or empty array clears it.
                                            if (null != jsonArrayPreferedCouriers &&
                                                    jsonArrayPreferedCouriers.length() > 0) {
                                                mPreference.setPreferedCouriers("");
                                                mPreference.setPreferedCouriers(jsonArrayPreferedCouriers.toString());
                                            } else {
                                                // don't have courier list, clear the old responses
                                                mPreference.setPreferedCouriers("");
                                            }

                                            JSONArray jsonArrayPaymentModes = null;

                                            JSONObject jsonObjectConfig = null ;
                                            // "config" is optional, but if it is present it must
                                            // contain "payment_mode"; otherwise the JSONException
                                            // skips item storage and the trending fetch.
                                            if (result.has("config")){
                                                jsonObjectConfig = result.getJSONObject("config");
                                            }
                                            if (jsonObjectConfig != null) {
                                                jsonArrayPaymentModes = jsonObjectConfig.getJSONArray("payment_mode");
                                            }

                                            // An absent or empty payment-mode array leaves the
                                            // previously saved modes untouched.
                                            if (jsonArrayPaymentModes != null && jsonArrayPaymentModes.length() != 0) {
                                                mPreference.savePaymentModesFromConfig(jsonArrayPaymentModes);
                                            }
                                            // Every key read with getString, getDouble or getInt
                                            // is required. A single malformed item throws before
                                            // insertItem runs, so none of the batch is stored.
                                            JSONArray jsonArray = JsonDataParser.getJsonArray(result, "itemdetail");
                                            List<ItemDetail> itemDetails = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject item = jsonArray.getJSONObject(i);
                                                ItemDetail itemDetail = new ItemDetail();
                                                itemDetail.setItemname(item.getString("itemname"));
                                                itemDetail.setItemcode(item.getString("itemcode"));
                                                itemDetail.setDescription(item.getString("description"));
                                                itemDetail.setImage(item.getString("image"));
                                                itemDetail.setPrice(item.getDouble("price"));
                                                // Purchased price starts out equal to the list
                                                // price.
                                                itemDetail.setPurchased_price(item.getDouble("price"));
                                                // Items from this response are stored with value
                                                // true; trending items are stored with false.
                                                itemDetail.setValue(true);
                                                itemDetail.setQty(item.getInt("qty"));
                                                itemDetail.setVideolink(item.getString("videolink"));
                                                itemDetail.setRate(item.getString("rate"));
                                                itemDetail.setReview(item.getString("review"));
                                                itemDetail.setBv(item.getDouble("bv"));
                                                itemDetail.setDp(item.getDouble("dp"));
                                                itemDetail.setIndian_pv(item.getDouble("indian_pv"));
                                                itemDetail.setGst_percentage(item.getDouble("gst_percentage"));
                                                itemDetail.setDiscount(item.getDouble("discount"));
                                                itemDetail.setCategory(item.getString("category"));

                                                // The else belongs to the inner if: a blank
                                                // category2 falls back to category, while an absent
                                                // key leaves category2 unset.
                                                if (item.has("category2"))
                                                    if (!TextUtils.isEmpty(item.getString("category2"))) {
                                                        itemDetail.setCategory2(item.getString("category2"));
                                                    } else {
                                                        itemDetail.setCategory2(item.getString("category"));
                                                    }
                                                if (item.has("category3"))
                                                    itemDetail.setCategory3(item.getString("category3"));
                                                if (item.has("category4"))
                                                    itemDetail.setCategory4(item.getString("category4"));

                                                itemDetail.setDelivery_purchase_duration
                                                        (item.getString("delivery_purchase_duration"));

                                                // A positive quantity marks the item as already
                                                // added.
                                                if (item.getInt("qty") > 0) {
                                                    itemDetail.setAdded(true);
                                                }

                                                if (item.has("product_images")) {
                                                    itemDetail.setProduct_images(item.getString("product_images"));
                                                }

                                                // Stock availability is set to 1 for each parsed
                                                // item, whatever the server sent.
                                                itemDetail.setIsStockAvailable(1);
                                                itemDetails.add(itemDetail);
                                            }
                                            // The whole batch is written at once, after the loop
                                            // has finished.
                                            dbhelper.insertItem(itemDetails);
                                            // The trending fetch is chained only on success, so
                                            // the progress dialog stays up until that second
                                            // request ends.
                                            Get_All_trending_item();

                                            // Each announcement URL opens its own dialog, so three
                                            // entries stack three dialogs.
                                            if (JsonDataParser.getJsonArray(result, "announcementdetail").length() > 0) {
                                                JSONArray jsonArray1 = JsonDataParser.getJsonArray(result, "announcementdetail");
                                                for (int i = 0; i < jsonArray1.length(); i++) {
                                                    JSONObject item = jsonArray1.getJSONObject(i);
                                                    String announcementDetail = item.getString("announcementurl");
                                                    if (TextUtils.isEmpty(product_referral_id))
                                                        showAnnouncements(announcementDetail);
                                                }
                                            }


                                        } else if (status.trim().equalsIgnoreCase("Failure")) {
                                            // On Failure, the dialog is closed here because the
                                            // chained trending call is not made.
                                            if (null != mProgressDialog) {
                                                mProgressDialog.cancel();
                                            }

                                            // These case-insensitive message texts route to the
                                            // session popup; any other failure message is only
                                            // checked for a status code.
                                            if (msg.equalsIgnoreCase("Session Expired.")
                                                    || msg.equalsIgnoreCase("User does not exist")
                                                    || msg.equalsIgnoreCase("Not an active user.")) {

                                                dialog.showPopupForSessionrelatedIssues(WelcomeKitActivity.this, msg);

                                            } else {
                                                // Any status code other than 5 ends the failure
                                                // branch without a popup.
                                                if (result.has("statuscode")) {
                                                    int statuscode = result.getInt("statuscode");
                                                    // status code 5 marks an unsupported API version
                                                    if (statuscode == 5) {
                                                        dialog.showPopupForInvalidVersiion(WelcomeKitActivity.this);
                                                    }
                                                }

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        if (null != mProgressDialog) {
                                            mProgressDialog.cancel();
                                        }
                                    }
                                }

                                // Network errors only hide the dialog; no message is shown.
                                @Override
                                public void onError(VolleyError error) {

                                    if (null != mProgressDialog) {
                                        mProgressDialog.cancel();
                                    }
                                }
                            });
                } else {
                    // No connection: the dialog opened above is closed and a toast is shown
                    // instead.
                    if (null != mProgressDialog) {
                        mProgressDialog.cancel();
                    }
                    Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            } else {

                // Reached when the mobile number or password is missing from preferences.
                Toast.makeText(this, "Invalid username and Password", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Looks up the user row by the contact number in preferences, takes the first name and the
     * row's own contact number, and posts that number. The response items go into the same local
     * item table.
     */
    private void Get_All_trending_item() {
        String mContactNo = new Shared_Preference(WelcomeKitActivity.this).getContactNo();
        UserDetails userDetails = dbhelper.getDetails(mContactNo);
        Username = userDetails.getFirstname();

        String mContactNo1 = userDetails.getContactnumber();
        Map<String, String> params = new HashMap<>();
        params.put("contactnumber", mContactNo1);

        if (NetworkUtils.checkConnection(getApplicationContext())) {
            mNetworkController.MethodPostWithHeader(Request.Method.POST,
                    Contacts_URL.Get_All_trending_item, new JSONObject(params),
                    BasicUtils.getJsonHeaderForCurrentSession(WelcomeKitActivity.this)
                    , new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // Prints the whole response to standard output.
                            System.out.println("paymenthash"+result.toString());
                            // The dialog is closed as soon as any response arrives; the later
                            // cancel calls in this callback repeat it.
                            if (null != mProgressDialog) {
                                mProgressDialog.cancel();
                            }
                            try {
                                String status = result.getString("status");
                                // Unlike the first request, "statusmessage" is required here, and
                                // its absence throws before any item is parsed.
                                String msg = result.getString("statusmessage");
                                if (status.trim().equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = JsonDataParser.getJsonArray(result, "data");
                                    List<ItemDetail> itemDetails = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        ItemDetail itemDetail = new ItemDetail();
                                        itemDetail.setItemname(item.getString("itemname"));
                                        itemDetail.setItemcode(item.getString("itemcode"));
                                        itemDetail.setDescription(item.getString("description"));
                                        itemDetail.setImage(item.getString("image"));
                                        itemDetail.setPrice(item.getDouble("price"));
                                        itemDetail.setQty(item.getInt("qty"));
                                        // A positive quantity marks the item as added, as in the
                                        // first request.
                                        if (item.getInt("qty") > 0) {
                                            itemDetail.setAdded(true);
                                        }
                                        itemDetail.setValue(false);
                                        itemDetail.setVideolink(item.getString("videolink"));
                                        itemDetail.setRate(item.getString("rate"));
                                        itemDetail.setReview(item.getString("review"));
                                        itemDetail.setBv(item.getDouble("bv"));
                                        itemDetail.setDp(item.getDouble("dp"));
                                        itemDetail.setIndian_pv(item.getDouble("indian_pv"));
                                        itemDetail.setGst_percentage(item.getDouble("gst_percentage"));
                                        itemDetail.setDiscount(item.getDouble("discount"));
                                        itemDetail.setCategory(item.getString("category"));
                                        // Here category2, category3 and category4 are all required
                                        // keys; a blank category2 still falls back to category.
                                        if (!TextUtils.isEmpty(item.getString("category2"))) {
                                            itemDetail.setCategory2(item.getString("category2"));
                                        }
                                        else{
                                            itemDetail.setCategory2(item.getString("category"));
                                        }
                                        itemDetail.setCategory3(item.getString("category3"));
                                        itemDetail.setCategory4(item.getString("category4"));
                                        itemDetail.setDelivery_purchase_duration
                                                (item.getString("delivery_purchase_duration"));
                                        if (item.has("product_images"))
                                            itemDetail.setProduct_images(item.getString("product_images"));
                                        itemDetail.setIsStockAvailable(1);
                                        itemDetails.add(itemDetail);
                                    }
                                    // These rows are written after the first request's items, into
                                    // the same store.
                                    dbhelper.insertItem(itemDetails);

                                    if (TextUtils.isEmpty(product_referral_id)) {
                                        // The prompt appears only when the server's value exceeds
                                        // 120: for example, 121 shows a dialog whose message is
                                        // "121", while 120 shows nothing.
                                        if (result.getInt("playstorev") > 120) {
                                            // Old Version :120
                                            String title = getApplicationContext().getString(R.string.app_name);
                                            String message = result.getInt("playstorev") + "";
                                            UIManager.showSimpleDialogPlayStoreUpdate(WelcomeKitActivity.this, title, message,
                                                    "Old Version :120",
                                                    getString(R.string.btn_update), getString(R.string.btn_later), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // Only the update button gets a listener here; the
                                                            // later button is passed without one.
                                                            UIManager.openGooglePlay(WelcomeKitActivity.this);
                                                        }

                                                    });
                                        }
                                    } else {
                                        String productId = product_referral_id;

                                        // The item screen opens only if the referred product is
                                        // now in the local database; otherwise nothing happens.
                                        ItemDetail data = dbhelper.getpirticularItems_details(productId);
                                        if (null != data) {
                                            Intent intent = new Intent(WelcomeKitActivity.this, Item_based_Activity.class);
                                            intent.putExtra("productid", product_referral_id);
                                            startActivity(intent);
                                        }
                                    }

                                } else if (status.trim().equalsIgnoreCase("Failure")) {

                                    // The same session-related message texts as in the first
                                    // request trigger the session popup.
                                    if (msg.equalsIgnoreCase("Session Expired.")
                                            || msg.equalsIgnoreCase("User does not exist")
                                            || msg.equalsIgnoreCase("Not an active user.")) {

                                        dialog.showPopupForSessionrelatedIssues(WelcomeKitActivity.this, msg);

                                    } else {
                                        if (result.has("statuscode")) {
                                            int statuscode = result.getInt("statuscode");
                                            // status code 5 marks an unsupported API version
                                            if (statuscode == 5) {
                                                dialog.showPopupForInvalidVersiion(WelcomeKitActivity.this);
                                            }
                                        }

                                    }
                                }
                                if (null != mProgressDialog) {
                                    mProgressDialog.cancel();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (null != mProgressDialog) {
                                    mProgressDialog.cancel();
                                }
                            } finally {
                                // The finally block closes the dialog on every path through the
                                // parsing, including a JSONException.
                                if (null != mProgressDialog) {
                                    mProgressDialog.cancel();
                                }
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // As in the first request, a network error only hides the dialog.
                            if (null != mProgressDialog) {
                                mProgressDialog.cancel();
                            }
                        }
                    });
        } else {
            // The no-connection path of the second request closes the dialog left open by the
            // first.
            if (null != mProgressDialog) {
                mProgressDialog.cancel();
            }
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a cancelable, top-anchored dialog for one announcement URL. A local file path is
     * derived from the URL; the image loads from that file when it exists, and otherwise it is
     * downloaded and saved to the same path for next time.
     */
    private void showAnnouncements(final String bannerDetail) {

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        View v = getLayoutInflater().inflate(R.layout.dialog_notification, null);

        final ImageView imageView = v.findViewById(R.id.imageView);
        Button mBtnOk = v.findViewById(R.id.btn_dialog_ok);
        TextView tvTitle = v.findViewById(R.id.dialog_title);

        tvTitle.setText("Announcement");
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK button only cancels the dialog; no other action is tied to it.
                dialog.cancel();
            }
        });

        // Use the locally cached image if present, otherwise download and cache it
        final String filePath = BasicUtils.getProductImageLocalUrl(bannerDetail);
        if (BasicUtils.isProductExistsInDevice(filePath)) {
            // The relative path is joined onto the external storage root. Both memory and disk
            // caches are bypassed, so the current file contents are always read.
            Picasso.get().load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + filePath))
                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imageView);
        } else {
            Handler uiHandler;
            Runnable runnable;

            // Picasso's into must be called on the main thread, so the download is started through
            // a handler on the main looper.
            uiHandler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {

                    final Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            Log.i("Image Download", "bitmap loaded Success");
                            try {
                                // Saves the bitmap to the derived path; a failed save is only
                                // logged, and the finally block still shows the image.
                                BasicUtils.saveBitmapToDeviceStorage(bitmap, filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("Exception", e.getLocalizedMessage());
                            } finally {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // On a failed download, the error drawable given below is shown in
                            // place of the image.
                            imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            imageView.setImageDrawable(placeHolderDrawable);
                        }

                    };
                    // Picasso keeps only a weak reference to a Target, so tagging the view holds
                    // it strongly; without this it could be garbage-collected before the bitmap
                    // arrives.
                    imageView.setTag(target);
                    // The app icon serves as both placeholder and error image, and it reaches the
                    // view through onPrepareLoad and onBitmapFailed.
                    Picasso.get().load(bannerDetail)
                            .placeholder(R.drawable.oriensicon).
                            error(R.drawable.oriensicon).into(target);
                }
            };

            uiHandler.post(runnable);
        }


        dialog.setView(v);
        // Gravity and the enter/exit animation are set on the window before show so that they
        // apply to the first display.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
    }

}
