/*
 * Binds each ContactsData to a custom_alert_layout row, showing its phone number and message. The
 * list is stored as passed in and shown in its given order.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ContactsData;

import java.util.ArrayList;

/**
 * Lists the outcome of a batch of invitations: one row per invited number with the message the
 * server answered for it.
 */
public class CustomAlertAdapter extends RecyclerView.Adapter<CustomAlertAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private ArrayList<ContactsData> contactsDataList;

    public CustomAlertAdapter(Context context, ArrayList<ContactsData> contactsDataList) {
        this.context = context;
        this.contactsDataList = contactsDataList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtNumber, txtMessage;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtNumber = itemView.findViewById(R.id.textnumber);
            txtMessage = itemView.findViewById(R.id.textmsg);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching it, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_alert_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ContactsData contactsData = contactsDataList.get(position);
        // Concatenating with "" turns any value into text. A number is therefore never read as a
        // string resource id, and a null shows as the word "null".
        holder.txtNumber.setText("" + contactsData.getPhone_number());
        holder.txtMessage.setText("" + contactsData.getMessage());
    }

    @Override
    public int getItemCount() {
        return contactsDataList != null ? contactsDataList.size() : 0;
    }
}
