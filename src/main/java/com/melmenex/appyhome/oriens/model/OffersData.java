/*
 * Describes one offer record read by Gson from its JSON keys and delivered in the row list inside
 * Data. Every numeric field is a boxed Integer or Double, so a key missing from the JSON leaves
 * null, and unboxing such a getter's result into a primitive throws NullPointerException. One
 * field, bgColor, has no JSON annotation and is otherwise filled through setBgColor.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffersData {

    /**
     * The approval and rejection pairs each store who acted as an Integer and when as a String;
     * whichever pair the JSON omits stays null.
     */
    @SerializedName("approved_by")
    @Expose
    private Integer approvedBy;
    @SerializedName("approved_on")
    @Expose
    private String approvedOn;
    /**
     * cashback, min_purchase_amount, discount_percent and discount_amount are all nullable
     * Doubles; for example JSON carrying only discount_percent 10 leaves getDiscountAmount()
     * returning null, so code choosing between percent and amount can test for null rather than
     * for zero.
     */
    @SerializedName("cashback")
    @Expose
    private Double cashback;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("last_modified_by")
    @Expose
    private Integer lastModifiedBy;
    @SerializedName("last_modified_on")
    @Expose
    private String lastModifiedOn;
    @SerializedName("offer_code")
    @Expose
    private String offerCode;
    @SerializedName("offer_key")
    @Expose
    private Integer offerKey;
    @SerializedName("offer_name")
    @Expose
    private String offerName;
    @SerializedName("rejected_by")
    @Expose
    private Integer rejectedBy;
    @SerializedName("rejected_on")
    @Expose
    private String rejectedOn;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * Status is a String here, so checks against it are text comparisons, case included.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("unit_key")
    @Expose
    private Integer unitKey;
    @SerializedName("valid_from")
    @Expose
    private String validFrom;
    @SerializedName("valid_to")
    @Expose
    private String validTo;
    @SerializedName("lastIndex")
    @Expose
    private Integer lastIndex;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("min_purchase_amount")
    @Expose
    private Double minPurchaseAmount;
    /**
     * Held as an Integer flag rather than a Boolean; a missing key leaves null, which callers
     * handle before comparing it to a number.
     */
    @SerializedName("single_use")
    @Expose
    private Integer singleUse;
    @SerializedName("pref")
    @Expose
    private String pref;
    @SerializedName("discount_percent")
    @Expose
    private Double discountPercent;
    @SerializedName("discount_amount")
    @Expose
    private Double discountAmount;

    private Integer bgColor;

    /**
     * The accessors below store and return fields unchanged, with no validation or conversion, so
     * a null from the JSON passes straight through to callers.
     */
    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }




    /**
     * Validity bounds are raw strings; nothing here parses them or checks that valid_from precedes
     * valid_to.
     */
    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }



    public String getApprovedOn() {
        return approvedOn;
    }

    public void setApprovedOn(String approvedOn) {
        this.approvedOn = approvedOn;
    }


    public Double getMinPurchaseAmount() {
        return minPurchaseAmount;
    }

    public void setMinPurchaseAmount(Double minPurchaseAmount) {
        this.minPurchaseAmount = minPurchaseAmount;
    }



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public Integer getRejectedBy() {
        return rejectedBy;
    }

    public void setRejectedBy(Integer rejectedBy) {
        this.rejectedBy = rejectedBy;
    }



    public Integer getOfferKey() {
        return offerKey;
    }

    public void setOfferKey(Integer offerKey) {
        this.offerKey = offerKey;
    }


    public String getPref() {
        return pref;
    }

    public void setPref(String pref) {
        this.pref = pref;
    }


    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }



    public Integer getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(Integer lastIndex) {
        this.lastIndex = lastIndex;
    }



    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }


    public String getLastModifiedOn() {
        return lastModifiedOn;
    }

    public void setLastModifiedOn(String lastModifiedOn) {
        this.lastModifiedOn = lastModifiedOn;
    }



    public Integer getSingleUse() {
        return singleUse;
    }

    public void setSingleUse(Integer singleUse) {
        this.singleUse = singleUse;
    }



    public Integer getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(Integer lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }


    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }


    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }


    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }


    public Double getCashback() {
        return cashback;
    }

    public void setCashback(Double cashback) {
        this.cashback = cashback;
    }


    public Integer getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(Integer approvedBy) {
        this.approvedBy = approvedBy;
    }



    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }


    public String getRejectedOn() {
        return rejectedOn;
    }

    public void setRejectedOn(String rejectedOn) {
        this.rejectedOn = rejectedOn;
    }


    public Integer getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(Integer unitKey) {
        this.unitKey = unitKey;
    }


    public Double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }



    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }
}
