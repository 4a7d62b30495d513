/*
 * Keeps shared stock state, an out-of-stock list, a JSONObject of stock data and a socket-origin
 * flag, in one object returned by getInstance.
 */
package com.melmenex.appyhome.oriens.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SoldItemModel {

    private static SoldItemModel soldItemModel;

    private List<String> outOfStockList = new ArrayList<>();
    JSONObject stockObject = new JSONObject();


    /**
     * Creates the instance on the first call and returns that same object afterwards, so all
     * callers share one list, JSONObject and flag.
     */
    public static SoldItemModel getInstance() {
        if (soldItemModel == null) {
            soldItemModel = new SoldItemModel();
        }
        return soldItemModel;
    }

    /**
     * Returns the stored list itself, not a copy, so changing it affects every caller.
     */
    public List<String> getOutOfStockList() {
        return outOfStockList;
    }

    public void setOutOfStockList(List<String> outOfStockList) {
        this.outOfStockList = outOfStockList;
    }

    boolean fromSocket = false;

    public boolean isFromSocket() {
        return fromSocket;
    }

    public void setFromSocket(boolean fromSocket) {
        this.fromSocket = fromSocket;
    }

    public JSONObject getStockObject() {
        return stockObject;
    }

    public void setStockObject(JSONObject stockObject) {
        this.stockObject = stockObject;
    }


}
