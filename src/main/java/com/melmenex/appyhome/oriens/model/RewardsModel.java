/*
 * Gson model for one reward entry of a user, holding identifiers, dates, won and opened flags and
 * a message. Keys mix camelCase (wonId, userId, wonDate) with snake_case for the rest, and each
 * annotation must match its key exactly.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardsModel {
    /**
     * Identifiers here are Strings, so numeric ids from other models need conversion before
     * comparison.
     */
    @SerializedName("wonId")
    @Expose
    private String wonId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("wonDate")
    @Expose
    private String wonDate;
    @SerializedName("modified_on")
    @Expose
    private String modified_on;
    @SerializedName("modified_by")
    @Expose
    private String modified_by;
    /**
     * Flags are primitive ints, so a missing is_won or is_opened key reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("is_won")
    @Expose
    private int is_won;
    @SerializedName("is_opened")
    @Expose
    private int is_opened;
    /**
     * Returned exactly as received, and null when the JSON omits it.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWonId() {
        return wonId;
    }

    public void setWonId(String wonId) {
        this.wonId = wonId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWonDate() {
        return wonDate;
    }

    public void setWonDate(String wonDate) {
        this.wonDate = wonDate;
    }

    public String getModified_on() {
        return modified_on;
    }

    public void setModified_on(String modified_on) {
        this.modified_on = modified_on;
    }

    public String getModified_by() {
        return modified_by;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public int getIs_won() {
        return is_won;
    }

    public void setIs_won(int is_won) {
        this.is_won = is_won;
    }

    public int getIs_opened() {
        return is_opened;
    }

    public void setIs_opened(int is_opened) {
        this.is_opened = is_opened;
    }

}
