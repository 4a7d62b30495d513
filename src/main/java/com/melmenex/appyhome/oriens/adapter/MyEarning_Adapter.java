/*
 * Binds a list of MyEarning records to RecyclerView rows, showing bill date, bill amount, earned
 * points and description in each row. getItemCount and onBindViewHolder both read the list
 * reference the adapter holds, and updateAdapter swaps that reference and asks the RecyclerView to
 * rebind every row.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.MyEarning;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyEarning_Adapter  extends RecyclerView.Adapter<MyEarning_Adapter.ViewHolder> {


    /**
     * The pattern prints at least one integer digit, exactly two decimals and no grouping
     * separator, so 5 shows as "5.00" and 1234.5 as "1234.50".
     */
    private  DecimalFormat df = new DecimalFormat("########0.00");
    private List<MyEarning> lstMyEarning;
    private Context context;
    private LayoutInflater inflate;

    /**
     * The list is kept by reference, so changes the caller later makes to it appear on the next
     * bind.
     */
    public MyEarning_Adapter(Context context, ArrayList<MyEarning> lstEarning) {
        this.context = context;
        lstMyEarning=lstEarning;
    }



    /**
     * Looks up the four text views once per inflated row, so binding needs no further findViewById
     * calls.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {

        TextView MyDate, MyAmount, MyPoint, MyDescription ;

        public ViewHolder( View itemView) {

            super(itemView);
            MyDate = itemView.findViewById(R.id.date_myearning);
            MyAmount = itemView.findViewById(R.id.amount_myearning);
            MyPoint = itemView.findViewById(R.id.point_myearning);
            MyDescription = itemView.findViewById(R.id.description_myearning);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_myearninglayout, parent, false);
        return new ViewHolder(v) ;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MyEarning  mfdr_orders = new MyEarning();
        mfdr_orders = lstMyEarning.get(position);

        /* Convert String to double ,
             If amount field is null, set 0 */

        double amount = mfdr_orders.bill_amount != null && mfdr_orders.bill_amount.length() > 0 ? Double.parseDouble(mfdr_orders.bill_amount) : 0 ;
        // Like bill_amount, a non-empty string that parseDouble cannot read throws
        // NumberFormatException here, and this method does not catch it.
        double earning_amount = mfdr_orders.earning_amount != null && mfdr_orders.earning_amount.length() > 0 ? Double.parseDouble(mfdr_orders.earning_amount)  : 0 ;

        // String.valueOf turns a null date or description into the text "null" instead of failing.
        holder.MyDate.setText(String.valueOf(mfdr_orders.getBill_date()));
        holder.MyAmount.setText(df.format(amount));
        holder.MyPoint.setText(df.format(earning_amount));
        holder.MyDescription.setText(String.valueOf(mfdr_orders.getDescription()));

    }


    @Override
    public int getItemCount() {
        return lstMyEarning.size();
    }


    /**
     * Replaces the list reference and rebinds everything, with no per-item change events.
     */
    public void updateAdapter(ArrayList<MyEarning> lstEarning) {
        lstMyEarning=lstEarning;
        notifyDataSetChanged();
    }


}
