/*
 * Shows a payment and order result screen, filled from whichever Intent extras are present. These
 * can be a So with its SoData ("So_new" and "So_data_new", read when the "So" extra exists), a Di
 * with its item list ("diData" and "diDataDetails"), and a raw "paymentstatus" JSON string.
 * onCreate sets up the toolbar and then calls initviews, which reads the extras, fills the labels
 * and totals, and starts getorderstatus. getorderstatus asks the server whether the order was
 * placed and updates the status area and the isNewDistributor flag. initviews then chooses between
 * the older summary layout and the detailed one that setData fills. The download link saves the
 * server's bytes under a free name in the public Downloads folder and opens them through a
 * FileProvider URI, and the zone link shows zone and state lists in a dialog.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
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
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.InputStreamVolleyRequest;
import com.melmenex.appyhome.oriens.volley.NetworkController;
import com.melmenex.appyhome.oriens.volley.VolleyRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the zone link and GetDataFromBaseActivityCallBack so
 * that getOfferPushData can open a scratch-card dialog.
 */
public class PaymentTransactionStatusNew extends BaseActivity implements View.OnClickListener, GetDataFromBaseActivityCallBack {
    private TextView ordernumber, orderdate, amount, referrernumber, paymodestatus, payheader, txtVersion, notemsg, butstatustxt,toolbar_title,txt_view_orders,txt_view_amount,tv_shipping_partner_name;
    private ImageView progressBar, img_showOrders;
    /**
     * orderid comes either from the So's external order number or from the "txnid" key of the
     * payment JSON, whichever branch of initviews ran last; getorderstatus sends it and setData
     * prints it.
     */
    private String orderid, payamount, paystatus, date, id_2, mode,cusName,cusPhone;
    private NetworkController networkController;
    private static final Logger mLog = new Logger();
    private RelativeLayout relLayStatus;
    private Toolbar toolbar;
    private TextView txtStatus;
    private TextView shipping_status;
    private LinearLayout lay_shipping_details,li_item_details,lay_shipping_status,li_cusDetails;
    RecyclerView productDetailsList;
    /**
     * Set only when the "diData" extra is present; its presence decides whether the download link
     * is shown and which heading the chevron toggle uses.
     */
    Di diData;
    private TextView txtOrdStatus,txtCusName,txtCusPhone,txt_alternative_phone,tv_shipping_date,tv_shipping_assignment_number,tv_external_invoice_number;

    DiItem diItemData;
    /**
     * Set from the "So_new" extra, and only when the "So" extra exists; setData, the special-offer
     * checks and the chevron toggle read it.
     */
    So soData;
    /**
     * Supplies the bill total, sub-total, CGST, SGST, offer and payment amounts shown in the So
     * branch.
     */
    SoData soTotal;
    SoItem soItemData;
    Display_diDetails_adapter display_diDetails_adapter;
    Display_OrderDetails_adapter display_orderDetails_adapter;
    LinearLayout  li_view_orders,li_view_totals,li_ord_details,li_ord_details_new;
    /**
     * Formats amounts with no grouping and exactly two decimals, e.g. 1234.5 becomes "1234.50" and
     * 7 becomes "7.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("########0.00");
    /**
     * totalSoSubtotalValue accumulates quantity times rate over the So items, and
     * totalSoOfferValue takes the offer amount when it is above zero.
     */
    double totalSoSubtotalValue = 0.00, totalSoGstValue = 0.00, totalSoOfferValue = 0.00;
    TextView txt_subtotal, txt_offeramount, txt_discount, txt_cgst, txt_sgst, txt_total,txt_loyalty,txt_wallet;
    private LinearLayout lt_offerAmount,lt_loyalty,lt_wallet, lt_discount, li_cess_amount,li_paid_amount,li_splofferAmount,li_total_savings;
    TextView tv_cess_amount,tv_loyalty,tv_wallet,tv_paid_amount,tv_shipping_lable,tv_supplier_name,tv_supplier_phone,tv_billing_name,tv_billing_phone,tv_delivery_name,tv_delivery_phone;
    private TextView tv_special_offer,txt_total_savings;
    /**
     * Starts false, so the first tap on the chevron expands the item list; every tap after that
     * flips it.
     */
    private boolean isInvoiceOpened;
    TextView tv_supplier_address1, tv_supplier_address2, tv_supplier_address3, tv_supplier_city, tv_supplier_state, tv_supplier_pincode, tv_billing_address1, tv_billing_address2, tv_billing_address3, tv_billing_city, tv_billing_state, tv_billing_pincode, tv_delivery_address1, tv_delivery_address2, tv_delivery_address3, tv_delivery_city, tv_delivery_state, tv_delivery_pincode,tv_ord_id_new,tv_ord_date_new,tv_delivery_address;
    /**
     * Static, so the value is shared by all instances of this activity and is overwritten each
     * time onCreate reads the extra.
     */
    private static boolean is_from_topup = false;
    BaseActivity baseActivity;
    TextView tv_download;
    /**
     * The two request codes let onRequestPermissionsResult tell the read prompt from the write
     * prompt.
     */
    private static final int READ_PERMISSION = 101;
    private static final int WRITE_PERMISSION = 102;
    private TextView tv_zone_details;
    /**
     * One progress dialog is shared by the zone lookup and the invoice download;
     * showProgressDialog will not open a second one while this one is showing.
     */
    private ProgressDialog mTDialog;
    /**
     * Becomes true only in getorderstatus's success path, for a user flagged as new whose type is
     * "distributor"; onBackPressed then routes to HelpVideoActivity instead of MainActivity.
     */
    private boolean isNewDistributor = false;
    /**
     * Created in initviews; onBackPressed and the getorderstatus callback read it, so they depend
     * on initviews having run.
     */
    private Shared_Preference mPreference;

