package com.mivemex.emenuliveorders.fcm_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.mivemex.emenuliveorders.utils.SocketUtil;

/**
 * Registered by the screens for connectivity changes. When the network comes back it reconnects
 * the shared socket if that socket is down.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        Log.d("NetworkChangeReceiver", "connected " + isConnected);
        if (isConnected && SocketUtil.socket != null && !SocketUtil.isSocketConnected()) {
            SocketUtil.connect();
        }
    }
}
