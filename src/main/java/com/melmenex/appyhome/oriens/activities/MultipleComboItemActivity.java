/*
 * Lists combo products for the user to pick one and sends the chosen item to checkout. Each time
 * the screen resumes while online, it posts the stored mobile number, password, OTP and an
 * HMAC-SHA256 token to the user-status endpoint. On Success it saves the getting-started video URL
 * and the new-user flag to preferences, builds ItemDetail objects from primaryitemdetail and hands
 * them to MultipleComboItemAdapter. The adapter calls back setValue to show a product description
 * as HTML. process_click takes the adapter's selected item, asks the server to clear the cart and
 * opens Product_to_Checkout. Failure responses lead to session or invalid-version popups through
 * CustomDialog.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.MultipleComboItemAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's PassData callback, so rows can push a description into this screen
 * through setValue.
 */
public class MultipleComboItemActivity extends AppCompatActivity implements MultipleComboItemAdapter.PassData {
    public ProgressDialog mProgressDialog;
    public NetworkController networkController;
    public Shared_Preference mPreference;
    public ImageView imgVideo;
    public ImageView navImage;
    public DatabaseNewHelper databaseNewHelper;
    private DatabaseNewHelper dbhelper;
    private NetworkController mNetworkController;
    private TextView username;
    private TextView tv_combo_products;
    MultipleComboItemAdapter multipleComboItemAdapter;
    List<ItemDetail> comboItemDetail;

    RecyclerView comboListRecycler;
    private LinearLayout li_alertView, li_itemView;
    private TextView tv_alert;
    /**
     * Holds the item taken from the adapter at the moment process_click runs.
     */
    private ItemDetail itemDetail = null;
    private DecimalFormat df = new DecimalFormat("########0.00");
    private String productid;
    private String video_url = "";
    private TextView description;
    private Toolbar toolbar;
    private String mContactNo;
    private LinearLayout layVideoLink;

