/*
 * Shows the result of an order payment, built from whichever intent extras are present: a
 * Gson-serialized So order under "So", a Di invoice under "diData" with its item list under
 * "diDataDetails", or a payment-gateway result JSON under "paymentstatus". initviews binds every
 * view and then fills the header, amount rows, shipping block and item list from those extras in
 * that order, so when several are present later steps overwrite earlier ones. For a So order, and
 * for a gateway result whose status is "success", getorderstatus posts the order id and updates
 * the status badge and note; its success path can set isNewDistributor, which onBackPressed later
 * reads to choose where to go. Tapping the chevron expands or collapses the item list, and tapping
 * the zone link fetches zones behind a progress dialog and shows them in a dialog. Offer push data
 * from the base-activity callback opens a scratch-card dialog on the UI thread.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.DataModule.Di;
import com.melmenex.appyhome.oriens.DataModule.DiItem;
import com.melmenex.appyhome.oriens.DataModule.So;
import com.melmenex.appyhome.oriens.DataModule.SoData;
import com.melmenex.appyhome.oriens.DataModule.SoItem;
import com.melmenex.appyhome.oriens.adapter.Display_OrderDetails_adapter;
import com.melmenex.appyhome.oriens.adapter.Display_diDetails_adapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTransactionStatus extends BaseActivity implements View.OnClickListener, GetDataFromBaseActivityCallBack {
    /**
     * Read from the launching intent on each onCreate and defaulting to false; being static, the
     * value is held by the class rather than by one screen instance. It decides whether back
     * navigation goes to GroupCallActivity.
     */
    private static boolean is_from_topup = false;
    Display_diDetails_adapter display_diDetails_adapter;
    Display_OrderDetails_adapter display_orderDetails_adapter;
    Di diData;
    DiItem diItemData;
    So soData;
    SoItem soItemData;
    SoData soTotal;
    RecyclerView productDetailsList;
    LinearLayout li_view_orders, li_view_totals;
    TextView tv_cess_amount, tv_paid_amount, txt_wallet, txt_loyalty, txt_subtotal, txt_offeramount, txt_discount, txt_cgst, txt_sgst, txt_total;
    LinearLayout lt_offerAmount, lt_discount, lt_wallet, lt_loyalty, li_cess_amount, li_paid_amount;
    BaseActivity baseActivity;
    private TextView txt_view_orders, txt_view_amount;
    private ImageView progressBar, img_showOrders;
    /**
     * Starts false, so the first chevron tap expands the item list; each tap flips it and swaps
     * the chevron icon and labels.
     */
    private boolean isInvoiceOpened;
    private static final Logger mLog = new Logger();
    private TextView ordernumber, orderdate, amount, referrernumber, notemsg, paymodestatus, txtVersion, butstatustxt, shipping_status, tv_shipping_partner_name, tv_shipping_date, tv_shipping_assignment_number, tv_external_invoice_number, txtStatus, txtOrdStatus, txtCusName, txtCusPhone;
    private TextView payheader;
    private Shared_Preference mPreference;
    private Toolbar toolbar;
    private LinearLayout lay_shipping_details, lay_shipping_status, li_item_details, li_cusDetails, li_splofferAmount;
    /**
     * Always prints two decimals and at least one integer digit, with no grouping separators, e.g.
     * 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
     */
    private DecimalFormat priceFormat = new DecimalFormat("########0.00");
    /**
     * orderid comes either from the So external order number or from the gateway "txnid";
     * getorderstatus reads it, so it must be assigned before that call.
     */
    private String orderid, id_2, date, mode, payamount, paystatus, cusName, cusPhone;
    private NetworkController networkController;
    /**
     * totalSoSubtotalValue is accumulated from quantity times rate over the So items, and
     * totalSoOfferValue takes the So offer amount when it is positive.
     */
    double totalSoSubtotalValue = 0, totalSoGstValue = 0, totalSoOfferValue = 0;
    private RelativeLayout relLayStatus;
    private ProgressDialog mTDialog;
    /**
     * Only set to true inside the getorderstatus success callback. Because that request is
     * asynchronous, a back press before the response arrives still sees false.
     */
    private boolean isNewDistributor = false;
    private TextView tv_special_offer, tv_zone_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_transaction_status);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing extra yields false, so navigation falls back to the non-top-up destinations.
        is_from_topup = getIntent().getBooleanExtra("is_from_topup", false);

        // The callback receiver is registered on a separately constructed BaseActivity;
        // getOfferPushData below is the method it delivers to.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        // Must run after setContentView, since every findViewById in initviews depends on the
        // inflated layout.
        initviews();
    }

    @Override
    public void onBackPressed() {
        // Viewing a stored So order simply closes the screen. The call requires the launching
        // intent to carry extras, because getExtras() returns null otherwise.
        if (getIntent().getExtras().get("So") != null) {
            finish();
        } else {
            // Four destinations follow: top-up launches always return to GroupCallActivity;
            // otherwise an existing user goes to MainActivity and a newly confirmed distributor
            // goes to HelpVideoActivity.
            if (!isNewDistributor) {
                if (is_from_topup) {
                    Intent intentMain = new Intent(PaymentTransactionStatus.this, GroupCallActivity.class);
                    startActivity(intentMain);
                    finish();
                } else {
                    final Intent intentMain = new Intent(PaymentTransactionStatus.this, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity
                    // in the task, so the user lands on it instead of stacking a new copy.
                    intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentMain);
                    finish();
                }

            } else {
                if (is_from_topup) {
                    Intent intentMain = new Intent(PaymentTransactionStatus.this, GroupCallActivity.class);
                    startActivity(intentMain);
                    finish();
                } else {
                    final Intent intentMain = new Intent(PaymentTransactionStatus.this, HelpVideoActivity.class);
                    intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Passes the stored started-video URL when one exists, otherwise a fixed
                    // default value; the extra isFromPaymentStatus marks the launch as coming from
                    // this screen.
                    if (mPreference.getKEY_STARTED_VIDEO_URL() != null) {
                        intentMain.putExtra("url", mPreference.getKEY_STARTED_VIDEO_URL());
                    }else {
                        intentMain.putExtra("url", "iRPXQScnIU0");
                    }
                    intentMain.putExtra("isFromPaymentStatus",true);
                    startActivity(intentMain);
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar home/up item is handled here; every other item goes to the superclass.
        if (id != android.R.id.home)
            return super.onOptionsItemSelected(item);
        // Up behaves exactly like back, including the choice of destination.
        onBackPressed(); // close this activity and return to preview activity (if there is any)
        return true;
    }

    private void initviews() {

        // Both helpers are created before any request, since getorderstatus and getZoneDetails use
        // networkController and the back logic reads mPreference.
        mPreference = new Shared_Preference(this);
        networkController = NetworkController.getNetworkController(this);

        ordernumber = (TextView) findViewById(R.id.ordernumber);
        orderdate = (TextView) findViewById(R.id.orderdate);
        amount = (TextView) findViewById(R.id.amount);
        referrernumber = (TextView) findViewById(R.id.referrernumber);
        paymodestatus = (TextView) findViewById(R.id.paymodestatus);
        progressBar = (ImageView) findViewById(R.id.progressbar);
        payheader = findViewById(R.id.payheader);
        txtVersion = (TextView) findViewById(R.id.version);
        butstatustxt = (TextView) findViewById(R.id.statustxt);
        shipping_status = (TextView) findViewById(R.id.shipping_status);
        tv_shipping_partner_name = (TextView) findViewById(R.id.tv_shipping_partner_name);
        tv_shipping_date = (TextView) findViewById(R.id.tv_shipping_date);
        tv_shipping_assignment_number = (TextView) findViewById(R.id.tv_shipping_assignment_number);
        tv_external_invoice_number = (TextView) findViewById(R.id.tv_external_invoice_number);

        notemsg = (TextView) findViewById(R.id.notemsg);
        txtStatus = (TextView) findViewById(R.id.progress_text);

        lay_shipping_details = (LinearLayout) findViewById(R.id.lay_shipping_details);
        li_item_details = (LinearLayout) findViewById(R.id.li_item_details);
        productDetailsList = (RecyclerView) findViewById(R.id.productDetailsList);

        lay_shipping_status = (LinearLayout) findViewById(R.id.lay_shipping_status);
        relLayStatus = (RelativeLayout) findViewById(R.id.relheader3);
        txtOrdStatus = (TextView) findViewById(R.id.ord_status);

        txtCusName = (TextView) findViewById(R.id.txt_cusName);
        txtCusPhone = (TextView) findViewById(R.id.txt_cusPhone);
        li_cusDetails = (LinearLayout) findViewById(R.id.li_cusDetails);

        li_item_details = (LinearLayout) findViewById(R.id.li_item_details);
        productDetailsList = (RecyclerView) findViewById(R.id.productDetailsList);
        txt_subtotal = (TextView) findViewById(R.id.txt_subtotal);
        txt_offeramount = (TextView) findViewById(R.id.txt_offeramount);
        txt_discount = (TextView) findViewById(R.id.txt_discount);
        txt_cgst = (TextView) findViewById(R.id.txt_cgst);
        txt_sgst = (TextView) findViewById(R.id.txt_sgst);
        txt_total = (TextView) findViewById(R.id.txt_total);
        lt_offerAmount = (LinearLayout) findViewById(R.id.lt_offerAmount);
        lt_discount = (LinearLayout) findViewById(R.id.lt_discount);
        lt_loyalty = (LinearLayout) findViewById(R.id.lt_loyalty);

        li_cess_amount = (LinearLayout) findViewById(R.id.li_cess_amount);
        tv_cess_amount = (TextView) findViewById(R.id.tv_cess_amount);


        txt_loyalty = (TextView) findViewById(R.id.txt_loyalty);
        lt_wallet = (LinearLayout) findViewById(R.id.lt_wallet);
        txt_wallet = (TextView) findViewById(R.id.txt_wallet);

        li_paid_amount = (LinearLayout) findViewById(R.id.li_paid_amount);
        tv_paid_amount = (TextView) findViewById(R.id.tv_paid_amount);

        txt_view_orders = (TextView) findViewById(R.id.txt_view_orders);
        txt_view_amount = (TextView) findViewById(R.id.txt_view_amount);
        img_showOrders = (ImageView) findViewById(R.id.img_showOrders);
        li_view_orders = (LinearLayout) findViewById(R.id.li_view_orders);
        li_view_totals = (LinearLayout) findViewById(R.id.li_view_totals);
        li_splofferAmount = (LinearLayout) findViewById(R.id.li_splofferAmount);
        tv_zone_details = (TextView) findViewById(R.id.tv_zone_details);
        tv_special_offer = (TextView) findViewById(R.id.txt_spl_offer);
        tv_zone_details.setOnClickListener(this);

        // Labels depend on which data set was loaded. diData is checked first, so when both So and
        // Di extras are present the invoice wording wins.
        img_showOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInvoiceOpened) {
                    isInvoiceOpened = false;
                    li_item_details.setVisibility(View.GONE);
                    img_showOrders.setImageDrawable(getResources().getDrawable(R.drawable.chevron_down));
                    if (diData != null) {
                        txt_view_orders.setText("Show Invoice Detail");
                        // The collapsed state shows the grand total next to the label, and the
                        // expanded state clears it.
                        txt_view_amount.setText("" + getString(R.string.rupee_value1, diData.getTotalAmount().toString()));
                    } else if (soData != null) {
                        txt_view_orders.setText("View Order");
                        // The So total here goes through String.valueOf rather than priceFormat,
                        // so a bill total of 250.5 shows as "250.5".
                        txt_view_amount.setText("" + getString(R.string.rupee_value1, String.valueOf(soTotal.getBill_total())));
                    }
                } else {
                    img_showOrders.setImageDrawable(getResources().getDrawable(R.drawable.chevron_up));
                    isInvoiceOpened = true;
                    li_item_details.setVisibility(View.VISIBLE);
                    if (diData != null) {
                        txt_view_orders.setText("Invoice Detail");
                        txt_view_amount.setText("");
                    } else if (soData != null) {
                        txt_view_orders.setText("Order Detail");
                        txt_view_amount.setText("");
                    }
                }
            }
        });

        // Shows "<app name> V <versionName>" in the version field.
        setVersion();

        // The loader drawable animates in the progress ImageView until a status result hides it.
        Glide.with(this).load(R.drawable.loader).into(progressBar);

        // So path: the string extra is parsed by Gson into So, and soTotal holds its billing
        // amounts.
        if (getIntent().getExtras().get("So") != null) {
            String soDeatils = getIntent().getStringExtra("So");
            Gson gson = new Gson();
            soData = gson.fromJson(soDeatils, So.class);
            soTotal = soData.getSoData();
            List<SoItem> soItemData = soData.getSoItems();
            // Reformats the order date from the "yyyyMMdd" pattern to "MMM,dd/yyyy".
            String newString = BasicUtils.getDateInitial(soData.getOrdDate(), "yyyyMMdd", "MMM,dd/yyyy");

            ordernumber.setText(soData.getExternalOrderNo());
            orderdate.setText(newString);
            amount.setText(getString(R.string.rupee_value1, String.valueOf(priceFormat.format(soTotal.getBill_total()))));
            referrernumber.setText(soData.getPaymentTransactionRefNo());

            payheader.setText("Order Payment of " + getString(R.string.rupee_value1, String.valueOf(priceFormat.format(soTotal.getBill_total()))) + " Received Successfully!");
            paymodestatus.setText(BasicUtils.capitalize(soData.getPaymentMode()));
            butstatustxt.setText(BasicUtils.capitalize(soData.getPaymentStatus()));
            txtOrdStatus.setText(BasicUtils.capitalize(soData.getOrderStatus()));
            txtCusName.setText(BasicUtils.capitalize(soData.getCusName()));
            txtCusPhone.setText(BasicUtils.capitalize(soData.getCusPhone()));
            notemsg.setVisibility(View.GONE);
            orderid = soData.getExternalOrderNo();

            // Fires the status request right away; the badge and note are filled in when the
            // response arrives.
            getorderstatus();

            // Sums quantity times rate over every item, e.g. 3 units at 40.0 add 120.0 to the
            // running subtotal.
            if (soItemData != null) {
                for (SoItem soIte : soItemData) {
                    double subTotal = soIte.getSoItemQty() * soIte.getRate();
                    totalSoSubtotalValue = totalSoSubtotalValue + subTotal;
                }
            }

            // The totals block and the item list are filled only when the order carries an item
            // list.
            if (soItemData != null) {
                li_view_orders.setVisibility(View.VISIBLE);
                txt_view_orders.setText("View Order");
                txt_view_amount.setText("" + getString(R.string.rupee_value1, String.valueOf(soTotal.getBill_total())));

                // The displayed subtotal is the server's sub_total, not the sum computed above.
                txt_subtotal.setText(getString(R.string.rupee_value1, String.valueOf(priceFormat.format(soTotal.getSub_total()))));

                if (!TextUtils.isEmpty("" + soTotal.getOffer_amount())) {
                    // Each optional row becomes visible only when its amount is positive;
                    // otherwise the row keeps its layout state.
                    if (soTotal.getOffer_amount() > 0.0) {
                        lt_offerAmount.setVisibility(View.VISIBLE);
                        txt_offeramount.setText(getString(R.string.rupee_value1, priceFormat.format(soTotal.getOffer_amount())));
                        totalSoOfferValue = soTotal.getOffer_amount();
                    }
                }

                if (!TextUtils.isEmpty("" + soData.getRedeem_amount())) {
                    if (soData.getRedeem_amount() > 0.0) {
                        lt_loyalty.setVisibility(View.VISIBLE);
                        // Loyalty redemption and wallet amounts carry a leading minus because they
                        // are deductions from the bill.
                        txt_loyalty.setText("-" + getString(R.string.rupee_value1, priceFormat.format(soData.getRedeem_amount())));
                    }
                }
                if (!TextUtils.isEmpty(soData.getE_wallet_amount() + "")) {
                    if (soData.getE_wallet_amount() > 0.0) {
                        lt_wallet.setVisibility(View.VISIBLE);
                        txt_wallet.setText("-" + getString(R.string.rupee_value1, priceFormat.format(soData.getE_wallet_amount())));
                    }
                }
                if (!TextUtils.isEmpty(soData.getCess_total() + "")) {
                    if (soData.getCess_total() > 0.0) {
                        li_cess_amount.setVisibility(View.VISIBLE);
                        tv_cess_amount.setText(getString(R.string.rupee_value1, priceFormat.format(soData.getCess_total())));
                    }
                }

                if (!TextUtils.isEmpty(soTotal.getBill_total() + "")) {
                    if (soTotal.getBill_total() > 0.0) {
                        // The paid-amount row appears only for a partial payment, e.g. bill 500
                        // and payment 300 shows "300.00", while a full payment hides it.
                        if (soTotal.getPayment_amount() < soTotal.getBill_total()) {
                            li_paid_amount.setVisibility(View.VISIBLE);
                            tv_paid_amount.setText(getString(R.string.rupee_value1, priceFormat.format(soTotal.getPayment_amount())));
                        }

                    }
                }

                // The special-offer amount arrives as a string and is parsed with Double.valueOf,
                // which throws NumberFormatException on non-numeric text.
                if (soData.getSpl_offer() != null) {
                    if (soData.getSpl_offer_amount() != null && !TextUtils.isEmpty(soData.getSpl_offer_amount() + "")) {
                        if (Double.valueOf(soData.getSpl_offer_amount()) > 0.0) {
                            li_splofferAmount.setVisibility(View.VISIBLE);
                            tv_special_offer.setText(getString(R.string.rupee_value1, priceFormat.format(Double.valueOf(soData.getSpl_offer_amount()))));
                        }
                    }
                }


                txt_cgst.setText(getString(R.string.rupee_value1, priceFormat.format(soTotal.getCgst_amount())));
                txt_sgst.setText(getString(R.string.rupee_value1, priceFormat.format(soTotal.getSgst_amount())));
                txt_total.setText(getString(R.string.rupee_value1, priceFormat.format(soTotal.getBill_total())));

                // Binds the So items to the list; the special-offer amount string is handed to the
                // adapter as well.
                initObjectsForSo(soItemData, soData.getSpl_offer_amount());
            }
        }

        // Di path, run independently of the So path, so with both extras it overwrites the shared
        // amount rows.
        if (getIntent().getExtras().get("diData") != null) {
            String diDeatils = getIntent().getStringExtra("diData");
            Gson gson = new Gson();
            diData = gson.fromJson(diDeatils, Di.class);

            txt_subtotal.setText(getString(R.string.rupee_value1, String.valueOf(priceFormat.format(diData.getSubTotal()))));

            if (!TextUtils.isEmpty("" + diData.getOfferAmount())) {
                if (diData.getOfferAmount() > 0.0) {
                    lt_offerAmount.setVisibility(View.VISIBLE);
                    txt_offeramount.setText(getString(R.string.rupee_value1, priceFormat.format(diData.getOfferAmount())));
                }
            }

            if (!TextUtils.isEmpty("" + diData.getDiscountAmount())) {
                if (diData.getDiscountAmount() > 0.0) {
                    lt_discount.setVisibility(View.VISIBLE);
                    txt_discount.setText(getString(R.string.rupee_value1, priceFormat.format(diData.getDiscountAmount())));
                }
            }

            if (!TextUtils.isEmpty("" + diData.getRedeem_amount())) {
                if (diData.getRedeem_amount() > 0.0) {
                    lt_loyalty.setVisibility(View.VISIBLE);
                    txt_loyalty.setText("-" + getString(R.string.rupee_value1, priceFormat.format(diData.getRedeem_amount())));
                }
            }
            if (!TextUtils.isEmpty(diData.getE_wallet_amount() + "")) {
                if (diData.getE_wallet_amount() > 0.0) {
                    lt_wallet.setVisibility(View.VISIBLE);
                    txt_wallet.setText("-" + getString(R.string.rupee_value1, priceFormat.format(diData.getE_wallet_amount())));
                }
            }
            if (!TextUtils.isEmpty(diData.getCess_total() + "")) {
                if (diData.getCess_total() > 0.0) {
                    li_cess_amount.setVisibility(View.VISIBLE);
                    tv_cess_amount.setText(getString(R.string.rupee_value1, priceFormat.format(diData.getCess_total())));
                }
            }

            // The special-offer row in the invoice view is drawn only when a So order was also
            // supplied, because the amount is read from soData.
            if (soData != null && soData.getSpl_offer() != null) {
                if (soData.getSpl_offer_amount() != null && !TextUtils.isEmpty(soData.getSpl_offer_amount() + "")) {
                    if (Double.valueOf(soData.getSpl_offer_amount()) > 0.0) {
                        li_splofferAmount.setVisibility(View.VISIBLE);
                        tv_special_offer.setText(getString(R.string.rupee_value1, priceFormat.format(Double.valueOf(soData.getSpl_offer_amount()))));
                    }
                }
            }

            // CGST and SGST are each half of the single GST total, e.g. a GST of 36.00 shows 18.00
            // in both rows.
            txt_cgst.setText(getString(R.string.rupee_value1, priceFormat.format(diData.getGstAmount() / 2)));
            txt_sgst.setText(getString(R.string.rupee_value1, priceFormat.format(diData.getGstAmount() / 2)));
            txt_total.setText(getString(R.string.rupee_value1, priceFormat.format(diData.getTotalAmount())));

            lay_shipping_status.setVisibility(View.VISIBLE);

            // A warehouse_app value of 1 shows "Delivered" when the status text equals "delivered"
            // ignoring case, and "Shipped" otherwise, and reveals the shipping details. Any other
            // value shows "Not Shipped" and hides them.
            if (diData.getWarehouse_app() == 1) {
                if(diData.getStatus().equalsIgnoreCase("delivered")){
                    shipping_status.setText("Delivered");
                }else {
                    shipping_status.setText("Shipped");
                }

                lay_shipping_details.setVisibility(View.VISIBLE);
                // Each shipping field is written only when non-empty, so blank values leave the
                // layout's text in place.
                if (!TextUtils.isEmpty(diData.getShipping_partner_name())){
                    tv_shipping_partner_name.setText(diData.getShipping_partner_name());
                }
                if (!TextUtils.isEmpty(diData.getShipping_date())){
                    // Reformats the shipping date from "yyyy-MM-dd" to "MMM,dd/yyyy".
                    String newString = BasicUtils.getDateInitial(diData.getShipping_date(), "yyyy-MM-dd", "MMM,dd/yyyy");
                    tv_shipping_date.setText(newString);
                }
                if (!TextUtils.isEmpty(diData.getShipping_assignment_no())){
                    tv_shipping_assignment_number.setText(diData.getShipping_assignment_no());
                }
                if (!TextUtils.isEmpty(diData.getExternal_invoice_no())){
                    tv_external_invoice_number.setText(diData.getExternal_invoice_no());
                }
            } else {
                shipping_status.setText("Not Shipped");
                lay_shipping_details.setVisibility(View.GONE);
            }
        }

        // The invoice list reads diData's total, so it relies on the "diData" extra parsed above.
        // The offer amount comes from soData when present and is null otherwise.
        if (getIntent().getSerializableExtra("diDataDetails") != null) {

            li_view_orders.setVisibility(View.VISIBLE);
            txt_view_orders.setText("Show Invoice Detail");
            txt_view_amount.setText("" + getString(R.string.rupee_value1, String.valueOf(diData.getTotalAmount())));

            // Runs after the So adapter call, so with both extras the invoice adapter replaces the
            // order adapter on the shared RecyclerView.
            initObjects((ArrayList<DiItem>) getIntent().getSerializableExtra("diDataDetails"), soData != null ? soData.getSpl_offer_amount() : null);
        }

        // Gateway-result path: the extra is parsed as a JSON object, and the keys txnid, id,
        // addedon, mode, transaction_fee, status, firstname and phone feed the screen.
        if (getIntent().getExtras().get("paymentstatus") != null) {

            try {
                JSONObject transactionList = new JSONObject(getIntent().getExtras().get("paymentstatus").toString());

                orderid = JsonDataParser.getStringValueFromJSON(transactionList, "txnid");
                id_2 = JsonDataParser.getStringValueFromJSON(transactionList, "id");
                date = JsonDataParser.getStringValueFromJSON(transactionList, "addedon");
                mode = JsonDataParser.getStringValueFromJSON(transactionList, "mode");
                // The amount shown and used in the header is the "transaction_fee" value, parsed
                // later with Double.valueOf.
                payamount = JsonDataParser.getStringValueFromJSON(transactionList, "transaction_fee");
                paystatus = JsonDataParser.getStringValueFromJSON(transactionList, "status");
                cusName = JsonDataParser.getStringValueFromJSON(transactionList, "firstname");
                cusPhone = JsonDataParser.getStringValueFromJSON(transactionList, "phone");

                // Name and phone overwrite the view text only when the response supplied them.
                if (!TextUtils.isEmpty(cusName)) {
                    txtCusName.setText(BasicUtils.capitalize(cusName));
                }

                if (!TextUtils.isEmpty(cusPhone)) {
                    txtCusPhone.setText(BasicUtils.capitalize(cusPhone));
                }

                // Converts "yyyy-MM-dd HH:mm:ss" to "MMM,dd/yyyy h:mm a". On a ParseException,
                // model stays null and the date field receives null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM,dd/yyyy h:mm a");
                String model = null;
                try {
                    Date date1 = sdf.parse(date);
                    model = sdf2.format(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ordernumber.setText(orderid);
                orderdate.setText(model);
                amount.setText(getString(R.string.rupee_value1, String.valueOf(priceFormat.format(Double.valueOf(payamount)))));
                referrernumber.setText(id_2);

                // Case-insensitive mapping: CC, DC and NB all become "online", UPI and EMI keep
                // their names, CASH becomes "Cash", and any other value is capitalized, e.g. "cc"
                // shows as "Online".
                if (mode != null && mode.equalsIgnoreCase("CC")) {
                    mode = "online";
                } else if (mode != null && mode.equalsIgnoreCase("DC")) {
                    mode = "online";
                } else if (mode != null && mode.equalsIgnoreCase("NB")) {
                    mode = "online";
                } else if (mode != null && mode.equalsIgnoreCase("UPI")) {
                    mode = "UPI";
                } else if (mode != null && mode.equalsIgnoreCase("EMI")) {
                    mode = "EMI";
                } else if (mode != null && mode.equalsIgnoreCase("CASH")) {
                    mode = "Cash";
                } else {
                    mode = BasicUtils.capitalize(mode);
                }

                // Only "success" triggers the order-status request. "pending" and "failure" get
                // failure styling, and any other status leaves the header and badges unchanged.
                if (paystatus.equalsIgnoreCase("success")) {
                    payheader.setText("Order Payment of " + getString(R.string.rupee_value1, String.valueOf(priceFormat.format(Double.valueOf(payamount)))) + " Received Successfully!");

                    paymodestatus.setText(BasicUtils.capitalize(mode));
                    butstatustxt.setText(BasicUtils.capitalize(paystatus));
                    notemsg.setVisibility(View.GONE);

                    getorderstatus();
                } else if (paystatus.equalsIgnoreCase("pending") || paystatus.equalsIgnoreCase("failure")) {
                    // Both labels are the same text. "pending" yields "pending." with a period and
                    // "failure" yields "failed", e.g. the header ends "is pending.".
                    String PaymentStatus = paystatus.equalsIgnoreCase("pending") ? "pending." : "failed";
                    String OrderStatus = paystatus.equalsIgnoreCase("pending") ? "pending." : "failed";

                    payheader.setText("Order Payment of " + getString(R.string.rupee_value1, String.valueOf(priceFormat.format(Double.valueOf(payamount)))) + " is " + PaymentStatus);

                    butstatustxt.setText(BasicUtils.capitalize(PaymentStatus));
                    txtOrdStatus.setText(BasicUtils.capitalize(OrderStatus));
                    txtOrdStatus.setBackground(getResources().getDrawable(R.drawable.status_failure));
                    butstatustxt.setBackground(getResources().getDrawable(R.drawable.status_failure));

                    // Without a status request the spinner and status header are hidden here
                    // directly, and the note shows the same retry message for both pending and
                    // failure.
                    progressBar.setVisibility(View.GONE);
                    relLayStatus.setVisibility(View.GONE);
                    notemsg.setVisibility(View.VISIBLE);
                    notemsg.setText("Note : Your order was failed. You can retry same order through your cart.");
                    ordernumber.setTextColor(getResources().getColor(R.color.red));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts {"orderid": orderid} to the order-status endpoint. All three outcomes (success,
     * non-success and network error) hide the spinner, the status text and the header layout, and
     * show the note.
     */
    private void getorderstatus() {
        JSONObject Jso = new JSONObject();
        try {
            Jso.put("orderid", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLog.info("Transaction Jso : " + Jso);
        networkController.MethodPost(Request.Method.POST, Contacts_URL.getmyorderstatus, Jso, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                mLog.info("Transaction Jso response : " + response);
                String strStatus = JsonDataParser.getStringValueFromJSON(response, "status");

                // Only a case-insensitive "success" counts as placed; any other status is shown as
                // pending.
                if (strStatus.equalsIgnoreCase("success")) {
                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.GONE);
                    relLayStatus.setVisibility(View.GONE);
                    notemsg.setVisibility(View.VISIBLE);

                    // The new-user flag is cleared on the first confirmed order, so only that
                    // order can mark a distributor as new and send back navigation to the help
                    // video.
                    if (mPreference.getIsNewUser() == 1) {
                        mPreference.setIsNewUser(0);
                        if (mPreference.getUserType().equalsIgnoreCase("distributor")) {
                            isNewDistributor = true;
                        }
                    }
                    txtOrdStatus.setText(BasicUtils.capitalize("success"));
                    notemsg.setText("Note : Your order is placed Successfully. You can check order status in 'My Orders'. The PV Status will be updated shortly.");
                } else {
                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.GONE);
                    relLayStatus.setVisibility(View.GONE);
                    notemsg.setVisibility(View.VISIBLE);

                    txtOrdStatus.setText(BasicUtils.capitalize("pending"));
                    txtOrdStatus.setBackground(getResources().getDrawable(R.drawable.status_failure));
                    ordernumber.setTextColor(getResources().getColor(R.color.red));
                    notemsg.setText("Note : Your order will be processed shortly and will updated in 'My Order'.");
                }

            }

            @Override
            public void onError(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                txtStatus.setVisibility(View.GONE);
                relLayStatus.setVisibility(View.GONE);
                notemsg.setVisibility(View.VISIBLE);

                txtOrdStatus.setText(BasicUtils.capitalize("pending"));
                txtOrdStatus.setBackground(getResources().getDrawable(R.drawable.status_failure));
                ordernumber.setTextColor(getResources().getColor(R.color.red));
                notemsg.setText("Note : Your order will be processed shortly and will updated in 'My Order'.");
            }
        });
    }

    /**
     * Binds the invoice items with a vertical LinearLayoutManager, replacing any adapter already
     * set on the shared list.
     */
    private void initObjects(List<DiItem> value, String offerAmount) {

        display_diDetails_adapter = new Display_diDetails_adapter(value, offerAmount, PaymentTransactionStatus.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        productDetailsList.setLayoutManager(mLayoutManager);
        productDetailsList.setAdapter(display_diDetails_adapter);
    }

    /**
     * Same binding for So items; initObjects, if called later, replaces this adapter.
     */
    private void initObjectsForSo(List<SoItem> value, String offerAmount) {

        display_orderDetails_adapter = new Display_OrderDetails_adapter(value, offerAmount, PaymentTransactionStatus.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        productDetailsList.setLayoutManager(mLayoutManager);
        productDetailsList.setAdapter(display_orderDetails_adapter);
    }

    /**
     * A NameNotFoundException for the app's own package leaves the version text unchanged.
     */
    private void setVersion() {

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txtVersion.setText(getString(R.string.app_name).concat(" V ").concat(version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_zone_details) {
                getZoneDetails();
        }
    }

    /**
     * Posts a fixed unit_key with the current session headers. It builds zone names in response
     * order plus a map from zone name to its distinct state names; duplicate states within a zone
     * collapse in the HashSet, and a repeated zone name appears twice in the list while the map
     * keeps its last set.
     */
    private void getZoneDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("unit_key", 10017);

            // Logs the endpoint URL at error level before the request.
            Log.e("URL ", Contacts_URL.getZoneDetails);

            // The dialog is hidden on every exit path: after the zone dialog opens, on a
            // non-success status, on a JSON parse error and on a network error.
            showProgressDialog("");
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.getZoneDetails, jsonObject, BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject response) {
                    mLog.info("Zone details Json response : " + response);
                    String strStatus = JsonDataParser.getStringValueFromJSON(response, "status");

                    if (strStatus.equalsIgnoreCase("success")) {
                        try {
                            HashMap<String, Set<String>> stringSetHashMap = new HashMap<>();
                            ArrayList<String> zoneArray = new ArrayList<>();

                            JSONArray zoneArr = response.getJSONArray("data");
                            for (int i = 0; i < zoneArr.length(); i++) {
                                JSONObject jsonObject1 = zoneArr.getJSONObject(i);
                                String zoneName = jsonObject1.getString("zone_name");
                                zoneArray.add(zoneName);

                                JSONArray areaArray = jsonObject1.getJSONArray("areas");
                                Set<String> hashSetState = new HashSet<>();

                                for (int j = 0; j < areaArray.length(); j++) {
                                    JSONObject jsonObject2 = areaArray.getJSONObject(j);
                                    String stateName = jsonObject2.getString("state");
                                    hashSetState.add(stateName);
                                }
                                stringSetHashMap.put(zoneName, hashSetState);
                            }

                            CustomDialog customDialog = new CustomDialog();
                            customDialog.showSimpleDialogForZoneDetails(PaymentTransactionStatus.this, zoneArray, stringSetHashMap);

                            hideProgressDialog();
                        } catch (JSONException e) {
                            hideProgressDialog();
                            e.printStackTrace();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    hideProgressDialog();
                }
            });
        } catch (JSONException e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * An empty message becomes "Please wait...". If a dialog is already showing, the method
     * returns early, so repeated taps do not stack dialogs; setCancelable(false) keeps the user
     * from dismissing it.
     */
    protected void showProgressDialog(String strMessage) {
        if (TextUtils.isEmpty(strMessage)) {
            strMessage = "Please wait...";
        }
        if (mTDialog != null) {
            if (mTDialog.isShowing()) {
                return;
            }
        }
        mTDialog = ProgressDialog.show(this, "", strMessage, true);
        mTDialog.setCancelable(false);
        mTDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is no longer showing, so callers may call it on any
     * path.
     */
    protected void hideProgressDialog() {
        if (mTDialog != null) {
            if (mTDialog.isShowing()) {
                mTDialog.dismiss();
            }
        }
    }

    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CustomDialog customDialog = new CustomDialog();
                customDialog.showSimpleDialogForScratchCard(PaymentTransactionStatus.this, jsonObject);
            }
        });
    }

}
