/*
 * Binds a list of coupon records to RecyclerView rows. onCreateViewHolder inflates a row and
 * caches its five text views, and onBindViewHolder fills them from the coupon at that position:
 * amount, code, two two-line date labels and a coloured status badge. updateAdapter swaps in a new
 * list, and getItemCount reports that list's size, so the list reference is the only state shared
 * by the bind and count paths.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.OriensCouponModule;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;

public class OriensCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor and updateAdapter both replace this reference with the caller's list, so the
     * initial empty list is only a default.
     */
    private ArrayList<OriensCouponModule> offerList = new ArrayList<>();

    private NetworkController networkController;
    private ProgressDialog mTDialog;

    /**
     * Keeps the caller's list itself, not a copy; it must be non-null because getItemCount calls
     * size() on it.
     */
    public OriensCouponAdapter(Context context, ArrayList<OriensCouponModule> listParticipants) {
        this.context = context;
        this.offerList = listParticipants;
        networkController = NetworkController.getNetworkController(context);
    }

    //ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView offerAmtText, offerCodeText, tv_status, tv_valid_from,tv_valid_to;

        public MyViewHolder(View itemView) {
            super(itemView);

            offerAmtText = itemView.findViewById(R.id.offer_amt_text);
            offerCodeText = itemView.findViewById(R.id.offer_code_text);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_valid_from = itemView.findViewById(R.id.tv_valid_from);
            tv_valid_to = itemView.findViewById(R.id.tv_valid_to);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //Inflate Adapter Layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.special_offer_data_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //Bind values with ViewHolders
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Each bind reads the coupon fresh from offerList, so the list must still hold at least
        // position + 1 entries when the row is drawn.
        String vcrNo = offerList.get(position).getVcrNo();
        String vcrAmt =  offerList.get(position).getVcrAmt();
        String validFrom =  offerList.get(position).getValidFrom();
        String expiredOn =  offerList.get(position).getExpiredOn();
        String couponStatus =  offerList.get(position).getCouponStatus();

        myViewHolder.offerAmtText.setText("\u20B9 "+vcrAmt);
        myViewHolder.offerCodeText.setText(vcrNo);

        // "Valid From" is 10 characters, followed by a space at index 10 and a newline at 11, so
        // the grey span covers 0 to 10 and the black span starts at 12, where the date begins;
        // "Expired on" below has the same length and reuses these offsets.
        SpannableString validFromspann = new SpannableString("Valid From \n"+validFrom);
        validFromspann.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.Text_color_777)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        validFromspann.setSpan(new ForegroundColorSpan(Color.BLACK), 12, validFromspann.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myViewHolder.tv_valid_from.setText(validFromspann);

        SpannableString expiredOnspann = new SpannableString("Expired on \n"+expiredOn);
        expiredOnspann.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.Text_color_777)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        expiredOnspann.setSpan(new ForegroundColorSpan(Color.BLACK), 12, expiredOnspann.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myViewHolder.tv_valid_to.setText(expiredOnspann);



        // Matching ignores case: "unused" shows as Upcoming, "expired" as Expired and "used" as
        // Used, each in white on its own badge colour. couponStatus must be non-null, and any
        // other value leaves the badge with the text and colour it already had.
        if (couponStatus.equalsIgnoreCase("unused")){
            myViewHolder.tv_status.setText("Upcoming");
            myViewHolder.tv_status.setTextColor(ContextCompat.getColor(context,R.color.white));
            // mutate() gives this view its own drawable state, so setColor recolours only this
            // badge and not other views sharing the resource; the cast requires the badge
            // background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) myViewHolder.tv_status.getBackground().mutate();
            gradientDrawable.setColor(ContextCompat.getColor(context,R.color.unused_color));
        }else if (couponStatus.equalsIgnoreCase("expired")){
            myViewHolder.tv_status.setText("Expired");
            myViewHolder.tv_status.setTextColor(ContextCompat.getColor(context,R.color.white));
            GradientDrawable gradientDrawable = (GradientDrawable) myViewHolder.tv_status.getBackground().mutate();
            gradientDrawable.setColor(ContextCompat.getColor(context,R.color.expired_color));
        }else if (couponStatus.equalsIgnoreCase("used")){
            myViewHolder.tv_status.setText("Used");
            myViewHolder.tv_status.setTextColor(ContextCompat.getColor(context,R.color.white));
            GradientDrawable gradientDrawable = (GradientDrawable) myViewHolder.tv_status.getBackground().mutate();
            gradientDrawable.setColor(ContextCompat.getColor(context,R.color.used_color));
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row and recounts items from the new list.
     */
    public void updateAdapter(ArrayList<OriensCouponModule> specialOfferModules) {
        this.offerList = specialOfferModules;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        //return Total items
        return offerList.size();
    }

}
