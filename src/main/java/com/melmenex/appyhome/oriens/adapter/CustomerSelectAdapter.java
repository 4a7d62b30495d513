/*
 * Lists customers, and highlights with a background colour and a tick mark those that are also in
 * selected_usersList. The adapter only reads both lists. They are the caller's own list objects,
 * exposed as public fields, so the caller changes the selection and notifies the adapter. Each row
 * shows a letter avatar, the name, the invite number, an app status and the referrer.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.CustomersData;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.TextDrawable;

import java.util.ArrayList;

public class CustomerSelectAdapter extends RecyclerView.Adapter<CustomerSelectAdapter.MyViewHolder> {

    private Context mContext;
    public ArrayList<CustomersData> usersList;
    /**
     * Membership is tested with List.contains, so it depends on how CustomersData implements
     * equals.
     */
    public ArrayList<CustomersData> selected_usersList;
    private int textColor=0;
    private int bgColor=0;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cusName,txt_referrer, cusPhone,cusStatus;
        Button call;
        ImageView id_img,id_select_mark;
        LinearLayout ll_listitem;

        public MyViewHolder(View view) {
            super(view);
            cusName = (TextView) view.findViewById(R.id.txt_cusName);
            cusPhone = (TextView) view.findViewById(R.id.txt_cusPhone);
            cusStatus = (TextView) view.findViewById(R.id.txt_cusStatus);
            call = (Button) view.findViewById(R.id.txt_call);
            id_img = (ImageView) view.findViewById(R.id.id_img);
            id_select_mark = (ImageView) view.findViewById(R.id.id_select_mark);
            txt_referrer=(TextView) view.findViewById(R.id.txt_referrer);
            ll_listitem = (LinearLayout) view.findViewById(R.id.ll_listitem);
        }
    }


    public CustomerSelectAdapter(Context mContext, ArrayList<CustomersData> usersList, ArrayList<CustomersData> selected_usersList) {
        this.mContext = mContext;
        this.usersList = usersList;
        this.selected_usersList = selected_usersList;
        // The avatar colours are resolved once here instead of on every bind.
        textColor=ContextCompat.getColor(mContext, R.color.white);
        bgColor=ContextCompat.getColor(mContext, R.color.colorPrimary);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_customers_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CustomersData us = usersList.get(position);

        // Both branches set the background and the mark, so a recycled row never keeps the
        // previous customer's selection look.
        if(selected_usersList.contains(usersList.get(position))){
            holder.ll_listitem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
            holder.id_select_mark.setVisibility(View.VISIBLE);
        } else {
            holder.ll_listitem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
            holder.id_select_mark.setVisibility(View.GONE);

        }

        // The avatar is set only for a non-empty first name. Otherwise the background is cleared.
        holder.id_img.setBackground(null);
        if (us.getFirst_name() != null && us.getFirst_name().length() > 0) {
            float textSize = mContext.getResources().getDimension(R.dimen.textview_size_tiny);

            // The avatar shows the first character of the first name, for example "A" for "Asha",
            // drawn at the tiny text size in the primary and white colours.
            TextDrawable textDrawable = BasicUtils.getRoundTextDrawable("" + us.getFirst_name().charAt(0), textSize,bgColor,textColor);
            if (textDrawable != null) {
                holder.id_img.setBackground(textDrawable);
            }
        }

        holder.cusName.setText("" + BasicUtils.capitalize(us.getFirst_name()));
        holder.cusPhone.setText("" + us.getInvite_number());

        holder.cusName.setTextColor(mContext.getResources().getColor(R.color.payu_blue));
        holder.cusPhone.setTextColor(mContext.getResources().getColor(R.color.payu_blue));

        String status = us.getStatus();
        // Status "R", in any letter case, shows "App - Not Installed". Any other value, including
        // an empty one, shows "App - Logged-In".
        if (status.equalsIgnoreCase("R")) {
            holder.cusStatus.setText("App - Not Installed");
            holder.cusStatus.setTextColor(mContext.getResources().getColor(R.color.red));

        } else {
            holder.cusStatus.setText("App - Logged-In");
            holder.cusStatus.setTextColor(mContext.getResources().getColor(R.color.green));

        }

        String referrer=us.getInvited_firstname()+" "+us.getInvited_lastname();
        // When both referrer names are blank or whitespace, only the invited user is shown, in
        // brackets.
        if (!referrer.trim().isEmpty()){
            holder.txt_referrer.setText(referrer +" ("+ BasicUtils.capitalize(us.getInvited_user())+" )");
        }else {
            holder.txt_referrer.setText(" ("+ BasicUtils.capitalize(us.getInvited_user())+" )");
        }

        // The call button is hidden on every row.
        holder.call.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }
}
