/*
 * Describes one product variant: its group, item code, and a variant type with value and
 * description, each read by Gson from its JSON key.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductVariantTypeModel {

    @SerializedName("group_Id")
    @Expose
    private String group_Id;

    @SerializedName("group_code")
    @Expose
    private String group_code;


    @SerializedName("u_item_code")
    @Expose
    private String u_item_code;

    @SerializedName("variant_type")
    @Expose
    private String variant_type;

    /**
     * The keys varient_value and varient_desc use this spelling, and the annotations must keep it
     * to match the JSON even though variant_type spells it differently.
     */
    @SerializedName("varient_value")
    @Expose
    private String varient_value;

    @SerializedName("varient_desc")
    @Expose
    private String varient_desc;

    /**
     * Has no Gson annotations, so under a Gson instance that excludes unannotated fields it stays
     * 0 after parsing and changes only through setId.
     */
    private int id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getGroup_Id() {
        return group_Id;
    }

    public void setGroup_Id(String group_Id) {
        this.group_Id = group_Id;
    }


    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }


    public String getU_item_code() {
        return u_item_code;
    }

    public void setU_item_code(String u_item_code) {
        this.u_item_code = u_item_code;
    }


    public String getVariant_type() {
        return variant_type;
    }

    public void setVariant_type(String variant_type) {
        this.variant_type = variant_type;
    }


    public String getVarient_value() {
        return varient_value;
    }

    public void setVarient_value(String varient_value) {
        this.varient_value = varient_value;
    }

    public String getVarient_desc() {
        return varient_desc;
    }

    public void setVarient_desc(String varient_desc) {
        this.varient_desc = varient_desc;

    }



}
