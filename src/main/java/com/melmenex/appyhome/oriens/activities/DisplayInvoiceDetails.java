/*
 * Shows one invoice from a sale order and lets the user save it as a PDF. onCreate parses the
 * order JSON from the launching Intent with Gson and picks one element of its getDi() list by the
 * "position" extra into the static fields saleOrderData, mDi and generatedDIDData. initvar binds
 * the views and fills the store header from Shared_Preference, and setData then fills customer
 * details, totals and optional rows from those fields. Tapping the download view checks storage
 * permissions, and downloadInvoice fetches the PDF bytes with Volley, writes them to Downloads
 * under a free name and opens them through a FileProvider URI. The help menu item captures the
 * screen and opens Ticket_Activity.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmenex.appyhome.oriens.DataModule.Di;
import com.melmenex.appyhome.oriens.DataModule.DiItem;
import com.melmenex.appyhome.oriens.DataModule.So;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.NewBillingAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.ScreenCapture;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.utils.StoragePermissionUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.InputStreamVolleyRequest;
import com.melmenex.appyhome.oriens.volley.NetworkController;
import com.melmenex.appyhome.oriens.volley.VolleyRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GetDataFromBaseActivityCallBack so that getOfferPushData can receive pushed JSON once
 * this instance is registered in onCreate.
 */
public class DisplayInvoiceDetails extends BaseActivity implements GetDataFromBaseActivityCallBack {
    TextView txtTilte, txtDescription, txtQty, txtPrice, txtAmount;

    TextView txtTotal, discount, subtotal;

    TextView txttotalitem, txtsubtotal, txtdisccount, txt_offeramount;

    ListView addGenerateList;
    NewBillingAdapter listAdapter;


    Double total = 0.0;

    Double gstTotalAmount = 0.0;
    Double gst_value = 0.0;
    Double discountAmounts = 0.0;
    ActionBar actionbar;
    Double offersAmount = 0.0;
    ProgressDialog progressDialog;

    private Logger mLog = new Logger();
    Integer position = 0;


    TextView txt_cusName, txt_cusemail, txt_cusPhone, txt_cusAddress, txt_payMode, txtNo;
    TextView txtcgst, txtsgst, txt_CGST, txt_SGST;
    TextView totalItems, billNumber, enteredTime;

    /**
     * Runs after onCreate, so it replaces the Shared_Preference that initvar created and calls
     * checkLogin on the new one each time the screen starts.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        mPreference=new Shared_Preference(this);
        mPreference.checkLogin();
    }
    /**
     * All three formats print at least one integer digit and exactly two decimals, so 1234.5
     * becomes "1234.50" and 0.456 becomes "0.46".
     */
    DecimalFormat test = new DecimalFormat("#######0.00");
    Double totalvalues = 0.0;
    DecimalFormat gstPrice = new DecimalFormat("#######0.00");
    private DecimalFormat df = new DecimalFormat("########0.00");

    TextView billDate;
    TextView billTotal, payTotal;
    TextView storeName, storeEmail, storeAddress, storePhone, txt_tin, cusPhone, cusAddress, cusName, cusemail, payMode;
    RelativeLayout.LayoutParams layoutparams;
    /**
     * These fields are static, so the parsed order and the chosen entry outlive this instance and
     * are overwritten by each onCreate that receives a valid position; setData and downloadInvoice
     * read them.
     */
    public static So saleOrderData;
    public static Di mDi;
    BaseActivity baseActivity;
    public static List<DiItem> generatedDIDData;
    private CoordinatorLayout coorLayout;
    LinearLayout layoutOffer, l1, l2, lt_loyalty, lt_wallet;
    TextView tv_download;

