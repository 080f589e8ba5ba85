package com.mivemex.emenuliveorders.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in session, kept in the preferences file that SplashActivity, LoginActivity and
 * LiveOrderActivity open directly with getSharedPreferences(null, 0), under the keys they read.
 * Logout clears that whole file. The device token lives in its own file so it survives logout.
 */
public class SaveData {

    private static final String TOKEN_FILE = "device_token";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Null when no language is stored.
     */
    public static String getLanguage(Context context) {
        return getPreferences(context).getString("language", null);
    }

    public static void setLanguage(Context context, String language) {
        save(context, "language", language);
    }

    public static void setUserId(Context context, String userId) {
        save(context, "userId", userId);
    }

    public static void setUserType(Context context, String userType) {
        save(context, "userType", userType);
    }

    public static String getKitchenId(Context context) {
        return getPreferences(context).getString("kitchenId", "");
    }

    public static void setKitchenId(Context context, String kitchenId) {
        save(context, "kitchenId", kitchenId);
    }

    public static void setSubAdminId(Context context, String subAdminId) {
        save(context, "subadmin_id", subAdminId);
    }

    public static void setFirstName(Context context, String firstName) {
        save(context, "firstName", firstName);
    }

    public static void setLastName(Context context, String lastName) {
        save(context, "lastname", lastName);
    }

    public static void setUserEmail(Context context, String email) {
        save(context, "email", email);
    }

    public static void setUserPhone(Context context, String phoneNumber) {
        save(context, "phonenumber", phoneNumber);
    }

    public static void setKitchenAreaId(Context context, String kitchenAreaId) {
        save(context, "kitchenAreaId", kitchenAreaId);
    }

    /**
     * Stored as start and end joined by "-", e.g. "09:00-22:00".
     */
    public static void setKitchenTiming(Context context, String kitchenTiming) {
        save(context, "kitchenTiming", kitchenTiming);
    }

    /**
     * The logo's file name under the server's uploads folder, or "" when none is stored.
     */
    public static String getKitchenlogo(Context context) {
        return getPreferences(context).getString("kitchenLogo", "");
    }

    public static void setKitchenlogo(Context context, String kitchenLogo) {
        save(context, "kitchenLogo", kitchenLogo);
    }

    public static void setAddress(Context context, String address) {
        save(context, "address", address);
    }

    /**
     * The push token sent with login and logout. "" until MyFirebaseMessagingService receives one.
     */
    public static String getDeviceToken(Context context) {
        return context.getSharedPreferences(TOKEN_FILE, Context.MODE_PRIVATE).getString("deviceToken", "");
    }

    public static void setDeviceToken(Context context, String deviceToken) {
        context.getSharedPreferences(TOKEN_FILE, Context.MODE_PRIVATE).edit().putString("deviceToken", deviceToken).apply();
    }
}
