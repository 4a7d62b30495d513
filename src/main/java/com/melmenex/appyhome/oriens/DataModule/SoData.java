/*
 * Carries order amounts read from JSON by Gson: bill total, offer, payment, tax and sub total,
 * with CGST and SGST amounts kept separately. Every field is a primitive double, so a missing key
 * reads as 0 and no getter can return null. No field is computed from another here; each value is
 * exactly what the JSON supplied.
 */
package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SoData implements Serializable {
    @Expose
    @SerializedName("bill_total")
    private double bill_total = 0;

    public double getBill_total() {
        return bill_total;
    }

    public void setBill_total(double bill_total) {
        this.bill_total = bill_total;
    }

    /**
     * Unlike bill_total it has no explicit initialiser, but as a primitive it still defaults to 0.
     */
    @Expose
    @SerializedName("offer_amount")
    private double offer_amount;

    public double getOffer_amount() {
        return offer_amount;
    }

    public void setOffer_amount(double offer_amount) {
        this.offer_amount = offer_amount;
    }

    public double getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(double payment_amount) {
        this.payment_amount = payment_amount;
    }

    public double getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(double tax_amount) {
        this.tax_amount = tax_amount;
    }

    public double getSub_total() {
        return sub_total;
    }

    public void setSub_total(double sub_total) {
        this.sub_total = sub_total;
    }

    public double getCgst_amount() {
        return cgst_amount;
    }

    public void setCgst_amount(double cgst_amount) {
        this.cgst_amount = cgst_amount;
    }

    public double getSgst_amount() {
        return sgst_amount;
    }

    public void setSgst_amount(double sgst_amount) {
        this.sgst_amount = sgst_amount;
    }

    @Expose
    @SerializedName("payment_amount")
    private double payment_amount;

    @Expose
    @SerializedName("tax_amount")
    private double tax_amount;

    @Expose
    @SerializedName("sub_total")
    private double sub_total;

    @Expose
    @SerializedName("cgst_amount")
    private double cgst_amount;

    @Expose
    @SerializedName("sgst_amount")
    private double sgst_amount;
}
