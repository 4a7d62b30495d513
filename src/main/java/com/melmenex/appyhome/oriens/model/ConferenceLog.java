package com.melmenex.appyhome.oriens.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson model for one logged conference call. request_body holds the JSON sent to the conference
 * service: a scheduled call carries ConfDate ("dd/MM/yyyy"), ConfHour and ConfMinute, a modified
 * call StartDate, StartHour and StartMinute; both carry confName, the moderator and members[].
 * Two logs are the same call when their conf_id is the same.
 */
public class ConferenceLog {

    @SerializedName("conf_id")
    @Expose
    private int confId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("request_body")
    @Expose
    private String requestBody;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("entered_on")
    @Expose
    private String enteredOn;
    @SerializedName("modified_on")
    @Expose
    private String modifiedOn;

    public int getConfId() {
        return confId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getResponse() {
        return response;
    }

    public String getEnteredOn() {
        return enteredOn;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    private JSONObject getRequestJson() {
        if (TextUtils.isEmpty(requestBody)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(requestBody);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * The time the call is scheduled for: the modified time when the request holds one, else the
     * first scheduled time. Never null; a request without a readable time gives the epoch.
     */
    public Date getModifiedScheduledDate() {
        JSONObject request = getRequestJson();
        String date;
        String hour;
        String minute;
        if (request.has("StartDate")) {
            date = request.optString("StartDate");
            hour = request.optString("StartHour");
            minute = request.optString("StartMinute");
        } else {
            date = request.optString("ConfDate");
            hour = request.optString("ConfHour");
            minute = request.optString("ConfMinute");
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            return dateFormat.parse(date + " " + hour + ":" + minute);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * True once the scheduled time has passed.
     */
    public boolean isPreviousDateTime() {
        return getModifiedScheduledDate().before(new Date());
    }

    /**
     * The moderator first, then each member of the request. The moderator's number is stored as
     * "modnumber" by a new call and as "moderatorid" by a modified one.
     */
    public ArrayList<Participants> getParticipants(Context context) {
        ArrayList<Participants> participants = new ArrayList<>();
        JSONObject request = getRequestJson();
        String modNumber = request.optString("modnumber");
        if (TextUtils.isEmpty(modNumber)) {
            modNumber = request.optString("moderatorid");
        }
        if (!TextUtils.isEmpty(modNumber)) {
            participants.add(new Participants(request.optString("modname"), modNumber));
        }
        JSONArray members = request.optJSONArray("members");
        if (members != null) {
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.optJSONObject(i);
                if (member != null) {
                    participants.add(new Participants(member.optString("membername"), member.optString("membernumber")));
                }
            }
        }
        return participants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConferenceLog)) return false;
        return confId == ((ConferenceLog) o).confId;
    }

    @Override
    public int hashCode() {
        return confId;
    }

    /**
     * One person on a conference call.
     */
    public static class Participants {
        private String name;
        private String phone;

        public Participants(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
