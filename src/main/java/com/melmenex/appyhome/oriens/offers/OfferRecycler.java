/*
 * Binds a list of OffersData entries to recycled offer cards in a RecyclerView. The constructor
 * resolves two colors from the Activity once; onCreateViewHolder inflates the card layout and
 * wraps it in the nested ViewHolder, which caches its child views; onBindViewHolder then fills
 * those views from the entry at the given position. updateAdapter swaps in a new list and redraws
 * everything, and getItemCount reads the current list size, so the list must not be null.
 */
package com.melmenex.appyhome.oriens.offers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.OffersData;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OfferRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<OffersData> offersData;
    /**
     * Prints at most two decimal places and drops trailing zeros, e.g. 12.5 gives "12.5" and 100.0
     * gives "100".
     */
    DecimalFormat test = new DecimalFormat("########.##");
    boolean isStoreOffer;

    private int bgColor;
    private int textColor;


    public OfferRecycler(Activity context, ArrayList<OffersData> data) {

        this.activity = context;
        this.offersData = data;
        this.textColor= ContextCompat.getColor(context,R.color.ed_text);
        this.bgColor=ContextCompat.getColor(context,R.color.lightblue);

    }

    @Override
    public int getItemCount() {
        return offersData.size();
    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds every
     * visible row since no per-item change is reported.
     */
    public void updateAdapter( ArrayList<OffersData> offersData){
        this.offersData=offersData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.ist_offers_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holders, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder holder = (ViewHolder) holders;
        holder.titleBanner.setBackgroundColor(offersData.get(position).getBgColor());
        holder.offerkeys = offersData.get(position).getOfferKey();
        // A percentage above zero wins; otherwise the flat amount is shown, e.g. percent 0 and
        // amount 50 give "Rs. 50", while percent 10 gives "10 %".
        String masterItemDiscountType = (offersData.get(position).getDiscountPercent() <= 0) ? "Rs. " + test.format(offersData.get(position).getDiscountAmount()) : test.format(offersData.get(position).getDiscountPercent()) + " %";
        holder.offerTitle.setText("" + BasicUtils.capitalize(offersData.get(position).getOfferName()));
        holder.offerCode.setText("Code : " + offersData.get(position).getOfferCode());
        holder.offerDetails.setText(masterItemDiscountType + " off on Rs. " + test.format(offersData.get(position).getMinPurchaseAmount()) + " above purchase");
        // getComments must be non-null here; text of one character or less is blanked, and the
        // explicit else clears text left over from a recycled row.
        if ((offersData.get(position).getComments()).length() > 1) {
            holder.offerComments.setText("" + offersData.get(position).getComments());
        } else {
            holder.offerComments.setText("");
        }

        // Dates arrive as yyyyMMdd and are reformatted to a short month name, a newline and the
        // day.
        String validFromDate = BasicUtils.getDateInitial(offersData.get(position).getValidFrom(), "yyyyMMdd", "MMM \n dd");
        String validToDate = BasicUtils.getDateInitial(offersData.get(position).getValidTo(), "yyyyMMdd", "MMM \n dd");

        BasicUtils.getRoundTextDrawable(validFromDate,35,bgColor,textColor);
        BasicUtils.getRoundTextDrawable(validToDate,35,bgColor,textColor);
        holder.fromDate.setText(validFromDate);
        holder.toDate.setText(validToDate);
    }


    /**
     * Looks up each child view once per inflated card so that binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView offerTitle, offerDetails, offerCode, fromDate, toDate, offerComments;
        int offerkeys = 0;
        LinearLayout titleBanner;
        LinearLayout li;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            li =  itemView.findViewById(R.id.liOfferMain);
            this.titleBanner = (LinearLayout) itemView.findViewById(R.id.title_banner);
            this.cardView = (CardView) itemView.findViewById(R.id.cardOfferMain);
            this.offerTitle = (TextView) itemView.findViewById(R.id.offerTitle);
            this.offerDetails = (TextView) itemView.findViewById(R.id.offerDetails);
            this.offerCode = (TextView) itemView.findViewById(R.id.offerCode);
            this.fromDate = (TextView) itemView.findViewById(R.id.fromDate);
            this.toDate = (TextView) itemView.findViewById(R.id.toDate);
            this.offerComments = (TextView) itemView.findViewById(R.id.offerComments);
        }
    }

}
