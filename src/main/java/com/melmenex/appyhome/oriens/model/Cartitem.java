/*
 * Room entity for the device cart, keyed by item code alone, so the table holds at most one row
 * per item code, whichever contact number that row carries. The item code, contact number and
 * quantity use cart_-prefixed column names. The copied item fields hold their numbers as boxed
 * Double, so any of them can read null.
 */
package com.melmenex.appyhome.oriens.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One line of the cart kept on the device (table cart_item): the item code, the contact number
 * whose cart it is, and the quantity. The other columns copy item data; the cart queries that join
 * the item table read them from there.
 */
@Entity(tableName = "cart_item")
public class Cartitem {

    /**
     * Public, like qty, and named cart_itemcode so it cannot be confused with the item table's
     * itemcode column when the cart queries join the two tables.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "cart_itemcode")
    public String itemcode;

    @ColumnInfo(name = "cart_contact_no")
    private String contact_no;

    private String itemname;

    private Double price;

    private String image;

    private String product_images;

    /**
     * Named cart_qty so it stays apart from item.qty in the joins. As an int it starts at 0 in a
     * new Cartitem until setQty is called.
     */
    @ColumnInfo(name = "cart_qty")
    public int qty;

    private String videolink;

    private String rate;

    private String review;

    /**
     * bv through total are boxed Double: a NULL column or an unset field reads as null, so a
     * getter's result must be checked before it is unboxed for arithmetic.
     */
    private Double bv;

    private Double dp;

    private Double indian_pv;

    private Double gst_percentage;

    private Double discount;

    private Double total;

    /**
     * Joining and repurchase PV shown on the cart row. They are not stored, so a row read from
     * the database shows "0" (no PV line).
     */
    @Ignore
    private String jpv = "0";

    @Ignore
    private String rpv = "0";

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getContactNo() {
        return contact_no;
    }

    public void setContactNo(String contact_no) {
        this.contact_no = contact_no;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_images() {
        return product_images;
    }

    public void setProduct_images(String product_images) {
        this.product_images = product_images;
    }

    public String getVideolink() {
        return videolink;
    }

    public void setVideolink(String videolink) {
        this.videolink = videolink;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public Double getBv() {
        return bv;
    }

    public void setBv(Double bv) {
        this.bv = bv;
    }

    public Double getDp() {
        return dp;
    }

    public void setDp(Double dp) {
        this.dp = dp;
    }

    public Double getIndian_pv() {
        return indian_pv;
    }

    public void setIndian_pv(Double indian_pv) {
        this.indian_pv = indian_pv;
    }

    public Double getGst_percentage() {
        return gst_percentage;
    }

    public void setGst_percentage(Double gst_percentage) {
        this.gst_percentage = gst_percentage;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getJpv() {
        return jpv;
    }

    public String getRpv() {
        return rpv;
    }
}
