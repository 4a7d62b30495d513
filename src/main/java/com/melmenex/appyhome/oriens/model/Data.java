/*
 * Pairs the total_records count from a JSON response with the OffersData objects listed under its
 * row key.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("total_records")
    @Expose
    private Integer totalRecords;
    /**
     * Stays null when the JSON has no row key, so callers check getRow for null before iterating.
     */
    @SerializedName("row")
    @Expose
    private List<OffersData> row = null;

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<OffersData> getRow() {
        return row;
    }

    public void setRow(List<OffersData> row) {
        this.row = row;
    }

}
