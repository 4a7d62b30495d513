/*
 * The same class serves as a Room row, a Gson target and an intent extra, so one field list has to
 * suit all three. Fields with @SerializedName take the server key named there. count, card_count,
 * isAdded, isValue, isStockAvailable and new_item carry no Gson annotation and are stored only as
 * columns on the device. Numbers held as primitives read 0 when missing, while the boxed Double
 * fields stay null.
 */
package com.melmenex.appyhome.oriens.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A catalogue product (table item). Filled from the login "itemdetail" list, from the welcome kit
 * and, by Gson, from the top-up list; travels between screens as a Serializable extra. qty is the
 * quantity in the current user's cart; the helper refills it from cart_item on every read.
 */
@Entity(tableName = "item")
public class ItemDetail implements Serializable {
    /**
     * One row per item code: the same code arriving in a later list refers to the same row in the
     * item table.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("itemcode")
    @Expose
    private String itemcode;

    private int count;

    private int card_count;

    /**
     * Public, like Cartitem.qty. Because it is an int, a JSON object without "qty" leaves it at 0,
     * meaning none of the item is in the cart.
     */
    @SerializedName("qty")
    @Expose
    public int qty;

    @SerializedName("total")
    @Expose
    private double total;

    @SerializedName("itemname")
    @Expose
    private String itemname;

    @SerializedName("productid")
    @Expose
    private String productid;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("category")
    @Expose
    private String category;

    /**
     * The JSON key "price" fills price and "mrp_price" fills purchased_price, so with
     * {"price":90,"mrp_price":120} getPrice gives 90.0 and getPurchased_price gives 120.0.
     */
    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("mrp_price")
    @Expose
    private double purchased_price;

    /**
     * Stored as 1/0; set at login when the server reports a cart quantity above 0.
     */
    private boolean isAdded;

    /**
     * 1 for items of the main catalogue list (see setValue and getitemDetails(1)).
     */
    private int isValue;

    @SerializedName("videolink")
    @Expose
    private String videolink;

    @SerializedName("rate")
    @Expose
    private String rate;

    @SerializedName("review")
    @Expose
    private String review;

    /**
     * bv through discount are boxed Double, unlike price: a row or JSON object without the value
     * yields null, so unboxing them for arithmetic needs a null check first.
     */
    @SerializedName("bv")
    @Expose
    private Double bv;

    @SerializedName("dp")
    @Expose
    private Double dp;

    @SerializedName("indian_pv")
    @Expose
    private Double indian_pv;

    @SerializedName("gst_percentage")
    @Expose
    private Double gst_percentage;

    @SerializedName("discount")
    @Expose
    private Double discount;

    /**
     * 1 in stock, 0 sold out (set from the socket's stock updates).
     */
    private int isStockAvailable;

    /**
     * 1 marks a new item.
     */
    private int new_item;

    @SerializedName("category2")
    @Expose
    private String category2;

    @SerializedName("category3")
    @Expose
    private String category3;

    @SerializedName("category4")
    @Expose
    private String category4;

    @SerializedName("delivery_purchase_duration")
    @Expose
    private String delivery_purchase_duration;

    /**
     * Like every field above, this is a String, primitive or Double, which keeps the class
     * Serializable; a new field of a type that is not Serializable would make writing the intent
     * extra fail.
     */
    @SerializedName("product_images")
    @Expose
    private String product_images;


    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCard_count() {
        return card_count;
    }

    public void setCard_count(int card_count) {
        this.card_count = card_count;
    }

    public int getQty() {
        return qty;
    }

    /**
     * Changes only this object's copy; the cart quantity itself lives in cart_item, and the refill
     * on the next read replaces whatever was set here.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPurchased_price() {
        return purchased_price;
    }

    public void setPurchased_price(double purchased_price) {
        this.purchased_price = purchased_price;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public int getIsValue() {
        return isValue;
    }

    public void setIsValue(int isValue) {
        this.isValue = isValue;
    }

    /**
     * Marks the item as part of the main catalogue list (isValue 1) or not (0).
     */
    public void setValue(boolean value) {
        // This method yields only 1 or 0, while setIsValue writes any int directly; the main
        // catalogue list matches items whose value is 1.
        isValue = value ? 1 : 0;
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

    /**
     * Named like a boolean getter but returns the stored int, to be tested against 1 (in stock) or
     * 0 (sold out). A newly built item reads 0, so it counts as sold out until the flag is set.
     */
    public int isStockAvailable() {
        return isStockAvailable;
    }

    public void setIsStockAvailable(int isStockAvailable) {
        this.isStockAvailable = isStockAvailable;
    }

    public int getNew_item() {
        return new_item;
    }

    public void setNew_item(int new_item) {
        this.new_item = new_item;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getCategory3() {
        return category3;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }

    public String getCategory4() {
        return category4;
    }

    public void setCategory4(String category4) {
        this.category4 = category4;
    }

    public String getDelivery_purchase_duration() {
        return delivery_purchase_duration;
    }

    public void setDelivery_purchase_duration(String delivery_purchase_duration) {
        this.delivery_purchase_duration = delivery_purchase_duration;
    }

    public String getProduct_images() {
        return product_images;
    }

    public void setProduct_images(String product_images) {
        this.product_images = product_images;
    }
}
