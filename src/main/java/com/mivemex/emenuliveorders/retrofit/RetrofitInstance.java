/*
 * Keeps one process-wide Retrofit for the current server address. getRetrofitInstance appends a
 * slash to that address, reuses the cached instance while the text is unchanged, and otherwise
 * builds a new one and records its URL. create hands out service proxies from whichever instance
 * is current at that moment.
 */
package com.mivemex.emenuliveorders.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.mivemex.emenuliveorders.activities.SplashActivity;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit for UtilityClass.serverURL, with Gson and SplashActivity's OkHttp client.
 * Callbacks run on the main thread. It is built again when serverURL has changed.
 */
public class RetrofitInstance {

    private static RetrofitInstance retrofitInstance;
    private static String baseUrl;
    private final Retrofit retrofit;

    private RetrofitInstance(String url) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(SplashActivity.checkConnection().build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    public static synchronized RetrofitInstance getRetrofitInstance() {
        // Retrofit's builder rejects a base URL whose path does not end in a slash, hence the
        // appended one.
        String url = UtilityClass.serverURL + "/";
        if (retrofitInstance == null || !url.equals(baseUrl)) {
            retrofitInstance = new RetrofitInstance(url);
            baseUrl = url;
        }
        return retrofitInstance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
