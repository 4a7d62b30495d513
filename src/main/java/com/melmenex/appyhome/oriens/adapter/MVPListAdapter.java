/*
 * Lists ReportsData entries as numbered rows of reports_list_adapter. Each row shows a capitalized
 * first name and city plus a sales agent code. Rows are read through getItem, and the count comes
 * from the stored list.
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

public class MVPListAdapter extends RecyclerView.Adapter<MVPListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflate;
    private List<ReportsData> reportsDataList;

    public MVPListAdapter(Context _context, List<ReportsData> _reports) {
        this.context = _context;
        this.reportsDataList = _reports;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_list_adapter, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReportsData rep = this.getItem(position);
        holder.tv_no.setText("" + (position + 1));
        // Name and city go through BasicUtils.capitalize. The "" prefix turns a null result into
        // the text "null".
        holder.tv_name.setText("" + BasicUtils.capitalize(rep.getFirst_name()));
        holder.tv_city.setText("" + BasicUtils.capitalize(rep.getCity()));
        // A null or empty agent code shows " - ". Setting text on both branches keeps a recycled
        // row from showing the previous entry's code.
        if (TextUtils.isEmpty(rep.getSales_agent_code())) {
            holder.tv_id.setText(" - ");
        } else {
            holder.tv_id.setText("" + rep.getSales_agent_code());
        }


    }

    /**
     * Returns null for a null or empty list. RecyclerView binds only positions below getItemCount,
     * so when the list is empty no bind reaches this.
     */
    private ReportsData getItem(int position) {
        if (reportsDataList != null && reportsDataList.size() > 0) {
            return reportsDataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list given to the constructor.
        return reportsDataList.size();
    }

    /**
     * Caches the four TextViews of one row so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_no, tv_city, tv_id;

        public ViewHolder(View view) {
            super(view);
            tv_no = view.findViewById(R.id.tv_no);
            tv_name = view.findViewById(R.id.tv_name);
            tv_city = view.findViewById(R.id.tv_city);
            tv_id = view.findViewById(R.id.tv_id);
        }
    }
}
