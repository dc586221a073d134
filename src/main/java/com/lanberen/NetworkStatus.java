package com.lanberen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

    Context context;
    public ConnectivityManager connectivityManager;
    /**
     * Static, so MainActivity reads the result of the latest update from any instance; it is false
     * until the first update.
     */
    public static boolean isConnected;

    //Constructor for the class
    public NetworkStatus(Context myContext) {
        this.context = myContext;
    }

    public void updateConnectionStatus() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Either network type may be unsupported on the device, in which case its info is null
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A network that is still connecting counts as connected, so a request may start before
        // the link is usable.
        if((mobileInfo != null && mobileInfo.isConnectedOrConnecting()) ||
                (wifiInfo != null && wifiInfo.isConnectedOrConnecting())){
            isConnected = true;

        }else {
            isConnected = false;
        }
    }
}
