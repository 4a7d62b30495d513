package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One billing line of the checkout (filled by Gson from the server's billing details). It carries
 * the quantity asked for and the quantity in stock, and travels to CheckStockPage in the
 * Serializable "itemList" extra when stock is short.
 */
public class BillingDetails_data implements Serializable {

    @SerializedName("productid")
    @Expose
    private String productid;

    @SerializedName("itemname")
    @Expose
    private String itemname;

    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("dp")
    @Expose
    private double dp;

    @SerializedName("gstvalue")
    @Expose
    private double gstvalue;

    @SerializedName("gstpercentage")
    @Expose
    private double gstpercentage;

    @SerializedName("qty")
    @Expose
    private int qty;

    @SerializedName("available_qty")
    @Expose
    private int available_qty;

    public String getProductid() {
        return productid;
    }

    public String getItemname() {
        return itemname;
    }

    public double getPrice() {
        return price;
    }

    public double getDp() {
        return dp;
    }

    public double getGstvalue() {
        return gstvalue;
    }

    public double getGstpercentage() {
        return gstpercentage;
    }

    public int getQty() {
        return qty;
    }

    public int getAvailable_qty() {
        return available_qty;
    }
}
