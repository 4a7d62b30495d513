/*
 * Lists conference call log entries. Each row shows the conference name, a label for its type, the
 * participant count and a date-time, with view, modify and delete actions. Every bind parses the
 * entry's stored request body as JSON to get the name, the member array and, for scheduled calls,
 * the date, hour and minute. Modify and confirmed delete hand the bound row position to
 * GetCallLogItemListener, so the owner makes the change and can then call removeItem or
 * setListContent. updateTimes rebinds the rows whose time has passed, and the bind then hides
 * their action buttons.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetCallLogItemListener;
import com.melmenex.appyhome.oriens.model.ConferenceLog;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.LoadMoreFooterView;
import com.melmenex.appyhome.oriens.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConferenceLogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the last row view that was inflated; each onCreateViewHolder call overwrites it.
     */
    View view;
    private Context context;
    private GetCallLogItemListener callLogItemListener;
    private Logger mLog = new Logger();

    private ArrayList<ConferenceLog> listConferenceLogs = new ArrayList<>();
    /**
     * getItemViewType returns the default type 0, so every row is created as a MyViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public ConferenceLogsAdapter(Context ctx, GetCallLogItemListener mListener) {
        super();
        this.context = ctx;
        this.callLogItemListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, not the stored one; the same layout serves every
        // view type.
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_conf_log_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    // Refreshes the rows whose scheduled time has already passed
    public void updateTimes() {
        for (int i = 0; i < listConferenceLogs.size(); i++) {
            if (listConferenceLogs.get(i).isPreviousDateTime()) {
                // notifyItemChanged runs onBindViewHolder again for that row, which checks
                // isPreviousDateTime again and hides the buttons.
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final MyViewHolder holder1 = (MyViewHolder) holder;
        final ConferenceLog conferenceLog = listConferenceLogs.get(i);
        // The name, members and schedule fields all come from this JSON body and not from
        // ConferenceLog getters.
        JSONObject object = JsonDataParser.getJsonObject(conferenceLog.getRequestBody());
        final String confName = JsonDataParser.getStringValueFromJSON(object, "confName");
        String confType = conferenceLog.getType();
        JSONArray confMembarr = JsonDataParser.getJsonArray(object, "members");
        boolean isCompared = conferenceLog.isPreviousDateTime();

        mLog.severe("Position : " +i + ", Id : " + conferenceLog.getConfId() + ", Name : " +confName +", Modify : " + isCompared);
        String conferenceDateTime = "";
        // When the entry's time has passed, the button bar is set to GONE, so it takes no space in
        // the row; otherwise it is made visible again for recycled rows.
        if(isCompared){
            holder1.layButtons.setVisibility(View.GONE);
        }else{
            holder1.layButtons.setVisibility(View.VISIBLE);
        }
        // The type sets both the label and the source of the time shown: instant uses enteredOn,
        // cancelled uses modifiedOn, modified formats the new scheduled date, and any other type
        // builds the time from the JSON fields.
        if (confType.equalsIgnoreCase("instant")) {
            String confTypeStr = BasicUtils.capitalize("Instant call");
            holder1.confType.setText(confTypeStr);
            conferenceDateTime = conferenceLog.getEnteredOn();
        } else if (confType.equalsIgnoreCase("cancelled")) {
            String confTypeStr = BasicUtils.capitalize("Cancelled Schedule call");
            holder1.confType.setText(confTypeStr);
            conferenceDateTime = conferenceLog.getModifiedOn();
        } else if (confType.equalsIgnoreCase("modified")) {
            String confTypeStr = BasicUtils.capitalize("Modified Schedule call");
            holder1.confType.setText(confTypeStr);

            Date modifiedDate = conferenceLog.getModifiedScheduledDate();
            // If the date is null, format throws, and the catch then shows an empty time.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

            try {
                conferenceDateTime = inputDateFormat.format(modifiedDate);
            } catch (Exception e) {
                conferenceDateTime = "";
                e.printStackTrace();
            }
        } else {
            String confTypeStr = BasicUtils.capitalize("Schedule Call");
            holder1.confType.setText(confTypeStr);

            String sechduleDate = JsonDataParser.getStringValueFromJSON(object, "ConfDate");
            String confHour = JsonDataParser.getStringValueFromJSON(object, "ConfHour");
            // Single digits are padded, so hour "9" and minute "5" give the date followed by "
            // 09:05:00"; seconds are always "00".
            if(confHour.length() == 1){
                confHour = "0".concat(confHour);
            }
            String confMin = JsonDataParser.getStringValueFromJSON(object, "ConfMinute");
            if(confMin.length() == 1){
                confMin = "0".concat(confMin);
            }

            String datetime = sechduleDate.concat(" ").concat(confHour).concat(":").concat(confMin).concat(":").concat("00");

            conferenceDateTime = datetime;
        }

        // The members list does not include the host
        int confMembers = confMembarr.length() + 1;


        // An empty or missing name shows the fixed text "No Conference Name".
        if (!TextUtils.isEmpty(confName)) {
            String confNameStr = BasicUtils.capitalize(confName);
            holder1.confName.setText(confNameStr);
        } else {
            String confNameStr = BasicUtils.capitalize("No Conference Name");
            holder1.confName.setText(confNameStr);
        }

        holder1.ConfParticipants.setText(confMembers + "");
        holder1.ConfDateTime.setText(conferenceDateTime + "");

        // Delete first opens a confirm dialog. Its Delete listener calls onDeleteCallLog with the
        // bound position and then dismisses the dialog.
        holder1.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CustomDialog dialog = new CustomDialog();
                dialog.showSimpleDialog(context,"Confirm Delete",
                        "Are you sure to delete this conference schedule?",
                        "Delete", "Cancel",new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                callLogItemListener.onDeleteCallLog(i);
                                dialog.dismiss();
                            }
                        });
            }
        });

        holder1.btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLogItemListener.onModifyCallLog(i);
            }
        });

        holder1.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Participants are fetched when the button is tapped, not at bind time; a null or
                // empty result shows a "Not Found" toast instead of the dialog.
                ArrayList participants = conferenceLog.getParticipants(context);

                if (participants != null && participants.size() > 0) {
                    mLog.info("No of participants : " + participants.size());
                    final CustomDialog customDialog = new CustomDialog();
                    customDialog.showConferenceParticipants(context, participants);
                } else {
                    Toast.makeText(context, "Not Found", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    public void setListContent(ArrayList<ConferenceLog> listConfrenceLogs) {
        // The caller's list is kept by reference, so changes the caller makes later show up here
        // after a notify.
        this.listConferenceLogs = listConfrenceLogs;

        notifyDataSetChanged();
    }

    public void updateListContent(ConferenceLog CLog) {
        // Appends at the end, then asks every row from 0 to the new size to rebind.
        this.listConferenceLogs.add(CLog);
        notifyItemRangeChanged(0, this.listConferenceLogs.size());

    }

    @Override
    public int getItemCount() {
        // setListContent can store a null list, so a null list counts as zero rows.
        return listConferenceLogs != null ? listConferenceLogs.size() : 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView confName, confType, ConfParticipants,
                ConfDateTime, ConfDuration,
                btnView,
                btnDelete, btnModify;
        LinearLayout layButtons;


        public MyViewHolder(View itemView) {
            super(itemView);
            confName = itemView.findViewById(R.id.id_conf_name);
            confType = itemView.findViewById(R.id.id_conf_type);
            ConfParticipants = itemView.findViewById(R.id.id_participants);
            ConfDateTime = itemView.findViewById(R.id.id_date_time);
            ConfDuration = itemView.findViewById(R.id.id_duration);
            btnDelete = itemView.findViewById(R.id.id_cancel);
            btnModify = itemView.findViewById(R.id.id_edit_call);
            layButtons = itemView.findViewById(R.id.id_bottom);
            btnView = itemView.findViewById(R.id.btn_view);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreFooterView loadMoreFooterView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadMoreFooterView = itemView.findViewById(R.id.load_view);
        }
    }

    public ArrayList<ConferenceLog> removeItem(int position) {
        // Only the empty list is guarded; on a non-empty list, a position out of range makes
        // remove throw. The same list object is returned so the caller can stay in sync.
        if (listConferenceLogs.size() > 0) {
            listConferenceLogs.remove(position);
            notifyDataSetChanged();
        }
        return listConferenceLogs;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ConferenceLog> getList() {
        return listConferenceLogs;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
