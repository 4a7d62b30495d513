/*
 * Carries one item record as a plain data holder that Gson fills from JSON and writes back to it,
 * using keys fixed by the @SerializedName annotations, so a Java field can be renamed without
 * changing the wire format. No method computes anything. Quantities, rates, discounts and the
 * gst-keyed tax values and percentages are stored exactly as received or set, so changing one
 * never updates another. The class is Serializable, so whole instances can also go through Java
 * serialization.
 */
package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SoItem implements Serializable {
    /**
     * These four fields and gstPercentage are the only ones with initializers. Gson builds the
     * object through the implicit no-arg constructor, so a key absent from the JSON keeps these
     * non-null defaults, but a key sent as explicit null still overwrites a boxed field with null.
     */
    @SerializedName("so_actual_qty")
    @Expose
    private Integer so_actual_qty=0;
    @SerializedName("so_offer_qty")
    @Expose
    private Integer so_offer_qty=0;
    @SerializedName("offer_amount")
    @Expose
    private Double offer_amount=0.0;
    @SerializedName("offer_detail")
    @Expose
    private String offer_detail="";
    /**
     * A boxed field without an initializer stays null when its key is missing. For example,
     * getSoKeyRef() then returns null, and assigning that to an int throws NullPointerException,
     * so check for null before unboxing.
     */
    @SerializedName("so_key_ref")
    @Expose
    private Integer soKeyRef;
    @SerializedName("so_item_key")
    @Expose
    private Integer soItemKey;
    @SerializedName("so_priority_status")
    @Expose
    private String soPriorityStatus;
    @SerializedName("mfgr_key")
    @Expose
    private Integer mfgrKey;
    @SerializedName("mi_key")
    @Expose
    private Integer miKey;
    @SerializedName("mi_tax_key_ref")
    @Expose
    private Integer miTaxKeyRef;
    @SerializedName("cus_item_code")
    @Expose
    private String cusItemCode;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a string arrives as
     * String, a number such as 3 as Double 3.0, an object as a map and an array as a list. Callers
     * must check the type before casting, and if a setter stores a non-Serializable object here,
     * Java serialization of the item throws NotSerializableException.
     */
    @SerializedName("so_item_uom")
    @Expose
    private Object soItemUom;
    /**
     * Kept as free text rather than a boolean or enum, so whatever string the JSON sends is stored
     * and nothing limits it to particular values.
     */
    @SerializedName("free_or_billable")
    @Expose
    private String freeOrBillable;
    @SerializedName("so_item_qty")
    @Expose
    private Integer soItemQty;
    @SerializedName("so_priority_qty")
    @Expose
    private Integer soPriorityQty;
    /**
     * Supplied, balance and short-closed quantities are stored independently. For example,
     * soItemQty 10 with soSuppliedQty 4 does not set soBalanceQty to 6; only the JSON or a setter
     * changes it.
     */
    @SerializedName("so_supplied_qty")
    @Expose
    private Integer soSuppliedQty;
    @SerializedName("so_balance_qty")
    @Expose
    private Integer soBalanceQty;
    @SerializedName("so_short_closed_qty")
    @Expose
    private Integer soShortClosedQty;
    /**
     * Unit rate, discount percent, discounted rate and value are separate stored numbers, so
     * setting the discount percent recomputes neither the discounted rate nor the value.
     */
    @SerializedName("so_item_unit_rate_in_po")
    @Expose
    private Double soItemUnitRateInPo;
    @SerializedName("so_item_discount_per")
    @Expose
    private Double soItemDiscountPer;
    @SerializedName("so_item_discounted_rate")
    @Expose
    private Double soItemDiscountedRate;
    @SerializedName("so_priority_rad")
    @Expose
    private Integer soPriorityRad;
    @SerializedName("so_item_value")
    @Expose
    private Double soItemValue;
    @SerializedName("so_item_remarks")
    @Expose
    private String soItemRemarks;
    @SerializedName("so_item_status")
    @Expose
    private String soItemStatus;
    /**
     * Same Object handling as soItemUom: a value sent as a JSON string stays an unparsed String,
     * not a date object.
     */
    @SerializedName("approx_del_date")
    @Expose
    private Object approxDelDate;
    /**
     * These keys are Integer, so a JSON value with a fraction such as 2.5, or one beyond the int
     * range, makes Gson fail the whole parse with JsonSyntaxException instead of rounding or
     * truncating.
     */
    @SerializedName("fro_key")
    @Expose
    private Integer froKey;
    @SerializedName("pp_key_ref")
    @Expose
    private Integer ppKeyRef;
    @SerializedName("pp_det_key_ref")
    @Expose
    private Integer ppDetKeyRef;

    /**
     * item_total_new and the gst-keyed fields below are separate amounts. Nothing here checks that
     * they agree, e.g. cgst 9.0 plus sgst 9.0 does not make gstTaxTotal 18.0 unless the JSON or a
     * caller sets it.
     */
    @SerializedName("item_total_new")
    @Expose
    private Double itemTotalNew;

    @SerializedName("gst_value")
    @Expose
    private Double gstValue;

    @SerializedName("igst_value")
    @Expose
    private Double igstValue;

    @SerializedName("igst_percent")
    @Expose
    private Double igstPercent;
    @SerializedName("sgst_value")
    @Expose
    private Double sgstValue;

    @SerializedName("sgst_percent")
    @Expose
    private Double sgstPercent;

    @SerializedName("cgst_value")
    @Expose
    private Double cgstValue;
    @SerializedName("cgst_percent")
    @Expose
    private Double cgstPercent;
    @SerializedName("ugst_value")
    @Expose
    private Double ugstValue;
    @SerializedName("ugst_percent")
    @Expose
    private Double ugstPercent;
    @SerializedName("gst_tax_total")
    @Expose
    private Double gstTaxTotal;
    /**
     * Unlike the other tax fields this is a primitive double. A missing key or an explicit JSON
     * null leaves it at 0, so it never holds null.
     */
    @SerializedName("gst_percentage")
    @Expose
    private double gstPercentage=0;
    /**
     * The third Object-typed field, with the same runtime-type and serialization rules as
     * soItemUom.
     */
    @SerializedName("item_from")
    @Expose
    private Object itemFrom;

    @SerializedName("grossvalue")
    @Expose
    private Double grossvalue;
    @SerializedName("rate")
    @Expose
    private Double rate;
    @SerializedName("delivered_qty")
    @Expose
    private Integer deliveredQty;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("mode_of_pack")
    @Expose
    private String modeOfPack;


    @SerializedName("product_desc")
    @Expose
    private String productDesc;
    @SerializedName("product_code")
    @Expose
    private String productCode;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("parent_key")
    @Expose
    private Integer parentKey;
    @SerializedName("sales_type")
    @Expose
    private String salesType;



    /**
     * Accessors do no copying, validation or defaulting. Each getter returns the field as is and
     * each setter stores its argument, null included, so setSo_actual_qty(null) replaces the 0
     * default.
     */
    public Integer getSo_actual_qty() {
        return so_actual_qty;
    }

    public void setSo_actual_qty(Integer so_actual_qty) {
        this.so_actual_qty = so_actual_qty;
    }

    public Integer getSo_offer_qty() {
        return so_offer_qty;
    }

    public void setSo_offer_qty(Integer so_offer_qty) {
        this.so_offer_qty = so_offer_qty;
    }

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

    public Integer getSoKeyRef() {
        return soKeyRef;
    }

    public void setSoKeyRef(Integer soKeyRef) {
        this.soKeyRef = soKeyRef;
    }

    public Integer getSoItemKey() {
        return soItemKey;
    }

    public void setSoItemKey(Integer soItemKey) {
        this.soItemKey = soItemKey;
    }

    public String getSoItemStatus() {
        return soItemStatus;
    }

    public void setSoItemStatus(String soItemStatus) {
        this.soItemStatus = soItemStatus;
    }

    public Integer getMfgrKey() {
        return mfgrKey;
    }

    public void setMfgrKey(Integer mfgrKey) {
        this.mfgrKey = mfgrKey;
    }

    public Integer getMiKey() {
        return miKey;
    }

    public void setMiKey(Integer miKey) {
        this.miKey = miKey;
    }

    public Integer getMiTaxKeyRef() {
        return miTaxKeyRef;
    }

    public void setMiTaxKeyRef(Integer miTaxKeyRef) {
        this.miTaxKeyRef = miTaxKeyRef;
    }

    public String getCusItemCode() {
        return cusItemCode;
    }

    public void setCusItemCode(String cusItemCode) {
        this.cusItemCode = cusItemCode;
    }

    public Object getSoItemUom() {
        return soItemUom;
    }

    public void setSoItemUom(Object soItemUom) {
        this.soItemUom = soItemUom;
    }

    public String getFreeOrBillable() {
        return freeOrBillable;
    }

    public void setFreeOrBillable(String freeOrBillable) {
        this.freeOrBillable = freeOrBillable;
    }

    public Integer getSoItemQty() {
        return soItemQty;
    }

    public void setSoItemQty(Integer soItemQty) {
        this.soItemQty = soItemQty;
    }

    public Integer getSoPriorityQty() {
        return soPriorityQty;
    }

    public void setSoPriorityQty(Integer soPriorityQty) {
        this.soPriorityQty = soPriorityQty;
    }

    public String getSoPriorityStatus() {
        return soPriorityStatus;
    }

    public void setSoPriorityStatus(String soPriorityStatus) {
        this.soPriorityStatus = soPriorityStatus;
    }

    public Integer getSoSuppliedQty() {
        return soSuppliedQty;
    }

    public void setSoSuppliedQty(Integer soSuppliedQty) {
        this.soSuppliedQty = soSuppliedQty;
    }

    public Integer getSoBalanceQty() {
        return soBalanceQty;
    }

    public void setSoBalanceQty(Integer soBalanceQty) {
        this.soBalanceQty = soBalanceQty;
    }

    public Integer getSoShortClosedQty() {
        return soShortClosedQty;
    }

    public void setSoShortClosedQty(Integer soShortClosedQty) {
        this.soShortClosedQty = soShortClosedQty;
    }

    public Double getSoItemUnitRateInPo() {
        return soItemUnitRateInPo;
    }

    public void setSoItemUnitRateInPo(Double soItemUnitRateInPo) {
        this.soItemUnitRateInPo = soItemUnitRateInPo;
    }

    public Object getSoItemDiscountPer() {
        return soItemDiscountPer;
    }

    public void setSoItemDiscountPer(Double soItemDiscountPer) {
        this.soItemDiscountPer = soItemDiscountPer;
    }

    public Double getSoItemDiscountedRate() {
        return soItemDiscountedRate;
    }

    public void setSoItemDiscountedRate(Double soItemDiscountedRate) {
        this.soItemDiscountedRate = soItemDiscountedRate;
    }

    public Integer getSoPriorityRad() {
        return soPriorityRad;
    }

    public void setSoPriorityRad(Integer soPriorityRad) {
        this.soPriorityRad = soPriorityRad;
    }

    public Double getSoItemValue() {
        return soItemValue;
    }

    public void setSoItemValue(Double soItemValue) {
        this.soItemValue = soItemValue;
    }

    public String getSoItemRemarks() {
        return soItemRemarks;
    }

    public void setSoItemRemarks(String soItemRemarks) {
        this.soItemRemarks = soItemRemarks;
    }

    public Object getApproxDelDate() {
        return approxDelDate;
    }

    public void setApproxDelDate(Object approxDelDate) {
        this.approxDelDate = approxDelDate;
    }

    public Integer getFroKey() {
        return froKey;
    }

    public void setFroKey(Integer froKey) {
        this.froKey = froKey;
    }

    public Integer getPpKeyRef() {
        return ppKeyRef;
    }

    public void setPpKeyRef(Integer ppKeyRef) {
        this.ppKeyRef = ppKeyRef;
    }

    public Integer getPpDetKeyRef() {
        return ppDetKeyRef;
    }

    public void setPpDetKeyRef(Integer ppDetKeyRef) {
        this.ppDetKeyRef = ppDetKeyRef;
    }
    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public Integer getParentKey() {
        return parentKey;
    }

    public void setParentKey(Integer parentKey) {
        this.parentKey = parentKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getModeOfPack() {
        return modeOfPack;
    }

    public void setModeOfPack(String modeOfPack) {
        this.modeOfPack = modeOfPack;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getDeliveredQty() {
        return deliveredQty;
    }

    public void setDeliveredQty(Integer deliveredQty) {
        this.deliveredQty = deliveredQty;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getGrossvalue() {
        return grossvalue;
    }

    public void setGrossvalue(Double grossvalue) {
        this.grossvalue = grossvalue;
    }

    /**
     * The primitive is boxed on return, so this getter never yields null, unlike the other Double
     * getters.
     */
    public Double getGstPercentage() {
        return gstPercentage;
    }

    /**
     * The argument is unboxed on assignment, so passing null throws NullPointerException and the
     * field keeps its old value.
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

    public Object getItemFrom() {
        return itemFrom;
    }

    public void setItemFrom(Object itemFrom) {
        this.itemFrom = itemFrom;
    }

    public Double getIgstPercent() {
        return igstPercent;
    }

    public void setIgstPercent(Double igstPercent) {
        this.igstPercent = igstPercent;
    }

    public Double getIgstValue() {
        return igstValue;
    }

    public void setIgstValue(Double igstValue) {
        this.igstValue = igstValue;
    }

    public Double getSgstPercent() {
        return sgstPercent;
    }

    public void setSgstPercent(Double sgstPercent) {
        this.sgstPercent = sgstPercent;
    }

    public Double getSgstValue() {
        return sgstValue;
    }

    public void setSgstValue(Double sgstValue) {
        this.sgstValue = sgstValue;
    }

    public Double getCgstPercent() {
        return cgstPercent;
    }

    public void setCgstPercent(Double cgstPercent) {
        this.cgstPercent = cgstPercent;
    }

    public Double getCgstValue() {
        return cgstValue;
    }

    public void setCgstValue(Double cgstValue) {
        this.cgstValue = cgstValue;
    }

    public Double getUgstPercent() {
        return ugstPercent;
    }

    public void setUgstPercent(Double ugstPercent) {
        this.ugstPercent = ugstPercent;
    }

    public Double getUgstValue() {
        return ugstValue;
    }

    public void setUgstValue(Double ugstValue) {
        this.ugstValue = ugstValue;
    }

    public Double getGstTaxTotal() {
        return gstTaxTotal;
    }

    /**
     * Stores the total as given; the cgst, sgst, igst and ugst values are not summed or checked
     * against it here.
     */
    public void setGstTaxTotal(Double gstTaxTotal) {
        this.gstTaxTotal = gstTaxTotal;
    }

    public Double getItemTotalNew() {
        return itemTotalNew;
    }

    /**
     * itemTotalNew is stored, not computed from rate, quantity or the tax fields, so callers that
     * change those must also set this if they need it to match.
     */
    public void setItemTotalNew(Double itemTotalNew) {
        this.itemTotalNew = itemTotalNew;
    }
}
