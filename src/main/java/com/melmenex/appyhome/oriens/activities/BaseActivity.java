package com.melmenex.appyhome.oriens.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromServices;
import com.melmenex.appyhome.oriens.services.SocketServices;

import org.json.JSONObject;

/**
 * Common parent of the app's screens. While a screen is in the foreground it is bound to
 * SocketServices and receives its pushes: out-of-stock pushes go to that screen's
 * getOutOfStockData, offer pushes go to the one callback registered with
 * getDataFromBaseActivityCallBack.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Static, because screens register on a BaseActivity they create with new, not on themselves.
     * Each registration replaces the previous one.
     */
    private static GetDataFromBaseActivityCallBack getDataFromBaseActivityCallBack;

    private SocketServices socketServices;
    private boolean isBound = false;

    public BaseActivity() {
    }

    /**
     * Registers the screen that shows offer pushes (scratch cards).
     */
    public void getDataFromBaseActivityCallBack(GetDataFromBaseActivityCallBack callBack) {
        getDataFromBaseActivityCallBack = callBack;
    }

    /**
     * Called off the main thread when the socket reports out-of-stock items; the stock flags in
     * the database and SoldItemModel are already updated. Screens that show stock override this.
     */
    public void getOutOfStockData(JSONObject jsonObject) {
    }

    /**
     * Relays the socket pushes to this screen and to the registered offer callback.
     */
    private final GetDataFromServices servicesListener = new GetDataFromServices() {
        @Override
        public void getOutOfStockData(JSONObject jsonObject) {
            BaseActivity.this.getOutOfStockData(jsonObject);
        }

        @Override
        public void getOfferPushData(JSONObject jsonObject) {
            GetDataFromBaseActivityCallBack callBack = getDataFromBaseActivityCallBack;
            if (callBack != null) {
                callBack.getOfferPushData(jsonObject);
            }
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof SocketServices.MyBinder) {
                socketServices = ((SocketServices.MyBinder) service).getService();
                socketServices.getDataFromServices(servicesListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            socketServices = null;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Flag 0: the binding does not create the service; it connects once App.connectSocket has
        // started it.
        isBound = bindService(new Intent(this, SocketServices.class), serviceConnection, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (socketServices != null) {
            socketServices.getDataFromServices(null);
            socketServices = null;
        }
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finished screen no longer takes offer pushes.
        if (getDataFromBaseActivityCallBack == this) {
            getDataFromBaseActivityCallBack = null;
        }
    }
}
