/*
 * Shows a list of achievement records, each with its achieved date and six badge images that
 * switch between an active and an inactive drawable. onBindViewHolder reads one int flag per badge
 * from the MyAchievementsModel at that position, and only the value 1 selects the active drawable.
 * filterList swaps in another list and redraws every row.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.MyAchievementsModel;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAchievementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<MyAchievementsModel> myAchievementsModels;

    int textColor = 0;
    int bgColor = 0;
    private static boolean forCustomer = false;
    final CustomDialog dialog = new CustomDialog();


    private Activity activity;

    public MyAchievementsAdapter(Activity activity, List<MyAchievementsModel> myAchievementsModels ) {
        this.activity = activity;
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        this.myAchievementsModels = (ArrayList<MyAchievementsModel>) myAchievementsModels;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.myachivements_adapter_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
        ((ViewHolder) holders).tv_achieved_date.setText("Achieved Date : " + BasicUtils.getDateInitial(myAchievementsModels.get(position).getAchieved_date(), "yyyy-MM-dd", "dd-MM-yyyy"));


        int highest_order_achievement = myAchievementsModels.get(position).getHighest_order_achievement();
        int three_k_achievement = myAchievementsModels.get(position).getThree_k_achievement();
        int five_k_achievement = myAchievementsModels.get(position).getFive_k_achievement();
        int five_k_above_achievement = myAchievementsModels.get(position).getFive_k_above_achievement();
        int calcium_achievement = myAchievementsModels.get(position).getCalcium_achievement();

        int ref_reward_achievement = myAchievementsModels.get(position).getRef_reward_achievement();

        // Every flag below follows the same rule: exactly 1 shows the active drawable, and 0 or
        // any other value shows the inactive one, so each bind sets all six images and a recycled
        // row keeps nothing from its last item.
        if (highest_order_achievement == 1) {
            ((ViewHolder) holders).img_gift_everyday.setImageResource(R.drawable.active_gift_everyday);
        } else {
            ((ViewHolder) holders).img_gift_everyday.setImageResource(R.drawable.inactive_gift_everyday);
        }

        // three_k_achievement drives img_1k, five_k_achievement drives img_3k and
        // five_k_above_achievement drives img_5k, so each flag and its image are offset by one
        // step.
        if (three_k_achievement == 1) {
            ((ViewHolder) holders).img_1k.setImageResource(R.drawable.active_1k);
        } else {
            ((ViewHolder) holders).img_1k.setImageResource(R.drawable.inactive_1k);
        }


        if (five_k_achievement == 1) {
            ((ViewHolder) holders).img_3k.setImageResource(R.drawable.active_3k);
        } else {
            ((ViewHolder) holders).img_3k.setImageResource(R.drawable.inactive_3k);
        }

        if (five_k_above_achievement == 1) {
            ((ViewHolder) holders).img_5k.setImageResource(R.drawable.active_5k);
        } else {
            ((ViewHolder) holders).img_5k.setImageResource(R.drawable.inactive_5k);
        }

        // calcium_achievement drives the img_48_rule badge.
        if (calcium_achievement == 1) {
            ((ViewHolder) holders).img_48_rule.setImageResource(R.drawable.active_48);
        } else {
            ((ViewHolder) holders).img_48_rule.setImageResource(R.drawable.inactive_48);
        }

        if (ref_reward_achievement == 1) {
            ((ViewHolder) holders).img_earn_50.setImageResource(R.drawable.active_earn_50);
        } else {
            ((ViewHolder) holders).img_earn_50.setImageResource(R.drawable.inactive_earn_50);
        }

    }

    /**
     * Keeps a reference to the given list rather than a copy, and redraws all rows because the new
     * list may differ in size and order.
     */
    public void filterList(ArrayList<MyAchievementsModel> filterdlist) {
        myAchievementsModels = filterdlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return myAchievementsModels.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_achieved_date;
        ImageView img_1k, img_3k, img_5k, img_48_rule, img_earn_50, img_gift_everyday;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_achieved_date = (TextView) itemView.findViewById(R.id.tv_achieved_date);

            img_gift_everyday = (ImageView) itemView.findViewById(R.id.img_gift_everyday);
            img_1k = (ImageView) itemView.findViewById(R.id.img_1k);
            img_3k = (ImageView) itemView.findViewById(R.id.img_3k);
            img_5k = (ImageView) itemView.findViewById(R.id.img_5k);
            img_48_rule = (ImageView) itemView.findViewById(R.id.img_48_rule);
            img_earn_50 = (ImageView) itemView.findViewById(R.id.img_earn_50);

        }
    }
}
