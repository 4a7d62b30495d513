/*
 * Shows sale orders as groups of an expandable list, with each order's delivery invoices (Di) as
 * its children. Children are found by looking up the order ID in the So map. A group row prefers
 * the So entry's external order number and status, and falls back to SaleOrder's own status codes.
 * For an invoice in INVOICE_STATUS[1], a child row offers a PIN field whose 6-character entry is
 * posted to the server. On success the Di, So and SaleOrder are updated in place and the list is
 * redrawn. updateAdapter replaces the list and the map together, while filterList swaps only the
 * list, so lookups stay keyed by order ID.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmenex.appyhome.oriens.DataModule.Di;
import com.melmenex.appyhome.oriens.DataModule.DiItem;
import com.melmenex.appyhome.oriens.DataModule.SaleOrder;
import com.melmenex.appyhome.oriens.DataModule.So;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.DisplayInvoiceDetails;
import com.melmenex.appyhome.oriens.activities.PaymentTransactionStatus;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.StepsView;
import com.melmenex.appyhome.oriens.utils.TextDrawable;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.melmenex.appyhome.oriens.volley.Contacts_URL.INVOICE_STATUS;
import static com.melmenex.appyhome.oriens.volley.Contacts_URL.INVOICE_STATUS_FOR_CHART;
import static com.melmenex.appyhome.oriens.volley.Contacts_URL.PAYMENT_STATUS;

public class MyOrderAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "MyOrderAdapter";
    Context context;
    List<SaleOrder> saleOrderLists;
    List<DiItem> diItemDetails = new ArrayList<>();
    LayoutInflater inflater = null;
    DatabaseNewHelper databaseNewHelper;
    NetworkController networkController;
    /**
     * Static, so one formatter is shared by all instances; it prints two decimals, e.g. 99.5 as
     * "99.50".
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("########0.00");
    /**
     * Static fields are overwritten by each constructor call, so the values from the latest
     * adapter apply to every instance.
     */
    private static String contactNo,userType ;
    private static Logger mLog = new Logger();
    /**
     * Resolved once in the constructor and reused for every group's round date badge.
     */
    int textColor = 0,bgColor=0 ;


    /**
     * Keyed by SaleOrder.getOrderID(); an order with no entry shows no children.
     */
    Map<String, So> SoList;

    /**
     * Reads the contact number from shared preferences, then queries the database for the user
     * type on the calling thread.
     */
    public MyOrderAdapter(Context context, ArrayList<SaleOrder> saleOrderAdapterList, Map<String,So> SO) {
        this.context = context;
        this.saleOrderLists = saleOrderAdapterList;
        this.SoList = SO;
        this.networkController =  NetworkController.getNetworkController(context);
        this.databaseNewHelper = new DatabaseNewHelper(context);
        textColor =  ContextCompat.getColor(context, R.color.white);
        bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        Shared_Preference mSharedPreference = new Shared_Preference(context);
        contactNo =  mSharedPreference.getContactNo();
        userType = databaseNewHelper.getCurrentUserType(contactNo);
    }

    @Override
    public int getGroupCount() {
        return  saleOrderLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        int Childcount= 0 ;


        // The child count is the size of the matching So's Di list, or 0 when the map has no entry
        // or the entry has no Di list.
        So  mSo =  SoList.get(saleOrderLists.get(groupPosition).getOrderID());
        if ((mSo != null && mSo.getDi() != null)){
            Childcount = mSo.getDi().size();
        }

       return  Childcount;

    }

    @Override
    public SaleOrder getGroup(int groupPosition) {
        return  saleOrderLists.get(groupPosition);
    }

    @Override
    public Di getChild(int groupPosition, int childPosition) {



        // The expandable list asks only for child positions below getChildrenCount, which is 0
        // when no So or Di list exists, so these lookups are reached only for orders that have
        // them.
        String Orderid = getGroup(groupPosition).getOrderID();

        So mSaleOrder = SoList.get(Orderid);

        Di deliveryInvoice = mSaleOrder.getDi().get(childPosition);

        return  deliveryInvoice;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All group and child IDs are 0 and hasStableIds is false, so the list view can track rows
        // only by position.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * List and map are replaced together because each group finds its So by order ID.
     */
    public void updateAdapter(ArrayList<SaleOrder> lstOrders, Map<String,So> SO) {

        this.saleOrderLists = lstOrders;
        this.SoList = SO;
        notifyDataSetChanged();
    }


    public void updateOrderStatus(String status) {
    }


    /**
     * Only the group list changes; SoList keeps every entry, so filtered groups still find their
     * So.
     */
    public void filterList(List<SaleOrder> filterdlist) {
        saleOrderLists = filterdlist;
        notifyDataSetChanged();
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // On first use the row is inflated and its views cached in a ViewHolder stored as the tag;
        // recycled rows reuse that holder.
        if(convertView == null) {
            inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ist_sale_order, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.order_id =  convertView.findViewById(R.id.order_id);
            // order_date is an ImageView that carries the round text badge as its background.
            holder.order_date = convertView.findViewById(R.id.id_img);
            holder.order_status =  convertView.findViewById(R.id.order_status);
            holder.order_amount =  convertView.findViewById(R.id.order_amount);
            holder.viewTxt =  convertView.findViewById(R.id.viewTxt);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        SaleOrder saleOrder = saleOrderLists.get(groupPosition);

        // An empty order date gives an empty badge; an unparseable one gives "#" through
        // getDateInitial.
        String strString = !TextUtils.isEmpty(saleOrder.getOrderdate()) ? getDateInitial(saleOrder.getOrderdate()) : "";
        TextDrawable todFriendImg = BasicUtils.getRoundTextDrawable(strString,
                context.getResources().getDimension(R.dimen.text_size_large), bgColor, textColor);

        // When no drawable is returned, a recycled row keeps the badge of the order it showed
        // before.
        if(todFriendImg != null){
            holder.order_date.setBackground(todFriendImg);
        }

        String Orderid = saleOrder.getOrderID() ;

        So SO = SoList.get(Orderid);




        // The So entry wins when it has a status; otherwise SaleOrder's code is mapped: C to
        // "placed successfully", W or P to "under process", F to "order failed", and null to
        // "Failed".
        if (SO != null && SO.getOrderStatus() != null){
            holder.order_id.setText("Order Id: " + SO.getExternalOrderNo());
            holder.order_status.setText("Status: " + BasicUtils.capitalize(SO.getOrderStatus()));
            mLog.info("Order Id : " + SO.getExternalOrderNo() + ", Order Status : " + SO.getOrderStatus());
        } else {
            holder.order_id.setText("Order Id: " + saleOrder.getOrderID());
            String orderStatus = saleOrder.getOrderStatus();
            if (orderStatus != null ) {
                mLog.info("Order Id : " + saleOrder.getOrderID() + ", Order Status : " + orderStatus);
                if (orderStatus.equalsIgnoreCase("C")){
                    holder.order_status.setText("Status: " + "placed successfully");
                } else if (orderStatus.equalsIgnoreCase("W") || orderStatus.equalsIgnoreCase("P")) {
                    holder.order_status.setText("Status: " + "under process");
                } else if (orderStatus.equalsIgnoreCase("F")) {
                    holder.order_status.setText("Status: " + "order failed");
                } else {
                    // Any other code is lowercased before BasicUtils.capitalize.
                    holder.order_status.setText("Status: " + BasicUtils.capitalize(saleOrderLists.get(groupPosition).getOrderStatus().toLowerCase()));
                }
            } else {
                holder.order_status.setText("Status: " + "Failed");
            }
        }
            Log.e("OrderId In b2c",""+saleOrderLists.get(groupPosition).getOrderID());
            holder.order_amount.setText("Total Amt: " + priceFormat.format(saleOrderLists.get(groupPosition).getBill_total()));

            // The listener is set again on every bind, so a recycled row's click uses the current
            // groupPosition.
            holder.viewTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String Orderid = saleOrderLists.get(groupPosition).getOrderID() ;

                    // The lookup runs at click time, so it sees map changes made after binding;
                    // only a So with a key opens PaymentTransactionStatus, and that So is passed
                    // as Gson JSON under "So".
                    So mSaleOrder = SoList.get(Orderid);

                    if (mSaleOrder != null && mSaleOrder.getSoKey() != null){
                        Intent mIntent = new Intent(context, PaymentTransactionStatus.class);
                        Gson gsonSales = new Gson();
                        String json = gsonSales.toJson(mSaleOrder);
                        mIntent.putExtra("So", json);
                        context.startActivity(mIntent);
                    } else {
                        Toast.makeText(context,"Order not placed",Toast.LENGTH_SHORT).show();
                    }

                }
            });

        return convertView;
        }

    private static class ViewHolder {
        ImageView order_date;
        public TextView order_id,  order_status, order_amount, viewTxt ;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {

        final ViewHolderChild holder;

        // Same recycling scheme as the group rows, using ViewHolderChild.
        if(convertView == null) {
            inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ist_sale_order_invoice, viewGroup, false);
            holder = new ViewHolderChild();
            convertView.setTag(holder);

            holder.invNumber =  convertView.findViewById(R.id.invoiceNo);
            holder.billDate =  convertView.findViewById(R.id.invDate);
            holder.invAmount =  convertView.findViewById(R.id.invAmount);


            holder.txt_invdate =  convertView.findViewById(R.id.txt_invDate);
            holder.txt_amount =  convertView.findViewById(R.id.txt_amount);


            holder.status =  convertView.findViewById(R.id.bill_sataus);
            holder.txtPay_status =  convertView.findViewById(R.id.pay_sataus);

            holder.viewTxt =  convertView.findViewById(R.id.viewTxt);
            holder.pin = convertView.findViewById(R.id.et_pin);
            holder.mStepsView = convertView.findViewById(R.id.stepsView);

        } else {

            holder = (ViewHolderChild) convertView.getTag();
        }
        // The last child of a group gets its own background colour, which marks where the group
        // ends.
        if(isLastChild){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.mycustomerPhone));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bill_background2));
        }

        // The listeners and the PIN watcher below capture this Di object and update it directly.
        final Di mDi = getChild(groupPosition, childPosition);

        holder.invNumber.setText(""+getChild(groupPosition, childPosition).getInvoiceNo());
        holder.status.setText("" + getChild(groupPosition, childPosition).getStatus());
        // Drives the step chart from the raw status, before the status text is reformatted below.
        setInvoiceStatus(holder.mStepsView, getChild(groupPosition, childPosition).getStatus());

        // A status with underscores is shown with spaces and capitalized; otherwise the status is
        // capitalized as it is.
        if (holder.status.getText().toString().contains("_")){
            String Status = holder.status.getText().toString().replace("_", " ");
            holder.status.setText(BasicUtils.capitalize(Status));
        }else {
            holder.status.setText(""+BasicUtils.capitalize(getChild(groupPosition, childPosition).getStatus()));
        }

        String payment_status = mDi.getPaymentStatus();

        // A case-insensitive match with PAYMENT_STATUS[0] is shown in red, and any other payment
        // status in green.
        if (payment_status.equalsIgnoreCase(PAYMENT_STATUS[0])){
            holder.txtPay_status.setText(BasicUtils.capitalize(payment_status));
            holder.txtPay_status.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.txtPay_status.setText(BasicUtils.capitalize(payment_status));
            holder.txtPay_status.setTextColor(context.getResources().getColor(R.color.green));
        }

        // The invoice date arrives as "yyyyMMdd" and is shown as "dd-MM-yyyy".
        holder.billDate.setText(""+ BasicUtils.getDateInitial(mDi.getInvDate(),"yyyyMMdd","dd-MM-yyyy"));
        holder.invAmount.setText(""+priceFormat.format(mDi.getTotalAmount()));

        // PIN field by invoice status: for [0] it is hidden, for [1] it is shown with a fresh
        // watcher, for [2] it is hidden and disabled. Any other status leaves the field as the
        // recycled row had it.
        if (mDi.getStatus().equalsIgnoreCase(INVOICE_STATUS[0])){
            holder.pin.setVisibility(View.GONE);
            // Removing the watcher stops a recycled row from running the PIN logic of the invoice
            // it showed before.
            holder.pin.removeTextChangedListener(holder.pinWatcher);

        }
        else if (mDi.getStatus().equalsIgnoreCase(INVOICE_STATUS[1])){

            holder.pin.setHint("Enter PIN");
            holder.pin.setEnabled(true);
            holder.pin.setVisibility(View.VISIBLE);
            final ViewHolderChild holder2 = holder;

            // The old watcher is removed before a new one is added, so each EditText has at most
            // one PIN watcher.
            holder2.pin.removeTextChangedListener(holder2.pinWatcher);
            holder2.pinWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        String pinNumber = holder2.pin.getText().toString();
                        String DiStatus = mDi.getStatus();

                        // A request is sent only when the text is exactly 6 characters and the
                        // invoice is not already in INVOICE_STATUS[2]. Each edit that brings the
                        // text to 6 characters sends again: deleting a digit and retyping it posts
                        // a second request.
                        if (pinNumber != null && !TextUtils.isEmpty(pinNumber) && pinNumber.length() == 6 && !DiStatus.equalsIgnoreCase(INVOICE_STATUS[2])) {

                            String Orderid = getGroup(groupPosition).getOrderID();
                            So mSaleOrder = SoList.get(Orderid);
                            // The customer phone from the So is needed for the request; without it
                            // nothing is sent.
                            if (mSaleOrder != null && mSaleOrder.getCusPhone() != null){

                                String pinNumberString = holder2.pin.getText().toString();
                                // The "sendPin" tag is passed back to onSuccess, which checks it
                                // before handling the reply.
                                networkController.MethodPostWithMethod(Request.Method.POST, Contacts_URL.sendPIN, sendPinJson(mDi, mSaleOrder.getCusPhone(), pinNumberString), "sendPin", new NetworkController.VolleyMultipleRequestInterface() {

                                    @Override
                                    public void onSuccess(JSONObject jsonObject, String methodname) {
                                        if (methodname.equals("sendPin")) {
                                            Log.i("response for pin", "" + jsonObject);
                                            try {
                                                int status = jsonObject.getInt("status");

                                                // Status 0 means the PIN was rejected; the field
                                                // stays enabled with a toast, unless the invoice has
                                                // meanwhile reached INVOICE_STATUS[2].
                                                if (status == 0) {
                                                    if (mDi.getStatus().equalsIgnoreCase(INVOICE_STATUS[2])){
                                                        holder2.pin.setEnabled(false);
                                                    }else {
                                                        holder2.pin.setEnabled(true);
                                                        Toast.makeText(context, "Invalid PIN ", Toast.LENGTH_SHORT).show();
                                                    }

                                                }
                                                // Status 1 confirms delivery. The Di gets
                                                // INVOICE_STATUS[2], the server's orderStatus is
                                                // copied to the SaleOrder and the So, and the Di is
                                                // stored back at childPosition. updateOrder then
                                                // redraws the list.
                                                if (status == 1) {

                                                    String OrderStatus = jsonObject.getString("orderStatus");
                                                    holder2.status.setText("" + BasicUtils.capitalize(INVOICE_STATUS[2]));

                                                    // The capitalized form is stored, but every status
                                                    // comparison uses equalsIgnoreCase, so matching is
                                                    // unaffected.
                                                    mDi.setStatus(""+BasicUtils.capitalize(INVOICE_STATUS[2]));

                                                    saleOrderLists.get(groupPosition).setOrderStatus(OrderStatus);

                                                    String Orderid = getGroup(groupPosition).getOrderID();

                                                    So SO = SoList.get(Orderid);
                                                    List<Di> diList = SO.getDi();
                                                    diList.set(childPosition, mDi);
                                                    SO.setDi(diList);
                                                    SO.setOrderStatus(OrderStatus);

                                                    updateOrder(groupPosition, mDi, Orderid, SO);

                                                    holder2.pin.setEnabled(false);
                                                    Toast.makeText(context, "Order delivery confirmed", Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // Network errors are ignored; the field keeps the typed PIN
                                    // and stays enabled.
                                    @Override
                                    public void onError(VolleyError mError, String methodName) {

                                    }
                                });

                            }else {
                                mLog.info("***********Nothing has done*************");
                            }
                        }  else {
                            mLog.info("***********Nothing has done*************");
                        }
                    } catch (Exception e) {

                        // Any runtime exception while checking or sending the PIN is reported to
                        // the user as "Invalid PIN".
                        e.printStackTrace();

                        Toast.makeText(context, "Invalid PIN ", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,  int after) {

                    mLog.info("***********Nothing has done*************" + s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder2.pin.addTextChangedListener(holder2.pinWatcher);
        }
        else  if (mDi.getStatus().equalsIgnoreCase(INVOICE_STATUS[2])){
            // The watcher is removed so a delivered invoice's row never posts a PIN; the
            // delivery-partner PIN is put in the hint of the hidden field.
            holder.pin.removeTextChangedListener(holder.pinWatcher);
            SpannableString content = new SpannableString("");
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 0, content.length(), 0);
            holder.status.setVisibility(View.VISIBLE);

            holder.pin.setHint(""+getChild(groupPosition, childPosition).getPinToDeliveryPartner());
            holder.pin.setEnabled(false);
            holder.pin.setVisibility(View.GONE);

        }

        // Tapping the status resends the PIN only for an invoice in INVOICE_STATUS[1] with a
        // non-empty delivery partner phone, and only when a connection is available. A non-zero
        // reply status shows a success toast, and errors are ignored.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mDi.getStatus().equalsIgnoreCase(INVOICE_STATUS[1]) && mDi.getDeliveryPartnerPhone() != null && !TextUtils.isEmpty(mDi.getDeliveryPartnerPhone().toString())) {
                    if (NetworkUtils.checkConnection(context)) {

                        networkController.MethodPost(Request.Method.POST, Contacts_URL.ResendPIN, resendPinjson(mDi), new NetworkController.VolleyInterface() {

                            @Override
                            public void onSuccess(JSONObject mJsonObject) {

                                try {
                                    int status = mJsonObject.getInt("status");

                                    if (status != 0) {
                                        Toast.makeText(context, "Delivery PIN  resent successfully", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError mError) {

                            }
                        });
                    } else {
                        Toast.makeText(context, "There seems to be no active Internet connection available. Please check it and try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });



        // Opens DisplayInvoiceDetails with the whole So as JSON plus childPosition, which
        // identifies this invoice in the So's Di list.
        holder.invNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String Orderid = getGroup(groupPosition).getOrderID();
                So mSaleOrder = SoList.get(Orderid);

                Intent mIntent = new Intent(context, DisplayInvoiceDetails.class);
                Gson gsonSales = new Gson();
                String json = gsonSales.toJson(mSaleOrder);
                mIntent.putExtra("So", json);
                mIntent.putExtra("position", childPosition);

                context.startActivity(mIntent);


            }
        });


         // Opens PaymentTransactionStatus with the So and this Di as JSON, and the Di's items as
         // an extra.
         holder.viewTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    String Orderid = getGroup(groupPosition).getOrderID();
                    So mSaleOrder = SoList.get(Orderid);
                    Di singleDi = mSaleOrder.getDi().get(childPosition);

                    // The cast requires getDiItems to return an ArrayList; any other List type
                    // throws ClassCastException here.
                    ArrayList<DiItem> diItems = (ArrayList<DiItem>) singleDi.getDiItems();

                    Intent mIntent = new Intent(context, PaymentTransactionStatus.class);

                    Gson gsonSales = new Gson();
                    String json = gsonSales.toJson(mSaleOrder);
                    mIntent.putExtra("So", json);

                    Gson gsonSales1 = new Gson();
                    String json1 = gsonSales1.toJson(singleDi);
                    mIntent.putExtra("diData", json1);
                    mIntent.putExtra("diDataDetails", diItems);
                    context.startActivity(mIntent);
                }
          });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; clicks are handled by the listeners on individual views
        // instead.
        return false;
    }

    /**
     * Turns "yyyy-MM-dd" into "MMM dd" for the badge, or "#" when parsing fails.
     */
    private static String getDateInitial(String strDate) {
        // Both formats use the default locale, so the month abbreviation follows the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateInititals ;
        try {
            Date date = sdf.parse(strDate);
            sdf = new SimpleDateFormat("MMM dd");
            dateInititals = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            dateInititals="#";
        }
        return dateInititals;
    }

    /**
     * pinWatcher is kept on the holder so it can be removed when the row is rebound to another
     * invoice.
     */
    private static class ViewHolderChild  {
        public TextView invNumber, billDate,invAmount,txt_invdate,txt_amount,status,txtPay_status, viewTxt ;
        EditText pin;
        TextWatcher pinWatcher;
        public LinearLayout layOverridePin;
        StepsView mStepsView;
    }

    /**
     * Each value is prefixed with "", so null fields are sent as the text "null". When put fails,
     * the object built so far is still returned.
     */
    public JSONObject resendPinjson(Di mDi) {

        JSONObject jsonPin = new JSONObject();

        try {
            jsonPin.put("di_key", ""+mDi.getDiKey());
            jsonPin.put("delivery_partner_phone", ""+mDi.getDeliveryPartnerPhone());
            jsonPin.put("delivery_partner_location", ""+mDi.getDeliveryPartnerLocation());
            jsonPin.put("delivery_partner_name", ""+mDi.getDeliveryPartnerName());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonPin;
    }

    /**
     * di_key is put as returned by getDiKey, while the PIN and phone are converted to strings.
     */
    public JSONObject sendPinJson(Di mDi, String cusPhone, String PinNumber) {

        JSONObject jsonPin = new JSONObject();

        try {
            jsonPin.put("di_key", mDi.getDiKey());
            jsonPin.put("pin_to_delivery_partner", ""+ PinNumber);
            jsonPin.put("cus_phone", ""+cusPhone);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonPin;
    }

    /**
     * Copies the So's order status to the SaleOrder at groupPosition, stores the So under Orderid,
     * and rebinds all visible rows.
     */
    public void updateOrder(int groupPosition, Di mDi, String Orderid, So SO) {

        List<Di> mDList = SO.getDi();

        for (Di di : mDList) {

            if (di.getStatus().equalsIgnoreCase(INVOICE_STATUS[2])) {

            }else if (di.getStatus().equalsIgnoreCase(INVOICE_STATUS[1])) {

            }else if (di.getStatus().equalsIgnoreCase(INVOICE_STATUS[0])) {

            }
        }


        SaleOrder saleOrder = saleOrderLists.get(groupPosition);
        saleOrder.setOrderStatus(SO.getOrderStatus());
        saleOrderLists.set(groupPosition, saleOrder);
        SoList.put(Orderid, SO);

        notifyDataSetChanged();
    }


    /**
     * Maps INVOICE_STATUS[0], [1] and [2] to completed positions 1, 2 and 3, ignoring case; any
     * other status gives 0. The chart is then drawn with the INVOICE_STATUS_FOR_CHART labels.
     */
    public void setInvoiceStatus(StepsView mStepsView, String status) {
        int statusPosition = 0;

        if (status.equalsIgnoreCase(INVOICE_STATUS[0])) {
            statusPosition = 1;
        } else if (status.equalsIgnoreCase(INVOICE_STATUS[1])) {
            statusPosition = 2;
        } else if (status.equalsIgnoreCase(INVOICE_STATUS[2])) {
            statusPosition = 3;
        }

        mStepsView.setCompletedPosition(statusPosition).
                setLabels(INVOICE_STATUS_FOR_CHART).
                setBarColorIndicator(context.getResources().getColor(R.color.footer)).
                setProgressColorIndicator(context.getResources().getColor(R.color.green)).
                setLabelColorIndicator(context.getResources().getColor(R.color.black)).
                drawView();
    }
}
