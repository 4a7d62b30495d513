/*
 * Turns a list of DiItem lines into rows of display_items_layout, one RecyclerView row per item.
 * The constructor fixes the list, a two-decimal formatter and an offer amount. onBindViewHolder
 * then fills in each row's name, quantity, discounted rate, GST, line total, rate-times-quantity
 * amount and offer tag. The line total is the item's own itemTotal after rounding. The item's
 * offer amount alone decides whether the rate-times-quantity figure appears.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DataModule.DiItem;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Display_diDetails_adapter extends RecyclerView.Adapter<Display_diDetails_adapter.ViewHolder> {

    /**
     * Each instance keeps its own list, set by its constructor; binding and getItemCount read
     * that list.
     */
    private List<DiItem> list = new ArrayList<>();

    private Context context;
    private double offer_amount = 0.0d;
    private DecimalFormat df;

    public Display_diDetails_adapter(List<DiItem> itemList, String offer_amount, Context context) {
        // Always gives at least one integer digit and two decimals with no grouping, so 7 prints
        // as "7.00".
        df = new DecimalFormat("########0.00");
        list = itemList;
        this.context = context;
        if (offer_amount != null && !TextUtils.isEmpty(offer_amount)) {
            // Only a positive value is kept; "0" or "-3" leave 0.0. A string that is not a number
            // throws NumberFormatException from the constructor.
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
        String capProduct = "";
        DiItem soItem = list.get(position);
        String product = soItem.getProductName();
        // A null or empty name leaves the label blank. Any other name is lowercased first, so
        // "BLUE TILE" reaches capitalize as "blue tile".
        if (TextUtils.isEmpty(product))
            capProduct = "";
        else
            capProduct = BasicUtils.capitalize(product.toLowerCase());

        double gstValue = soItem.getGstValue();
        double gstPercentage = soItem.getGstPercentage();
        holder.txtItems.setText(capProduct);
        holder.txt_qty.setText("Qty : " + String.valueOf(soItem.getQty()));
        // The shown price is the discounted rate, rounded by BasicUtils.round to 2 places and then
        // formatted with two decimals.
        holder.txt_price.setText(" || " + context.getString(R.string.rupee_value, df.format(BasicUtils.round(soItem.getDiscountedRate(), 2))));
        holder.txt_gst.setText(" || GST : " + soItem.getGstPercentage() + " %");
        // Unit discounted rate, kept to build the rate-times-quantity figure below.
        double SoItemGrandTotal = soItem.getDiscountedRate();
        // itemTotal is shown after rounding alone, with no GST adjustment.
        holder.txtAmount.setText(context.getString(R.string.rupee_value1, df.format(BasicUtils.round(soItem.getItemTotal(), 2))));
        if (soItem.getOffer_amount() > 0) {
            // For example, a discounted rate of 40.00 and a quantity of 5 show 200.00. This
            // happens only when the item's offer amount is above zero.
            holder.txt_actual_amount.setText(context.getString(R.string.rupee_value1, df.format(BasicUtils.round(SoItemGrandTotal * soItem.getQty(), 2))));
            holder.txt_actual_amount.setVisibility(View.VISIBLE);
        } else {
            holder.txt_actual_amount.setVisibility(View.GONE);
        }
        // Both branches set visibility, so a recycled row never keeps a tag from the item it
        // showed before.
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
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each TextView once when the row is inflated, so binding only writes to the cached
     * fields.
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
