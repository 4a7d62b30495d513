/*
 * Carries one special offer record as read from or written to JSON by Gson, with every value kept
 * as a string, including amounts, validity dates, statuses and the creation date. Each field is
 * mapped to a JSON key of the same spelling and is read and written only through its getter and
 * setter; no parsing, defaulting or validation happens here.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialOfferModule {
    @Expose
    @SerializedName("offer_name")
    private String offer_name;
    @Expose
    @SerializedName("offer_code")
    private String offer_code;
    @Expose
    @SerializedName("offer_amount")
    private String offer_amount;
    @Expose
    @SerializedName("create_product")
    private String create_product;
    @Expose
    @SerializedName("apply_product")
    private String apply_product;
    /**
     * Validity bounds are kept as raw text, so any date comparison has to parse them first.
     */
    @Expose
    @SerializedName("valid_from")
    private String valid_from;
    @Expose
    @SerializedName("valid_to")
    private String valid_to;
    /**
     * The key is spelled offer_refference with a double f, and Gson matches keys exactly, so
     * correcting the spelling in the annotation would leave the field null on read.
     */
    @Expose
    @SerializedName("offer_refference")
    private String offer_refference;
    @Expose
    @SerializedName("claim_refference")
    private String claim_refference;
    @Expose
    @SerializedName("claim_status")
    private String claim_status;
    @Expose
    @SerializedName("created_date")
    private String created_date;

    public String getOffer_name() {
        return offer_name;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    public String getOffer_code() {
        return offer_code;
    }

    public void setOffer_code(String offer_code) {
        this.offer_code = offer_code;
    }

    public String getOffer_amount() {
        return offer_amount;
    }

    public void setOffer_amount(String offer_amount) {
        this.offer_amount = offer_amount;
    }

    public String getCreate_product() {
        return create_product;
    }

    public void setCreate_product(String create_product) {
        this.create_product = create_product;
    }

    public String getApply_product() {
        return apply_product;
    }

    public void setApply_product(String apply_product) {
        this.apply_product = apply_product;
    }

    public String getValid_from() {
        return valid_from;
    }

    public void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    public String getValid_to() {
        return valid_to;
    }

    public void setValid_to(String valid_to) {
        this.valid_to = valid_to;
    }

    public String getOffer_refference() {
        return offer_refference;
    }

    public void setOffer_refference(String offer_refference) {
        this.offer_refference = offer_refference;
    }

    public String getClaim_refference() {
        return claim_refference;
    }

    public void setClaim_refference(String claim_refference) {
        this.claim_refference = claim_refference;
    }

    public String getClaim_status() {
        return claim_status;
    }

    public void setClaim_status(String claim_status) {
        this.claim_status = claim_status;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
