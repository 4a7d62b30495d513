/*
 * Holds one coupon entry read by Gson from PascalCase JSON keys such as VcrAmt and CouponStatus,
 * with every value, including the amount, kept as a String.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OriensCouponModule {

    @SerializedName("VcrAmt")
    @Expose
    private String VcrAmt;

    @SerializedName("VcrNo")
    @Expose
    private String VcrNo;

    @SerializedName("ValidFrom")
    @Expose
    private String ValidFrom;


    @SerializedName("ExpiredOn")
    @Expose
    private String ExpiredOn;

    @SerializedName("CouponStatus")
    @Expose
    private String couponStatus;




    /**
     * The capitalised field names differ from the lowercase setter parameters, so setters such as
     * setVcrAmt assign the field without this and nothing is shadowed; couponStatus shares its
     * parameter's name and therefore needs this.
     */
    public String getVcrAmt() {
        return VcrAmt;
    }

    public void setVcrAmt(String vcrAmt) {
        VcrAmt = vcrAmt;
    }

    public String getVcrNo() {
        return VcrNo;
    }

    public void setVcrNo(String vcrNo) {
        VcrNo = vcrNo;
    }

    public String getValidFrom() {
        return ValidFrom;
    }

    public void setValidFrom(String validFrom) {
        ValidFrom = validFrom;
    }

    public String getExpiredOn() {
        return ExpiredOn;
    }

    public void setExpiredOn(String expiredOn) {
        ExpiredOn = expiredOn;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }
}
