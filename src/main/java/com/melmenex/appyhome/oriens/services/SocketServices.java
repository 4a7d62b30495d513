/*
 * Runs a bound, sticky service that attaches handlers to the application's shared socket.io
 * connection. onCreate registers the event listeners, adds a stored session cookie to each
 * transport's request headers and then connects; onDestroy removes the same listener objects.
 * Out-of-stock events are stored in SoldItemModel, written to the local database and forwarded,
 * while offer events are only forwarded. Forwarding goes to the single GetDataFromServices
 * callback that a client registers after binding through MyBinder.getService().
 */
package com.melmenex.appyhome.oriens.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromServices;
import com.melmenex.appyhome.oriens.model.SoldItemModel;
import com.melmenex.appyhome.oriens.pref.SessionManager;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketServices extends Service {


    /**
     * Obtained from App in onCreate. It stays null if that call throws, which is why onDestroy
     * checks it.
     */
    Socket mSocket;
    String TAG = "SOCKET";
    /**
     * Last out-of-stock payload, overwritten on each event and returned by getOutOfStockList().
     */
    JSONObject data;
    List<String> outOfList = new ArrayList<>();
    /**
     * Single receiver for forwarded events. It is null until a client calls
     * getDataFromServices(...), and each call replaces the previous receiver.
     */
    GetDataFromServices getDataFromServices;
    /**
     * Kept so onDestroy can remove the exact transport listener it added, because off() matches by
     * instance.
     */
    private Emitter.Listener onTransport;
  @Override
  public IBinder onBind(Intent intent) {
      return mBinder;
  }

  // Binder given to clients
  private final IBinder mBinder = new MyBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then reconnects.
        return START_STICKY;
    }

    /**
     * Class used for the client Binder.
     */
    public class MyBinder extends Binder {
        public SocketServices getService() {
            // Return this instance so clients can call public methods
            return SocketServices.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("call socket","OnCreate");
        App app = (App) getApplicationContext();

        try {
            mSocket = app.getSocket();
            // The listener fields are instance initializers, so they already exist when registered
            // here. onDestroy passes the same objects to off().
            mSocket.on("connect", onConnect);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("connect_error", onConnectError);
            mSocket.on("connect_timeout", onConnectError);
            mSocket.on("outOfStockItems", outOfStockItems);
            mSocket.on("offerPush", offerPush);
            // A Transport is announced for each connection attempt, so the header hook is attached
            // per transport rather than once.
            mSocket.io().on("transport", onTransport = new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Transport transport = (Transport) args[0];

                    transport.on("requestHeaders", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            // modify request headers
                            @SuppressWarnings("unchecked")
                            Map<String, List<String>> headers = (Map<String, List<String>>) args[0];
                            // The session id is read fresh on every request, so a cookie saved
                            // after connecting is sent on the next handshake or poll. With no id,
                            // no Cookie header is added.
                            SessionManager sessionManager = new SessionManager(getApplicationContext());
                            if(sessionManager.getSocketSessionId()!=null){
                                headers.put("Cookie", Arrays.asList(sessionManager.getSocketSessionId()));}
                            Log.e("header socket cookie",headers.toString());
                        }
                    });
                    transport.on("responseHeaders", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            @SuppressWarnings("unchecked")
                            Map<String, List<String>> headers = (Map<String, List<String>>) args[0];
                        }
                    });
                }
            });
            // Connecting comes last, after every handler is attached, so no early event arrives
            // without a handler.
            mSocket.connect();
        }catch(Exception e){
            Log.e("error",e.toString());
        }
    }

    @Override
    public void onDestroy() {
        if (mSocket != null) {
            mSocket.off("connect", onConnect);
            mSocket.off("disconnect", onDisconnect);
            mSocket.off("connect_error", onConnectError);
            mSocket.off("connect_timeout", onConnectError);
            mSocket.off("outOfStockItems", outOfStockItems);
            mSocket.off("offerPush", offerPush);
            if (onTransport != null) {
                mSocket.io().off("transport", onTransport);
            }
        }
        super.onDestroy();
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e(TAG, "connected");
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Log.e(TAG, "disconnected");
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Log.e(TAG, String.valueOf(args[0]));

        }
    };

    public Emitter.Listener outOfStockItems = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (args != null) {
                Log.e("args", args.toString());
                data = (JSONObject) args[0];
                // data is replaced even when the key is missing, so getOutOfStockList() can return
                // a payload without it.
                if (data.has("outOfStockItems")) {
                    try {
                        JSONArray soldOutData = data.getJSONArray("outOfStockItems");
                        // A fresh list is built per event, so ids from an earlier event never
                        // carry over. For example, ["a","b"] yields a two-element list.
                        outOfList = new ArrayList<>();
                        DatabaseNewHelper databaseNewHelper = new DatabaseNewHelper(getApplicationContext());
                        for (int j = 0; j < soldOutData.length(); j++) {
                            String soldOutProductId = soldOutData.getString(j);
                            outOfList.add(soldOutProductId);
                        }
                        // The singleton is filled before the database calls and the callback, so
                        // code that reads SoldItemModel from the callback sees this event's list.
                        SoldItemModel soldItemModel = SoldItemModel.getInstance();
                        soldItemModel.setOutOfStockList(outOfList);
                        soldItemModel.setFromSocket(true);
                        soldItemModel.setStockObject(data);
                        databaseNewHelper.updateIsStockNotAvailable(0, outOfList);
                        databaseNewHelper.updateIsStockAvailable(1, outOfList);
                        getOutOfSocketValues(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    public Emitter.Listener offerPush = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args != null) {
                Log.e("offer push args", args[0].toString());
                // Offer payloads are not stored anywhere. They only reach the registered callback.
                JSONObject data = (JSONObject) args[0];

                if (data != null){
                    getOfferPushValue(data);
                }

            }
        }
    };
    public JSONObject getOutOfStockList(){
        return  data;
    }

    /**
     * With no callback registered the payload is dropped here, although SoldItemModel and the
     * database already hold it.
     */
    public void getOutOfSocketValues(JSONObject data){
        Log.e("get outOfstock", data.toString());
        if (data != null) {
            if (getDataFromServices != null) {
                getDataFromServices.getOutOfStockData(data);
            }
        }
    }
    public void getOfferPushValue(JSONObject data){
        Log.e("get outOfstock", data.toString());
        if (data != null) {
            if (getDataFromServices != null) {
                getDataFromServices.getOfferPushData(data);
            }
        }
    }
    /**
     * Registers the receiver for both forwarded event kinds. Passing null stops forwarding.
     */
    public void getDataFromServices(GetDataFromServices getDataFromServices){
        this.getDataFromServices=getDataFromServices;
    }
}
