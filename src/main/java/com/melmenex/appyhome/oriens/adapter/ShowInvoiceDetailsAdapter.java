/*
 * Binds each invoice (Di) of one order (So) to a row that shows its number, date, total, bill
 * status, payment status and a step chart of its progress. The invoice status decides how the
 * row's PIN field behaves. At the second entry of Contacts_URL.INVOICE_STATUS, a text watcher
 * posts a six-character PIN with the customer phone to the server, and a reply status of 1 moves
 * the invoice to the third status, writes it back into the So and redraws the chart. Tapping the
 * status text on such a row asks the server to resend the PIN, while tapping the invoice number or
 * the view text closes the host dialog through DismissDialog and opens PaymentTransactionStatusNew
 * with the order and invoice as extras.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmenex.appyhome.oriens.DataModule.Di;
import com.melmenex.appyhome.oriens.DataModule.DiItem;
import com.melmenex.appyhome.oriens.DataModule.OrderList;
import com.melmenex.appyhome.oriens.DataModule.So;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.PaymentTransactionStatusNew;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.StepsView;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowInvoiceDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The pattern forces exactly two decimals and at least one integer digit, so 12.5 is shown as
     * "12.50" and 0.5 as "0.50", with no digit grouping.
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("########0.00");
    private Context context;
    DismissDialog dismissDialog;
    So so;
    /**
     * Replaced in the constructor by so.getDi(); getItemCount and onBindViewHolder index it by
     * adapter position.
     */
    List<Di> diData = new ArrayList<>();
    NetworkController networkController;



    DatabaseNewHelper databaseNewHelper;


    /**
     * Requires orderList, its So and the So's invoice list to be non-null, since getSo(), getDi()
     * and later size() are called on them without checks.
     */
    public ShowInvoiceDetailsAdapter(Context context, OrderList orderList, DismissDialog dismissDialog) {
        this.context = context;
        this.so = orderList.getSo();
        this.diData = so.getDi();
        networkController = NetworkController.getNetworkController(context);
        databaseNewHelper = new DatabaseNewHelper(context);
        this.dismissDialog = dismissDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_invoice_details_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        final ViewHolder holders = (ViewHolder) holder;
        // The whole bind runs inside one try, so an exception such as a null status or payment
        // status is printed and leaves the remaining views with whatever a recycled row showed
        // before.
        try {
            final Di mDi = diData.get(position);

            holders.invNumber.setText(mDi.getInvoiceNo() + "");
            holders.status.setText(mDi.getStatus() + "");


            // The chart is set from the raw status before the label text is reformatted, so the
            // reformatting cannot affect which step is marked.
            setInvoiceStatus(holders.mStepsView, mDi.getStatus());
            // An underscored status such as "ab_cd" is shown as "ab cd" passed through
            // BasicUtils.capitalize; other statuses are capitalized as they are.
            if (holders.status.getText().toString().contains("_")) {
                String s = holders.status.getText().toString().replace("_", " ");
                holders.status.setText(BasicUtils.capitalize(s));
            } else {
                holders.status.setText("" + BasicUtils.capitalize(mDi.getStatus()));
            }

            String paymentStatus = mDi.getPaymentStatus();


            // Only the first entry of Contacts_URL.PAYMENT_STATUS is coloured red; any other
            // payment status, including unexpected text, is shown green.
            if (paymentStatus.equalsIgnoreCase(Contacts_URL.PAYMENT_STATUS[0])) {
                holders.txtPay_status.setText(BasicUtils.capitalize(paymentStatus));
                holders.txtPay_status.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holders.txtPay_status.setText(BasicUtils.capitalize(paymentStatus));
                holders.txtPay_status.setTextColor(context.getResources().getColor(R.color.green));
            }


            // BasicUtils.getDateInitial is given the year-month-day pattern of invDate and the
            // day-month-year pattern to display.
            holders.billDate.setText(BasicUtils.getDateInitial(mDi.getInvDate(), "yyyyMMdd", "dd-MM-yyyy") + "");
            holders.invAmount.setText(priceFormat.format(mDi.getTotalAmount()) + "");


            // Each branch detaches the holder's previous watcher first because recycled holders
            // keep their listeners; otherwise a watcher bound to another invoice could post that
            // invoice's PIN from this row.
            if (mDi.getStatus().equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[0])) {
                holders.pin.setVisibility(View.GONE);
                holders.pin.removeTextChangedListener(holders.pinWatcher);
                holders.pinWatcher = null;
            } else if (mDi.getStatus().equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[1])) {
                holders.pin.setHint("Enter PIN");
                holders.pin.setEnabled(true);
                holders.pin.setVisibility(View.VISIBLE);
                holders.pin.removeTextChangedListener(holders.pinWatcher);
                // The watcher captures mDi and position of this bind, so the request and the later
                // write-back always target the invoice the row showed when it was bound.
                holders.pinWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        try {
                            String s1 = holders.pin.getText().toString();
                            String status = mDi.getStatus();
                            // A request is sent only when the field holds exactly six characters
                            // and the invoice is not yet at the third status; every edit that
                            // leaves six characters sends another request.
                            if (s1 != null && !TextUtils.isEmpty(s1) && s1.length() == 6 && !status.equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[2])) {

                                // Without a customer phone on the order, nothing is sent and the
                                // input is silently ignored.
                                if (so != null && so.getCusPhone() != null) {

                                    String pinNumber = holders.pin.getText().toString();
                                    String cusPhone = so.getCusPhone();
                                    final int sendPin = 1;
                                    // The name "sendPin" is passed with the request and checked in
                                    // onSuccess to route the shared callback; network errors reach
                                    // onError, which does nothing.
                                    networkController.MethodPostWithMethod(sendPin, Contacts_URL.sendPIN, sendPinJson(mDi, cusPhone, pinNumber), "sendPin", new NetworkController.VolleyMultipleRequestInterface() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject, String methodname) {

                                            if (methodname.equals("sendPin")) {
                                                Log.i("response for pin", "" + jsonObject);
                                                try {
                                                    int status = jsonObject.getInt("status");

                                                    // Status 0 is a rejection: the field stays editable
                                                    // with an "Invalid PIN" toast, unless the invoice
                                                    // reached the third status in the meantime, in which
                                                    // case the field is locked.
                                                    if (status == 0) {
                                                        if (mDi.getStatus().equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[2])) {
                                                            holders.pin.setEnabled(false);
                                                        } else {
                                                            holders.pin.setEnabled(true);
                                                            Toast.makeText(context, "Invalid PIN ", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (status == 1) {
                                                        String orderStatus = jsonObject.getString("orderStatus");
                                                        // By the time the reply arrives the holder may be
                                                        // showing another row, so view changes are applied
                                                        // only when its adapter position still equals the
                                                        // bound position, while the data model is updated in
                                                        // either case.
                                                        boolean boundHere = holders.getAdapterPosition() == position;
                                                        if (boundHere) {
                                                            holders.status.setText(BasicUtils.capitalize(Contacts_URL.INVOICE_STATUS[2])+"");
                                                        }
                                                        // The stored status is the capitalized third status;
                                                        // the equalsIgnoreCase checks elsewhere still match
                                                        // it because case is ignored.
                                                        mDi.setStatus(BasicUtils.capitalize(Contacts_URL.INVOICE_STATUS[2])+"");

                                                        // The updated invoice is put back at the bound
                                                        // position of the So's list and the order status is
                                                        // taken from the reply's "orderStatus" field.
                                                        List<Di> di = so.getDi();
                                                        di.set(position, mDi);

                                                        so.setDi(di);


                                                        so.setOrderStatus(orderStatus);

                                                        updateOrder(mDi,so.getExternalOrderNo(),so);

                                                        if (boundHere) {
                                                            holders.pin.setEnabled(false);
                                                            setInvoiceStatus(holders.mStepsView, mDi.getStatus());
                                                        }
                                                        Toast.makeText(context, "Order delivery confirmed", Toast.LENGTH_SHORT).show();

                                                    }


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(VolleyError volleyError, String methodname) {

                                        }
                                    });

                                }
                            }

                        } catch (Exception e) {
                            // Any exception thrown while preparing the request is reported to the
                            // user as an invalid PIN.
                            e.printStackTrace();
                            Toast.makeText(context, "Invalid PIN ", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holders.pin.addTextChangedListener(holders.pinWatcher);
            } else if (mDi.getStatus().equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[2])) {
                holders.pin.removeTextChangedListener(holders.pinWatcher);
                holders.pinWatcher = null;
                SpannableString s = new SpannableString("");
                s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 0, s.length(), 0);
                holders.status.setVisibility(View.VISIBLE);
                holders.pin.setHint(mDi.getPinToDeliveryPartner() + "");
                holders.pin.setEnabled(false);
                holders.pin.setVisibility(View.GONE);
            }

            // A resend is requested only for invoices at the second status with a non-empty
            // delivery partner phone and an active connection; any other tap does nothing, and a
            // missing connection only shows a toast.
            holders.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mDi.getStatus().equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[1])) {
                        if (mDi.getDeliveryPartnerPhone() != null && !TextUtils.isEmpty(mDi.getDeliveryPartnerPhone().toString())) {

                            if (NetworkUtils.checkConnection(context)) {

                                final int deliver_status = 1;
                                networkController.MethodPost(deliver_status, Contacts_URL.ResendPIN, resendPinjson(mDi), new NetworkController.VolleyInterface() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        try {

                                            int status = jsonObject.getInt("status");


                                            // Any non-zero status in the reply is treated as a
                                            // successful resend; a zero status gives no feedback.
                                            if (status != 0) {
                                                Toast.makeText(context, "Delivery PIN  resent successfully", Toast.LENGTH_SHORT).show();


                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }

                                    @Override
                                    public void onError(VolleyError volleyError) {

                                    }
                                });
                            } else {
                                Toast.makeText(context, "There seems to be no active Internet connection available. Please check it and try again.", Toast.LENGTH_SHORT).show();

                            }


                        }
                    }
                }
            });

            // The invoice number and the view text open PaymentTransactionStatusNew with the same
            // extras: the So both as Gson JSON under "So" and as an object under "So_new", plus
            // the invoice, its items and getSoData.
            holders.invNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog.dismissDialog();
                    So so1 = so;
                    // The invoice is read again from so.getDi() at the bound position, so a status
                    // set by a confirmed PIN is carried to the next screen.
                    Di diData = so1.getDi().get(position);

                    List<DiItem> diDataDetails = diData.getDiItems();
                    Intent intent = new Intent(context, PaymentTransactionStatusNew.class);
                    intent.putExtra("So", new Gson().toJson(so1));
                    intent.putExtra("diData", diData);

                    if (so1 != null) {
                        Log.i("so check ", "true");

                        intent.putExtra("So_new", so1);
                        intent.putExtra("So_data_new", so1.getSoData());

                    }
                    // The cast requires getDiItems to return an ArrayList; any other List type
                    // throws ClassCastException here.
                    intent.putExtra("diDataDetails", (ArrayList<DiItem>) diDataDetails);
                    context.startActivity(intent);
                }
            });
            holders.viewTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    dismissDialog.dismissDialog();

                    So so1 = so;
                    Di diData = so1.getDi().get(position);
                    List<DiItem> diDataDetails = diData.getDiItems();
                    Intent intent = new Intent(context, PaymentTransactionStatusNew.class);
                    intent.putExtra("So", new Gson().toJson(so1));
                    intent.putExtra("diData", diData);


                    if (so1 != null) {
                        Log.i("so check ", "true");

                        intent.putExtra("So_new", so1);
                        intent.putExtra("So_data_new", so1.getSoData());

                    }


                    intent.putExtra("diDataDetails", (ArrayList<DiItem>) diDataDetails);
                    context.startActivity(intent);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Every value is concatenated with "", so a null field is sent as the string "null" rather
     * than omitted.
     */
    public JSONObject resendPinjson(Di mDi) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("di_key", "" + mDi.getDiKey());
            jsonObject.put("delivery_partner_phone", "" + mDi.getDeliveryPartnerPhone());
            jsonObject.put("delivery_partner_location", "" + mDi.getDeliveryPartnerLocation());
            jsonObject.put("delivery_partner_name", "" + mDi.getDeliveryPartnerName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Unlike the other two fields, di_key is put as returned by getDiKey, without string
     * conversion.
     */
    public JSONObject sendPinJson(Di mDi, String cusPhone, String pin) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("di_key", mDi.getDiKey());
            jsonObject.put("pin_to_delivery_partner", "" + pin);
            jsonObject.put("cus_phone", "" + cusPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public void updateOrder(Di mDi, String adsOrderId, So so) {
        List<Di> diList = so.getDi();




            for (Di mDis : diList) {
                if (mDis.getStatus().equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[2])) {

                } else if (mDis.getStatus().equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[1])) {

                } else if (mDis.getStatus().equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[0])) {

                }



            }


    }

    @Override
    public int getItemCount() {
        // The row count follows diData, which is the invoice list taken from the So in the
        // constructor.
        return diData.size();
    }

    /**
     * Caches the row views so binding does no lookups; the layout must contain every id used here,
     * or the matching field is null and the bind fails inside its try.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView invNumber;
        public TextView billDate;
        public TextView invAmount;
        public LinearLayout layOverridePin;
        public TextView txt_invdate;
        public TextView txt_amount;
        public TextView status;
        public TextView txtPay_status;
        public TextView viewTxt;

        EditText pin;
        StepsView mStepsView;
        /**
         * Remembers the watcher currently attached to pin so that the next bind of this holder can
         * detach it before adding its own.
         */
        TextWatcher pinWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            invNumber = itemView.findViewById(R.id.invoiceNo);
            billDate = itemView.findViewById(R.id.invDate);
            invAmount = itemView.findViewById(R.id.invAmount);
            txt_invdate = itemView.findViewById(R.id.txt_invDate);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            status = itemView.findViewById(R.id.bill_sataus);
            txtPay_status = itemView.findViewById(R.id.pay_sataus);
            viewTxt = itemView.findViewById(R.id.viewTxt);

            pin = itemView.findViewById(R.id.et_pin);
            mStepsView = itemView.findViewById(R.id.stepsView);

        }
    }


    /**
     * Implemented by the host so the adapter can close the dialog before starting the details
     * screen.
     */
    public interface DismissDialog {
        public void dismissDialog();
    }

    /**
     * Maps the first, second and third invoice status to completed positions 1, 2 and 3, and any
     * other text to 0; the comparison ignores case, so the capitalized status stored after a
     * confirmed PIN still maps to 3. The view then gets its labels from INVOICE_STATUS_FOR_CHART
     * and its colours, and is drawn.
     */
    public void setInvoiceStatus(StepsView stepsView, String invoice_status) {
        int completedPosition = 0;


        if (invoice_status.equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[0])) {
            completedPosition = 1;

        } else if (invoice_status.equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[1])) {
            completedPosition = 2;

        } else if (invoice_status.equalsIgnoreCase(Contacts_URL.INVOICE_STATUS[2])) {
            completedPosition = 3;

        }
        stepsView.setCompletedPosition(completedPosition).setLabels(Contacts_URL.INVOICE_STATUS_FOR_CHART)
                .setBarColorIndicator(context.getResources().getColor(R.color.footer))
                .setProgressColorIndicator(context.getResources().getColor(R.color.green))
                .setLabelColorIndicator(context.getResources().getColor(R.color.black))
                .drawView();
    }


}
