package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one sale order as getDeepOrderDetails returns it: the order header, its totals
 * (so_data), its lines (so_items) and its delivery invoices (di). It travels between screens both
 * as Gson JSON and as a Serializable extra, so everything it holds is Serializable too.
 */
public class So implements Serializable {

    /**
     * Boxed, so it is null when the key is absent. An order without a key was never placed.
     */
    @Expose
    @SerializedName("so_key")
    private Integer soKey;

    @Expose
    @SerializedName("external_order_no")
    private String externalOrderNo;

    /**
     * The order date as "yyyyMMdd".
     */
    @Expose
    @SerializedName("ord_date")
    private String ordDate;

    @Expose
    @SerializedName("order_status")
    private String orderStatus;

    @Expose
    @SerializedName("payment_status")
    private String paymentStatus;

    @Expose
    @SerializedName("payment_mode")
    private String paymentMode;

    @Expose
    @SerializedName("payment_transaction_ref_no")
    private String paymentTransactionRefNo;

    @Expose
    @SerializedName("cus_name")
    private String cusName;

    @Expose
    @SerializedName("cus_phone")
    private String cusPhone;

    @Expose
    @SerializedName("cus_email")
    private String cusEmail;

    @Expose
    @SerializedName("alternate_phone_num")
    private String alternate_phone_num;

    /**
     * Primitive doubles, so a missing key reads as 0.0 and the rows stay hidden.
     */
    @Expose
    @SerializedName("redeem_amount")
    private double redeem_amount;

    @Expose
    @SerializedName("e_wallet_amount")
    private double e_wallet_amount;

    @Expose
    @SerializedName("cess_total")
    private double cess_total;

    /**
     * The special offer applied to the order, null when there is none. Its amount is text and is
     * parsed by the screens.
     */
    @Expose
    @SerializedName("spl_offer")
    private String spl_offer;

    @Expose
    @SerializedName("spl_offer_amount")
    private String spl_offer_amount;

    /**
     * Text as well; the screens parse it with Double.valueOf.
     */
    @Expose
    @SerializedName("total_savings")
    private String totalSavings;

    /**
     * "pickup" for a pickup order, otherwise a delivery.
     */
    @Expose
    @SerializedName("delivery_type")
    private String deliveryType;

    @Expose
    @SerializedName("delivery_name")
    private String deliveryName;

    @Expose
    @SerializedName("delivery_phone")
    private String deliveryPhone;

    @Expose
    @SerializedName("del_addr1")
    private String delAddr1;

    @Expose
    @SerializedName("del_addr2")
    private String delAddr2;

    @Expose
    @SerializedName("del_addr3")
    private String delAddr3;

    @Expose
    @SerializedName("del_addr_city")
    private String delAddrCity;

    @Expose
    @SerializedName("del_addr_state")
    private String delAddrState;

    @Expose
    @SerializedName("del_addr_pincode")
    private String delAddrPincode;

    @Expose
    @SerializedName("billing_addr1")
    private String billingAddr1;

    @Expose
    @SerializedName("billing_addr2")
    private String billingAddr2;

    @Expose
    @SerializedName("billing_addr3")
    private String billingAddr3;

    @Expose
    @SerializedName("billing_addr_city")
    private String billingAddrCity;

    @Expose
    @SerializedName("billing_addr_state")
    private String billingAddrState;

    @Expose
    @SerializedName("billing_addr_pincode")
    private String billingAddrPincode;

    /**
     * The supplying unit (store) and its address.
     */
    @Expose
    @SerializedName("unit_name")
    private String unit_name;

    @Expose
    @SerializedName("supplier_phone")
    private String supplier_phone;

    @Expose
    @SerializedName("supplier_address1")
    private String supplier_address1;

    @Expose
    @SerializedName("supplier_address2")
    private String supplier_address2;

    @Expose
    @SerializedName("supplier_address3")
    private String supplier_address3;

    @Expose
    @SerializedName("supplier_city")
    private String supplier_city;

    @Expose
    @SerializedName("supplier_state")
    private String supplier_state;

    @Expose
    @SerializedName("supplier_pincode")
    private String supplier_pincode;

    @Expose
    @SerializedName("so_data")
    private SoData soData;

    @Expose
    @SerializedName("so_items")
    private List<SoItem> soItems;

    /**
     * Null when the order has no invoice yet. Gson fills it with an ArrayList, which the callers
     * update in place and cast to ArrayList.
     */
    @Expose
    @SerializedName("di")
    private List<Di> di;

    public Integer getSoKey() {
        return soKey;
    }

    public String getExternalOrderNo() {
        return externalOrderNo;
    }

    public String getOrdDate() {
        return ordDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentTransactionRefNo() {
        return paymentTransactionRefNo;
    }

    public String getCusName() {
        return cusName;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public String getCusEmail() {
        return cusEmail;
    }

    public String getAlternate_phone_num() {
        return alternate_phone_num;
    }

    public double getRedeem_amount() {
        return redeem_amount;
    }

    public double getE_wallet_amount() {
        return e_wallet_amount;
    }

    public double getCess_total() {
        return cess_total;
    }

    public String getSpl_offer() {
        return spl_offer;
    }

    public String getSpl_offer_amount() {
        return spl_offer_amount;
    }

    public String getTotalSavings() {
        return totalSavings;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getDelAddr1() {
        return delAddr1;
    }

    public String getDelAddr2() {
        return delAddr2;
    }

    public String getDelAddr3() {
        return delAddr3;
    }

    public String getDelAddrCity() {
        return delAddrCity;
    }

    public String getDelAddrState() {
        return delAddrState;
    }

    public String getDelAddrPincode() {
        return delAddrPincode;
    }

    public String getBillingAddr1() {
        return billingAddr1;
    }

    public String getBillingAddr2() {
        return billingAddr2;
    }

    public String getBillingAddr3() {
        return billingAddr3;
    }

    public String getBillingAddrCity() {
        return billingAddrCity;
    }

    public String getBillingAddrState() {
        return billingAddrState;
    }

    public String getBillingAddrPincode() {
        return billingAddrPincode;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getSupplier_phone() {
        return supplier_phone;
    }

    public String getSupplier_address1() {
        return supplier_address1;
    }

    public String getSupplier_address2() {
        return supplier_address2;
    }

    public String getSupplier_address3() {
        return supplier_address3;
    }

    public String getSupplier_city() {
        return supplier_city;
    }

    public String getSupplier_state() {
        return supplier_state;
    }

    public String getSupplier_pincode() {
        return supplier_pincode;
    }

    public SoData getSoData() {
        return soData;
    }

    public List<SoItem> getSoItems() {
        return soItems;
    }

    public List<Di> getDi() {
        return di;
    }

    public void setDi(List<Di> di) {
        this.di = di;
    }
}
