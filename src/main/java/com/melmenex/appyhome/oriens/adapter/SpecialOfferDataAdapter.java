/*
 * Lists a user's special offers with amount, code, whether each was claimed and an optional expiry
 * date. Rows are filled only from SpecialOfferModule getters, and updateAdapter swaps in a new
 * list and redraws everything.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.SpecialOfferModule;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;

public class SpecialOfferDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private NetworkController networkController;
    private ArrayList<SpecialOfferModule> offerList = new ArrayList<>();
    private ProgressDialog mTDialog;

    /**
     * Keeps the caller's list itself, so later changes to it show after a notify call.
     */
    public SpecialOfferDataAdapter(Context context, ArrayList<SpecialOfferModule> listParticipants) {
        this.context = context;
        offerList = listParticipants;
        networkController = NetworkController.getNetworkController(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.special_offer_data_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myHolder, final int position) {
        final MyViewHolder mHolder = (MyViewHolder) myHolder;
        // Only a claim status of "yes", in any letter case, counts as used; every other value
        // shows Not Used with the normal background.
        if (offerList.get(position).getClaim_status().equalsIgnoreCase("yes")) {
            mHolder.tv_status.setText("Status : Used");
            mHolder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.custombackground_red));
        } else {
            mHolder.tv_status.setText("Status : Not Used");
            mHolder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.custombackground));
        }
        String offerCode = offerList.get(position).getOffer_code();
        String offerAmount = offerList.get(position).getOffer_amount();




        mHolder.offerAmtText.setText("OFFER AMT : " + offerAmount);
        mHolder.offerCodeText.setText("Code : " + offerCode);

        // The expiry is reformatted from yyyy-MM-dd to dd-MM-yyyy through
        // BasicUtils.getDateInitial. The empty branch clears the text so a recycled row does not
        // keep the previous offer's date.
        if (!TextUtils.isEmpty(offerList.get(position).getValid_to())) {
            mHolder.tv_valid_to.setText("Valid Upto : " + BasicUtils.getDateInitial(offerList.get(position).getValid_to(), "yyyy-MM-dd", "dd-MM-yyyy"));
        } else {
            mHolder.tv_valid_to.setText("");
        }
    }
/**
 * Replaces the list reference instead of copying it, and redraws every row since no item-level
 * change is reported.
 */
public void updateAdapter(ArrayList<SpecialOfferModule>specialOfferModules) {
        offerList = specialOfferModules;
        notifyDataSetChanged();
}
    @Override
    public int getItemCount() {
        return offerList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  offerAmtText, offerCodeText, tv_status, tv_valid_to;

        public MyViewHolder(View itemView) {
            super(itemView);

            offerAmtText = itemView.findViewById(R.id.offer_amt_text);
            offerCodeText = itemView.findViewById(R.id.offer_code_text);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_valid_to = itemView.findViewById(R.id.tv_valid_to);

        }
    }
}
