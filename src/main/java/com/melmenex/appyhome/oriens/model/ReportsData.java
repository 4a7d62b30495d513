package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of the report lists. The orange-cap list names the person in cus_name,
 * the MVP list in first_name; the other field stays null.
 */
public class ReportsData {

    @SerializedName("cus_name")
    @Expose
    private String cus_name;
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("sales_agent_code")
    @Expose
    private String sales_agent_code;

    public String getCus_name() {
        return cus_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getCity() {
        return city;
    }

    public String getSales_agent_code() {
        return sales_agent_code;
    }
}
