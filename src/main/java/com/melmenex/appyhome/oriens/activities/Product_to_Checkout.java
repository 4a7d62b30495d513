/*
 * Collects the items to buy from one of three sources, has the server price them, and then places
 * an order from the priced checkout. onCreate reads the intent flags and initViews wires the
 * views. getBillingDetails then posts getOrderParams, and its reply fills billingList, checkoutId
 * and specialOffers before either redirecting on short stock or calling showBillingDetails, which
 * sets totalAmount and enables the pay button. The radio group, pickup chooser, payment adapter
 * (setData) and offer dialog (onClick) each update shared fields: deliveryType, pickupLocation,
 * paymentMode and offerAmount. placeOrder reads all of these and sends them, and showPaymentStatus
 * ends the screen for both cash and gateway outcomes.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.BillingPaymentAdapter;
import com.melmenex.appyhome.oriens.adapter.CourierRecyclerAdapter;
import com.melmenex.appyhome.oriens.adapter.Product_to_Checkout_adapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.BillingDetails_data;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.LocationData;
import com.melmenex.appyhome.oriens.model.LocationModel;
import com.melmenex.appyhome.oriens.model.SpecialOfferData;
import com.melmenex.appyhome.oriens.model.SpecialOfferItemDetails;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout. The goods come from one of three places: the cart (no extras), one product bought now
 * from its page ("is_buy_now", "buynow_pid", "buynow_qty"), or one ItemDetail handed over by the
 * top-up or combo screens ("item_details", with "is_from_topup" or "is_from_combo"). The server
 * prices the lines and reports the stock; a cart short of stock goes to CheckStockPage instead.
 * The server's reply names the checkout ("orderid") and the special offers the user can apply to it
 * in the special offer dialog. The delivery zones can be looked up. The user picks home delivery or
 * a pickup store and a payment mode, the order is placed with the applied offer codes, and an
 * online payment opens CheckPaymentsActivity. The outcome is shown by PaymentTransactionStatus.
 */
public class Product_to_Checkout extends AppCompatActivity implements BillingPaymentAdapter.PassData, CustomDialog.dialogInterface {

    /**
     * Pickup locations in the plain form of the location details reply, filled by ViewProDetails.
     */
    public static ArrayList<LocationData> listForLocationData = new ArrayList<>();

    /**
     * Request codes that onActivityResult uses to tell the pickup chooser's result from the
     * payment page's result, so the two values must differ.
     */
    private static final int REQUEST_PICKUP_LOCATION = 101;
    private static final int REQUEST_PAYMENT = 102;
    /**
     * Values sent as "delivery_type" and compared with equals in placeOrder, so the spelling here
     * is what the server receives.
     */
    private static final String DELIVERY_TYPE_DELIVERY = "delivery";
    private static final String DELIVERY_TYPE_PICKUP = "pickup";

    private final Logger mLog = new Logger();
    /**
     * Always two decimals and no grouping, with at least one integer digit, so 1234.5 shows as
     * "1234.50" and 0.5 as "0.50".
     */
    private final DecimalFormat df = new DecimalFormat("########0.00");
    /**
     * Used only by isSuccess for the session and version popups.
     */
    private final CustomDialog dialog1 = new CustomDialog();
    private DatabaseNewHelper databaseNewHelper;
    private NetworkController networkController;
    private String mContactNo;
    /**
     * Chooses which price DatabaseNewHelper.getUserBillingProductPrice gives each billed line;
     * onCreate replaces a null with "" so later calls never receive null.
     */
    private String userType;

    /**
     * In getOrderItems a non-null itemDetails wins over isBuyNow, so a passed ItemDetail decides
     * the items even if "is_buy_now" is also set.
     */
    private boolean isBuyNow, isFromTopup, isFromCombo;
    private String buyNowProductId;
    private int buyNowQty;
    private ItemDetail itemDetails;

