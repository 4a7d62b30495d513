/*
 * Maps one delivery invoice from the server's JSON into plain fields, each tied to its JSON key by
 * @SerializedName; @Expose only takes effect with a Gson built to exclude fields that lack it.
 * Every member except setStatus only reads, so once Gson has filled an instance, its status is the
 * one value callers can change. Being Serializable lets a whole invoice, with its di_items list,
 * go into an intent extra. That also needs DiItem and the list instance to be Serializable,
 * because Java serialization fails on any element that is not.
 */
package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one delivery invoice of a sale order: its header, totals, shipping and delivery
 * details, and its lines (di_items). Passed between screens as a Serializable extra.
 */
public class Di implements Serializable {

    /**
     * Boxed, like di_key in DiItem. It is null when the key is absent.
     */
    @Expose
    @SerializedName("di_key")
    private Integer diKey;

    /**
     * Kept as text, so Gson takes it whether the JSON holds a string or a number.
     */
    @Expose
    @SerializedName("invoice_no")
    private String invoiceNo;

    /**
     * The invoice date as "yyyyMMdd".
     */
    @Expose
    @SerializedName("inv_date")
    private String invDate;

    @Expose
    @SerializedName("invoice_time")
    private String invoiceTime;

    /**
     * The delivery stage, one of Contacts_URL.INVOICE_STATUS.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("payment_status")
    private String paymentStatus;

    /**
     * Boxed, so a missing total is null rather than 0.0.
     */
    @Expose
    @SerializedName("total_amount")
    private Double totalAmount;

    /**
     * The other amounts are primitive doubles, so a missing key reads as 0.0.
     */
    @Expose
    @SerializedName("sub_total")
    private double subTotal;

    /**
     * A JSON null here also ends as 0.0, because Gson does not assign null to a primitive field
     * and the default stays.
     */
    @Expose
    @SerializedName("gst_amount")
    private double gstAmount;

    @Expose
    @SerializedName("offer_amount")
    private double offerAmount;

    @Expose
    @SerializedName("discount_amount")
    private double discountAmount;

    /**
     * This field and the ones down to total_savings keep the JSON key's underscores in their
     * names, and so do their getters, such as getRedeem_amount.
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

    @Expose
    @SerializedName("total_pv")
    private double total_pv;

    @Expose
    @SerializedName("total_savings")
    private double total_savings;

    /**
     * 1 when the invoice is shipped through the warehouse, which brings the shipping fields below.
     */
    @Expose
    @SerializedName("warehouse_app")
    private int warehouse_app;

    @Expose
    @SerializedName("shipping_partner_name")
    private String shipping_partner_name;

    /**
     * The shipping date as "yyyy-MM-dd".
     */
    @Expose
    @SerializedName("shipping_date")
    private String shipping_date;

    @Expose
    @SerializedName("shipping_assignment_no")
    private String shipping_assignment_no;

    @Expose
    @SerializedName("external_invoice_no")
    private String external_invoice_no;

    /**
     * Held as text, so a value such as "0421" keeps its leading zero.
     */
    @Expose
    @SerializedName("pin_to_delivery_partner")
    private String pinToDeliveryPartner;

    @Expose
    @SerializedName("delivery_partner_phone")
    private String deliveryPartnerPhone;

    @Expose
    @SerializedName("delivery_partner_location")
    private String deliveryPartnerLocation;

    @Expose
    @SerializedName("delivery_partner_name")
    private String deliveryPartnerName;

    /**
     * The customer's delivery address, one line per field. Each is null when its key is missing,
     * and string concatenation would print the word null for such a line.
     */
    @Expose
    @SerializedName("cus_del_addr1")
    private String cus_del_addr1;

    @Expose
    @SerializedName("cus_del_addr2")
    private String cus_del_addr2;

    @Expose
    @SerializedName("cus_del_addr3")
    private String cus_del_addr3;

    @Expose
    @SerializedName("cus_del_city")
    private String cus_del_city;

    @Expose
    @SerializedName("cus_del_state")
    private String cus_del_state;

    @Expose
    @SerializedName("cus_del_country")
    private String cus_del_country;

    /**
     * Text as well, like the PIN above, so leading zeros and any spacing survive.
     */
    @Expose
    @SerializedName("cus_del_pincode")
    private String cus_del_pincode;

    /**
     * Gson fills it with an ArrayList, which the callers cast to ArrayList for the extras.
     */
    @Expose
    @SerializedName("di_items")
    private List<DiItem> diItems;

    /**
     * Returns the boxed key; unboxing it into an int when the key was absent throws
     * NullPointerException.
     */
    public Integer getDiKey() {
        return diKey;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvDate() {
        return invDate;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only setter. It changes this instance, so every list that holds the same Di, such as
     * So's di list, sees the new status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * May be null, unlike getSubTotal; auto-unboxing a null into a double throws
     * NullPointerException.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getGstAmount() {
        return gstAmount;
    }

    public double getOfferAmount() {
        return offerAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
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

    public double getTotal_pv() {
        return total_pv;
    }

    public double getTotal_savings() {
        return total_savings;
    }

    /**
     * Reads 0 both when the key is absent and when it is sent as 0, so the two cases look the
     * same.
     */
    public int getWarehouse_app() {
        return warehouse_app;
    }

    public String getShipping_partner_name() {
        return shipping_partner_name;
    }

    public String getShipping_date() {
        return shipping_date;
    }

    public String getShipping_assignment_no() {
        return shipping_assignment_no;
    }

    public String getExternal_invoice_no() {
        return external_invoice_no;
    }

    public String getPinToDeliveryPartner() {
        return pinToDeliveryPartner;
    }

    public String getDeliveryPartnerPhone() {
        return deliveryPartnerPhone;
    }

    public String getDeliveryPartnerLocation() {
        return deliveryPartnerLocation;
    }

    public String getDeliveryPartnerName() {
        return deliveryPartnerName;
    }

    public String getCus_del_addr1() {
        return cus_del_addr1;
    }

    public String getCus_del_addr2() {
        return cus_del_addr2;
    }

    public String getCus_del_addr3() {
        return cus_del_addr3;
    }

    public String getCus_del_city() {
        return cus_del_city;
    }

    public String getCus_del_state() {
        return cus_del_state;
    }

    public String getCus_del_country() {
        return cus_del_country;
    }

    public String getCus_del_pincode() {
        return cus_del_pincode;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it change this invoice;
     * null when di_items is absent.
     */
    public List<DiItem> getDiItems() {
        return diItems;
    }
}
