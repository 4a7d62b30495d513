/*
 * Shows loyalty history entries as numbered rows of loyalty_adapter_layout. Each row gives a
 * serial number, transaction id, bill value and loyalty points. The constructor stores the
 * caller's list, and both getItemCount and onBindViewHolder read that same list.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.LoyaltyDataModule;

import java.util.List;

public class LoyaltyAdapter extends RecyclerView.Adapter<LoyaltyAdapter.ViewHolder> {
    List<LoyaltyDataModule> loyaltyDataModuleList;
    Context context;

    public LoyaltyAdapter(Context activity, List<LoyaltyDataModule> histories) {
        this.context = activity;
        loyaltyDataModuleList = histories;
    }

    @Override
    public LoyaltyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loyalty_adapter_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The serial number is 1-based, so position 0 shows "1".
        holder.txtNo.setText("" + (position + 1));
        // Prefixing "" turns any value, null included, into a non-empty string such as "null".
        // Each of these checks therefore passes, and every field is written on every bind.
        if (!TextUtils.isEmpty("" + loyaltyDataModuleList.get(position).getTxn_id())) {
            holder.txtId.setText("" + loyaltyDataModuleList.get(position).getTxn_id());
        }
        if (!TextUtils.isEmpty("" + loyaltyDataModuleList.get(position).getTotal_bill_value())) {
            holder.txtAmount.setText("" + loyaltyDataModuleList.get(position).getTotal_bill_value());
        }
        if (!TextUtils.isEmpty("" + loyaltyDataModuleList.get(position).getLoyalty_points())) {
            holder.txtTotalLoyalty.setText("" + loyaltyDataModuleList.get(position).getLoyalty_points());
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list, so the caller's later changes to it count once
        // the adapter is refreshed.
        return loyaltyDataModuleList.size();
    }

    /**
     * Holds the four TextViews of one row, found once at inflation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtNo, txtId, txtAmount, txtTotalLoyalty;

        public ViewHolder(View view) {
            super(view);

            txtNo = view.findViewById(R.id.txt_no);
            txtId = view.findViewById(R.id.txt_id);
            txtAmount = view.findViewById(R.id.txt_amount);
            txtTotalLoyalty = view.findViewById(R.id.txt_loyalty_value);

        }
    }
}
