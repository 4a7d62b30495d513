/*
 * Turns a list of SoItem order lines into rows of display_items_layout, one RecyclerView row per
 * item. The constructor fixes the list, a two-decimal formatter and an order-level offer amount.
 * onBindViewHolder then reads one item and fills in its name, quantity, rate, GST, line total,
 * offer tag and a rate-times-quantity amount. The order-level offer decides whether GST is taken
 * off the line total. The item's own offer amount decides whether the rate-times-quantity figure
 * is shown.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DataModule.SoItem;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Display_OrderDetails_adapter extends RecyclerView.Adapter<Display_OrderDetails_adapter.ViewHolder> {

    /**
     * Each instance holds its own list, set by the constructor; binding and getItemCount read it.
     */
    private List<SoItem> list = new ArrayList<>();
    private Context context;
    /**
     * Order-level offer. It stays 0 unless the constructor gets a positive number, and
     * onBindViewHolder reads only whether it is above zero.
     */
    private double offer_amount = 0.0d;
    private DecimalFormat df;

    public Display_OrderDetails_adapter(List<SoItem> itemList, String offer_amount, Context context) {
        // The pattern always gives at least one integer digit and exactly two decimals, with no
        // grouping: 5 becomes "5.00" and 1234.5 becomes "1234.50".
        df = new DecimalFormat("########0.00");
        // The caller's list is kept by reference, so binding and the item count read whatever that
        // list holds at the time.
        list = itemList;
        this.context = context;
        if (offer_amount != null && !TextUtils.isEmpty(offer_amount)) {
            // Zero or negative input leaves the field at 0, so "-10" gives 0.0 and "25" gives
            // 25.0. A non-numeric string makes parseDouble throw NumberFormatException out of the
            // constructor.
            this.offer_amount = Double.parseDouble(offer_amount) > 0.0d ? Double.parseDouble(offer_amount) : 0.0d;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.display_items_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty name gives a blank label. Any other name is lowercased before
        // BasicUtils.capitalize, so "RED PAINT" reaches it as "red paint".
        String capProduct = "";
        SoItem soItem = list.get(position);
        String product = soItem.getProductName();
        if (TextUtils.isEmpty(product))
            capProduct = "";
        else
            capProduct = BasicUtils.capitalize(product.toLowerCase());

        holder.txtItems.setText(capProduct);
        holder.txt_qty.setText("Qty : " + String.valueOf(soItem.getSoItemQty()));
        // The rate is passed through BasicUtils.round to 2 places, formatted by df, and then
        // placed into the rupee_value string resource.
        holder.txt_price.setText(" || " + context.getString(R.string.rupee_value, df.format(BasicUtils.round(soItem.getRate(), 2))));
        holder.txt_gst.setText(" || GST : " + String.valueOf(soItem.getGstPercentage() + " %"));

        // Unit rate, used further down to build the rate-times-quantity figure.
        double SoItemGrandTotal = soItem.getRate();
        double grandTotal1;
        // With an offer the new total is shown as is, otherwise the GST value is taken off
        if (offer_amount > 0) {
            grandTotal1 = BasicUtils.round(soItem.getItemTotalNew(), 2);
        } else {
            // For example, itemTotalNew 118.00 with gstValue 18.00 shows 100.00 when no order
            // offer is set.
            grandTotal1 = BasicUtils.round(soItem.getItemTotalNew() - soItem.getGstValue(), 2);
        }
        holder.txtAmount.setText(context.getString(R.string.rupee_value1, df.format(grandTotal1)));

        // Visibility is set on every branch because holders are recycled. A row that showed a tag
        // for one item must hide it for the next item if that item has none.
        if (!TextUtils.isEmpty(soItem.getOffer_detail())) {
            holder.tv_offer_tags.setVisibility(View.VISIBLE);
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(soItem.getOffer_detail());
                // Only the first offer's "tags" is shown. An empty array or a missing key throws
                // JSONException, which is logged and hides the tag view.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                holder.tv_offer_tags.setText("" + jsonObject.getString("tags"));
            } catch (JSONException e) {
                e.printStackTrace();
                holder.tv_offer_tags.setVisibility(View.GONE);
            }
        } else {
            holder.tv_offer_tags.setVisibility(View.GONE);
        }
        if (soItem.getOffer_amount() > 0) {
            // For example, rate 50.00 and quantity 3 show 150.00 next to the line total. This
            // happens only when the item's own offer amount is positive.
            holder.txt_actual_amount.setText(context.getString(R.string.rupee_value1, df.format(BasicUtils.round(SoItemGrandTotal * soItem.getSoItemQty(), 2))));
            holder.txt_actual_amount.setVisibility(View.VISIBLE);
        } else {
            holder.txt_actual_amount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the seven TextViews once per inflated row, so each bind only sets text and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtItems, txtAmount,txt_qty, txt_gst, txt_price,txt_actual_amount, tv_offer_tags;

        public ViewHolder(View view) {
            super(view);
            txtItems = view.findViewById(R.id.txt_items);
            txtAmount = view.findViewById(R.id.txt_amount);
            txt_qty = view.findViewById(R.id.txt_qty);
            txt_price = view.findViewById(R.id.txt_price);
            txt_gst = view.findViewById(R.id.txt_gst);
            txt_actual_amount = view.findViewById(R.id.txt_actual_amount);
            tv_offer_tags = view.findViewById(R.id.tv_offer_tags);
        }
    }
}
