/*
 * Maps one loyalty JSON object onto a bill value, a points amount and a transaction id through
 * Gson @SerializedName keys.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyDataModule {

    /**
     * Primitive doubles default to 0.0 when a key is missing, so a missing bill value cannot be
     * told apart from a real zero; loyalty_points behaves the same way.
     */
    @SerializedName("total_bill_value")
    @Expose
    private double total_bill_value;

    @SerializedName("loyalty_points")
    @Expose
    private double loyalty_points;

    @SerializedName("txn_id")
    @Expose
    private String txn_id;

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public double getTotal_bill_value() {
        return total_bill_value;
    }

    public void setTotal_bill_value(double total_bill_value) {
        this.total_bill_value = total_bill_value;
    }


    public double getLoyalty_points() {
        return loyalty_points;
    }

    public void setLoyalty_points(double loyalty_points) {
        this.loyalty_points = loyalty_points;
    }

}
