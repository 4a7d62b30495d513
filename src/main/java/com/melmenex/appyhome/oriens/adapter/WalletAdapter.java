/*
 * Shows wallet transactions in a RecyclerView, with two row layouts chosen by the is_earnings flag
 * fixed at construction. With is_earnings equal to 1, a row shows the date, the customer phone or
 * a scratch-card label, and the customer name when one exists. With any other value, the date goes
 * into the name view and the customer block is hidden. Rows whose transaction id is not "offer
 * value" show that id underlined, and tapping it passes the id to the ShowOrderDetails callback.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DataModule.WalletPojo;
import com.melmenex.appyhome.oriens.R;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {
    ArrayList<WalletPojo> walletDetailsList;
    Context context;
    int is_earnings;
    ShowOrderDetails showOrderDetails;

    public WalletAdapter(Context context,ArrayList<WalletPojo> walletDetailsList,int is_earnings,ShowOrderDetails showOrderDetails){
        this.walletDetailsList = walletDetailsList;
        this.context =context;
        this.is_earnings =is_earnings;
        this.showOrderDetails = showOrderDetails;
    }
    @Override
    public WalletAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WalletAdapter.ViewHolder holder, final int position) {
        // Only the value 1 selects the earnings layout; any other number takes the plain layout.
        if (is_earnings == 1){

            holder.tv_date.setText("Date : "+walletDetailsList.get(position).getEntered_on());
            // A phone number wins over the offer label, so the transaction id is read only when
            // the phone is empty and must then not be null.
            if (!TextUtils.isEmpty(walletDetailsList.get(position).getCus_phone())) {
                holder.tv_cus_phone.setText("Phone : "+walletDetailsList.get(position).getCus_phone());
            }else if (walletDetailsList.get(position).getTxn_id().equalsIgnoreCase("offer value")){
                holder.tv_cus_phone.setText("Type : "+"Scratch Card");

            }else {
                // Clears text left over when a recycled view held a row with a phone or an offer
                // label.
                holder.tv_cus_phone.setText("");
            }if (!TextUtils.isEmpty(walletDetailsList.get(position).getCus_name())) {
                holder.tv_cus_name.setText("Name : "+walletDetailsList.get(position).getCus_name());
                holder.tv_cus_name.setVisibility(View.VISIBLE);

            }else {
                holder.tv_cus_name.setVisibility(View.GONE);

            }
        }else {
            // In the plain layout the name view carries the date, and the block holding date and
            // phone is hidden.
            holder.tv_cus_name.setText("Date : "+walletDetailsList.get(position).getEntered_on());
            holder.li_layout1.setVisibility(View.GONE);

        }

        holder.tv_ord_amount.setText("Order Value : "+walletDetailsList.get(position).getTotal_actual_ord_amt());
        holder.tv_points.setText("Wallet Points : "+walletDetailsList.get(position).getE_wallet_points());
        // The comparison ignores case, so "Offer Value" rows also hide the order link.
        if (!walletDetailsList.get(position).getTxn_id().equalsIgnoreCase("offer value")){

            // The id is wrapped in an HTML underline tag and rendered with Html.fromHtml so that
            // it looks like a link.
            String underline= "<u>"+walletDetailsList.get(position).getTxn_id()+"</u>";
            holder.tv_order_id.setText(Html.fromHtml(underline));
            holder.li_order_id.setVisibility(View.VISIBLE);
            holder.tv_order_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is read from the list at click time, so a filterList call after
                    // binding changes which id is sent.
                    showOrderDetails.showOrderDetails(walletDetailsList.get(position).getTxn_id());
                }
            });
        }else {
            holder.li_order_id.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return walletDetailsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_cus_name, tv_cus_phone, tv_ord_amount, tv_points, tv_order_id, tv_date;
        LinearLayout li_layout1,li_order_id;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_cus_name = itemView.findViewById(R.id.tv_cus_name);
            tv_cus_phone = itemView.findViewById(R.id.tv_cus_phone);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_points = itemView.findViewById(R.id.tv_points);
            tv_order_id = itemView.findViewById(R.id.tv_order_id);
            tv_ord_amount = itemView.findViewById(R.id.tv_ord_amount);
            li_layout1 = itemView.findViewById(R.id.li_layout1);
            li_order_id = itemView.findViewById(R.id.li_order_id);
        }
    }
    public interface ShowOrderDetails{
        void showOrderDetails(String orderID);
    }

    /**
     * Replaces the list reference with the filtered one and redraws every row.
     */
    public void filterList(ArrayList<WalletPojo> filterdlist) {
        walletDetailsList = filterdlist;
        notifyDataSetChanged();
    }
}
