/*
 * Holds one record keyed by e_wallet_points and order totals as a Gson-mapped data holder with
 * plain accessors and no logic. Every value comes from JSON through the @SerializedName keys or
 * from a setter.
 */
package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletPojo implements Serializable {

    /**
     * id and the three amounts are primitives, so a missing key or explicit JSON null leaves them
     * at 0 and their getters never return null. A fractional or out-of-range id makes Gson fail
     * the parse.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Identifier, phone and unit fields are Strings, so numeric-looking values are kept as text. A
     * JSON number is stored in its string form, and a missing key leaves null.
     */
    @SerializedName("ref_id")
    @Expose
    private String ref_id;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("user_phone")
    @Expose
    private String user_phone;
   @SerializedName("unit_key")
    @Expose
    private String unit_key;
   @SerializedName("cus_phone")
    @Expose
    private String cus_phone;

    @SerializedName("cus_name")
    @Expose
    private String cus_name;
    @SerializedName("txn_id")
    @Expose
    private String txn_id;
    /**
     * Kept as the raw String sent; nothing here parses or validates it as a time.
     */
    @SerializedName("entered_on")
    @Expose
    private String entered_on;
    @SerializedName("e_wallet_points")
    @Expose
    private double e_wallet_points;
    /**
     * The 0.0 initializers equal the primitive default. Neither total is derived from the other or
     * from e_wallet_points; each changes only through JSON or its setter.
     */
    @SerializedName("total_ord_amt")
    @Expose
    private double total_ord_amt=0.0;
    @SerializedName("total_actual_ord_amt")
    @Expose
    private double total_actual_ord_amt=0.0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUnit_key() {
        return unit_key;
    }

    public void setUnit_key(String unit_key) {
        this.unit_key = unit_key;
    }

    public String getCus_phone() {
        return cus_phone;
    }

    public void setCus_phone(String cus_phone) {
        this.cus_phone = cus_phone;
    }

    public String getCus_name() {
        return cus_name;
    }

    public void setCus_name(String cus_name) {
        this.cus_name = cus_name;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public String getEntered_on() {
        return entered_on;
    }

    public void setEntered_on(String entered_on) {
        this.entered_on = entered_on;
    }

    public double getE_wallet_points() {
        return e_wallet_points;
    }

    public void setE_wallet_points(double e_wallet_points) {
        this.e_wallet_points = e_wallet_points;
    }

    public double getTotal_ord_amt() {
        return total_ord_amt;
    }

    public void setTotal_ord_amt(double total_ord_amt) {
        this.total_ord_amt = total_ord_amt;
    }

    public double getTotal_actual_ord_amt() {
        return total_actual_ord_amt;
    }

    public void setTotal_actual_ord_amt(double total_actual_ord_amt) {
        this.total_actual_ord_amt = total_actual_ord_amt;
    }
}
