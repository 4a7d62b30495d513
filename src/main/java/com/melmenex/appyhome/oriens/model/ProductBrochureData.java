/*
 * Gson model for one product brochure entry, linking an item code to a brochure category, URL and
 * type.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductBrochureData {

    /**
     * A missing brochure_id key leaves the primitive int at 0.
     */
    @SerializedName("brochure_id")
    @Expose
    private int brochure_id;


    /**
     * Unlike the other fields this one is public, so it can be read or replaced directly as well
     * as through getItem_code and setItem_code; both paths touch the same field.
     */
    @SerializedName("item_code")
    @Expose
    public String item_code;

    @SerializedName("brochure_category")
    @Expose
    private String brochure_category;

    /**
     * Stored as a plain string with no format check, so an empty or malformed value reaches
     * whatever loads it.
     */
    @SerializedName("brochure_url")
    @Expose
    private String brochure_url;

    @SerializedName("type")
    @Expose
    private String type;



    public int getBrochure_id() {
        return brochure_id;
    }

    public void setBrochure_id(int brochure_id) {
        this.brochure_id = brochure_id;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getBrochure_category() {
        return brochure_category;
    }

    public void setBrochure_category(String brochure_category) {
        this.brochure_category = brochure_category;
    }

    public String getBrochure_url() {
        return brochure_url;
    }

    public void setBrochure_url(String brochure_url) {
        this.brochure_url = brochure_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