    /**
     * A single dialog helper serves both the session-problem popup and the invalid-version popup.
     */
    final CustomDialog dialog = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_combo_item);
        // Views must be bound here, because onResume, which the platform calls after onCreate,
        // immediately toggles li_itemView and li_alertView.
        initViewes();

        if (dbhelper == null)
            dbhelper = new DatabaseNewHelper(this);

    }

    private void initViewes() {
        mNetworkController = NetworkController.getNetworkController(MultipleComboItemActivity.this);
        databaseNewHelper = new DatabaseNewHelper(MultipleComboItemActivity.this);
        mPreference = new Shared_Preference(this);
        mProgressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        // Read once at creation; setAdapter uses it to look up the user type that is passed to the
        // adapter.
        mContactNo = new Shared_Preference(getBaseContext()).getContactNo();

        tv_combo_products = (TextView) findViewById(R.id.tv_combo_products);

        comboListRecycler = (RecyclerView) findViewById(R.id.comboListRecycler);
        li_alertView = (LinearLayout) findViewById(R.id.li_alertView);
        li_itemView = (LinearLayout) findViewById(R.id.li_itemView);
        tv_alert = (TextView) findViewById(R.id.tv_alert);
        description = (TextView) findViewById(R.id.description);
    }

    /**
     * Logs the user out by wiping local products, shared preferences and the session, in that
     * order, then opens the login screen and finishes this one, so back cannot return here.
     */
    public void cancel_click(View view) {
        DatabaseNewHelper databaseNewHelper = new DatabaseNewHelper(this);
        databaseNewHelper.deleteAllProducts();

        Shared_Preference spref = new Shared_Preference(this);
        spref.clear();

        SessionManager sessionManager = new SessionManager(this);
        sessionManager.clear();
        Intent ik = new Intent(this, LoginActivity_new.class);
        startActivity(ik);
        finish();
    }

    /**
     * Retry button for the alert view: it starts a fresh instance of this activity instead of
     * reloading in place, and the current instance stays on the back stack.
     */
    public void check_network(View view) {
        if (NetworkUtils.checkConnection(getBaseContext()))
            startActivity(new Intent(this, MultipleComboItemActivity.class));
        else
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
    }

    public void process_click(View view) {


        if (NetworkUtils.checkConnection(getBaseContext())) {
            // If no adapter exists yet because nothing has loaded, this counts as no selection and
            // shows the "select" toast.
            itemDetail = multipleComboItemAdapter != null ? multipleComboItemAdapter.getItemDetail() : null;
            if (itemDetail != null) {
                // The cart-clear request runs asynchronously and is not awaited, so checkout opens
                // right away whether or not the clear succeeds.
                clearCartItem();
                // Checkout always gets quantity 1, whatever qty the server sent for this combo.
                itemDetail.qty = 1;
                Intent i3 = new Intent(this, Product_to_Checkout.class);
                i3.putExtra("item_details", itemDetail);
                i3.putExtra("is_from_combo",true);
                startActivity(i3);
            } else {
                Toast.makeText(this, "Please select Combo Products", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the combo list. The request runs only when both the mobile number and the password are
     * stored; otherwise only a toast is shown and no dialog appears.
     */
    private void getTrendAndAllProducts() {
        Map<String, String> user = mPreference.getUser();
        String mUserName = user.get(mPreference.KEY_MOBILE);
        String mPassword = user.get(mPreference.KEY_PASSWORD);
        String mOTP = user.get(mPreference.KEY_REGISTER);

        if (mUserName != null && mPassword != null) {
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();


            // The token signs "mobile,password"; for example, user1 with password pw signs the
            // text "user1,pw".
            String dataValue = mUserName + "," + mPassword;
            String tokenValues = tokenvalue.HmacSHA256(dataValue, "YOUR_HMAC_KEY");

            Map<String, String> params = new HashMap<>();
            params.put("username", mUserName);
            params.put("password", mPassword);
            params.put("otp", mOTP);
            params.put("token", tokenValues);

            if (NetworkUtils.checkConnection(getApplicationContext())) {
                mNetworkController.MethodPostWithHeader(1, Contacts_URL.getuserstatus
                        , new JSONObject(params), BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                try {
                                    String status = jsonObject.getString("status");
                                    String messsage = "";
                                    if (jsonObject.has("statusmessage")) {
                                        messsage = jsonObject.getString("statusmessage");
                                    }
                                    // Status is trimmed and compared case-insensitively. Values
                                    // other than Success or Failure only close the dialog.
                                    if (status.trim().equalsIgnoreCase("Success")) {
                                        // Each entry overwrites the same preference, so only the
                                        // last entry's bannerurl is kept, and an entry without
                                        // bannerurl stores "".
                                        JSONArray jsonArray = JsonDataParser.getJsonArray(jsonObject, "getting_started_video_detail");
                                        if (jsonArray != null) {
                                            for (int index = 0; index < jsonArray.length(); index++) {
                                                JSONObject jsonObjectchanel = jsonArray.getJSONObject(index);
                                                String bannerurl = "";
                                                if (jsonObjectchanel.has("bannerurl")) {
                                                    bannerurl = jsonObjectchanel.getString("bannerurl");
                                                }
                                                mPreference.setKEY_STARTED_VIDEO_URL(bannerurl);
                                            }
                                        }

                                        int isNewUser = JsonDataParser.getIntegerValueFromJSON(jsonObject, "is_new_user");
                                        JsonDataParser.getIntegerValueFromJSON(jsonObject, "combo_active_status");

                                        // Persists the is_new_user flag for other screens to read
                                        // through Shared_Preference.
                                        mPreference.setIsNewUser(isNewUser);

                                        JSONArray primaryArray = JsonDataParser.getJsonArray(jsonObject, "primaryitemdetail");
                                        List<ItemDetail> primaryItemDetail = new ArrayList<>();
                                        // Every field read with getString, getDouble or getInt is
                                        // required; one missing key throws JSONException and drops
                                        // the whole list, and the catch below only closes the
                                        // dialog.
                                        for (int index = 0; index < primaryArray.length(); index++) {
                                            JSONObject jsonObjectItem = primaryArray.getJSONObject(index);

                                            ItemDetail itemDetail = new ItemDetail();
                                            itemDetail.setItemname(jsonObjectItem.getString("itemname"));
                                            itemDetail.setItemcode(jsonObjectItem.getString("itemcode"));
                                            itemDetail.setDescription(jsonObjectItem.getString("description"));
                                            itemDetail.setImage(jsonObjectItem.getString("image"));
                                            itemDetail.setPrice(jsonObjectItem.getDouble("price"));
                                            // The purchased price starts equal to the listed
                                            // price.
                                            itemDetail.setPurchased_price(jsonObjectItem.getDouble("price"));
                                            itemDetail.setValue(true);
                                            itemDetail.setQty(jsonObjectItem.getInt("qty"));
                                            itemDetail.setVideolink(jsonObjectItem.getString("videolink"));
                                            itemDetail.setRate(jsonObjectItem.getString("rate"));
                                            itemDetail.setReview(jsonObjectItem.getString("review"));
                                            itemDetail.setBv(jsonObjectItem.getDouble("bv"));
                                            itemDetail.setDp(jsonObjectItem.getDouble("dp"));
                                            itemDetail.setIndian_pv(jsonObjectItem.getDouble("indian_pv"));
                                            itemDetail.setGst_percentage(jsonObjectItem.getDouble("gst_percentage"));
                                            itemDetail.setDiscount(jsonObjectItem.getDouble("discount"));
                                            itemDetail.setCategory(jsonObjectItem.getString("category"));
                                            // An empty category2 falls back to category; for
                                            // example, category "Health" with category2 "" stores
                                            // "Health" as category2. A missing category2 key
                                            // leaves the value unset.
                                            if (jsonObjectItem.has("category2")) {
                                                if (!TextUtils.isEmpty(jsonObjectItem.getString("category2")))
                                                    itemDetail.setCategory2(jsonObjectItem.getString("category2"));
                                                else
                                                    itemDetail.setCategory2(jsonObjectItem.getString("category"));
                                            }

                                            if (jsonObjectItem.has("category3"))
                                                itemDetail.setCategory3(jsonObjectItem.getString("category3"));

                                            if (jsonObjectItem.has("category4"))
                                                itemDetail.setCategory4(jsonObjectItem.getString("category4"));

                                            itemDetail.setDelivery_purchase_duration(jsonObjectItem.getString("delivery_purchase_duration"));
                                            // Items sent with a positive qty, such as qty 2, start
                                            // out marked as added.
                                            if (jsonObjectItem.getInt("qty") > 0)
                                                itemDetail.setAdded(true);
                                            if (jsonObjectItem.has("product_images"))
                                                itemDetail.setProduct_images(jsonObjectItem.getString("product_images"));

                                            primaryItemDetail.add(itemDetail);
                                        }

                                        // An empty list swaps the list view for the alert view
                                        // with "No item found".
                                        if (primaryItemDetail.size() > 0) {
                                            setAdapter(primaryItemDetail);
                                        } else {
                                            li_itemView.setVisibility(View.GONE);
                                            li_alertView.setVisibility(View.VISIBLE);
                                            tv_alert.setText("No item found");
                                        }

                                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                    } else if (status.trim().equalsIgnoreCase("Failure")) {

                                        // The three session messages, compared case-insensitively,
                                        // open the session popup. Any other failure acts only on
                                        // statuscode 5, which the branch below treats as an
                                        // invalid app version.
                                        if (!(messsage.equalsIgnoreCase("Session Expired.") || messsage.equalsIgnoreCase("User does not exist") ||
                                                messsage.equalsIgnoreCase("Not an active user."))) {

                                            if (jsonObject.has("statuscode")) {
                                                int statuscode = jsonObject.getInt("statuscode");
                                                if (statuscode == 5) {
                                                    //Invalid Version
                                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                        mProgressDialog.dismiss();
                                                    }
                                                    dialog.showPopupForInvalidVersiion(MultipleComboItemActivity.this);
                                                }
                                            }
                                        } else {
                                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                mProgressDialog.dismiss();
                                            }
                                            dialog.showPopupForSessionrelatedIssues(MultipleComboItemActivity.this, messsage);
                                        }

                                    }
                                    // A final dismiss covers the branches that did not close the
                                    // dialog, such as an unknown status or a failure with a
                                    // statuscode other than 5.
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                // A network error shows the alert view but leaves tv_alert's text
                                // as it was.
                                li_itemView.setVisibility(View.GONE);
                                li_alertView.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                li_itemView.setVisibility(View.GONE);
                li_alertView.setVisibility(View.VISIBLE);
                Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Invalid username and Password", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The list is reloaded every time the screen comes back to the foreground, for example on
     * return from checkout, so the adapter and its selection are rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.checkConnection(getBaseContext())) {
            li_itemView.setVisibility(View.VISIBLE);
            li_alertView.setVisibility(View.GONE);
            getTrendAndAllProducts();
        } else {
            li_itemView.setVisibility(View.GONE);
            li_alertView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the list using the user type read from the local database for mContactNo. The divider
     * is added only when there is none, because this runs on every resume and would otherwise
     * stack dividers.
     */
    private void setAdapter(List<ItemDetail> comboItemDetail) {
        String userType = databaseNewHelper.getCurrentUserType(mContactNo);
        multipleComboItemAdapter = new MultipleComboItemAdapter(MultipleComboItemActivity.this, comboItemDetail, userType, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        comboListRecycler.setLayoutManager(mLayoutManager);
        comboListRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(comboListRecycler.getContext(),
                mLayoutManager.getOrientation());
        if (comboListRecycler.getItemDecorationCount() == 0)
            comboListRecycler.addItemDecoration(dividerItemDecoration);
        comboListRecycler.setAdapter(multipleComboItemAdapter);
    }

    /**
     * Asks the server to empty the current user's cart. Offline, the request is skipped without
     * notice; responses are only logged and errors are ignored.
     */
    private void clearCartItem() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", new SessionManager(MultipleComboItemActivity.this).getUserId());
            jsonObject.put("unit_key", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (NetworkUtils.checkConnection(getApplicationContext())) {
            mNetworkController.MethodPostWithHeader(1, Contacts_URL.CLEARALLCART
                    , jsonObject, BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            Log.e("Clear cart ", "" + jsonObject.toString());
                        }

                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
        }
    }

    /**
     * The system back action is consumed here and does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void setValue(String description_txt) {

        description.setText("");
        description.setVisibility(View.VISIBLE);
        if(description_txt.length()>0){
            Spanned  htmltag = Html.fromHtml(description_txt, Html.FROM_HTML_MODE_COMPACT);
            description.setText(htmltag);
        }
        else{
            description.setText("");
            description.setVisibility(View.GONE);
            Log.e("spanned", "test" + description.getText().toString());
        }
    }
}
