/*
 * Shows contacts with a checkbox each and supports search. contactsDataList holds all contacts,
 * and contactListFiltered holds the rows shown; both start as the same list. A checkbox change
 * writes isChecked on the ContactsData object itself and reports the change through PassData.
 * Filtered lists hold the same objects as the full list, so selectedListData, which scans the full
 * list, also counts ticks made during a search. getFilter matches on name or phone and passes its
 * result to filterList, which swaps the shown list and refreshes.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ContactsData;

import java.util.ArrayList;
import java.util.List;

public class CustomContactsAdapter extends RecyclerView.Adapter<CustomContactsAdapter.ViewHolder> implements Filterable {

    //initialising Context and Layout Inflater
    private Context context;
    private LayoutInflater inflate;

    //Constructor variables
    private List<ContactsData> contactsDataList;
    private List<ContactsData> contactListFiltered;
    /**
     * Callback for each checkbox change. The position it receives is an index into the shown list,
     * not the full list.
     */
    public interface PassData {
        public void passsdata(int position,boolean isChecked);


    }

    PassData passData;
    //receiving Constructor data
    public CustomContactsAdapter(Context _context, ArrayList<ContactsData> _contactsDataList, PassData passdata) {
        this.context = _context;
        this.contactsDataList = _contactsDataList;
        // Both fields start as the same list object, so until a filter runs, the shown rows are
        // the full list.
        this.contactListFiltered=_contactsDataList;
      this.passData=passdata;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Layout Inflation of File Layout of Each Adapter Item
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_contact_adapter_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        holder.name.setText(""+contactListFiltered.get(position).getName());
        holder.phone_number.setText(""+contactListFiltered.get(position).getPhone_number());
        // Clears the listener before setting the state from the model. Otherwise the recycled
        // holder's old listener, which holds an earlier position, would fire and change the wrong
        // contact.
        holder.rb_contacts.setOnCheckedChangeListener(null);
        holder.rb_contacts.setChecked(contactListFiltered.get(position).isChecked());

        holder.rb_contacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
               // The callback runs before the model is updated and receives the filtered index.
               // While a search is active, that index differs from the contact's place in the full
               // list.
               passData.passsdata(position,isChecked);
                if(isChecked){
                    contactListFiltered.get(position).setChecked(true);
                }else {
                    contactListFiltered.get(position).setChecked(false);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }
    /**
     * Scans the full list, not the filtered one, so checked contacts hidden by the current search
     * are still returned, in their original order.
     */
    public ArrayList<ContactsData> selectedListData(){
        ArrayList<ContactsData> contactsDataArrayList=new ArrayList<>();
        for(int i =0;i<contactsDataList.size();i++){
            if(contactsDataList.get(i).isChecked()){
            contactsDataArrayList.add(contactsDataList.get(i));
            }
        }
        return contactsDataArrayList;
    }
    public ArrayList<ContactsData> contactsDataArrayList(){
        // The cast holds because the shown list only ever comes from the constructor's ArrayList
        // or from filterList, which takes an ArrayList.
        return (ArrayList<ContactsData>) contactListFiltered;
    }

    //View holder for each contact item
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, phone_number;
        CheckBox rb_contacts;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.contact_name);
            phone_number = (TextView) itemView.findViewById(R.id.contact_phone);
            rb_contacts=itemView.findViewById(R.id.rb_contacts);

        }
    }

    /**
     * Replaces the shown list with the given list and rebinds all rows. Checked states stay on the
     * objects.
     */
    public void filterList(ArrayList<ContactsData> contactsDataArrayList){
        this.contactListFiltered=contactsDataArrayList;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String Key = charSequence.toString();
                List<ContactsData> result;
                // An empty query restores the full list, for example when the search box is
                // cleared.
                if(Key.isEmpty()){
                    result = contactsDataList;
                }else{
                    List<ContactsData> listfilter = new ArrayList<>();
                    for(ContactsData selectquery : contactsDataList){
                        // Names are compared in lower case on both sides. Phone numbers are
                        // compared as typed, so "98" matches "+91 98…", but separators must match
                        // exactly.
                        if (selectquery.getName().toLowerCase().contains(Key.toLowerCase()) || selectquery.getPhone_number().contains(charSequence)){
                            listfilter.add(selectquery);
                        }
                    }
                    result= listfilter;
                }
                FilterResults filterResults = new FilterResults();
                // The field is not set here. publishResults assigns the list on the main thread
                // and refreshes the rows.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering returns either the full list or a new
                // ArrayList.
                filterList((ArrayList<ContactsData>)filterResults.values);

            }
        };
    }
}
