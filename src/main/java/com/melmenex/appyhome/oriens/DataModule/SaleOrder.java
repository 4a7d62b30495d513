/*
 * Holds one sale order read from JSON by Gson: id, payment reference, date, order and payment
 * status, bill total and total, plus b2b_order_status and the is_di_available flag. Only those
 * last two fields have initialisers, so they keep "" and 0 when their keys are absent, while the
 * other fields are null. Serializable lets an instance travel in an Intent or Bundle.
 */
package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaleOrder implements Serializable {

    @Expose
    @SerializedName("b2b_order_status")
    private String b2b_order_status = "";

    /**
     * An int rather than a boolean, so callers test it against a number. It stays 0 when the key
     * is missing.
     */
    @Expose
    @SerializedName("is_di_available")
    private int is_di_available = 0;

    public String getB2b_order_status() {
        return b2b_order_status;
    }

    public void setB2b_order_status(String b2b_order_status) {
        this.b2b_order_status = b2b_order_status;
    }

    public int getIs_di_available() {
        return is_di_available;
    }

    public void setIs_di_available(int is_di_available) {
        this.is_di_available = is_di_available;
    }

    public Double getBill_total() {
        return bill_total;
    }

    public void setBill_total(Double bill_total) {
        this.bill_total = bill_total;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getPaymentTransactionRefNo() {
        return paymentTransactionRefNo;
    }

    public void setPaymentTransactionRefNo(String paymentTransactionRefNo) {
        this.paymentTransactionRefNo = paymentTransactionRefNo;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentstatus() {
        return paymentstatus;
    }

    public void setPaymentstatus(String paymentstatus) {
        this.paymentstatus = paymentstatus;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    @Expose
    @SerializedName("bill_total")
    private Double bill_total;
    @Expose
    @SerializedName("orderID")
    private String orderID;
    @Expose
    @SerializedName("payment_transaction_ref_no")
    private String paymentTransactionRefNo;
    @Expose
    @SerializedName("orderdate")
    private String orderdate;
    @Expose
    @SerializedName("orderStatus")
    private String orderStatus;
    @Expose
    @SerializedName("paymentstatus")
    private String paymentstatus;
    @Expose
    @SerializedName("total")
    private Double total;

    /**
     * Prints the id, payment reference, date, both statuses and both totals, but not
     * b2b_order_status or is_di_available. bill_total is quoted and total is not, e.g.
     * bill_total='250.0', total=250.0; null fields print as null.
     */
    @Override
    public String toString() {
        return "SaleOrder{" +
                "orderID='" + orderID + '\'' +
                ", paymentTransactionRefNo='" + paymentTransactionRefNo + '\'' +
                ", orderdate='" + orderdate + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", paymentstatus='" + paymentstatus + '\'' +
                ", bill_total='" + bill_total + '\'' +
                ", total=" + total +
                '}';
    }
}
