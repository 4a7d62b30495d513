/*
 * Binds each TimeLineModel to an item_timeline row. The status code becomes the title, the message
 * and location pass through BasicUtils.capitalize, and the event time is shown as given. The list
 * is kept as passed in, so its order is the screen order.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.timeLineView.TimeLineModel;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.List;

/**
 * Rows of a shipment's tracking history, in the order given (the caller puts the newest first).
 * Each row shows the event's status code, message, location and time beside a marker.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.ViewHolder> {

    private Context context;
    /**
     * Must not be null, since getItemCount reads its size with no check.
     */
    private List<TimeLineModel> timeLineModelList;

    public TimeLineAdapter(Context context, List<TimeLineModel> timeLineModelList) {
        this.context = context;
        this.timeLineModelList = timeLineModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but left unattached, because RecyclerView
        // adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_timeline, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimeLineModel timeLineModel = timeLineModelList.get(position);

        // The status code and event time are shown raw. Only the message and location are
        // capitalised.
        holder.tv_title.setText(timeLineModel.getStatus_code());
        holder.tv_message.setText(BasicUtils.capitalize(timeLineModel.getMessage()));
        holder.tv_location.setText(BasicUtils.capitalize(timeLineModel.getLocation()));
        holder.tv_date.setText(timeLineModel.getEvent_time());
    }

    @Override
    public int getItemCount() {
        return timeLineModelList.size();
    }

    /**
     * Holds the four text views so that binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_message, tv_location, tv_date;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_message = view.findViewById(R.id.tv_message);
            tv_location = view.findViewById(R.id.tv_location);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
