/*
 * Shows conference participants in a RecyclerView, one row per entry with a name and a phone
 * number, both filled from the participant at the row's position.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ConferenceLog;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.ArrayList;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ConferenceLog.Participants> listParticipants = new ArrayList<>();

    /**
     * Keeps the caller's list itself; it must be non-null because getItemCount calls size() on it.
     */
    public ParticipantsAdapter(Context context, ArrayList<ConferenceLog.Participants> listParticipants) {
        this.context = context;
        this.listParticipants = listParticipants;
    }

    //ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView confName, confPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            confName = (TextView) itemView.findViewById(R.id.id_name);
            confPhone = (TextView) itemView.findViewById(R.id.id_phone);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //Inflate Adapter Layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_participants_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //Bind values with ViewHolders
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        ConferenceLog.Participants participants = listParticipants.get(position);

        String name = participants.getName();
        String phone = participants.getPhone();

        // An empty or null name leaves the TextView blank.
        if(!TextUtils.isEmpty(name)){
            // Only names go through BasicUtils.capitalize; phones are shown exactly as stored.
            myViewHolder.confName.setText(BasicUtils.capitalize(name));
        } else {
            // Holders are recycled, so clearing the text explicitly stops a nameless participant's
            // row from showing the name of the participant it displayed before.
            myViewHolder.confName.setText("");
        }

        // An empty or null phone is blanked the same way.
        if(!TextUtils.isEmpty(phone)){
            myViewHolder.confPhone.setText(phone);
        } else {
            myViewHolder.confPhone.setText("");
        }
    }

    @Override
    public int getItemCount() {
        //return Total items
        return listParticipants.size();
    }

}
