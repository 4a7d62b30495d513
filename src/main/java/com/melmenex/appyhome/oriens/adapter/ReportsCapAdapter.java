/*
 * Fills the rows of a numbered report list, one row for each ReportsData entry in the list given
 * at construction. Each row shows its one-based position and the capitalised name and city. It
 * also has an ID column whose content depends on the customer type fixed in the constructor.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ReportsData;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.List;

public class ReportsCapAdapter extends RecyclerView.Adapter<ReportsCapAdapter.ViewHolder> {
    private List<ReportsData> reportsDataList;
    private Context context;
    private LayoutInflater inflate;
    /**
     * Compared case-insensitively with "customer" on every bind; when it matches, no row shows an
     * agent code.
     */
    private String cusTYpe;

    public ReportsCapAdapter(Context context, List<ReportsData> reportsDataList, String cusType) {
        this.context = context;
        this.reportsDataList = reportsDataList;
        this.cusTYpe = cusType;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_list_adapter, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ReportsCapAdapter.ViewHolder holder, int position) {

        ReportsData reportsData = getItem(position);
        // Rows are numbered from the adapter position, so position 0 shows "1"; the empty-string
        // prefix turns each value into text.
        holder.tv_no.setText("" + (position + 1));
        holder.tv_name.setText("" + BasicUtils.capitalize(reportsData.getCus_name()));
        holder.tv_city.setText("" + BasicUtils.capitalize(reportsData.getCity()));


        // The ID column falls back to " - " in two cases: when the customer type matches, or when
        // the row's sales agent code is null or empty as TextUtils.isEmpty judges it.
        if (cusTYpe.equalsIgnoreCase("customer")) {
            holder.tv_id.setText(" - ");
        } else if (TextUtils.isEmpty(reportsData.getSales_agent_code())) {
            holder.tv_id.setText(" - ");
        } else {
            holder.tv_id.setText("" + reportsData.getSales_agent_code());
        }


    }

    @Override
    public int getItemCount() {
        return reportsDataList.size();
    }


    /**
     * Returns null when the list is null or empty instead of indexing into it.
     */
    private ReportsData getItem(int position) {
        return reportsDataList != null && reportsDataList.size() > 0 ? reportsDataList.get(position) : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no, tv_name, tv_city, tv_id;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_id = itemView.findViewById(R.id.tv_id);

        }
    }
}
