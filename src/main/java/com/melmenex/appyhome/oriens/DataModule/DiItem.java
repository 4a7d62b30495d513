/*
 * Holds one line item read from JSON by Gson: offer amount, detail and quantity, actual and
 * ordered quantity, rate, discounted rate, GST percentage and value, item total, and various keys
 * and labels. @SerializedName maps each snake_case key to its field, and @Expose matters only if
 * the Gson instance is built to require it. The class has only the implicit no-arg constructor, so
 * Gson runs the field initialisers. Any key missing from the JSON keeps its default: zero or empty
 * for the offer, actual-quantity and GST-percentage fields, null for the rest. Serializable lets
 * an instance go into an Intent or Bundle.
 */
package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiItem implements Serializable {

    /**
     * Boxed, with a default of 0.0, so an absent key reads as 0.0. An explicit JSON null still
     * sets it to null, so callers that unbox should check first.
     */
    @Expose
    @SerializedName("offer_amount")
    private Double offer_amount = 0.0;

    @Expose
    @SerializedName("offer_detail")
    private String offer_detail = "";

    @Expose
    @SerializedName("offer_qty")
    private Integer offer_qty = 0;

    /**
     * Primitive, unlike its neighbours. It cannot hold null, reads as 0 when the key is missing,
     * and the getter boxes it into a Double.
     */
    @Expose
    @SerializedName("gst_percentage")
    private double gstPercentage = 0;

    public Double getOffer_amount() {
        return offer_amount;
    }

    public void setOffer_amount(Double offer_amount) {
        this.offer_amount = offer_amount;
    }

    public String getOffer_detail() {
        return offer_detail;
    }

    public void setOffer_detail(String offer_detail) {
        this.offer_detail = offer_detail;
    }

    public Integer getOffer_qty() {
        return offer_qty;
    }

    public void setOffer_qty(Integer offer_qty) {
        this.offer_qty = offer_qty;
    }

    /**
     * Reads actual_qty, which is declared further down. Its default of 0 applies the same way as
     * offer_qty's.
     */
    public Integer getActual_qty() {
        return actual_qty;
    }

    public void setActual_qty(Integer actual_qty) {
        this.actual_qty = actual_qty;
    }

    @Expose
    @SerializedName("actual_qty")
    private Integer actual_qty = 0;

    /**
     * The key fields have no initialiser and are null when the JSON omits them.
     */
    @Expose
    @SerializedName("di_key")
    private Integer diKey;

    @Expose
    @SerializedName("did_u_key")
    private Integer didUKey;

    /**
     * Fields typed Object take whatever Gson builds for the JSON value: a String for text, a
     * Double for any number (so 3 arrives as 3.0), a Boolean, a map or list for nested JSON, or
     * null. Getters return the value unconverted, so callers must check its type before casting.
     */
    @Expose
    @SerializedName("s_no")
    private Object sNo;

    @Expose
    @SerializedName("u_item_code")
    private String uItemCode;

    /**
     * Separate from actual_qty and offer_qty, and unlike them it has no default, so it is null
     * when absent.
     */
    @Expose
    @SerializedName("qty")
    private Integer qty;

    @Expose
    @SerializedName("bottle_or_case")
    private Object bottleOrCase;

    /**
     * Rates, GST value and total are boxed Doubles without defaults. Unlike gstPercentage, they
     * are null when the key is missing.
     */
    @Expose
    @SerializedName("rate_p_unit")
    private Double ratePUnit;

    @Expose
    @SerializedName("discounted_rate")
    private Double discountedRate;

    @Expose
    @SerializedName("gst_value")
    private Double gstValue;

    @Expose
    @SerializedName("item_total")
    private Double itemTotal;

    @Expose
    @SerializedName("batch_item_key")
    private Object batchItemKey;

    @Expose
    @SerializedName("remark")
    private Object remark;

    @Expose
    @SerializedName("manu_uniq_key")
    private Object manuUniqKey;

    @Expose
    @SerializedName("unit_key")
    private Integer unitKey;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("product_name")
    private String productName;

    @Expose
    @SerializedName("descr")
    private Object descr;

    @Expose
    @SerializedName("rms_key")
    private Object rmsKey;

    @Expose
    @SerializedName("group_by")
    private Object groupBy;

    @Expose
    @SerializedName("measurement")
    private Object measurement;

    @Expose
    @SerializedName("discount_per")
    private Object discountPer;

    @Expose
    @SerializedName("item_for")
    private Object itemFor;

    @Expose
    @SerializedName("mode_of_pack")
    private Object modeOfPack;

    @Expose
    @SerializedName("display_batch_no")
    private Object displayBatchNo;

    @Expose
    @SerializedName("so_item_key")
    private Object soItemKey;

    @Expose
    @SerializedName("discount_state")
    private Object discountState;

    public Integer getDiKey() {
        return diKey;
    }

    public void setDiKey(Integer diKey) {
        this.diKey = diKey;
    }

    public Integer getDidUKey() {
        return didUKey;
    }

    public void setDidUKey(Integer didUKey) {
        this.didUKey = didUKey;
    }

    public Object getSNo() {
        return sNo;
    }

    public void setSNo(Object sNo) {
        this.sNo = sNo;
    }

    public String getUItemCode() {
        return uItemCode;
    }

    public void setUItemCode(String uItemCode) {
        this.uItemCode = uItemCode;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Object getBottleOrCase() {
        return bottleOrCase;
    }

    public void setBottleOrCase(Object bottleOrCase) {
        this.bottleOrCase = bottleOrCase;
    }

    public Double getRatePUnit() {
        return ratePUnit;
    }

    public void setRatePUnit(Double ratePUnit) {
        this.ratePUnit = ratePUnit;
    }

    public Double getDiscountedRate() {
        return discountedRate;
    }

    public void setDiscountedRate(Double discountedRate) {
        this.discountedRate = discountedRate;
    }

    public Double getGstPercentage() {
        return gstPercentage;
    }

    /**
     * Unboxes its Double argument into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setGstPercentage(Double gstPercentage) {
        this.gstPercentage = gstPercentage;
    }

    public Double getGstValue() {
        return gstValue;
    }

    public void setGstValue(Double gstValue) {
        this.gstValue = gstValue;
    }

    public Double getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(Double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public Object getBatchItemKey() {
        return batchItemKey;
    }

    public void setBatchItemKey(Object batchItemKey) {
        this.batchItemKey = batchItemKey;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getManuUniqKey() {
        return manuUniqKey;
    }

    public void setManuUniqKey(Object manuUniqKey) {
        this.manuUniqKey = manuUniqKey;
    }

    public Integer getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(Integer unitKey) {
        this.unitKey = unitKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getDescr() {
        return descr;
    }

    public void setDescr(Object descr) {
        this.descr = descr;
    }

    public Object getRmsKey() {
        return rmsKey;
    }

    public void setRmsKey(Object rmsKey) {
        this.rmsKey = rmsKey;
    }

    public Object getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(Object groupBy) {
        this.groupBy = groupBy;
    }

    public Object getMeasurement() {
        return measurement;
    }

    public void setMeasurement(Object measurement) {
        this.measurement = measurement;
    }

    public Object getDiscountPer() {
        return discountPer;
    }

    public void setDiscountPer(Object discountPer) {
        this.discountPer = discountPer;
    }

    public Object getItemFor() {
        return itemFor;
    }

    public void setItemFor(Object itemFor) {
        this.itemFor = itemFor;
    }

    public Object getModeOfPack() {
        return modeOfPack;
    }

    public void setModeOfPack(Object modeOfPack) {
        this.modeOfPack = modeOfPack;
    }

    public Object getDisplayBatchNo() {
        return displayBatchNo;
    }

    public void setDisplayBatchNo(Object displayBatchNo) {
        this.displayBatchNo = displayBatchNo;
    }

    public Object getSoItemKey() {
        return soItemKey;
    }

    public void setSoItemKey(Object soItemKey) {
        this.soItemKey = soItemKey;
    }

    public Object getDiscountState() {
        return discountState;
    }

    public void setDiscountState(Object discountState) {
        this.discountState = discountState;
    }
}
