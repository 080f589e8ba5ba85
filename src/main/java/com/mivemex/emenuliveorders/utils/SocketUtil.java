package com.mivemex.emenuliveorders.utils;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Holds the one Socket.IO connection the screens share. It is created for UtilityClass.serverURL
 * when the class loads, so socket is set even when LiveOrderActivity is the first screen to run.
 */
public class SocketUtil {

    public static Socket socket;
    private static String socketUrl;

    static {
        addSocketToServer(UtilityClass.serverURL);
    }

    /**
     * Keeps the current socket, and the listeners on it, while the URL is the same. A new URL
     * disconnects the old socket and creates a new one, not yet connected.
     */
    public static synchronized void addSocketToServer(String url) {
        if (socket != null && url.equals(socketUrl)) {
            return;
        }
        try {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            Socket newSocket = IO.socket(url, options);
            if (socket != null) {
                socket.disconnect();
            }
            socket = newSocket;
            socketUrl = url;
        } catch (Exception e) {
            Log.e("SocketUtil", "addSocketToServer " + e);
        }
    }

    public static void connect() {
        socket.connect();
    }

    public static boolean isSocketConnected() {
        return socket != null && socket.connected();
    }
}
