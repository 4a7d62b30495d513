/*
 * Lists payment options as a single-choice radio list and reports the chosen value through
 * PassData. lastSelectedPosition is the one piece of selection state. Binding picks position 0 by
 * default while nothing is chosen. A click on a row or its radio button moves the selection and
 * rebinds the whole list so only that row stays checked. The value "payU" is reported as "online",
 * and other values are reported as stored.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.ArrayList;

public class BillingPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<String> paymentData;
    private Context context;
    /**
     * -1 means no option chosen yet.
     */
    public int lastSelectedPosition = -1;
    PassData passData;

    public BillingPaymentAdapter(Context context, ArrayList<String> paymentData, PassData passData) {
        this.context = context;
        this.paymentData = paymentData;
        this.passData = passData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        try {
            // "cod" and "upi" are shown fully uppercased; any other value goes through
            // BasicUtils.capitalize.
            if (paymentData.get(position).equalsIgnoreCase("cod") || paymentData.get(position).equalsIgnoreCase("upi")) {
                mHolder.tv_payment_type.setText("" + paymentData.get(position).toUpperCase());
            } else {
                mHolder.tv_payment_type.setText("" + BasicUtils.capitalize(paymentData.get(position)));
            }

            // A single option is always checked, but this branch does not call passData.
            if (paymentData.size() == 1) {
                ((ViewHolder) holder).rb_payment.setChecked(true);
                lastSelectedPosition = 0;
            } else {
                // The first bind of row 0 while nothing is chosen selects it and reports it, so
                // the caller has a value without a click.
                if (lastSelectedPosition == -1 && position == 0) {
                    mHolder.rb_payment.setChecked(true);

                    lastSelectedPosition = 0;

                    if (paymentData.get(0).equalsIgnoreCase("payU")) {
                        passData.setData("online");
                    } else {
                        passData.setData(paymentData.get(lastSelectedPosition));
                    }
                } else {
                    // Every other row is checked only if it holds the stored selection.
                    mHolder.rb_payment.setChecked(position == lastSelectedPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return paymentData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rb_payment;
        TextView tv_payment_type;

        public ViewHolder(View itemView) {
            super(itemView);

            rb_payment = itemView.findViewById(R.id.rb_payment);
            tv_payment_type = itemView.findViewById(R.id.tv_payment_type);

            View.OnClickListener checkListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that arrives while the row has no adapter position is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    lastSelectedPosition = getAdapterPosition();
                    if (paymentData.get(lastSelectedPosition).equalsIgnoreCase("payU")) {
                        passData.setData("online");
                    } else {
                        passData.setData(paymentData.get(lastSelectedPosition));
                    }

                    // A full rebind is needed so the previously checked row is unchecked.
                    notifyDataSetChanged();
                }
            };

            itemView.setOnClickListener(checkListener);
            rb_payment.setOnClickListener(checkListener);
        }
    }

    public interface PassData {
        void setData(String data);
    }

}
