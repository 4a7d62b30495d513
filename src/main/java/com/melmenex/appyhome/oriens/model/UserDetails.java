/*
 * Carries the profile of one user as a row of table login, with Room mapping each private field to
 * the same-named column through the getter and setter pairs. Only contactnumber is required. Every
 * other field, including the numeric-looking pincode and dp_price_threshold, is nullable TEXT, so
 * callers get strings back and must parse or null-check them themselves. RoomDB_Impl creates the
 * login table with exactly these seventeen columns and checks them after each migration.
 */
package com.melmenex.appyhome.oriens.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The logged-in user as stored in the login table, keyed by contact number. usertype is "customer"
 * or "distributor" (see DatabaseNewHelper.USER_TYPES) and decides which price the user sees.
 */
@Entity(tableName = "login")
public class UserDetails {
    /**
     * Primary key of login and the only NOT NULL column, so at most one row per contact number can
     * exist.
     */
    @PrimaryKey
    @NonNull
    private String contactnumber;
    private String firstname;
    private String lastname;
    private String email;
    private String address;
    private String address2;
    private String address3;
    /**
     * Stored separately from contactnumber and may be null. Nothing here makes it equal to the
     * contact number.
     */
    private String whatsup_number;
    private String storeid;
    private String status;
    private String city;
    private String pincode;
    private String state;
    private String statusmessage;
    /**
     * Plain TEXT with no constraint, so any value other than those two can be stored and read back
     * unchanged.
     */
    private String usertype;
    private String pass;
    /**
     * Kept as TEXT, so a caller comparing it with a price must parse it first, and must handle
     * null or a non-numeric value.
     */
    private String dp_price_threshold;

    public String getContactnumber() {
        return contactnumber;
    }

    /**
     * Passing null here leaves the row without a key, and the insert then fails on the NOT NULL
     * constraint of contactnumber.
     */
    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getWhatsup_number() {
        return whatsup_number;
    }

    public void setWhatsup_number(String whatsup_number) {
        this.whatsup_number = whatsup_number;
    }

    /**
     * Reads the field stored in column storeid.
     */
    public String getStoreId() {
        return storeid;
    }

    public void setStoreId(String storeid) {
        this.storeid = storeid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatusmessage() {
        return statusmessage;
    }

    public void setStatusmessage(String statusmessage) {
        this.statusmessage = statusmessage;
    }

    /**
     * Returns the raw usertype text, which may be null for a row saved without it.
     */
    public String getUserType() {
        return usertype;
    }

    public void setUserType(String usertype) {
        this.usertype = usertype;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getDp_price_threshold() {
        return dp_price_threshold;
    }

    /**
     * Stored as given; no check that the text is a number.
     */
    public void setDp_price_threshold(String dp_price_threshold) {
        this.dp_price_threshold = dp_price_threshold;
    }
}