    TextView txt_loyalty, txt_wallet;
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int READ_PERMISSION = 101;
    private static final int WRITE_PERMISSION = 102;
    LinearLayout li_cess_amount, li_splofferAmount, li_alternativer_mobile;
    TextView tv_cess_amount, txt_Pv, txt_alternative_Phone, tv_special_offer;
    private Shared_Preference mPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_invoice_details);
        setTitle("Invoice Details");

        // A separate BaseActivity object, not this activity, is given this callback;
        // getOfferPushData is the method it can invoke.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        progressDialog = new ProgressDialog(this);
        Intent intent = getIntent();

        String soJson = intent.getStringExtra("So");
        // A missing "position" extra yields -1, which skips parsing, so only the store header from
        // initvar is shown.
        int position = intent.getIntExtra("position", -1);
        // initvar must run before setData because setData writes into the views that initvar
        // binds.
        initvar();
        if (position >= 0) {
            Gson gson = new Gson();
            saleOrderData = gson.fromJson(soJson, So.class);
            mLog.info("saleOrderData : " + saleOrderData);
            // position must be a valid index into getDi(); generatedDIDData is that entry's item
            // list, or null when the entry is null.
            mDi = saleOrderData.getDi().get(position);
            generatedDIDData = mDi != null ? mDi.getDiItems() : null;
            setData();
        }


    }

    /**
     * Inflates R.menu.main, which supplies the help item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        } else if (id == R.id.help) {
            // Both branches show the same snackbar when hasStoragePermissionGranted reports false,
            // and its action asks for storage permission again. The screen is captured only when
            // the rationale flag is false and permission is held; with the rationale flag true and
            // permission held, the call falls through to the superclass handler.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!StoragePermissionUtils.hasStoragePermissionGranted()) {

                    SnackBar.dismiss();
                    SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            StoragePermissionUtils.requestDeviceStoragePermission(DisplayInvoiceDetails.this);
                        }


                    });
                    return false;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            } else {
                if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
                    SnackBar.dismiss();
                    SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            StoragePermissionUtils.requestDeviceStoragePermission(DisplayInvoiceDetails.this);
                        }


                    });
                    return false;

                } else {
                    // Captures the root of the whole window; Ticket_Activity is opened only if
                    // CaptureLayout reports success, but the item counts as handled either way.
                    boolean isCaptured = ScreenCapture.CaptureLayout(getWindow()
                            .getDecorView().getRootView(), this);
                    if (isCaptured) {
                        goTicketPage();
                    }
                    return true;
                }
            }

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The extras carry a captured flag and a label naming this screen as the source.
     */
    private void goTicketPage() {
        Intent ticketintent = new Intent(this, Ticket_Activity.class);
        ticketintent.putExtra("captured", true);
        ticketintent.putExtra("screen", "Display Invoice");
        startActivity(ticketintent);
    }

    private void initvar() {
        tv_download = (TextView) findViewById(R.id.tv_download);
        totalItems = (TextView) findViewById(R.id.txt_totalitems);
        txtNo = (TextView) findViewById(R.id.txt_no);
        txtcgst = (TextView) findViewById(R.id.txtCGST);
        txtsgst = (TextView) findViewById(R.id.txtSGST);
        txt_CGST = (TextView) findViewById(R.id.txt_cgst);
        txt_SGST = (TextView) findViewById(R.id.txt_sgst);
        txtDescription = (TextView) findViewById(R.id.txt_description);
        txtQty = (TextView) findViewById(R.id.txt_qty);
        txtPrice = (TextView) findViewById(R.id.txt_price);
        txtAmount = (TextView) findViewById(R.id.txt_amount);
        txttotalitem = (TextView) findViewById(R.id.txt_totalItem);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtsubtotal = (TextView) findViewById(R.id.txtSubTotal);
        txtdisccount = (TextView) findViewById(R.id.txtDiscount);
        txt_offeramount = (TextView) findViewById(R.id.txt_offeramount);
        billNumber = (TextView) findViewById(R.id.bill_number);
        storeName = (TextView) findViewById(R.id.storeNamess);
        storeAddress = (TextView) findViewById(R.id.storeAddresss);
        storeEmail = (TextView) findViewById(R.id.storeEmailss);
        storePhone = (TextView) findViewById(R.id.storeMobiles);
        subtotal = (TextView) findViewById(R.id.txt_subtotal);
        txt_tin = (TextView) findViewById(R.id.txt_tin);
        billDate = (TextView) findViewById(R.id.txt_date);
        enteredTime = (TextView) findViewById(R.id.txt_time);
        billTotal = (TextView) findViewById(R.id.txt_total);
        discount = (TextView) findViewById(R.id.txt_discount);
        addGenerateList = (ListView) findViewById(R.id.newBillListView);
        addGenerateList.setNestedScrollingEnabled(true);
        txt_cusName = (TextView) findViewById(R.id.txt_cusName);
        txt_cusPhone = (TextView) findViewById(R.id.txt_cusPhone);
        txt_cusemail = (TextView) findViewById(R.id.txt_cusemail);
        txt_cusAddress = (TextView) findViewById(R.id.txt_cusAddress);
        txt_payMode = (TextView) findViewById(R.id.txt_cusMode);
        cusName = (TextView) findViewById(R.id.cusName);
        cusPhone = (TextView) findViewById(R.id.cusPhone);
        cusemail = (TextView) findViewById(R.id.cusEmail);
        cusAddress = (TextView) findViewById(R.id.cusAddress);
        payMode = (TextView) findViewById(R.id.cusMode);
        coorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        layoutOffer = (LinearLayout) findViewById(R.id.lt_offerAmount);
        txt_offeramount = (TextView) findViewById(R.id.txt_offeramount);
        txt_Pv = (TextView) findViewById(R.id.txt_pv);
        lt_loyalty = (LinearLayout) findViewById(R.id.lt_loyalty);
        txt_loyalty = (TextView) findViewById(R.id.txt_loyalty);
        lt_wallet = (LinearLayout) findViewById(R.id.lt_wallet);
        txt_wallet = (TextView) findViewById(R.id.txt_wallet);
        li_cess_amount = (LinearLayout) findViewById(R.id.li_cess_amount);
        tv_cess_amount = (TextView) findViewById(R.id.tv_cess_amount);
        li_splofferAmount =  (LinearLayout) findViewById(R.id.li_splofferAmount);
        li_alternativer_mobile = (LinearLayout) findViewById(R.id.li_alternative_mobile);
        txt_alternative_Phone = (TextView) findViewById(R.id.txt_alternative_Phone);
        tv_special_offer = (TextView) findViewById(R.id.txt_spl_offer);


        // onCreate calls initvar before onStart runs, so on first creation mPreference is still
        // null here and is created now.
        if (mPreference == null) {
            mPreference = new Shared_Preference(this);
        }
        String storeNamee = mPreference.getStoreName();
        String email = mPreference.getStoreEmail();
        String contact = mPreference.getStoreContact();
        String address = mPreference.getStoreAddress();
        String gst = mPreference.getStoreGst();
        // Each store field is set only when the stored value is non-empty, otherwise the layout's
        // own text stays; the GST value gets a "GST : " prefix.
        if (!TextUtils.isEmpty(storeNamee)) {
            storeName.setText(storeNamee);
        }
        if (!TextUtils.isEmpty(address)) {
            storeAddress.setText(address);
        }
        if (!TextUtils.isEmpty(email)) {
            storeEmail.setText(email);
        }
        if (!TextUtils.isEmpty(contact)) {
            storePhone.setText(contact);
        }
        if (!TextUtils.isEmpty(gst)) {
            txt_tin.setText("GST : " + gst);
        }

        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // READ_EXTERNAL_STORAGE, and WRITE_EXTERNAL_STORAGE before Android 10, are checked
                // before downloading. After the user grants them, the download starts on the next tap.
                if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_PERMISSION)) {
                    ActivityCompat.requestPermissions(DisplayInvoiceDetails.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_PERMISSION)) {
                    ActivityCompat.requestPermissions(DisplayInvoiceDetails.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION);
                } else {
                    downloadInvoice();
                }


            }
        });

    }


    /**
     * Requires saleOrderData and mDi to be set already. Order-level fields (name, phone, email,
     * payment mode, special offer, alternate phone) come from saleOrderData, and invoice-level
     * fields (address, number, time, date, amounts) come from mDi.
     */
    public void setData() {
        total = 0.0;
        gst_value = 0.0;
        gstTotalAmount = 0.0;

        // List rows come from generatedDIDData, the item list taken from mDi in onCreate.
        listAdapter = new NewBillingAdapter(this, generatedDIDData);

        String email = saleOrderData.getCusEmail();


        addGenerateList.setAdapter(listAdapter);
        txt_cusName.setText(saleOrderData.getCusName());

        txt_cusPhone.setText(saleOrderData.getCusPhone());
        // The delivery address is joined from mDi's parts with an empty string in the sixth slot;
        // a blank result hides both the label and the value instead of leaving an empty row.
        String constvar = BasicUtils.getConcatStoreAddress(mDi.getCus_del_addr1(), mDi.getCus_del_addr2(), mDi.getCus_del_addr3(), mDi.getCus_del_city(),
                mDi.getCus_del_state(), "", mDi.getCus_del_pincode());
        if (!TextUtils.isEmpty(constvar)) {
            txt_cusAddress.setText(constvar);
        } else {
            cusAddress.setVisibility(View.GONE);
            txt_cusAddress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(email)) {
            txt_cusemail.setText(email);
        }
        txt_payMode.setText(saleOrderData.getPaymentMode());
        billNumber.setText("Bill No: " + mDi.getInvoiceNo());
        enteredTime.setText("Time: " + mDi.getInvoiceTime() + " hrs");
        // getInvDate is read as yyyyMMdd and shown as dd-MM-yyyy through
        // BasicUtils.getDateInitial.
        String invoicedate = mDi.getInvDate();
        String fromformat = "yyyyMMdd";
        String format = "dd-MM-yyyy";
        String date = BasicUtils.getDateInitial(invoicedate, fromformat, format);
        billDate.setText("Date: " + date);

        // The offer, loyalty redeem, e-wallet and cess rows are made visible only for amounts
        // above zero; at zero or below, their visibility is left as the layout sets it.
        if (mDi.getOfferAmount() > 0.0) {
            txt_offeramount.setText("" + gstPrice.format(mDi.getOfferAmount()));
            layoutOffer.setVisibility(View.VISIBLE);
        }

        if (mDi.getRedeem_amount() > 0) {
            txt_loyalty.setText("" + gstPrice.format(mDi.getRedeem_amount()));
            lt_loyalty.setVisibility(View.VISIBLE);
        }
        if (mDi.getE_wallet_amount() > 0) {
            txt_wallet.setText("" + gstPrice.format(mDi.getE_wallet_amount()));
            lt_wallet.setVisibility(View.VISIBLE);
        }
        if (mDi.getCess_total() > 0) {
            tv_cess_amount.setText("" + gstPrice.format(mDi.getCess_total()));
            li_cess_amount.setVisibility(View.VISIBLE);
        }


        txt_Pv.setText("" + gstPrice.format(mDi.getTotal_pv()));
        // The GST amount is split evenly between CGST and SGST, so 18.50 shows 9.25 on each line.
        txt_CGST.setText("" + gstPrice.format(mDi.getGstAmount() / 2));
        txt_SGST.setText("" + gstPrice.format(mDi.getGstAmount() / 2));
        // The item count is the size of mDi's item list, not a stored total.
        totalItems.setText("" + mDi.getDiItems().size());
        subtotal.setText("" + df.format(mDi.getSubTotal()));
        billTotal.setText("" + df.format(mDi.getTotalAmount()));

        // The special offer row needs getSpl_offer() and the amount to be non-null and the
        // amount's text to be non-empty; the amount read as a Double must then exceed zero.
        if (saleOrderData.getSpl_offer() != null && saleOrderData.getSpl_offer_amount() != null && !TextUtils.isEmpty(""+saleOrderData.getSpl_offer_amount())) {
            if(Double.valueOf(saleOrderData.getSpl_offer_amount())>0.0) {
                li_splofferAmount.setVisibility(View.VISIBLE);
                tv_special_offer.setText("" + df.format(Double.valueOf(saleOrderData.getSpl_offer_amount())));
            }
        }

        // The alternate phone row appears for any non-null value whose text form is non-empty.
        if (saleOrderData.getAlternate_phone_num() != null && !TextUtils.isEmpty(""+saleOrderData.getAlternate_phone_num())){
            li_alternativer_mobile.setVisibility(View.VISIBLE);
            txt_alternative_Phone.setText(""+saleOrderData.getAlternate_phone_num());
        }
    }


    /**
     * Replaces the action bar title with a centred white TextView at size 20 (sp, the TextView
     * default unit).
     */
    public void setTitle(String title) {

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        final TextView view = new TextView(this);
        view.setText(title);

        view.setTextSize(20);
        view.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.white));

        // setDisplayOptions with a single flag clears the other display options, including
        // home-as-up, so the two calls below turn it back on.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(view);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Back only finishes this activity; no other state is saved or returned.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void getOfferPushData(final JSONObject jObject) {
        // Posts the dialog to the UI thread, so it is built there whatever thread delivers the
        // JSON.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog().showSimpleDialogForScratchCard(DisplayInvoiceDetails.this, jObject);
            }
        });
    }

    /**
     * Turns the key into its decimal text and Base64-encodes its UTF-8 bytes, so 42 gives "NDI=".
     * Base64.DEFAULT also ends the output with a line terminator, which becomes part of the URL
     * too. If the encoding threw, the plain decimal text would be returned instead.
     */
    private String encodedMiKey(int key) {
        String encodedKey = String.valueOf(key);
        try {
            encodedKey = Base64.encodeToString(encodedKey.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedKey;
    }

    /**
     * Starts one asynchronous GET for mDi's PDF and returns at once; the progress dialog stays up
     * until a response or error listener hides it. Without a connection, only a toast is shown.
     */
    private void downloadInvoice() {


        if (NetworkUtils.checkConnection(this)) {

            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();
            // The URL is the DOWNLOAD_INVOICE base followed directly by the encoded key of mDi.
            String downloadUrl = Contacts_URL.DOWNLOAD_INVOICE + encodedMiKey(mDi.getDiKey());
            // An empty JSONObject is converted into the request's parameter map; the headers come
            // from BasicUtils.getJsonHeader.
            JSONObject jsonVol = new JSONObject();
            try {
                InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, downloadUrl,
                        new Response.Listener<byte[]>() {
                            @Override
                            public void onResponse(byte[] response) {
                                // The first candidate path is the public Downloads directory plus
                                // the invoice number and ".pdf".
                                File direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + mDi.getInvoiceNo() + ".pdf");



                                Log.i("file", direct.getPath());



                                // write the bytes in file
                                try {
                                    // flag counts the names tried, so with INV7.pdf and
                                    // INV7(1).pdf present the loop stops at INV7(2).pdf.
                                    int flag = 0;
                                    // pick the first free name: invoice.pdf, invoice(1).pdf, invoice(2).pdf, ...
                                    while (direct.exists()) {
                                        flag++;
                                        direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + mDi.getInvoiceNo() + "(" + flag + ").pdf");
                                    }


                                    // The loop ends only once the chosen file does not exist, so
                                    // this branch creates it and writes the whole response; the
                                    // finally block closes the stream even if the write throws.
                                    if (!direct.exists()) {
                                        direct.createNewFile();


                                        FileOutputStream fos = new FileOutputStream(direct);
                                        try {
                                            fos.write(response);
                                        } finally {
                                            fos.close();
                                        }

                                        Log.e("File Download", "File complete.");
                                    } else {
                                        FileOutputStream fos = new FileOutputStream(direct);
                                        try {
                                            fos.write(response);
                                        } finally {
                                            fos.close();
                                        }

                                        Log.e("File Download", "File complete.");
                                    }
                                    // The dialog is dismissed and success is reported before the
                                    // viewer is tried, so a missing viewer still leaves the
                                    // download reported as complete.
                                    hideProgressDialog();
                                    Toast.makeText(getApplicationContext(), "Invoice download completed", Toast.LENGTH_LONG).show();
                                    Intent target = new Intent(Intent.ACTION_VIEW);
                                    // The viewer gets a content URI from FileProvider, and the
                                    // MIME type is looked up from the URI's extension, so "pdf"
                                    // maps to application/pdf.
                                    Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.melmenex.appyhome.oriens.my.provider", direct);
                                    target.setDataAndType(data,
                                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                                    MimeTypeMap.getFileExtensionFromUrl(data.toString())));
                                    target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The read grant lets the receiving app open this content URI.
                                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    try

                                    {
                                        // If no app can view the file, ActivityNotFoundException
                                        // is caught and only a toast is shown; the saved file
                                        // stays in Downloads.
                                        startActivity(target);
                                    } catch(
                                    ActivityNotFoundException e)

                                    {
                                        Toast.makeText(DisplayInvoiceDetails.this, "PDF application not found", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (FileNotFoundException e) {
                                    // Failures while creating or writing the file hide the dialog
                                    // and report a failed download.
                                    hideProgressDialog();
                                    Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                } catch (IOException ex) {
                                    hideProgressDialog();
                                    Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
                                    ex.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors end the same way as file errors: the dialog is
                        // hidden and the failure is shown in a toast.
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
                    }
                }, NetworkController.jsonToMap(jsonVol), BasicUtils.getJsonHeader());

                // A 5000 ms initial timeout, Volley's default retry count, and a backoff
                // multiplier of 1, so every retry waits the same 5000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (float) 1));
                // The request goes on the shared queue returned by VolleyRequest.getInstances; the
                // listeners run later, when it finishes.
                VolleyRequest.getInstances(DisplayInvoiceDetails.this).addToRequestQueue(request);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(getApplicationContext(), "No Network Available", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only denials are reported; a grant does nothing more here, so the download needs another
        // tap. The return in the WRITE case has the same effect as break, since nothing follows
        // the switch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getApplicationContext(), "Read Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case WRITE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getApplicationContext(), "write Permission Denied", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

        }

    }


    /**
     * Reports whether the permission is currently granted, using
     * ContextCompat.checkSelfPermission; it never requests anything itself.
     */
    public boolean checkPermission(String permission, final int REQUEST_CODE) {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks for a null or already dismissed dialog, so every download path can call it without
     * tracking whether the dialog is showing.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
