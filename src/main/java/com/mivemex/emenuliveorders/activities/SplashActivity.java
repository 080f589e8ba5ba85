/*
 * Starts the app: it applies the saved language to the resources, listens for connectivity
 * changes, stops any LiveOrderActivity timers and asks GetVersionCode for a version string. A
 * version that differs from the installed one shows an update dialog. Otherwise, or once that
 * dialog closes, finalCode connects the socket. With a saved kitchenId it runs a handshake: join,
 * then adduserinit answered with adduser, then addUserResponse opens LiveOrderActivity. Without
 * one, LoginActivity opens after two seconds. The static checkConnection builds an OkHttp client
 * builder with the platform's default certificate checks and fixed timeouts.
 */
package com.mivemex.emenuliveorders.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.utils.GetVersionCode;
import com.mivemex.emenuliveorders.utils.LocaleHelper;
import com.mivemex.emenuliveorders.utils.SaveData;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import io.socket.emitter.Emitter;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    Context mContext;
    Activity splashActivity;
    Locale myLocale;

    /**
     * mContext points at this instance from construction, before any lifecycle call; onCreate
     * assigns it again.
     */
    public SplashActivity(){
        this.mContext = this;
    }

    NetworkChangeReceiver networkChangeReceiver;

    /**
     * Guards checkUpdate so the version lookup starts at most once per instance; checkUpdate sets
     * it before the lookup begins.
     */
    boolean updateChecked;

    /**
     * Shows the first event argument as a short toast, posted to the UI thread because socket
     * callbacks may run on another thread.
     */
    private Emitter.Listener GetMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            splashActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(splashActivity, "" + args[0].toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * First handshake reply. It unregisters itself, then emits adduser with the user id and
     * manager name that finalCode copied into UtilityClass, platform id 2 and is_live true. Errors
     * while building the JSON are swallowed, so no adduser is sent.
     */
    private Emitter.Listener addUserInit = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            splashActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    final JSONObject data = (JSONObject) args[0];
                    // Removing the listener before emitting means a repeated adduserinit event
                    // does not send adduser a second time.
                    SocketUtil.socket.off("adduserinit", addUserInit);
                    Log.d("a", "data in init " + data.toString());
                    try {

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userIdfrom", UtilityClass.userId);
                        jsonObject.put("usernamefrom", UtilityClass.managerName);
                        jsonObject.put("plateFormId", 2);
                        jsonObject.put("is_live", true);

                        SocketUtil.socket.emit("adduser", jsonObject);
                    } catch (Exception e) {

                    }
                }
            });
        }
    };

    /**
     * Last handshake step: it unregisters itself, opens LiveOrderActivity and finishes this
     * activity so Back does not return to the splash.
     */
    private Emitter.Listener addUserResponse = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            splashActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("a", "addUserResponse " + (JSONObject) args[0]);
                    SocketUtil.socket.off("addUserResponse", addUserResponse);
                    Intent i = new Intent(getApplicationContext(), LiveOrderActivity.class);
                    startActivity(i);
                    finish();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Maps the saved language name to a locale: "Hindi" to hi, "Nederlands" to nl, "Thai" to
        // th, and any other value to en. Each branch sets LocaleHelper and the resource
        // configuration. If getLanguage returns null, equals throws, the catch logs it and the
        // locale is left unchanged.
        try {
            if (SaveData.getLanguage(mContext).equals("Hindi")) {
                LocaleHelper.setLocale(mContext, "hi");
                myLocale = new Locale("hi");

                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);
            } else if (SaveData.getLanguage(mContext).equals("Nederlands")) {
                LocaleHelper.setLocale(mContext, "nl");
                myLocale = new Locale("nl");

                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);
            } else if (SaveData.getLanguage(mContext).equals("Thai")) {
                LocaleHelper.setLocale(mContext, "th");
                myLocale = new Locale("th");

                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);
            } else {
                LocaleHelper.setLocale(mContext, "en");
                myLocale = new Locale("en");

                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout is inflated after the locale update, so its strings resolve in the chosen
        // language.
        setContentView(R.layout.activity_splash);
        splashActivity = this;
        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks or unregister throws.
        registerReceiver(networkChangeReceiver, intentFilter);

        // These static timers belong to LiveOrderActivity. They are cancelled and cleared so none
        // keep firing while this screen restarts the flow.
        if (LiveOrderActivity.timer != null){
            LiveOrderActivity.timer.cancel();
            LiveOrderActivity.timer = null;
        }

        if (LiveOrderActivity.timers != null){
            LiveOrderActivity.timers.cancel();
            LiveOrderActivity.timers = null;
        }

        // finalCode is reached only through checkUpdate's callback or through the update dialog,
        // so the socket connects only after the version check answers.
        if (!updateChecked) {
            checkUpdate();
        }


    }

    /**
     * Connects to UtilityClass.serverURL. Both branches of the connection check do the same login
     * work; the not-connected branch adds the server and connects again first. With a saved
     * kitchenId it registers the handshake listeners, emits join, and copies the saved profile
     * into UtilityClass, where addUserInit reads it. Without one it opens LoginActivity after 2000
     * ms.
     */
    private void finalCode() {

        try {

            SocketUtil.addSocketToServer(UtilityClass.serverURL);
            SocketUtil.connect();

            if (SocketUtil.isSocketConnected()) {
                // The kitchenId in this preferences file decides whether to resume a session or go
                // to login.
                SharedPreferences prefs = getApplicationContext().getSharedPreferences((String) null, Context.MODE_PRIVATE);
                String kitchen_id = prefs.getString("kitchenId", null);
                if (kitchen_id != null) {
                    // The listeners are registered before join is emitted, so a quick adduserinit
                    // reply is not missed.
                    SocketUtil.socket.on("adduserinit", addUserInit);
                    SocketUtil.socket.on("addUserResponse", addUserResponse);
                    SocketUtil.socket.emit("join", "joined");

                    UtilityClass.userId = prefs.getString("userId", null);
                    UtilityClass.userType = prefs.getString("userType", null);
                    UtilityClass.kitchenId = prefs.getString("kitchenId", null);
                    UtilityClass.subAdminId = prefs.getString("subadmin_id", null);
                    // Missing parts come out as the text "null": firstName "A" with no lastname
                    // gives "A null".
                    UtilityClass.managerName = (prefs.getString("firstName", null)) + " " + (prefs.getString("lastname", null));
                    UtilityClass.managermobile = prefs.getString("phonenumber", null);
                    UtilityClass.managerEmail = prefs.getString("email", null);
                    UtilityClass.kitchenAreaId = prefs.getString("kitchenAreaId", null);
                    UtilityClass.isLogin = true;

                } else {
                    // The 2000 ms delay keeps the splash on screen before the login screen
                    // replaces it.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Intent in = new Intent(mContext, LoginActivity.class);
                            startActivity(in);
                            finish();


                        }
                    }, 2000);
                }
            } else {
                // Retries the connection once and then continues without checking it again; the
                // steps below match the connected branch.
                SocketUtil.addSocketToServer(UtilityClass.serverURL);
                SocketUtil.connect();
                SharedPreferences prefs = getApplicationContext().getSharedPreferences((String) null, Context.MODE_PRIVATE);
                String kitchen_id = prefs.getString("kitchenId", null);
                if (kitchen_id != null) {
                    SocketUtil.socket.on("adduserinit", addUserInit);
                    SocketUtil.socket.on("addUserResponse", addUserResponse);
                    SocketUtil.socket.emit("join", "joined");

                    UtilityClass.userId = prefs.getString("userId", null);
                    UtilityClass.userType = prefs.getString("userType", null);
                    UtilityClass.kitchenId = prefs.getString("kitchenId", null);
                    UtilityClass.subAdminId = prefs.getString("subadmin_id", null);
                    UtilityClass.managerName = (prefs.getString("firstName", null)) + " " + (prefs.getString("lastname", null));
                    UtilityClass.managermobile = prefs.getString("phonenumber", null);
                    UtilityClass.managerEmail = prefs.getString("email", null);
                    UtilityClass.kitchenAreaId = prefs.getString("kitchenAreaId", null);
                    UtilityClass.isLogin = true;

                } else {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Intent in = new Intent(mContext, LoginActivity.class);
                            startActivity(in);
                            finish();


                        }
                    }, 2000);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a socket call failing, is only logged, and no screen change
            // follows from this call.
            Log.d("aa", "Exception is " + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Sets the flag before the lookup so repeat calls return early. The callback compares the
     * reported string with the installed versionName exactly: "2.1" against "2.0" shows the
     * dialog, and so does "2.0.0" against "2.0". Equal strings, or a missing version or package
     * info, go straight to finalCode.
     */
    private void checkUpdate() {
        if (updateChecked) {
            return;
        }

        updateChecked = true;

        new GetVersionCode(getApplicationContext().getPackageName(),
                new OnVersionFound() {
                    @Override
                    public void onVersionFound(String version) {
                        Log.e("update", "playstore version " + version);
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (packageInfo != null && version != null) {
                            if (!version.equals(packageInfo.versionName)) {
                                // finalCode runs once the dialog closes, or at once if it can't show.
                                showUpdateDialog();
                            } else {
                                finalCode();
                            }
                        } else {
                            finalCode();
                        }
                    }
                }).execute();

    }

    /**
     * Callback handed to GetVersionCode. A null version is treated here as no update.
     */
    public interface OnVersionFound {
        void onVersionFound(String version);
    }

    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature has to come before setContentView; Android rejects window features
            // requested after content is added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.dialog_update);
        // Shown only if the window has focus at this moment; else the app goes on without it.
        // The button listeners are attached either way.
        if (hasWindowFocus()) {
            dialog.show();
        } else {
            finalCode();
        }
        // Closing the dialog (its cancel icon or Back) goes on without the update.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finalCode();
            }
        });
        Button update = dialog.findViewById(R.id.btn_update);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the OnDismissListener above, which calls finalCode.
                dialog.dismiss();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for this package. The dialog stays open, so finalCode waits
                // until it is closed. If no app can handle the link, the exception is ignored.
                final String appPackageName = getPackageName();
                String appPlayStoreURL = "https://play.google.com/store/apps/details?id=" + appPackageName;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPlayStoreURL));
                try {
                    startActivity(intent);
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Builds a client builder whose socket factory uses the default trust managers. OkHttp takes
     * the socket factory and its X509 trust manager together, so the first trust manager is cast
     * and passed alongside. Timeouts are 20 s connect, 360 s read and 60 s write. Any setup
     * failure is rethrown unchecked.
     */
    public static OkHttpClient.Builder checkConnection() {
        try {
            // Use the platform's default certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(360, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
