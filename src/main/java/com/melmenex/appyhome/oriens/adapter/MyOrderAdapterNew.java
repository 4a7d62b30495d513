/*
 * Shows a list of sale orders as cards, each with a round date badge, a long-form date, a status
 * line, an amount and an order ID. The constructor caches two colours and looks up the current
 * user's contact number and type. Each bind fills a card from saleOrderLists and wires three
 * tappable texts. Each of them passes the order ID to the GetOrderData callback with a different
 * pair of flags. filterList replaces the backing list and redraws every row, so the list it
 * receives becomes the one the click handlers read from.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DataModule.SaleOrder;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.TextDrawable;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyOrderAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MyOrderAdapter";
    List<SaleOrder> saleOrderLists;
    Context context;
    NetworkController networkController;
    LayoutInflater inflater = null;
    GetOrderData getOrderData;
    /**
     * At least one integer digit, exactly two decimals and no grouping, so 1234.5 prints as
     * "1234.50" and 0.456 as "0.46".
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("########0.00");
    DatabaseNewHelper databaseNewHelper;
    private static Logger mLog = new Logger();
    /**
     * Static, so every instance shares these and each new adapter overwrites them with the values
     * it looks up.
     */
    private static String userType, contactNo;
    /**
     * Resolved once in the constructor and reused for every badge: white text on the primary
     * colour.
     */
    int textColor = 0, bgColor = 0;

    /**
     * The list reference is kept as given, so the adapter reads whatever the caller's list holds
     * at bind and click time.
     */
    public MyOrderAdapterNew(Context context, ArrayList<SaleOrder> homeScreenItemsList, GetOrderData getOrderData) {
        this.context = context;
        saleOrderLists = homeScreenItemsList;
        networkController = NetworkController.getNetworkController(context);
        databaseNewHelper = new DatabaseNewHelper(context);
        textColor = ContextCompat.getColor(context, R.color.white);
        bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        Shared_Preference preference = new Shared_Preference(context);
        contactNo = preference.getContactNo();
        userType = databaseNewHelper.getCurrentUserType(contactNo);
        this.getOrderData = getOrderData;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView order_id, order_amount, order_status, viewTxt, tv_view_invoice;
        ImageView order_date;
        TextView tv_date, tv_shipment_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            order_id = (TextView) itemView.findViewById(R.id.order_id);
            order_date = itemView.findViewById(R.id.id_img);
            order_status = (TextView) itemView.findViewById(R.id.order_status);
            order_amount = itemView.findViewById(R.id.order_amount);
            viewTxt = (TextView) itemView.findViewById(R.id.viewTxt);
            tv_view_invoice = (TextView) itemView.findViewById(R.id.tv_view_invoice);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_shipment_status = (TextView) itemView.findViewById(R.id.tv_shipment_status);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.myorder_layout_new, parent, false);

        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holders, final int position) {
        ViewHolder holder = (ViewHolder) holders;
        final SaleOrder saleOrder = saleOrderLists.get(position);
        String txt = "";
        // With an empty or null date the badge text stays empty; otherwise BasicUtils turns the
        // yyyy-MM-dd date into a short month-and-day label.
        if (!TextUtils.isEmpty(saleOrder.getOrderdate()))
            txt = BasicUtils.getDateInitial(saleOrder.getOrderdate(), "yyyy-MM-dd", "MMM dd");

        TextDrawable textDrawable = BasicUtils.getRoundTextDrawable(txt,
                context.getResources().getDimension(R.dimen.text_size_large),
                bgColor, textColor);
        // When no drawable comes back the background is left unchanged, so the view keeps whatever
        // it had before.
        if (textDrawable != null) {
            holder.order_date.setBackground(textDrawable);
        }
        holder.tv_date.setText("" + getDateInitial(saleOrder.getOrderdate()));
        String orderStatus = saleOrder.getB2b_order_status();
        // Codes are matched ignoring case, so "c", "Billed" and "received" all read as placed, "W"
        // or "P" as under process and "F" as failed. Any other value is lowercased and passed
        // through BasicUtils.capitalize, and a null status shows as failed.
        if (orderStatus != null) {
            mLog.info("Order Id : " + saleOrder.getOrderID() + ", Order Status : " + orderStatus);
            if (orderStatus.equalsIgnoreCase("C")) {
                holder.order_status.setText("Status: placed successfully");
            } else if (orderStatus.equalsIgnoreCase("billed") || orderStatus.equalsIgnoreCase("Received")) {
                holder.order_status.setText("Status: placed successfully");
            } else if (orderStatus.equalsIgnoreCase("W") || orderStatus.equalsIgnoreCase("P")) {
                holder.order_status.setText("Status: under process");
            } else if (orderStatus.equalsIgnoreCase("F")) {
                holder.order_status.setText("Status: order failed");
            } else {
                holder.order_status.setText("Status: " + BasicUtils.capitalize(saleOrder.getB2b_order_status().toLowerCase()));
            }
        } else {
            holder.order_status.setText("Status: Failed");
        }

        holder.order_amount.setText("Amount: " + priceFormat.format(saleOrder.getBill_total()));
        holder.order_id.setText("Order ID : " + saleOrder.getOrderID());

        // View details sends the order ID with (true, false); a null ID shows a toast instead of
        // calling back.
        holder.viewTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saleOrderLists.get(position).getOrderID() != null)
                    getOrderData.getOrderData(saleOrder.getOrderID(), true, false);
                else {
                    Toast.makeText(context, "Order not placed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A value of 0 hides both the invoice and shipment links, and any other value shows them.
        // Both branches set visibility, so a reused row does not carry over the previous order's
        // state.
        if (saleOrderLists.get(position).getIs_di_available() == 0) {
            holder.tv_view_invoice.setVisibility(View.GONE);
            holder.tv_shipment_status.setVisibility(View.GONE);
        } else {
            holder.tv_view_invoice.setVisibility(View.VISIBLE);
            holder.tv_shipment_status.setVisibility(View.VISIBLE);
        }

        // Invoice sends the order ID with (false, false), with the same null-ID toast.
        holder.tv_view_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (saleOrderLists.get(position).getOrderID() != null)
                    getOrderData.getOrderData(saleOrder.getOrderID(), false, false);
                else {
                    Toast.makeText(context, "Order not placed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shipment status sends (false, true) and repeats the is_di_available check, so a tap does
        // nothing when that value is 0.
        holder.tv_shipment_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (saleOrderLists.get(position).getIs_di_available() != 0) {
                    if (saleOrderLists.get(position).getOrderID() != null)
                        getOrderData.getOrderData(saleOrder.getOrderID(), false, true);
                    else {
                        Toast.makeText(context, "Order not placed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Parses a yyyy-MM-dd string and re-formats it as "MMMM dd, yyyy", with the full month name, a
     * two-digit day and a four-digit year. A string that cannot be parsed prints its stack trace
     * and returns "#".
     */
    private static String getDateInitial(String strDate) {
        String result = "#";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(strDate);
            SimpleDateFormat newFormat = new SimpleDateFormat("MMMM dd, yyyy");
            result = newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return saleOrderLists.size();
    }

    /**
     * Supplied by the host. The two flags tell the three links apart: (true, false) for view,
     * (false, false) for invoice and (false, true) for shipment status.
     */
    public interface GetOrderData {
        public void getOrderData(String orderId, boolean orderStatus, boolean isChecking);
    }

    /**
     * Swaps in the given list by reference and redraws every row; item count and binding then
     * follow the new list.
     */
    public void filterList(List<SaleOrder> filterdlist) {

        saleOrderLists = filterdlist;
        notifyDataSetChanged();
    }
}
