/*
 * Gson wrapper whose "data" array becomes a list of SaleOrder. The list stays null when the key is
 * absent.
 */
package com.melmenex.appyhome.oriens.DataModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaleOrderList implements Serializable {
    @Expose
    @SerializedName("data")
    private ArrayList<SaleOrder> data = null;

    public ArrayList<SaleOrder> getData() {
        return data;
    }

    public void setData(ArrayList<SaleOrder> data) {
        this.data = data;
    }
}
