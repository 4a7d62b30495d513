/*
 * Shows a list of cart-limit amounts as tappable rows and hands the tapped amount to the host
 * through PassCartLimitData.passData. Each amount is printed with two decimals under an "Amount"
 * line, for example 2500.0 becomes "Amount\n2500.00".
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartLimitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, so changes to it appear after the host
     * calls a notify method.
     */
    ArrayList<Double> cartListData = new ArrayList<>();
    private Context context;
    private DecimalFormat df = new DecimalFormat("########0.00");
    PassCartLimitData passCartLimitData;

    public CartLimitAdapter(Context context, ArrayList<Double> contactsDataArrayList,
                                  PassCartLimitData passCartLimitData) {
        this.context = context;
        this.cartListData = contactsDataArrayList;
        this.passCartLimitData = passCartLimitData;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.cart_limit_layout, parent, false);
        ViewHolder rcv = new ViewHolder(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Any exception thrown while formatting or wiring the row is printed and swallowed, and
        // the row keeps whatever the recycled view showed.
        try {
            viewHolder.tv_cart_limit_amount.setText("Amount\n" + df.format(cartListData.get(position)));
            viewHolder.tv_cart_limit_amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The amount is read from the list at click time using the position captured
                    // at bind.
                    passCartLimitData.passData(cartListData.get(position));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    public int getItemCount() {
        return cartListData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_cart_limit_amount;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_cart_limit_amount = (TextView) itemView.findViewById(R.id.tv_cart_limit_amount);

        }
    }

    /**
     * The host receives the selected amount as a double and decides how to apply it.
     */
    public interface PassCartLimitData{
          void passData(double amount);

    }

}
