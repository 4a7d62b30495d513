/*
 * Shows a list of strings as rows that each have a radio button, and lets only one row be checked
 * at a time. selectedPosition is shared by all rows, and onBindViewHolder sets each radio button
 * from it. When a row is checked, its position is stored and notifyDataSetChanged rebinds every
 * row, so the previously checked row redraws unchecked.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;

import java.util.ArrayList;

public class CourierRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * The constructor replaces this list with the caller's own list object. After the caller
     * changes that list, it must notify the adapter before the row count and texts match.
     */
    ArrayList<String> categoryDetailsArrayList = new ArrayList<>();
    // The one checked row, or -1 before any is checked.
    private int selectedPosition = -1;
    public CourierRecyclerAdapter(Context context, ArrayList<String> categoryDetailsArrayList) {
        this.context = context;
        this.categoryDetailsArrayList = categoryDetailsArrayList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.courier_adapter_layout, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder addressViewHolder = (ViewHolder) holder;
        try {
            addressViewHolder.txtCategoryName.setText(categoryDetailsArrayList.get(position));
            ((ViewHolder) holder).rb_couriers.setOnCheckedChangeListener(null);
            ((ViewHolder) holder).rb_couriers.setChecked(position == selectedPosition);
            ((ViewHolder) holder).rb_couriers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    if (isChecked) {
                        // Example: tapping row 2 sets selectedPosition to 2. The full refresh then
                        // binds rows 0 and 1 with setChecked(false) and row 2 with true.
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while binding only prints its trace, so the row may stay partly bound
            // from its previous use.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categoryDetailsArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCategoryName;
        RadioButton rb_couriers;

        public ViewHolder(View view) {
            super(view);
            txtCategoryName = (TextView) view.findViewById(R.id.tv_category_name);
            rb_couriers = (RadioButton) view.findViewById(R.id.rb_couriers);
        }
    }
}
