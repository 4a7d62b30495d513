package com.melmenex.appyhome.oriens.interfaceClass;

import org.json.JSONObject;

/**
 * Receives the offer pushes that BaseActivity relays from the socket service. Register with
 * BaseActivity.getDataFromBaseActivityCallBack; the call arrives off the main thread.
 */
public interface GetDataFromBaseActivityCallBack {

    /**
     * The scratch-card payload of an "offerPush" socket event.
     */
    void getOfferPushData(JSONObject jsonObject);
}