    /**
     * Replaced by each checkout reply; the stock check, the totals and the cart removal after
     * payment all read it.
     */
    private ArrayList<BillingDetails_data> billingList = new ArrayList<>();
    /**
     * Sum of the priced lines before offers; offerAmount is subtracted from it only when showing
     * or sending a total.
     */
    private double totalAmount = 0;
    /**
     * Set at startup by setPaymentModes and later by adapter taps, so the empty check in
     * placeOrder guards only the time before that.
     */
    private String paymentMode = "";
    /**
     * Starts as home delivery and is switched only by the radio group listener; top-ups keep this
     * value, but placeOrder sends "" for them.
     */
    private String deliveryType = DELIVERY_TYPE_DELIVERY;
    /**
     * Null until ShowPickupLocation returns one. It is kept when the user switches back to
     * delivery, but placeOrder sends it only while pickup is chosen.
     */
    private LocationModel pickupLocation;
    /**
     * Filled from the place-order reply and read by showPaymentStatus; txnId may stay empty, in
     * which case orderId stands in.
     */
    private String orderId, txnId;
    private double orderAmount;
    /** The checkout the server priced; special offers and the order refer to it. */
    private String checkoutId;
    /**
     * Built from the checkout reply, then replaced by the dialog's list, whose isApplied flags
     * decide which codes placeOrder sends.
     */
    private ArrayList<SpecialOfferData> specialOffers = new ArrayList<>();
    /**
     * Zero until the offer dialog reports an applied amount through onClick.
     */
    private double offerAmount = 0;

