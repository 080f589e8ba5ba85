/*
 * execute starts a plain thread that downloads the store page with HttpURLConnection, reads it as
 * UTF-8 lines and pulls the first version text out with a regular expression. The result, or null,
 * is posted to the main looper and handed to the OnVersionFound callback. Each call makes a new
 * thread and a new request; nothing is cached.
 */
package com.mivemex.emenuliveorders.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mivemex.emenuliveorders.activities.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version published on the app store page of a package, in the background, and
 * answers on the main thread. The answer is null when the page cannot be read or shows no
 * version.
 */
public class GetVersionCode {

    /**
     * The store page address; the package name and "&hl=en" are appended to it.
     */
    public static String storeUrl = "https://play.google.com/store/apps/details?id=";

    /**
     * Captures the text after the softwareVersion attribute's closing bracket, skipping leading
     * whitespace and stopping at whitespace or the next tag; for example, "> 1.2.3 </div>" gives
     * 1.2.3.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)");

    private final String packageName;
    private final SplashActivity.OnVersionFound onVersionFound;

    public GetVersionCode(String packageName, SplashActivity.OnVersionFound onVersionFound) {
        this.packageName = packageName;
        this.onVersionFound = onVersionFound;
    }

    public void execute() {
        // Created on the calling thread but bound to the main looper, so the callback runs on the
        // UI thread whichever thread called execute.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String version = readStoreVersion();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onVersionFound.onVersionFound(version);
                    }
                });
            }
        }).start();
    }

    private String readStoreVersion() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(storeUrl + packageName + "&hl=en").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder page = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                page.append(line).append('\n');
            }
            reader.close();
            Matcher matcher = VERSION_PATTERN.matcher(page);
            // Only the first match counts; a page without the attribute yields null.
            return matcher.find() ? matcher.group(1) : null;
        } catch (Exception e) {
            Log.d("GetVersionCode", "" + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
