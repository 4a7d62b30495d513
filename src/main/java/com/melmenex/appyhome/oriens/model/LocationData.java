/*
 * Plain holder for a pickup identifier and its location text; it has no Gson annotations and is
 * filled through its setters.
 */
package com.melmenex.appyhome.oriens.model;

public class LocationData {
    private  Integer pickupid ;
    private  String pickuplocations ;

    public Integer getPickupid() {
        return pickupid;
    }

    public void setPickupid(Integer pickupid) {
        this.pickupid = pickupid;
    }

    public String getPickuplocations() {
        return pickuplocations;
    }

    public void setPickuplocations(String pickuplocations) {
        this.pickuplocations = pickuplocations;
    }
}
