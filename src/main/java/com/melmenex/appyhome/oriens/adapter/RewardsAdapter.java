/*
 * Shows a list of reward entries, each with a message, a won date and a scratch-card marker that
 * is visible only while the reward is unopened. Tapping an unopened card collects the reward's id,
 * won status and message into a JSONObject. It adds the winner and loser scratch-card images
 * stored in Shared_Preference, then passes the object and the row position to CustomDialog, which
 * shows the scratch card. The whole list can be swapped through updateAdapter.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.RewardsModel;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    List<RewardsModel> rewardsModelArrayList;
    /**
     * Callback supplied through the constructor; its interface takes the same kind of JSON object
     * and position that the click handler passes to the dialog.
     */
    UpdateScratchCard updateScratchCard;


    public RewardsAdapter(Activity activity, List<RewardsModel> rewardsModels, UpdateScratchCard context) {
        this.activity = activity;
        rewardsModelArrayList = rewardsModels;
        this.updateScratchCard = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rewards_adapter_layout_new, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
        final ViewHolder holder = (ViewHolder) holders;
        holder.tv_msg1.setText(rewardsModelArrayList.get(position).getMessage());
        holder.tv_msg2.setText("" + rewardsModelArrayList.get(position).getWonDate());

        // An is_opened value of 1 hides the marker; any other value, including 0, shows it.
        if (rewardsModelArrayList.get(position).getIs_opened() == 1) {
            holder.scratchCard.setVisibility(View.GONE);
        } else {
            holder.scratchCard.setVisibility(View.VISIBLE);
        }


        holder.card_parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an is_opened value of exactly 0 reacts to a tap, so opened rewards do
                // nothing when clicked.
                if (rewardsModelArrayList.get(position).getIs_opened() == 0) {
                    Shared_Preference shared_preference = new Shared_Preference(activity);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("won_id", rewardsModelArrayList.get(position).getWonId());
                        jsonObject.put("status", rewardsModelArrayList.get(position).getIs_won());
                        jsonObject.put("message", rewardsModelArrayList.get(position).getMessage());
                        jsonObject.put("winner_scratchcard", shared_preference.getWinnerScratchGIF());
                        jsonObject.put("losser_scratchcard", shared_preference.getLooserScratchGIF());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CustomDialog customDialog = new CustomDialog();
                    customDialog.showSimpleDialogForScratchCard(activity, jsonObject, position);
                }
            }
        });


    }

    /**
     * Keeps the passed list itself instead of a copy, then redraws every row, so later changes to
     * that list appear on the next bind.
     */
    public void updateAdapter(ArrayList<RewardsModel> _items) {
        rewardsModelArrayList = _items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return rewardsModelArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_msg1, tv_msg2;
        TextView scratchCard;
        CardView card_parent_layout;

        public ViewHolder(View v) {

            super(v);
            tv_msg1 = v.findViewById(R.id.tv_msg1);
            tv_msg2 = v.findViewById(R.id.tv_msg2);
            scratchCard = v.findViewById(R.id.scratchCard);
            card_parent_layout = v.findViewById(R.id.card_parent_layout);
        }
    }

    /**
     * Receives a reward's JSON data together with its row position.
     */
    public interface UpdateScratchCard {
        public void updateScratchCard(JSONObject jsonObject, int position);
    }
}
