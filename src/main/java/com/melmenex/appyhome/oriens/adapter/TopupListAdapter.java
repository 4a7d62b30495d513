/*
 * Shows top-up plans from a list of ItemDetail and reports a tapped card to the hosting context
 * through GetTopupSelectedListener. The list is empty until setListContent supplies one.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.interfaceClass.GetTopupSelectedListener;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.ArrayList;

public class TopupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ItemDetail> listData;
    private Context context;
    private GetTopupSelectedListener listener;

    public TopupListAdapter(Context context) {
        this.context = context;
        // The context must implement GetTopupSelectedListener; otherwise this cast throws
        // ClassCastException when the adapter is built.
        listener = (GetTopupSelectedListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topup_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder myHolder = (MyViewHolder) holder;

        final ItemDetail data = listData.get(position);
        String title = data.getItemname();
        // The same "Rs. " plus price text fills both the amount and talktime fields, so a price of
        // 199 shows "Rs. 199" twice.
        String amount = "Rs. " + data.getPrice();

        myHolder.txtAmount.setText(amount);
        myHolder.txtTalktime.setText(amount);
        myHolder.txtName.setText(BasicUtils.capitalize(title));
        // Validity is always shown as the fixed text "unlimited", whatever the item holds.
        myHolder.txtValidity.setText("unlimited");



        myHolder.cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole ItemDetail bound to this row.
                listener.onSelectTopup(data);
            }
        });

    }

    /**
     * Keeps the given list itself and redraws all rows.
     */
    public void setListContent(ArrayList<ItemDetail> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs before setListContent.
        return listData != null ? listData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtAmount, txtTalktime, txtValidity;
        CardView cardItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.id_name);
            txtAmount = itemView.findViewById(R.id.id_amount);
            txtTalktime = itemView.findViewById(R.id.id_talktime);
            txtValidity = itemView.findViewById(R.id.id_validity);
            cardItem = itemView.findViewById(R.id.card_item);

        }
    }
}
