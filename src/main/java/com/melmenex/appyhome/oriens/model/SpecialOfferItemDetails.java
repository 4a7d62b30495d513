/*
 * Holds pricing values for one offer item as plain strings: its id, price and GST value, plus a
 * total, a per-item price and an original offer figure, each read and written through a getter and
 * setter with no parsing or checks.
 */
package com.melmenex.appyhome.oriens.model;

public class SpecialOfferItemDetails {
    private String item_id;
    private String item_price;
    private String gst_value;

    private String totalValue;
    private String perItemPrice;
    /**
     * Defaults to "0" rather than null, so reading it before any set still yields numeric text;
     * every other field starts null.
     */
    private String originalOffer="0";


    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public String getPerItemPrice() {
        return perItemPrice;
    }

    public void setPerItemPrice(String perItemPrice) {
        this.perItemPrice = perItemPrice;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getGst_value() {
        return gst_value;
    }

    public void setGst_value(String gst_value) {
        this.gst_value = gst_value;
    }

    public String getOriginalOffer() {
        return originalOffer;
    }

    public void setOriginalOffer(String originalOffer) {
        this.originalOffer = originalOffer;
    }
}