    private ProgressDialog mProgressDialog;
    private RecyclerView productDetailsList, payment_recycler, couriers_recycler;
    private TextView tv_total_item, tv_all_total, tv_location, tv_delivery_address, pay_button;
    private LinearLayout layout_deliverytype, layout_pickupDetails, li_special_offer;
    private TextView applied_offer_amt;
    private RadioButton rb_delivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_screen);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Created before userType is read, since the user type lookup goes through it.
        databaseNewHelper = new DatabaseNewHelper(this);
        networkController = NetworkController.getNetworkController(this);
        // The contact number keys every database lookup and is sent as "contactnumber" in all
        // order requests.
        mContactNo = new Shared_Preference(this).getContactNo();
        userType = databaseNewHelper.getCurrentUserType(mContactNo);
        if (userType == null) {
            userType = "";
        }
        // Not cancelable, so the user cannot dismiss it while a request is in flight;
        // dismissProgress closes it in every callback.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);

        isBuyNow = getIntent().getBooleanExtra("is_buy_now", false);
        buyNowProductId = getIntent().getStringExtra("buynow_pid");
        // Defaults to 0, so a buy-now intent without "buynow_qty" asks for a quantity of 0.
        buyNowQty = getIntent().getIntExtra("buynow_qty", 0);
        isFromTopup = getIntent().getBooleanExtra("is_from_topup", false);
        isFromCombo = getIntent().getBooleanExtra("is_from_combo", false);
        // Null when the extra is absent; the items then come from buy-now or the cart.
        itemDetails = (ItemDetail) getIntent().getSerializableExtra("item_details");

        // Views must be bound before getBillingDetails, because its reply writes to
        // li_special_offer, the totals and the pay button.
        initViews();
        getBillingDetails();
    }

    private void initViews() {
        productDetailsList = findViewById(R.id.productDetailsList);
        productDetailsList.setLayoutManager(new LinearLayoutManager(this));
        payment_recycler = findViewById(R.id.payment_recycler);
        payment_recycler.setLayoutManager(new LinearLayoutManager(this));
        couriers_recycler = findViewById(R.id.couriers_recycler);
        couriers_recycler.setLayoutManager(new LinearLayoutManager(this));
        tv_total_item = findViewById(R.id.total_item);
        tv_all_total = findViewById(R.id.all_total);
        tv_location = findViewById(R.id.tv_location);
        tv_delivery_address = findViewById(R.id.tv_delivery_address);
        layout_deliverytype = findViewById(R.id.layout_deliverytype);
        layout_pickupDetails = findViewById(R.id.layout_pickupDetails);
        rb_delivery = findViewById(R.id.rb_delivery);
        pay_button = findViewById(R.id.pay_button);
        // Stays disabled until showBillingDetails has priced the order, so no order can be placed
        // without a checkoutId and a total.
        pay_button.setEnabled(false);
        pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeOrder();
            }
        });
        li_special_offer = findViewById(R.id.li_special_offer);
        applied_offer_amt = findViewById(R.id.applied_offer_amt);
        li_special_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpecialOffers();
            }
        });
        findViewById(R.id.tv_zone_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getZoneDetails();
            }
        });

        // A top-up is not a parcel, so it has no delivery choice.
        if (isFromTopup) {
            layout_deliverytype.setVisibility(View.GONE);
        } else {
            setDeliveryAddress();
            setCouriers();
            RadioGroup rg_deliverytype = findViewById(R.id.rg_deliverytype);
            rg_deliverytype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_pickup) {
                        deliveryType = DELIVERY_TYPE_PICKUP;
                        tv_delivery_address.setVisibility(View.GONE);
                        couriers_recycler.setVisibility(View.GONE);
                        layout_pickupDetails.setVisibility(View.VISIBLE);
                        // The first switch to pickup opens the chooser; later switches reuse the
                        // location chosen before.
                        if (pickupLocation == null) {
                            choosePickupLocation();
                        }
                    } else {
                        deliveryType = DELIVERY_TYPE_DELIVERY;
                        tv_delivery_address.setVisibility(View.VISIBLE);
                        couriers_recycler.setVisibility(View.VISIBLE);
                        layout_pickupDetails.setVisibility(View.GONE);
                    }
                }
            });
            layout_pickupDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choosePickupLocation();
                }
            });
        }
        setPaymentModes();
    }

    /**
     * The user's own address, where a home delivery goes.
     */
    private void setDeliveryAddress() {
        UserDetails userDetails = databaseNewHelper.getDetails(mContactNo);
        if (userDetails != null) {
            // The sixth part of the address is passed as "", so the address is built from the
            // lines, city, state and pincode only.
            tv_delivery_address.setText(BasicUtils.getConcatStoreAddress(userDetails.getAddress(), userDetails.getAddress2(),
                    userDetails.getAddress3(), userDetails.getCity(), userDetails.getState(), "", userDetails.getPincode()));
        }
    }

    /**
     * The preferred couriers stored from the user status reply, listed under home delivery.
     */
    private void setCouriers() {
        ArrayList<String> couriers = new Shared_Preference(this).getPreferedCourier();
        // No stored couriers hides the list rather than showing an empty one.
        if (couriers == null || couriers.isEmpty()) {
            couriers_recycler.setVisibility(View.GONE);
        } else {
            couriers_recycler.setAdapter(new CourierRecyclerAdapter(this, couriers));
        }
    }

    /**
     * The payment modes stored from the configuration; online payment alone when none are
     * stored. The first mode is the preselected one.
     */
    private void setPaymentModes() {
        ArrayList<String> paymentModes = new ArrayList<>();
        String config = new Shared_Preference(this).getPaymentModesFromConfig();
        if (!TextUtils.isEmpty(config)) {
            try {
                // The config is read as a JSON array of strings; if it is malformed, the list is
                // left as parsed so far, and it falls back below if nothing was read.
                JSONArray modes = new JSONArray(config);
                for (int i = 0; i < modes.length(); i++) {
                    paymentModes.add(modes.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (paymentModes.isEmpty()) {
            paymentModes.add("payU");
        }
        // The adapter reports a mode only on a tap, or for the first row when there are several,
        // so the first one is taken here as well.
        setData(paymentModes.get(0).equalsIgnoreCase("payU") ? "online" : paymentModes.get(0));
        // The adapter receives this activity as its PassData, so a tapped mode arrives in setData.
        payment_recycler.setAdapter(new BillingPaymentAdapter(this, paymentModes, this));
    }

    @Override
    public void setData(String data) {
        paymentMode = data;
    }

    /**
     * The product codes and quantities being bought, in the form the server takes ("so_item").
     */
    private JSONArray getOrderItems() {
        JSONArray items = new JSONArray();
        try {
            // Precedence is the passed ItemDetail first, then buy-now, then the cart rows of this
            // contact number.
            if (itemDetails != null) {
                items.put(new JSONObject().put("productid", itemDetails.getItemcode()).put("qty", itemDetails.getQty()));
            } else if (isBuyNow) {
                items.put(new JSONObject().put("productid", buyNowProductId).put("qty", buyNowQty));
            } else {
                ArrayList<Cartitem> cartList = databaseNewHelper.getAllCarts(mContactNo);
                for (Cartitem cartitem : cartList) {
                    // Rows with quantity 0 or less are skipped; if every row is skipped the array
                    // is empty, and getBillingDetails then closes the screen.
                    if (cartitem.getQty() > 0) {
                        items.put(new JSONObject().put("productid", cartitem.getItemcode()).put("qty", cartitem.getQty()));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Both the checkout and the place-order requests start from these parameters, so both describe
     * the same items; placeOrder adds its own fields on top.
     */
    private JSONObject getOrderParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("contactnumber", mContactNo);
        // Sent as a string here, while getZoneDetails sends the same constant as the number
        // "unit_key".
        params.put("storeid", "10017");
        params.put("so_item", getOrderItems());
        params.put("is_from_topup", isFromTopup);
        params.put("is_from_combo", isFromCombo);
        return params;
    }

    /**
     * Asks the server for the priced lines of this order and the stock of each product.
     */
    private void getBillingDetails() {
        // Without a connection the screen closes at once, because there is nothing to show without
        // the priced lines.
        if (!NetworkUtils.checkConnection(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection_try_later), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        JSONObject params;
        try {
            params = getOrderParams();
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns without a request; the pay button stays disabled.
            return;
        }
        // Checked before any request, for example for a cart whose rows all have quantity 0.
        if (params.optJSONArray("so_item").length() == 0) {
            Toast.makeText(this, "No available items in Cart.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mProgressDialog.setMessage("Please Wait");
        mProgressDialog.show();
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.checkout, params,
                BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissProgress();
                        mLog.info("Checkout response : " + result);
                        // On failure isSuccess has already shown its popup or toast; the screen
                        // stays open with the pay button disabled.
                        if (isSuccess(result)) {
                            JSONArray data = JsonDataParser.getJsonArray(result, "data");
                            // A successful reply without lines closes the screen just like an
                            // empty cart.
                            if (data == null || data.length() == 0) {
                                Toast.makeText(Product_to_Checkout.this, "No available items in Cart.", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            // Gson maps each object of "data" onto one BillingDetails_data, in
                            // reply order.
                            billingList = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<BillingDetails_data>>() {
                            }.getType());
                            // Read before setSpecialOffers because each parsed offer copies
                            // checkoutId.
                            checkoutId = JsonDataParser.getStringValueFromJSON(result, "orderid");
                            setSpecialOffers(JsonDataParser.getJsonArray(result, "special_offers"));
                            // The redirect hands the whole priced list to CheckStockPage and
                            // finishes, so showBillingDetails never runs for that reply.
                            if (isStockShort()) {
                                Intent intent = new Intent(Product_to_Checkout.this, CheckStockPage.class);
                                intent.putExtra("itemList", billingList);
                                startActivity(intent);
                                finish();
                                return;
                            }
                            // A missing "is_price_include_gst" counts as false; the flag is passed
                            // on to the line adapter.
                            showBillingDetails(result.optBoolean("is_price_include_gst", false));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissProgress();
                        Toast.makeText(Product_to_Checkout.this, "Something went wrong, Kindly try after sometime", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

    /**
     * Only products taken from the cart are checked against the stock; CheckStockPage trims the
     * cart to what is available.
     */
    private boolean isStockShort() {
        // A passed ItemDetail or a buy-now product is never checked against stock here.
        if (itemDetails != null || isBuyNow) {
            return false;
        }
        for (BillingDetails_data data : billingList) {
            // For example, a line with quantity 3 and an available quantity of 2 sends the user to
            // CheckStockPage.
            if (data.getAvailable_qty() < data.getQty()) {
                return true;
            }
        }
        return false;
    }

    private void showBillingDetails(boolean isPriceIncludeGST) {
        productDetailsList.setAdapter(new Product_to_Checkout_adapter(billingList, isPriceIncludeGST, this));
        // Reset first, so pricing again does not add to an older total.
        totalAmount = 0;
        int totalQty = 0;
        for (BillingDetails_data data : billingList) {
            // Each line is rounded to two places before it is added; for example, quantity 2 at
            // 49.75 gives 99.5, and with a 120 line the total is 219.5.
            totalAmount += BasicUtils.round(data.getQty() * DatabaseNewHelper.getUserBillingProductPrice(userType, data), 2);
            totalQty += data.getQty();
        }
        tv_total_item.setText(String.valueOf(totalQty));
        showTotal();
        pay_button.setEnabled(true);
    }

    /**
     * The bill total less the applied special offers.
     */
    private void showTotal() {
        // For example, a total of 219.5 with an offer of 20 shows "199.50" in the rupee_value
        // string.
        tv_all_total.setText(getString(R.string.rupee_value, df.format(BasicUtils.round(totalAmount - offerAmount, 2))));
        if (offerAmount > 0) {
            // The offer line gets a leading minus; with no offer it is cleared instead of showing
            // zero.
            applied_offer_amt.setText("- " + getString(R.string.rupee_value, df.format(offerAmount)));
        } else {
            applied_offer_amt.setText("");
        }
    }

    /**
     * The special offers of the checkout reply (offer_code, offer_name, offer_amount and the
     * product codes in apply_product), each tied to this checkout. The offer row shows only when
     * there are offers.
     */
    private void setSpecialOffers(JSONArray offers) {
        // A new list on every call, so offers from an earlier reply never carry over.
        specialOffers = new ArrayList<>();
        if (offers != null) {
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.optJSONObject(i);
                SpecialOfferData specialOfferData = new SpecialOfferData();
                specialOfferData.setOfferCode(JsonDataParser.getStringValueFromJSON(offer, "offer_code"));
                specialOfferData.setOfferName(JsonDataParser.getStringValueFromJSON(offer, "offer_name"));
                specialOfferData.setOfferAmount(JsonDataParser.getStringValueFromJSON(offer, "offer_amount"));
                specialOfferData.setOfferItems(new ArrayList<>(Arrays.asList(
                        JsonDataParser.getStringValueFromJSON(offer, "apply_product").split("\\s*,\\s*"))));
                specialOfferData.setOrderId(checkoutId);
                specialOffers.add(specialOfferData);
            }
        }
        // The offer row that opens the dialog shows only when at least one offer was parsed.
        li_special_offer.setVisibility(specialOffers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The special offer dialog; its Done hands the applied amount back through onClick.
     */
    private void showSpecialOffers() {
        // A CustomDialog is constructed with this activity as context and listener, and is not
        // kept.
        new CustomDialog(this, this);
        // The dialog receives the current total and the amount already applied, so it opens from
        // the earlier choice.
        CustomDialog.showSpecialOfferDetails(this, specialOffers, totalAmount, offerAmount);
    }

    @Override
    public void onClick(Double pos, ArrayList<SpecialOfferData> offerItemList, String totalAmount, String subTotalAmount,
                        String total_gst, ArrayList<SpecialOfferItemDetails> itemListDetails) {
        // pos is taken as the applied amount and null as 0; the returned list replaces the offers
        // so their isApplied flags reach getAppliedOfferCodes.
        offerAmount = pos == null ? 0 : pos;
        specialOffers = offerItemList;
        showTotal();
    }

    /**
     * The codes of the offers applied in the dialog, sent with the order.
     */
    private JSONArray getAppliedOfferCodes() {
        JSONArray codes = new JSONArray();
        // Codes are collected only while offerAmount is positive, so at 0 nothing is sent even if
        // some flags are set.
        if (offerAmount > 0) {
            for (SpecialOfferData specialOfferData : specialOffers) {
                // Only an isApplied value of exactly 1 counts as applied.
                if (specialOfferData.getIsApplied() == 1) {
                    codes.put(specialOfferData.getOfferCode());
                }
            }
        }
        return codes;
    }

    /**
     * The delivery zones, each with the states it serves, in the zone dialog.
     */
    private void getZoneDetails() {
        // Unlike getBillingDetails, a missing connection only shows a toast and keeps the screen
        // open.
        if (!NetworkUtils.checkConnection(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection_try_later), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("unit_key", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mProgressDialog.setMessage("Please Wait");
        mProgressDialog.show();
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.getZoneDetails, params,
                BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissProgress();
                        // Any status other than "success" (in any case) just closes the progress
                        // dialog, and no dialog is shown.
                        if (!JsonDataParser.getStringValueFromJSON(result, "status").equalsIgnoreCase("success")) {
                            return;
                        }
                        ArrayList<String> zones = new ArrayList<>();
                        HashMap<String, Set<String>> zoneStates = new HashMap<>();
                        JSONArray data = JsonDataParser.getJsonArray(result, "data");
                        // A missing "data" array gives no zones, and the zone dialog is still
                        // shown with empty lists.
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject zone = data.optJSONObject(i);
                            String zoneName = JsonDataParser.getStringValueFromJSON(zone, "zone_name");
                            // A set, so two areas in the same state give that state only once.
                            Set<String> states = new HashSet<>();
                            JSONArray areas = JsonDataParser.getJsonArray(zone, "areas");
                            for (int j = 0; areas != null && j < areas.length(); j++) {
                                states.add(JsonDataParser.getStringValueFromJSON(areas.optJSONObject(j), "state"));
                            }
                            zones.add(zoneName);
                            // A repeated zone name appears twice in the list, while the map keeps
                            // the states of the last one.
                            zoneStates.put(zoneName, states);
                        }
                        CustomDialog.showSimpleDialogForZoneDetails(Product_to_Checkout.this, zones, zoneStates);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissProgress();
                        Toast.makeText(Product_to_Checkout.this, "Something went wrong, Kindly try after sometime", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void choosePickupLocation() {
        // The chosen location comes back in onActivityResult under REQUEST_PICKUP_LOCATION.
        startActivityForResult(new Intent(this, ShowPickupLocation.class), REQUEST_PICKUP_LOCATION);
    }

    /**
     * Places the order. An online payment goes on to the payment page; any other mode is done.
     */
    private void placeOrder() {
        if (!NetworkUtils.checkConnection(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection_try_later), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(paymentMode)) {
            Toast.makeText(this, "Please select the payment mode", Toast.LENGTH_SHORT).show();
            return;
        }
        // Pickup needs a chosen location; top-ups have no delivery choice and skip this check.
        if (!isFromTopup && DELIVERY_TYPE_PICKUP.equals(deliveryType) && pickupLocation == null) {
            Toast.makeText(this, "Please select the pickup location", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject params;
        try {
            params = getOrderParams();
            params.put("payment_mode", paymentMode);
            // Top-ups send an empty delivery type whatever deliveryType holds.
            params.put("delivery_type", isFromTopup ? "" : deliveryType);
            // The pickup address is sent only while pickup is selected; a location kept after
            // switching back to delivery is not sent.
            params.put("pickup_location", pickupLocation != null && DELIVERY_TYPE_PICKUP.equals(deliveryType)
                    ? BasicUtils.getConcatPickupAddress(pickupLocation) : "");
            // The checkoutId from the checkout reply ties this order to the priced lines and the
            // offers shown.
            params.put("orderid", checkoutId);
            params.put("offer_codes", getAppliedOfferCodes());
            // The total after offers, for example 219.5 - 20 = 199.5.
            params.put("total_amount", BasicUtils.round(totalAmount - offerAmount, 2));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Disabled while the request runs so a second tap cannot place a second order; both
        // failure paths enable it again.
        pay_button.setEnabled(false);
        mProgressDialog.setMessage("Placing the order..");
        mProgressDialog.show();
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.placeorder, params,
                BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissProgress();
                        mLog.info("Place order response : " + result);
                        if (!isSuccess(result)) {
                            // Enabled again so the user can retry after the popup or toast from
                            // isSuccess.
                            pay_button.setEnabled(true);
                            return;
                        }
                        orderId = JsonDataParser.getStringValueFromJSON(result, "orderid");
                        txnId = JsonDataParser.getStringValueFromJSON(result, "txnid");
                        // Uses the reply's "amount" when present, otherwise the same local total
                        // that was sent.
                        orderAmount = result.optDouble("amount", BasicUtils.round(totalAmount - offerAmount, 2));
                        // Compared ignoring case with "online", the value setPaymentModes stores
                        // for the gateway mode.
                        if (paymentMode.equalsIgnoreCase("online")) {
                            Intent intent = new Intent(Product_to_Checkout.this, CheckPaymentsActivity.class);
                            intent.putExtra("url", JsonDataParser.getStringValueFromJSON(result, "url"));
                            intent.putExtra("postData", JsonDataParser.getStringValueFromJSON(result, "postData"));
                            // The order id goes to the payment page as "udf1".
                            intent.putExtra("udf1", orderId);
                            startActivityForResult(intent, REQUEST_PAYMENT);
                        } else {
                            // Cash on delivery is reported to the status screen as "CASH"; other modes by name.
                            showPaymentStatus(true, paymentMode.equalsIgnoreCase("cod") ? "CASH" : paymentMode);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissProgress();
                        pay_button.setEnabled(true);
                        Toast.makeText(Product_to_Checkout.this, "Something went wrong, Kindly try after sometime", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Success is "Success"; a "Failure" gets the session or version popup, or its message.
     */
    private boolean isSuccess(JSONObject result) {
        String status = JsonDataParser.getStringValueFromJSON(result, "status");
        String message = JsonDataParser.getStringValueFromJSON(result, "statusmessage");
        // Trimmed and case-insensitive, so " success " also counts.
        if (status.trim().equalsIgnoreCase("Success")) {
            return true;
        }
        // These three messages, matched ignoring case, get the session popup before the status
        // code is looked at.
        if (message.equalsIgnoreCase("Session Expired.") || message.equalsIgnoreCase("User does not exist")
                || message.equalsIgnoreCase("Not an active user.")) {
            dialog1.showPopupForSessionrelatedIssues(this, message);
        } else if (result.optInt("statuscode") == 5) {
            dialog1.showPopupForInvalidVersiion(this);
        } else {
            // An empty message falls back to the generic text.
            Toast.makeText(this, TextUtils.isEmpty(message) ? "Something went wrong, Kindly try after sometime" : message,
                    Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Hands the outcome to the payment status screen in the form of a gateway transaction. A paid
     * order leaves the cart; a failed one stays in it for a retry.
     */
    private void showPaymentStatus(boolean isPaid, String mode) {
        // Only a paid order removes items; a failed one leaves the cart as it was.
        if (isPaid) {
            removeOrderedItemsFromCart();
        }
        UserDetails userDetails = databaseNewHelper.getDetails(mContactNo);
        JSONObject paymentStatus = new JSONObject();
        try {
            // Falls back to orderId when the place-order reply gave no "txnid", for example for a
            // cash order.
            paymentStatus.put("txnid", TextUtils.isEmpty(txnId) ? orderId : txnId);
            paymentStatus.put("id", orderId);
            // The device's local time when the status is shown, in yyyy-MM-dd HH:mm:ss form.
            paymentStatus.put("addedon", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            paymentStatus.put("mode", mode);
            // The order amount travels as a string under "transaction_fee", for example 199.5
            // becomes "199.5".
            paymentStatus.put("transaction_fee", String.valueOf(orderAmount));
            paymentStatus.put("status", isPaid ? "success" : "failure");
            paymentStatus.put("firstname", userDetails != null ? userDetails.getFirstname() : "");
            paymentStatus.put("phone", mContactNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, PaymentTransactionStatus.class);
        intent.putExtra("paymentstatus", paymentStatus.toString());
        // Passed on so the status screen knows the order was a top-up.
        intent.putExtra("is_from_topup", isFromTopup);
        startActivity(intent);
        // Finished so that going back from the status screen does not reopen this checkout.
        finish();
    }

    /**
     * Top-ups and combos never came from the cart; a bought-now product leaves the cart alone
     * with the rest staying.
     */
    private void removeOrderedItemsFromCart() {
        // Orders built from a passed ItemDetail leave the cart untouched.
        if (itemDetails != null) {
            return;
        }
        for (BillingDetails_data data : billingList) {
            // processCart is called with quantity 0 for each billed product id, which + "" turns
            // into a string.
            databaseNewHelper.processCart(mContactNo, data.getProductid() + "", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICKUP_LOCATION) {
            // The instanceof check also rejects a missing extra, so only a real LocationModel is
            // taken.
            if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("position") instanceof LocationModel) {
                pickupLocation = (LocationModel) data.getSerializableExtra("position");
                tv_location.setText(BasicUtils.getConcatPickupAddress(pickupLocation));
            } else if (pickupLocation == null) {
                // Nothing chosen: back to home delivery.
                rb_delivery.setChecked(true);
            }
        } else if (requestCode == REQUEST_PAYMENT) {
            // Any result other than RESULT_OK, including a back press on the payment page, is
            // reported as a failure with mode "online".
            showPaymentStatus(resultCode == RESULT_OK, "online");
        }
    }

    private void dismissProgress() {
        // Guarded so that a callback arriving after the dialog is closed does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
