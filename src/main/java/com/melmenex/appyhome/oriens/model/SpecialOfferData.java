/*
 * Plain holder for a special offer tied to an order id, with its amount, category, code, name,
 * item list and applied flag; it has no Gson annotations and is filled through its setters.
 */
package com.melmenex.appyhome.oriens.model;

import java.util.ArrayList;

public class SpecialOfferData {
    private String offerAmount;
    private String offerCategory;
    private String offerCode;
    private String offerName;
    /**
     * Null until setOfferItems is called, so callers check before iterating; the setter stores the
     * given list without copying, so later changes to that list show here.
     */
    private ArrayList<String> offerItems;
    /**
     * Starts at 0 and is kept as a number, not a boolean.
     */
    private int isApplied;
    private String orderId;

    public String getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }

    public String getOfferCategory() {
        return offerCategory;
    }

    public void setOfferCategory(String offerCategory) {
        this.offerCategory = offerCategory;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public ArrayList<String> getOfferItems() {
        return offerItems;
    }

    public void setOfferItems(ArrayList<String> offerItems) {
        this.offerItems = offerItems;
    }

    public int getIsApplied() {
        return isApplied;
    }

    public void setIsApplied(int isApplied) {
        this.isApplied = isApplied;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