    /**
     * The toolbar must be set as the support action bar before getSupportActionBar is used.
     * initviews must run before initDownload, because initDownload decides the link's visibility
     * from diData, which initviews fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_trans_status_latest);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        is_from_topup = getIntent().getBooleanExtra("is_from_topup", false);
        // Registers this activity as the GetDataFromBaseActivityCallBack on a separate
        // BaseActivity instance; getOfferPushData below is that interface's method.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        initviews();
        initDownload();

    }



    /**
     * The "So" extra decides the route. With it, the activity just finishes and returns to its
     * caller. Without it, the activity opens MainActivity, or HelpVideoActivity for a new
     * distributor, and finishes. The launching Intent must carry extras, since getExtras() is
     * dereferenced directly.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getExtras().get("So")==null){
            if(!isNewDistributor) {
                Intent mainIntent = new Intent(PaymentTransactionStatusNew.this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing MainActivity in
                // the task are closed instead of stacking another copy on top.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            }else {
                Intent mainIntent = new Intent(PaymentTransactionStatusNew.this, HelpVideoActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Uses the stored video URL when the preference holds one and falls back to a
                // fixed value otherwise.
                if (mPreference.getKEY_STARTED_VIDEO_URL() != null){
                    mainIntent.putExtra("url",mPreference.getKEY_STARTED_VIDEO_URL());
                }else {
                    mainIntent.putExtra("url","iRPXQScnIU0");
                }
                mainIntent.putExtra("isFromPaymentStatus",true);
                startActivity(mainIntent);
                finish();
            }
        }else {
            finish();
        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home arrow goes through onBackPressed, so it follows the same routing
            // as the hardware back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
        /**
         * Binds the views and then fills the screen from up to four independent extras, in a fixed
         * order: So, diData, diDataDetails and then paymentstatus. Later branches overwrite texts
         * that earlier ones set in shared views. For example, ordernumber and orderdate are
         * written by both the So and the paymentstatus branches, so the JSON values win when both
         * extras are present. The method ends by choosing the layout.
         */
        private void initviews() {
        // The preference object is created first because the layout choice at the end and the
        // getorderstatus callback both read it.
        mPreference = new Shared_Preference(this);
        networkController = NetworkController.getNetworkController(PaymentTransactionStatusNew.this);
        ordernumber = findViewById(R.id.ordernumber);
        orderdate = findViewById(R.id.orderdate);
        amount = findViewById(R.id.amount);
        referrernumber = findViewById(R.id.referrernumber);
        paymodestatus = findViewById(R.id.paymodestatus);
        progressBar = findViewById(R.id.progressbar);
        payheader = findViewById(R.id.payheader);
        txtVersion = findViewById(R.id.version);
        butstatustxt = findViewById(R.id.statustxt);
        tv_shipping_partner_name = findViewById(R.id.tv_shipping_partner_name);
        tv_shipping_date = findViewById(R.id.tv_shipping_date);
        tv_shipping_assignment_number = findViewById(R.id.tv_shipping_assignment_number);
        tv_external_invoice_number = findViewById(R.id.tv_external_invoice_number);
        notemsg = findViewById(R.id.notemsg);
        toolbar_title = findViewById(R.id.toolbar_title);
        txtStatus = findViewById(R.id.progress_text);
        lay_shipping_details = findViewById(R.id.lay_shipping_details);
        li_item_details = findViewById(R.id.li_item_details);
        productDetailsList = findViewById(R.id.productDetailsList);
        lay_shipping_status = findViewById(R.id.lay_shipping_status);
        relLayStatus = findViewById(R.id.relheader3);
        txtOrdStatus = findViewById(R.id.ord_status);
        txtCusName = findViewById(R.id.txt_cusName);
        txtCusPhone = findViewById(R.id.txt_cusPhone);
        txt_alternative_phone = findViewById(R.id.txt_alternative_phone);
        li_cusDetails = findViewById(R.id.li_cusDetails);
        li_item_details = findViewById(R.id.li_item_details);
        productDetailsList = findViewById(R.id.productDetailsList);
        txt_subtotal = findViewById(R.id.txt_subtotal);
        txt_offeramount = findViewById(R.id.txt_offeramount);
        txt_discount = findViewById(R.id.txt_discount);
        txt_cgst = findViewById(R.id.txt_cgst);
        txt_sgst = findViewById(R.id.txt_sgst);
        txt_total = findViewById(R.id.txt_total);
        lt_offerAmount = findViewById(R.id.lt_offerAmount);
        lt_discount = findViewById(R.id.lt_discount);
        lt_loyalty = findViewById(R.id.lt_loyalty);
        li_cess_amount = findViewById(R.id.li_cess_amount);
        tv_cess_amount = findViewById(R.id.tv_cess_amount);
        txt_loyalty = findViewById(R.id.txt_loyalty);
        tv_loyalty = findViewById(R.id.tv_loyalty);
        lt_wallet = findViewById(R.id.lt_wallet);
        txt_wallet = findViewById(R.id.txt_wallet);
        tv_wallet = findViewById(R.id.tv_wallet);
        tv_delivery_address = findViewById(R.id.tv_delivery_address);
        li_paid_amount = findViewById(R.id.li_paid_amount);
        tv_paid_amount = findViewById(R.id.tv_paid_amount);
        txt_view_orders = findViewById(R.id.txt_view_orders);
        txt_view_amount = findViewById(R.id.txt_view_amount);
        img_showOrders = findViewById(R.id.img_showOrders);
        tv_download = findViewById(R.id.tv_download);
        li_view_orders = findViewById(R.id.li_view_orders);
        li_view_totals = findViewById(R.id.li_view_totals);
        li_ord_details_new = findViewById(R.id.li_ord_details_new);
        li_ord_details = findViewById(R.id.li_ord_details);
        li_splofferAmount = findViewById(R.id.li_splofferAmount);
        li_total_savings = findViewById(R.id.li_total_savings);
        txt_total_savings = findViewById(R.id.txt_total_savings);
        tv_special_offer = findViewById(R.id.txt_spl_offer);
        tv_zone_details = findViewById(R.id.tv_zone_details);
        // The zone link is routed through the activity's own onClick, while the chevron below uses
        // its own anonymous listener.
        tv_zone_details.setOnClickListener(this);

        // Collapsing hides the item list and shows the total beside the heading, and expanding
        // shows the list and blanks the amount. diData is checked before soData, so a screen
        // holding both keeps the "Invoice Details" heading.
        img_showOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isInvoiceOpened){
                    isInvoiceOpened = false;
                    li_item_details.setVisibility(View.GONE);
                    img_showOrders.setImageDrawable(getResources().getDrawable(R.drawable.chevron_down));
                    if( diData != null){
                        txt_view_orders.setText("Invoice Details");
                        // Uses the total's own toString rather than priceFormat, so a value such
                        // as 250.5 shows as "250.5", not "250.50".
                        txt_view_amount.setText(""+getString(R.string.rupee_value1,diData.getTotalAmount().toString()));
                    }else if ( soData != null){
                        txt_view_orders.setText("Order Details");
                        txt_view_amount.setText(""+getString(R.string.rupee_value1,String.valueOf(soTotal.getBill_total())));
                    }
                } else {
                    img_showOrders.setImageDrawable(getResources().getDrawable(R.drawable.chevron_up));
                    isInvoiceOpened = true;
                    li_item_details.setVisibility(View.VISIBLE);
                    if( diData != null){
                        txt_view_orders.setText("Invoice Details");
                        txt_view_amount.setText("");
                    }else if ( soData != null){
                        txt_view_orders.setText("Order Details");
                        txt_view_amount.setText("");
                    }
                }
            }
        });

        // Glide loads the loader drawable into the progressBar ImageView; getorderstatus hides it
        // once the server answers.
        setVersion();
        Glide.with(this)
                .load(R.drawable.loader)
                .into(progressBar);
        // The "So" extra is only tested for presence. The objects themselves come from "So_new"
        // and "So_data_new", which are dereferenced without checks, so both must be present
        // whenever "So" is.
        if (getIntent().getExtras().get("So")!= null) {
            getIntent().getStringExtra("So");
            soData = (So) getIntent().getSerializableExtra("So_new");
            soTotal =(SoData) getIntent().getSerializableExtra("So_data_new");
            // Passes an empty string in the country slot. The delivery address line is shown only
            // when the joined text is non-empty.
            if(!TextUtils.isEmpty(BasicUtils.getConcatStoreAddress(soData.getDelAddr1(),soData.getDelAddr2(),soData.getDelAddr3(),soData.getDelAddrCity(),soData.getDelAddrState(),"",soData.getDelAddrPincode()))){
                tv_delivery_address.setVisibility(View.VISIBLE);
                tv_delivery_address.setText("Delivery Address : \n"+BasicUtils.getConcatStoreAddress(soData.getDelAddr1(),soData.getDelAddr2(),soData.getDelAddr3(),soData.getDelAddrCity(),soData.getDelAddrState(),"",soData.getDelAddrPincode()));
            }
            List<SoItem> soitemDetails = soData.getSoItems();
            ordernumber.setText("Order ID : \n" + soData.getExternalOrderNo());
            // Converts the order date from the "yyyyMMdd" pattern to the "dd - MMM - yyyy" pattern
            // for display.
            String so_date = BasicUtils.getDateInitial(soData.getOrdDate(),"yyyyMMdd","dd - MMM - yyyy");
            orderdate.setText("Date : \n" + so_date);
            amount.setText("Amount : "+getString(R.string.rupee_value1,String.valueOf(soTotal.getPayment_amount())));
            referrernumber.setText("Transaction ID : " + soData.getPaymentTransactionRefNo());
            // The header quotes the bill total, while the amount line above quotes the payment
            // amount; the two differ when the order is only partly paid.
            payheader.setText("Order Payment of " + getString(R.string.rupee_value1,String.valueOf(priceFormat.format(soTotal.getBill_total()))) + " Received Successfully!");
            paymodestatus.setText("Payment Type : "+ BasicUtils.capitalize(soData.getPaymentMode()));
            butstatustxt.setText("Status : " + BasicUtils.capitalize(soData.getPaymentStatus()));

            txtOrdStatus.setText("Status : " + BasicUtils.capitalize(soData.getOrderStatus()));

            txtCusName.setText("Name : " + BasicUtils.capitalize(soData.getCusName()));

            txtCusPhone.setText("Phone : " + BasicUtils.capitalize(soData.getCusPhone()));

            if (!TextUtils.isEmpty(soData.getAlternate_phone_num())) {
                txt_alternative_phone.setVisibility(View.VISIBLE);
                txt_alternative_phone.setText("Alternative Phone : " + soData.getAlternate_phone_num() );
            } else {
                txt_alternative_phone.setVisibility(View.GONE);
            }
            notemsg.setVisibility(View.GONE);
            // orderid must be set before getorderstatus, because the request body is built from
            // it.
            orderid = soData.getExternalOrderNo();
            getorderstatus();

            // Sums quantity times rate for each item. For example, 3 units at 20.0 plus 1 unit at
            // 5.5 add 65.5 to totalSoSubtotalValue. The field is not reset here, so it counts from
            // its initial 0.00 on each new instance.
            if (soitemDetails != null) for (SoItem item : soitemDetails) {

                double so_subtotal = (item.getSoItemQty() * item.getRate());
                totalSoSubtotalValue += so_subtotal;
            }
            if (soitemDetails != null) {
                li_view_orders.setVisibility(View.VISIBLE);
                txt_view_orders.setText("Order Details");
                txt_view_amount.setText(""+getString(R.string.rupee_value1,String.valueOf(soTotal.getBill_total())));
                txt_subtotal.setText(getString(R.string.rupee_value1,priceFormat.format(soTotal.getSub_total())));
                // Each optional row (offer, loyalty, wallet, cess) is made visible only when its
                // amount is above zero; otherwise it keeps the visibility the layout gives it.
                if (!TextUtils.isEmpty(""+soTotal.getOffer_amount()) && soTotal.getOffer_amount() > 0){
                    lt_offerAmount.setVisibility(View.VISIBLE);
                    txt_offeramount.setText(getString(R.string.rupee_value1,priceFormat.format(soTotal.getOffer_amount())));
                    totalSoOfferValue = soTotal.getOffer_amount();
                }
                if (!TextUtils.isEmpty(""+soData.getRedeem_amount()) && soData.getRedeem_amount() > 0){
                    lt_loyalty.setVisibility(View.VISIBLE);
                    // Loyalty and wallet amounts are prefixed with a minus sign because they are
                    // shown as deductions from the bill.
                    txt_loyalty.setText("-"+getString(R.string.rupee_value1,priceFormat.format(soData.getRedeem_amount())));
                    tv_loyalty.setVisibility(View.VISIBLE);
                    tv_loyalty.setText("Redeem : "+getString(R.string.rupee_value1,priceFormat.format(soData.getRedeem_amount())));
                }
                if (!TextUtils.isEmpty(""+soData.getE_wallet_amount()) && soData.getE_wallet_amount() > 0){
                    lt_wallet.setVisibility(View.VISIBLE);
                    txt_wallet.setText("-"+getString(R.string.rupee_value1,priceFormat.format(soData.getE_wallet_amount())));
                    tv_wallet.setVisibility(View.VISIBLE);
                    tv_wallet.setText("Wallet : "+getString(R.string.rupee_value1,priceFormat.format(soData.getE_wallet_amount())));
                }
                if (!TextUtils.isEmpty(""+soData.getCess_total()) && soData.getCess_total() > 0){
                    li_cess_amount.setVisibility(View.VISIBLE);
                    tv_cess_amount.setText(getString(R.string.rupee_value1,priceFormat.format(soData.getCess_total())));
                }
                // The paid-amount row appears only for a partial payment. For example, a bill of
                // 500 with 300 paid shows it, while a payment of 500 does not.
                if (!TextUtils.isEmpty(""+soTotal.getBill_total()) && soTotal.getBill_total() > 0 && soTotal.getPayment_amount() < soTotal.getBill_total() ){
                    li_paid_amount.setVisibility(View.VISIBLE);
                    tv_paid_amount.setText(getString(R.string.rupee_value1,priceFormat.format(soTotal.getPayment_amount())));
                }
                // The special-offer amount is held as a string and parsed with Double.valueOf,
                // which throws NumberFormatException for non-numeric text, so the value must be
                // numeric whenever it is non-null.
                if (soData.getSpl_offer() != null && soData.getSpl_offer_amount() != null && !TextUtils.isEmpty("" + soData.getSpl_offer_amount()) && Double.valueOf(soData.getSpl_offer_amount()) > 0){
                    li_splofferAmount.setVisibility(View.VISIBLE);
                    tv_special_offer.setText(getString(R.string.rupee_value1,priceFormat.format(Double.valueOf(soData.getSpl_offer_amount()))));
                }
                // Total savings are also parsed through Double.valueOf from their string form, so
                // they must hold a numeric value.
                if(!TextUtils.isEmpty(""+soData.getTotalSavings()) && Double.valueOf(soData.getTotalSavings()) > 0){
                    li_total_savings.setVisibility(View.VISIBLE);
                    txt_total_savings.setText(getString(R.string.rupee_value1, priceFormat.format(Double.valueOf(soData.getTotalSavings()))));
                }
                // CGST and SGST are taken directly from soTotal here, whereas the Di branch splits
                // a single GST amount in half.
                txt_cgst.setText(getString(R.string.rupee_value1,priceFormat.format(soTotal.getCgst_amount())));
                txt_sgst.setText(getString(R.string.rupee_value1,priceFormat.format(soTotal.getSgst_amount())));
                txt_total.setText(getString(R.string.rupee_value1,priceFormat.format(soTotal.getBill_total())));
                // Fills productDetailsList with the So items; if the diDataDetails branch runs
                // later, its adapter replaces this one.
                initObjectsForSo(soitemDetails,soData.getSpl_offer_amount());
            }

        }
        // This branch runs independently of the So branch. If both extras are present, its totals
        // overwrite the So values in the shared views.
        if (getIntent().getSerializableExtra("diData")!= null) {
            diData = (Di) getIntent().getSerializableExtra("diData");
            // Unlike the So branch, this address includes the country.
            if (!TextUtils.isEmpty(BasicUtils.getConcatStoreAddress(diData.getCus_del_addr1(),diData.getCus_del_addr2(),diData.getCus_del_addr3(),diData.getCus_del_city(),diData.getCus_del_state(),diData.getCus_del_country(),diData.getCus_del_pincode()))){
                tv_delivery_address.setVisibility(View.VISIBLE);
                tv_delivery_address.setText("Delivery Address : \n"+BasicUtils.getConcatStoreAddress(diData.getCus_del_addr1(),diData.getCus_del_addr2(),diData.getCus_del_addr3(),diData.getCus_del_city(),diData.getCus_del_state(),diData.getCus_del_country(),diData.getCus_del_pincode()));
            }
            txt_subtotal.setText(getString(R.string.rupee_value1,priceFormat.format(diData.getSubTotal())));
            if (!TextUtils.isEmpty(""+diData.getOfferAmount()) && diData.getOfferAmount() > 0){
                lt_offerAmount.setVisibility(View.VISIBLE);
                txt_offeramount.setText(getString(R.string.rupee_value1,priceFormat.format(diData.getOfferAmount())));
            }
            if (!TextUtils.isEmpty(""+diData.getDiscountAmount()) && diData.getDiscountAmount() > 0){
                lt_discount.setVisibility(View.VISIBLE);
                txt_discount.setText(getString(R.string.rupee_value1,priceFormat.format(diData.getDiscountAmount())));
            }
            if (!TextUtils.isEmpty(""+diData.getRedeem_amount()) && diData.getRedeem_amount() > 0){
                lt_loyalty.setVisibility(View.VISIBLE);
                txt_loyalty.setText("-"+getString(R.string.rupee_value1,priceFormat.format(diData.getRedeem_amount())));
                tv_loyalty.setVisibility(View.VISIBLE);
                tv_loyalty.setText("Redeem : "+getString(R.string.rupee_value1,priceFormat.format(diData.getRedeem_amount())));
            }
            if (!TextUtils.isEmpty(""+diData.getE_wallet_amount()) && diData.getE_wallet_amount() > 0){
                lt_wallet.setVisibility(View.VISIBLE);
                txt_wallet.setText("-"+getString(R.string.rupee_value1,priceFormat.format(diData.getE_wallet_amount())));
                tv_wallet.setVisibility(View.VISIBLE);
                tv_wallet.setText("Wallet : "+getString(R.string.rupee_value1,priceFormat.format(diData.getE_wallet_amount())));
            }
            if (!TextUtils.isEmpty(""+diData.getCess_total()) && diData.getCess_total() > 0){
                li_cess_amount.setVisibility(View.VISIBLE);
                tv_cess_amount.setText(getString(R.string.rupee_value1,priceFormat.format(diData.getCess_total())));
            }
            if(!TextUtils.isEmpty(""+diData.getTotal_savings()) && diData.getTotal_savings() > 0){
                li_total_savings.setVisibility(View.VISIBLE);
                txt_total_savings.setText(getString(R.string.rupee_value1, priceFormat.format(diData.getTotal_savings())));
            }
            // The special-offer row in this branch still reads soData, so it appears only when the
            // So extras were also supplied.
            if (soData != null && soData.getSpl_offer() != null && soData.getSpl_offer_amount() != null && !TextUtils.isEmpty("" + soData.getSpl_offer_amount()) && Double.valueOf(soData.getSpl_offer_amount()) > 0){
                li_splofferAmount.setVisibility(View.VISIBLE);
                tv_special_offer.setText(getString(R.string.rupee_value1,priceFormat.format(Double.valueOf(soData.getSpl_offer_amount()))));
            }
            // GST is split evenly between the two taxes, e.g. a GST of 36.50 shows 18.25 as CGST
            // and 18.25 as SGST.
            txt_cgst.setText(getString(R.string.rupee_value1,priceFormat.format(diData.getGstAmount()/2)));
            txt_sgst.setText(getString(R.string.rupee_value1,priceFormat.format(diData.getGstAmount()/2)));
            txt_total.setText(getString(R.string.rupee_value1,priceFormat.format(diData.getTotalAmount())));
            lay_shipping_status.setVisibility(View.VISIBLE);
            // Only a warehouse_app value of 1 shows the shipping block. Inside it, each field is
            // set only when non-empty, so empty fields keep their layout default text.
            if(diData.getWarehouse_app() == 1){
                lay_shipping_details.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(diData.getShipping_partner_name())) {
                    tv_shipping_partner_name.setText(diData.getShipping_partner_name());
                }
                if (!TextUtils.isEmpty(diData.getShipping_date())) {
                    // Converts the shipping date from the "yyyy-MM-dd" pattern to the
                    // "MMM,dd/yyyy" pattern.
                    String date = BasicUtils.getDateInitial(diData.getShipping_date(),"yyyy-MM-dd","MMM,dd/yyyy");
                    tv_shipping_date.setText(date);
                }
                if (!TextUtils.isEmpty(diData.getShipping_assignment_no())) {
                    tv_shipping_assignment_number.setText(diData.getShipping_assignment_no());
                }
                if (!TextUtils.isEmpty(diData.getExternal_invoice_no())) {
                    tv_external_invoice_number.setText(diData.getExternal_invoice_no());
                }
            }else {
                lay_shipping_details.setVisibility(View.GONE);
            }
        }
        // This branch reads diData's total, so it relies on the "diData" extra having been read
        // above. It passes soData's special-offer amount, or null when there is no So.
        if (getIntent().getSerializableExtra("diDataDetails")!= null) {
            // The extra is cast to a raw ArrayList and assigned unchecked, so its elements must
            // really be DiItem objects.
            List<DiItem> itemDetails = (ArrayList) getIntent().getSerializableExtra("diDataDetails");
            li_view_orders.setVisibility(View.VISIBLE);
            txt_view_orders.setText("Invoice Details");
            toolbar_title.setText("Invoice Details");
            txt_view_amount.setText(""+getString(R.string.rupee_value1,String.valueOf(diData.getTotalAmount())));
            initObjects(itemDetails, soData != null ? soData.getSpl_offer_amount() : null);
        }





        // Parses the extra's string form as JSON. If the text is malformed, the JSONException
        // catch skips the rest of this branch, leaving the texts set by earlier branches in place.
        if (getIntent().getExtras().get("paymentstatus") != null) {
            try {
                JSONObject Jobject = new JSONObject(getIntent().getExtras().get("paymentstatus").toString());
                orderid = JsonDataParser.getStringValueFromJSON(Jobject, "txnid");
                id_2 = JsonDataParser.getStringValueFromJSON(Jobject, "id");
                date = JsonDataParser.getStringValueFromJSON(Jobject, "addedon");
                mode = JsonDataParser.getStringValueFromJSON(Jobject, "mode");
                payamount = JsonDataParser.getStringValueFromJSON(Jobject, "transaction_fee");
                paystatus = JsonDataParser.getStringValueFromJSON(Jobject, "status");
                cusName = JsonDataParser.getStringValueFromJSON(Jobject, "firstname");
                cusPhone = JsonDataParser.getStringValueFromJSON(Jobject, "phone");
                // Name and phone from the JSON replace the So values only when they are non-empty.
                if(!TextUtils.isEmpty(cusName))
                {
                    txtCusName.setText("Name : "+ BasicUtils.capitalize(cusName));
                }
                if(!TextUtils.isEmpty(cusPhone))
                {
                    txtCusPhone.setText("Phone : "+ BasicUtils.capitalize(cusPhone));
                }


                // Reformats the "yyyy-MM-dd HH:mm:ss" timestamp into the "dd - MMM - yyyy h:mm a"
                // pattern; if parsing fails, newdate stays null.
                SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat newFormat = new SimpleDateFormat("dd - MMM - yyyy h:mm a");
                String newdate = null;
                try {
                    newdate = newFormat.format(oldFormat.parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                ordernumber.setText("Order ID : \n" + orderid);
                orderdate.setText("Date : \n" + newdate);
                amount.setText("Amount : "+getString(R.string.rupee_value1,payamount));
                referrernumber.setText("Transaction ID : " + id_2);
                // Maps the short mode codes to readable names, e.g. "dc" becomes "Debit Card". Any
                // other value, such as "wallet", is only passed through BasicUtils.capitalize.
                if (mode != null && mode.equalsIgnoreCase("CC")) {
                    mode = "Credit Card";
                } else if (mode != null && mode.equalsIgnoreCase("DC")) {
                    mode = "Debit Card";
                } else if (mode != null && mode.equalsIgnoreCase("NB")) {
                    mode = "NetBanking";
                } else if (mode != null && mode.equalsIgnoreCase("UPI")) {
                    mode = "UPI";
                } else if (mode != null && mode.equalsIgnoreCase("EMI")) {
                    mode = "EMI";
                } else if(mode != null && mode.equalsIgnoreCase("CASH")) {
                    mode = "Cash";
                }else
                    mode = BasicUtils.capitalize(mode);
                // paystatus must be non-null here, and payamount must parse as a double for the
                // header. A "success" status also triggers the server order-status check.
                if (paystatus.equalsIgnoreCase("success")) {
                    payheader.setText("Order Payment of " + getString(R.string.rupee_value1,priceFormat.format(Double.parseDouble(payamount))) + " Received Successfully!");
                    paymodestatus.setText("Payment Type : "+ BasicUtils.capitalize(mode));
                    butstatustxt.setText("Status : " + BasicUtils.capitalize(paystatus));
                    notemsg.setVisibility(View.GONE);
                    getorderstatus();
                } else if (paystatus.equalsIgnoreCase("pending") || paystatus.equalsIgnoreCase("failure")) {
                    String pendingstring,statusforOrder;
                    if (paystatus.equalsIgnoreCase("pending"))
                        pendingstring = "pending.";
                    else
                        pendingstring = "failed";
                    if (paystatus.equalsIgnoreCase("pending"))
                        statusforOrder = "pending.";
                    else
                        statusforOrder = "failed";

                    payheader.setText("Order Payment of " + getString(R.string.rupee_value1,priceFormat.format(Double.parseDouble(payamount))) + " is " + pendingstring);
                    butstatustxt.setText("Status : " + BasicUtils.capitalize(pendingstring));
                    txtOrdStatus.setText("Status : " + BasicUtils.capitalize(statusforOrder));
                    txtOrdStatus.setBackground(getResources().getDrawable(R.drawable.status_failure));
                    butstatustxt.setBackground(getResources().getDrawable(R.drawable.status_failure));
                    // Hides the loader and the status header directly, because this path does not
                    // call getorderstatus, whose callbacks would otherwise hide them.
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
        // A config value of 1 with order data switches to the detailed invoice layout filled by
        // setData. Otherwise the older layout is kept.
        if(mPreference.getKEY_DISPLAY_INVOICE_CONFIG() == 1 && soData != null){
            setData();
        }else {
            li_ord_details.setVisibility(View.VISIBLE);
            li_ord_details_new.setVisibility(View.GONE);
        }
    }




    /**
     * Posts the orderid to the order-status endpoint. Every outcome hides the loader and the
     * status header and shows the note. Only a "success" status marks the order as placed; any
     * other status, or a network error, shows it as pending with the failure style. When a So and
     * a successful paymentstatus are both present, the request is sent twice.
     */
    private void getorderstatus() {
        JSONObject orderjsobject = new JSONObject();
        try {
            // If orderid is null, org.json's put removes the key, so the body is sent as an empty
            // object.
            orderjsobject.put("orderid", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLog.info("Transaction Jso : " + orderjsobject);
        networkController.MethodPost(Request.Method.POST, Contacts_URL.getmyorderstatus, orderjsobject, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mLog.info("Transaction Jso response : " + jsonObject);
                String status = JsonDataParser.getStringValueFromJSON(jsonObject, "status");
                if (status.equalsIgnoreCase("success")) {

                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.GONE);
                    relLayStatus.setVisibility(View.GONE);
                    notemsg.setVisibility(View.VISIBLE);
                    // Clears the new-user flag, so this happens only on the first successful
                    // check. Only then can a distributor be routed to the help video on back.
                    if (mPreference.getIsNewUser()== 1) {
                        mPreference.setIsNewUser(0);
                        if (mPreference.getUserType().equalsIgnoreCase("distributor")) {
                            isNewDistributor = true;
                        }
                    }
                    txtOrdStatus.setText("Status : " + BasicUtils.capitalize("success"));
                    notemsg.setText("Note : Your order is placed Successfully. You can check order status in 'My Orders'. The PV Status will be updated shortly.");


                } else {
                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.GONE);
                    relLayStatus.setVisibility(View.GONE);
                    notemsg.setVisibility(View.VISIBLE);
                    txtOrdStatus.setText("Status : " + BasicUtils.capitalize("pending"));
                    txtOrdStatus.setBackground(getResources().getDrawable(R.drawable.status_failure));
                    ordernumber.setTextColor(getResources().getColor(R.color.red));
                    notemsg.setText("Note : Your order will be processed shortly and will updated in 'My Order'.");

                }
            }

            // A network failure is shown the same way as a non-success status, so the user sees
            // "pending" rather than an error.
            @Override
            public void onError(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                txtStatus.setVisibility(View.GONE);
                relLayStatus.setVisibility(View.GONE);
                notemsg.setVisibility(View.VISIBLE);
                txtOrdStatus.setText("Status : " + BasicUtils.capitalize("pending"));
                txtOrdStatus.setBackground(getResources().getDrawable(R.drawable.status_failure));
                ordernumber.setTextColor(getResources().getColor(R.color.red));
                notemsg.setText("Note : Your order will be processed shortly and will updated in 'My Order'.");
            }
        });

    }
    /**
     * Attaches a vertical LinearLayoutManager and the Di item adapter to productDetailsList.
     * initObjectsForSo does the same for So items on the same view, so whichever runs last decides
     * the list content.
     */
    private void initObjects(List<DiItem> itemDetails,String offer_amt) {
        display_diDetails_adapter = new Display_diDetails_adapter( itemDetails, offer_amt,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        productDetailsList.setLayoutManager(layoutManager);
        productDetailsList.setAdapter(display_diDetails_adapter);
    }

    private void initObjectsForSo(List<SoItem> soItems,String offer_amt) {
        display_orderDetails_adapter = new Display_OrderDetails_adapter(soItems,offer_amt, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        productDetailsList.setLayoutManager(layoutManager);
        productDetailsList.setAdapter(display_orderDetails_adapter);
    }
    /**
     * Shows the app name, then " V ", then the versionName, e.g. a versionName of "2.4" gives
     * "<app name> V 2.4". If the package lookup fails, the view keeps its previous text.
     */
    private void setVersion() {
        PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txtVersion.setText(getString(R.string.app_name).concat(" V ").concat(version));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Posts a fixed unit_key with the current session headers. On success it builds the zone names
     * in server order and a map from each zone to its set of states, then shows them in a dialog.
     * The progress dialog is hidden on every path: success, a non-success status, a parse error
     * and a network error.
     */
    private void getZoneDetails(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("unit_key",10017);
            Log.e("URL ",Contacts_URL.getZoneDetails);
            showProgressDialog("");
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.getZoneDetails, jsonObject,BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    mLog.info("Zone details Json response : " + jsonObject);

                    String status = JsonDataParser.getStringValueFromJSON(jsonObject, "status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray dataArray ;
                        try {
                            HashMap<String, Set<String>> map = new HashMap<String, Set<String>>();
                            ArrayList<String> zoneList = new ArrayList<>();
                            // "data" must be an array whose entries have "zone_name" and "areas".
                            // Any missing key throws JSONException, which hides the progress
                            // dialog without showing the zone dialog.
                            dataArray = jsonObject.getJSONArray("data");
                            for (int i=0;i<dataArray.length();i++){
                                JSONObject dataObject = dataArray.getJSONObject(i);
                                String zone =dataObject.getString("zone_name");
                                zoneList.add(zone);
                                JSONArray areaArray = dataObject.getJSONArray("areas");
                                // A HashSet drops repeated state names within a zone, and the
                                // order of states is not kept.
                                Set<String> stateList = new HashSet<String>();
                                for (int j=0;j<areaArray.length();j++){
                                    JSONObject areaObject = areaArray.getJSONObject(j);
                                    String state = areaObject.getString("state");
                                    stateList.add(state);
                                }
                                // If the server repeats a zone name, put replaces the earlier
                                // state set, while zoneList keeps both entries. For example, two
                                // "North" zones give two list entries that both map to the second
                                // zone's states.
                                map.put(zone,stateList);
                            }
                            CustomDialog customDialog = new CustomDialog();
                            customDialog.showSimpleDialogForZoneDetails(PaymentTransactionStatusNew.this,zoneList,map);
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

    @Override
    public void onClick(View v) {
        // Only the zone link is registered with this listener.
        if (v.getId() == R.id.tv_zone_details) {
                getZoneDetails();
        }
    }
    /**
     * An empty message is replaced by "Please wait...". If a dialog is already showing, the method
     * returns early, so overlapping requests share one dialog. The dialog cannot be cancelled by
     * the user.
     */
    protected void showProgressDialog(String strMessage) {
        if (TextUtils.isEmpty(strMessage))
            strMessage = "Please wait...";
        if (mTDialog != null && mTDialog.isShowing()) {
            return;
        }
        mTDialog = ProgressDialog.show(PaymentTransactionStatusNew.this, "", strMessage, true);
        mTDialog.setCancelable(false);
        mTDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so every completion path can
     * call it without checks.
     */
    protected void hideProgressDialog() {
        if ((mTDialog != null) && mTDialog.isShowing())
            mTDialog.dismiss();
    }
    /**
     * Builds the dialog inside runOnUiThread, so the callback works whichever thread calls it.
     */
    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog oCustomDialog = new CustomDialog();
                oCustomDialog.showSimpleDialogForScratchCard(PaymentTransactionStatusNew.this, jsonObject);
            }
        });

    }

    /**
     * The link is visible only when diData was read, so this must run after initviews. Each tap
     * requests at most one missing permission: read first, then write below Android 10 (Q). The
     * download starts only on a later tap, once both permissions are held.
     */
    public void initDownload() {
        tv_download = findViewById(R.id.tv_download);
        if(diData != null) {
            tv_download.setVisibility(View.VISIBLE);
        }else {
            tv_download.setVisibility(View.GONE);
        }
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!(checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_PERMISSION))) {
                    ActivityCompat.requestPermissions(PaymentTransactionStatusNew.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_PERMISSION))) {
                    ActivityCompat.requestPermissions(PaymentTransactionStatusNew.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION);
                } else {
                    downloadInvoice();

                }
            }
        });
    }
    /**
     * Turns the key into its decimal string, takes the UTF-8 bytes and Base64-encodes them. For
     * example, 42 becomes "42" and then "NDI=", followed by the line break that Base64.DEFAULT
     * appends. If the encoding is unsupported, the plain decimal string is returned.
     */
    private String encodedMiKey(int miKey) {
        String encoded_miKey = String.valueOf(miKey);
        try {
            encoded_miKey = Base64.encodeToString(encoded_miKey.getBytes("UTF-8"),Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded_miKey;
    }
    /**
     * Requires diData to be set, because the URL is built from its key; the download link is shown
     * only in that case. The request fetches raw bytes by GET, with no body parameters and the
     * default JSON headers.
     */
    private void downloadInvoice() {
        if (NetworkUtils.checkConnection(this)) {
            showProgressDialog("");
            String url = Contacts_URL.DOWNLOAD_INVOICE + encodedMiKey(diData.getDiKey());
            JSONObject empty = new JSONObject();
            InputStreamVolleyRequest request = null;
            try {
                request = new InputStreamVolleyRequest(Request.Method.GET, url,
                        new Response.Listener<byte[]>() {
                            @Override
                            public void onResponse(byte[] response) {

                                int intValue = 0;
                                // The first candidate path is the invoice number plus ".pdf"
                                // inside the public Downloads directory.
                                File file = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS + "/" + PaymentTransactionStatusNew.this.diData.getInvoiceNo() + ".pdf");

                                Log.i("file", file.getPath());

                                OutputStream outPut;
                                try {
                                    // pick the first free name: invoice.pdf, invoice(1).pdf, invoice(2).pdf, ...
                                    while (file.exists()) {
                                        intValue++;
                                        file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + PaymentTransactionStatusNew.this.diData.getInvoiceNo() + "(" + intValue + ").pdf");
                                    }
                                    if (!file.exists()) {
                                        // Writes the whole response in one call. The finally block
                                        // closes the stream even if the write throws, and the
                                        // IOException catch below then reports the failure.
                                        file.createNewFile();
                                        outPut = new FileOutputStream(file);
                                        try {
                                            outPut.write(response);
                                        } finally {
                                            outPut.close();
                                        }
                                        Log.e("File Download", "File complete.");
                                    } else {
                                        outPut = new FileOutputStream(file);
                                        try {
                                            outPut.write(response);
                                        } finally {
                                            outPut.close();
                                        }
                                        Log.e("File Download", "File complete.");
                                    }
                                    hideProgressDialog();
                                    Toast.makeText(PaymentTransactionStatusNew.this.getApplicationContext(), "Invoice download completed", Toast.LENGTH_LONG).show();

                                    Intent promptIntent = new Intent(Intent.ACTION_VIEW);
                                    // A FileProvider content URI is needed to let another app read
                                    // the file. Its authority string must match the provider
                                    // declared in the app's manifest.
                                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.melmenex.appyhome.oriens.my.provider", file);
                                    // The MIME type is derived from the file extension, so ".pdf"
                                    // maps to "application/pdf".
                                    promptIntent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                                    promptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Grants the opened app read access to the content URI.
                                    // NEW_TASK is added because the intent is started from inside
                                    // a network callback.
                                    promptIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        PaymentTransactionStatusNew.this.startActivity(promptIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(PaymentTransactionStatusNew.this.getApplicationContext(), "PDF application not found", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (FileNotFoundException e) {
                                    hideProgressDialog();
                                    Toast.makeText(PaymentTransactionStatusNew.this.getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    hideProgressDialog();
                                    Toast.makeText(PaymentTransactionStatusNew.this.getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideProgressDialog();
                                Toast.makeText(PaymentTransactionStatusNew.this.getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
                            }
                        },
                        NetworkController.jsonToMap(empty),
                        BasicUtils.getJsonHeader()
                );
                // Waits 5000 ms per attempt and retries once; the multiplier of 1.0 keeps the
                // second attempt's timeout at 5000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                VolleyRequest.getInstances(this).addToRequestQueue(request);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Network Available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only reports a denial. A grant does not start the download; the user must tap the link
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_PERMISSION) {
            if ((grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(getApplicationContext(), "Read Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == WRITE_PERMISSION) {
            if ((grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(getApplicationContext(), "write Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Returns true for any status other than PERMISSION_DENIED, so a granted permission passes.
     */
    public boolean checkPermission(String permission, int permissionId) {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
        return result != PackageManager.PERMISSION_DENIED;

    }
    /**
     * Called only when the display config is 1 and soData is non-null. It swaps to the detailed
     * layout and fills the supplier, billing and delivery blocks. Optional second and third
     * address lines are hidden when empty, while other empty fields keep their layout default
     * text.
     */
    public void setData(){
        tv_shipping_lable = findViewById(R.id.tv_shipping_lable);
        tv_supplier_name = findViewById(R.id.tv_supplier_name);
        tv_supplier_phone = findViewById(R.id.tv_supplier_phone);

        tv_billing_name = findViewById(R.id.tv_billing_name);
        tv_billing_phone = findViewById(R.id.tv_billing_phone);

        tv_delivery_name = findViewById(R.id.tv_delivery_name);
        tv_delivery_phone = findViewById(R.id.tv_delivery_phone);

        li_ord_details = findViewById(R.id.li_ord_details);
        li_ord_details_new = findViewById(R.id.li_ord_details_new);
        li_ord_details.setVisibility(View.GONE);
        li_ord_details_new.setVisibility(View.VISIBLE);

        tv_supplier_address1 = findViewById(R.id.tv_supplier_address1);
        tv_supplier_address2 = findViewById(R.id.tv_supplier_address2);
        tv_supplier_address3 = findViewById(R.id.tv_supplier_address3);
        tv_supplier_city = findViewById(R.id.tv_supplier_city);
        tv_supplier_state = findViewById(R.id.tv_supplier_state);
        tv_supplier_pincode = findViewById(R.id.tv_supplier_pincode);

        tv_billing_address1 = findViewById(R.id.tv_billing_address1);
        tv_billing_address2 = findViewById(R.id.tv_billing_address2);
        tv_billing_address3 = findViewById(R.id.tv_billing_address3);
        tv_billing_city = findViewById(R.id.tv_billing_city);
        tv_billing_state = findViewById(R.id.tv_billing_state);
        tv_billing_pincode = findViewById(R.id.tv_billing_pincode);

        tv_delivery_address1 = findViewById(R.id.tv_delivery_address1);
        tv_delivery_address2 = findViewById(R.id.tv_delivery_address2);
        tv_delivery_address3 = findViewById(R.id.tv_delivery_address3);
        tv_delivery_city = findViewById(R.id.tv_delivery_city);
        tv_delivery_state = findViewById(R.id.tv_delivery_state);
        tv_delivery_pincode = findViewById(R.id.tv_delivery_pincode);

        tv_ord_id_new = findViewById(R.id.tv_ord_id_new);
        tv_ord_date_new = findViewById(R.id.tv_ord_date_new);
        // getDeliveryType must be non-null. The value "pickup", in any letter case, gives the
        // pickup label; every other value gives the shipping label.
        if(soData.getDeliveryType().equalsIgnoreCase("pickup")) {
            tv_shipping_lable.setText("Pickup Address : ");
        }else {
            tv_shipping_lable.setText("Shipping Address : ");
        }

        if(!TextUtils.isEmpty(soData.getUnit_name())) {
            tv_supplier_name.setText(""+soData.getUnit_name());
        }if(!TextUtils.isEmpty(soData.getSupplier_phone())) {
            tv_supplier_phone.setText(""+soData.getSupplier_phone());
        }
        if(!TextUtils.isEmpty(soData.getCusName())){
            tv_billing_name.setText(""+soData.getCusName());
        }
        if(!TextUtils.isEmpty(soData.getCusPhone())){
            tv_billing_phone.setText(""+soData.getCusPhone());
        }
        if(!TextUtils.isEmpty(soData.getDeliveryName())){
            tv_delivery_name.setText(""+soData.getDeliveryName());
        }
        if(!TextUtils.isEmpty(soData.getDeliveryPhone())){
            tv_delivery_phone.setText(""+soData.getDeliveryPhone());
        }
        if(!TextUtils.isEmpty(soData.getSupplier_address1())) {
            tv_supplier_address1.setText(""+soData.getSupplier_address1());
        }
        if(!TextUtils.isEmpty(soData.getSupplier_address2())) {
            tv_supplier_address2.setText(""+soData.getSupplier_address2());
        }else {
            tv_supplier_address2.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(soData.getSupplier_address3())) {
            tv_supplier_address3.setText(""+soData.getSupplier_address3());
        }else {
            tv_supplier_address3.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(soData.getSupplier_city())) {
            tv_supplier_city.setText(""+soData.getSupplier_city());
        }
        if(!TextUtils.isEmpty(soData.getSupplier_state())) {
            tv_supplier_state.setText(""+soData.getSupplier_state());
        }if(!TextUtils.isEmpty(soData.getSupplier_pincode())) {
            tv_supplier_pincode.setText(""+soData.getSupplier_pincode());
        }
        if(!TextUtils.isEmpty(soData.getBillingAddr1())) {
            tv_billing_address1.setText(""+soData.getBillingAddr1());
        }
        if(!TextUtils.isEmpty(soData.getBillingAddr2())) {
            tv_billing_address2.setText(""+soData.getBillingAddr2());
        }else {
            tv_billing_address2.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(soData.getBillingAddr3())) {
            tv_billing_address3.setText(""+soData.getBillingAddr3());
        }else {
            tv_billing_address3.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(soData.getBillingAddrCity())) {
            tv_billing_city.setText(""+soData.getBillingAddrCity());
        }
        if(!TextUtils.isEmpty(soData.getBillingAddrState())) {
            tv_billing_state.setText(""+soData.getBillingAddrState());
        }if(!TextUtils.isEmpty(soData.getBillingAddrPincode())) {
            tv_billing_pincode.setText(""+soData.getBillingAddrPincode());
        }
        if(!TextUtils.isEmpty(soData.getDelAddr1())) {
            tv_delivery_address1.setText(""+soData.getDelAddr1());
        }
        if(!TextUtils.isEmpty(soData.getDelAddr2())) {
            tv_delivery_address2.setText(""+soData.getDelAddr2());
        }else {
            tv_delivery_address2.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(soData.getDelAddr3())) {
            tv_delivery_address3.setText(""+soData.getDelAddr3());
        }else {
            tv_delivery_address3.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(soData.getDelAddrCity())) {
            tv_delivery_city.setText(""+soData.getDelAddrCity());
        }
        if(!TextUtils.isEmpty(soData.getDelAddrState())) {
            tv_delivery_state.setText(""+soData.getDelAddrState());
        }
        if(!TextUtils.isEmpty(soData.getDelAddrPincode())) {
            tv_delivery_pincode.setText(""+soData.getDelAddrPincode());
        }
        // Uses the same "yyyyMMdd" to "dd - MMM - yyyy" conversion as the So branch in initviews.
        String so_date = BasicUtils.getDateInitial(soData.getOrdDate(),"yyyyMMdd","dd - MMM - yyyy");
        // orderid is the So's external order number, unless the paymentstatus branch later
        // replaced it with the JSON "txnid".
        tv_ord_id_new.setText("Order ID : "+orderid);
        tv_ord_date_new.setText("Order Date : "+so_date);

    }
}
