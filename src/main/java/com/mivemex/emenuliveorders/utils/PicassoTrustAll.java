/*
 * Builds one Picasso on the first call and returns it on every later call. Its downloader lets
 * UrlConnectionDownloader open each connection. When that connection is HTTPS, it also sets the
 * socket factory from ClientSSLSocketFactory and a hostname verifier before Picasso reads from it.
 */
package com.mivemex.emenuliveorders.utils;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * One Picasso for the app whose HTTPS downloads accept any server certificate.
 */
public class PicassoTrustAll {

    /**
     * Null until the first getInstance call; after that, every caller shares this instance.
     */
    private static Picasso mInstance;

    /**
     * Synchronized so that two concurrent first calls cannot each build their own Picasso.
     */
    public static synchronized Picasso getInstance(Context context) {
        if (mInstance == null) {
            // The application context lives as long as the static instance, so no activity passed
            // in is kept alive by it.
            Context appContext = context.getApplicationContext();
            mInstance = new Picasso.Builder(appContext)
                    .downloader(new UrlConnectionDownloader(appContext) {
                        @Override
                        protected HttpURLConnection openConnection(Uri path) throws IOException {
                            HttpURLConnection connection = super.openConnection(path);
                            // Plain HTTP connections are returned just as the superclass opened
                            // them.
                            if (connection instanceof HttpsURLConnection) {
                                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                                httpsConnection.setSSLSocketFactory(ClientSSLSocketFactory.getSocketFactory());
                                httpsConnection.setHostnameVerifier(new HostnameVerifier() {
                                    @Override
                                    public boolean verify(String hostname, SSLSession session) {
                                        return true;
                                    }
                                });
                            }
                            return connection;
                        }
                    })
                    .build();
        }
        return mInstance;
    }
}
