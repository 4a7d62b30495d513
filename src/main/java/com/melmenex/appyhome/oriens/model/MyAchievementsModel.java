/*
 * Gson model for one achievement record of a user, binding each field to its snake_case JSON key.
 * Numeric values are primitive ints, so any key missing from the JSON leaves 0, while the string
 * fields stay null. Date-like values are kept as unparsed strings and have to be parsed by
 * whatever displays or compares them.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAchievementsModel {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Kept as a String although the record id is an int, so matching it against numeric ids needs
     * a conversion first.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("user_name")
    @Expose
    private String user_name;

    @SerializedName("user_mobile")
    @Expose
    private String user_mobile;

    /**
     * A missing unit_key reads as 0, which callers cannot distinguish from a real key of 0.
     */
    @SerializedName("unit_key")
    @Expose
    private int unit_key;

    /**
     * Status arrives as an int here, unlike the String status in OffersData and CustomersData, so
     * status values from these models cannot be compared directly.
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Each achievement field from here through ref_reward_achievement is a separate int read as-is
     * from its own key; the class computes nothing from them, so any total or ranking has to be
     * derived by the caller.
     */
    @SerializedName("highest_order_achievement")
    @Expose
    private int highest_order_achievement;

    @SerializedName("three_k_achievement")
    @Expose
    private int three_k_achievement;

    @SerializedName("five_k_achievement")
    @Expose
    private int five_k_achievement;

    @SerializedName("five_k_above_achievement")
    @Expose
    private int five_k_above_achievement;

    @SerializedName("calcium_achievement")
    @Expose
    private int calcium_achievement;

    @SerializedName("ref_reward_achievement")
    @Expose
    private int ref_reward_achievement;

    /**
     * Date and timestamp strings pass through exactly as the server formats them; sorting them as
     * strings gives date order only if that format is fixed-width with the largest unit first.
     */
    @SerializedName("achieved_date")
    @Expose
    private String achieved_date;

    @SerializedName("entered_on")
    @Expose
    private String entered_on;

    @SerializedName("modified_on")
    @Expose
    private String modified_on;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public int getUnit_key() {
        return unit_key;
    }

    public void setUnit_key(int unit_key) {
        this.unit_key = unit_key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHighest_order_achievement() {
        return highest_order_achievement;
    }

    public void setHighest_order_achievement(int highest_order_achievement) {
        this.highest_order_achievement = highest_order_achievement;
    }

    public int getThree_k_achievement() {
        return three_k_achievement;
    }

    public void setThree_k_achievement(int three_k_achievement) {
        this.three_k_achievement = three_k_achievement;
    }

    public int getFive_k_achievement() {
        return five_k_achievement;
    }

    public void setFive_k_achievement(int five_k_achievement) {
        this.five_k_achievement = five_k_achievement;
    }

    public int getFive_k_above_achievement() {
        return five_k_above_achievement;
    }

    public void setFive_k_above_achievement(int five_k_above_achievement) {
        this.five_k_above_achievement = five_k_above_achievement;
    }

    public int getCalcium_achievement() {
        return calcium_achievement;
    }

    public void setCalcium_achievement(int calcium_achievement) {
        this.calcium_achievement = calcium_achievement;
    }

    public int getRef_reward_achievement() {
        return ref_reward_achievement;
    }

    public void setRef_reward_achievement(int ref_reward_achievement) {
        this.ref_reward_achievement = ref_reward_achievement;
    }

    public String getAchieved_date() {
        return achieved_date;
    }

    public void setAchieved_date(String achieved_date) {
        this.achieved_date = achieved_date;
    }

    public String getEntered_on() {
        return entered_on;
    }

    public void setEntered_on(String entered_on) {
        this.entered_on = entered_on;
    }

    public String getModified_on() {
        return modified_on;
    }

    public void setModified_on(String modified_on) {
        this.modified_on = modified_on;
    }

}
