/*
 * Supplies rows for a ListView of bill lines, each showing a one-based serial number, product
 * name, discounted rate, quantity and line total. getView inflates a row only when no recycled
 * view is given, and keeps its text views in a ViewHolder stored as the view's tag. It then fills
 * them from the DiItem at that position. The constructor also looks up the current user's type
 * from the database into a static field that all instances share.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmenex.appyhome.oriens.DataModule.DiItem;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NewBillingAdapter extends BaseAdapter {

    private Activity activity;
    private static LayoutInflater inflater = null;
    private List<DiItem> generateList = new ArrayList<>();
    /**
     * Two fixed decimals and no grouping, so 99.999 prints as "100.00".
     */
    private DecimalFormat df = new DecimalFormat("########0.00");
    private DatabaseNewHelper databaseNewHelper;
    private String contactNo;

    private static String userType;

    public NewBillingAdapter(Activity activity, List<DiItem> data) {
        this.activity = activity;
        generateList = data;
        databaseNewHelper = new DatabaseNewHelper(activity);
        Shared_Preference preference = new Shared_Preference(activity);
        contactNo = preference.getContactNo();
        userType = databaseNewHelper.getCurrentUserType(contactNo);

    }

    public int getCount() {
        return generateList.size();
    }

    public Object getItem(int position) {
        return generateList.get(position);
    }

    /**
     * Row IDs are simply positions, so the same item gets a different ID if the list shifts.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Serial number of the row bound most recently, always its position plus one, so the first row
     * shows 1.
     */
    int count = 0;

    private static class ViewHolder {
        public TextView sno;

        public TextView items;
        public TextView purchasePrice;
        public TextView quantity;

        public TextView total;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for new rows; a recycled view brings its holder
        // back through getTag.
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ist_new_bill_row, parent, false);

            holder = new ViewHolder();
            convertView.setTag(holder);
            // initialize the views in the layout
            holder.sno = (TextView) convertView.findViewById(R.id.billSNo);
            holder.items = (TextView) convertView.findViewById(R.id.billdescription);
            holder.purchasePrice = (TextView) convertView.findViewById(R.id.billPrice);
            holder.quantity = (TextView) convertView.findViewById(R.id.billqty);
            holder.total = (TextView) convertView.findViewById(R.id.billAmount);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Setting all values in listview
        count = position + 1;
        generateList.get(position).getGstPercentage().doubleValue();
        generateList.get(position).getDiscountedRate().doubleValue();
        generateList.get(position).getQty().intValue();

        holder.sno.setText("" + count);
        holder.items.setText("" + generateList.get(position).getProductName());
        holder.purchasePrice.setText("" + df.format(generateList.get(position).getDiscountedRate()));

        holder.quantity.setText("" + generateList.get(position).getQty());

        holder.total.setText("" + df.format(generateList.get(position).getItemTotal()));


        return convertView;
    }

}
