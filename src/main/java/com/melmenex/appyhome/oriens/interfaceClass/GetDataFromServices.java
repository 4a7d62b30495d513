package com.melmenex.appyhome.oriens.interfaceClass;

import org.json.JSONObject;

/**
 * Listener that SocketServices calls with the socket pushes; set it with
 * SocketServices.getDataFromServices. Both calls arrive on the socket's thread.
 */
public interface GetDataFromServices {

    /**
     * The "outOfStockItems" payload, after the local stock flags have been updated.
     */
    void getOutOfStockData(JSONObject jsonObject);

    /**
     * The "offerPush" payload.
     */
    void getOfferPushData(JSONObject jsonObject);
}
