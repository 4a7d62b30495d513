package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One pickup store from the "pickuplocations" array of the location details response. It is
 * Serializable because the chosen store goes back to the caller as an activity result extra.
 */
public class LocationModel implements Serializable {

    @SerializedName("store_name")
    @Expose
    private String store_name;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("address2")
    @Expose
    private String address2;

    @SerializedName("address3")
    @Expose
    private String address3;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    @SerializedName("phone")
    @Expose
    private String phone;

    public String getStore_name() {
        return store_name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPhone() {
        return phone;
    }
}
