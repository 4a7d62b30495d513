package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the getDeepOrderDetails reply, {"status": 1, "so": {...}}. The callers read
 * "status" from the raw JSON; only the order is mapped here.
 */
public class OrderList implements Serializable {
    /**
     * Null when the reply has no "so" key, so callers must check it first.
     */
    @Expose
    @SerializedName("so")
    private So so;

    public So getSo() {
        return so;
    }
}
