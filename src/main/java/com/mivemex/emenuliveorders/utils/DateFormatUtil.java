package com.mivemex.emenuliveorders.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device dates for requests and reports, and the server's timestamps turned into local text.
 * Every local text starts with a ten-character dd-MM-yyyy (or dd/MM/yyyy) date followed by a
 * space and the time, because callers cut the date with substring(0, 10) and parse it as
 * dd-MM-yyyy. The server sends ISO UTC timestamps ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") and order
 * dates as "yyyy-MM-dd HH:mm:ss".
 */
public class DateFormatUtil {

    private static final String SERVER_UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss", for exception reports.
     */
    public static String getCurrentDate(Context context) {
        return new SimpleDateFormat(SERVER_DATE_FORMAT).format(new Date());
    }

    /**
     * Today as dd-MM-yyyy, the same form as the date part of convertUTCToLocal.
     */
    public static String getDate() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /**
     * The device zone id, e.g. "Asia/Kolkata".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Now in the form of convertNewUTCToLocal.
     */
    public static String getNewDate() {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(new Date());
    }

    /**
     * "2024-05-17T08:30:00.000Z" gives "17-05-2024 02:00 PM" on a device at UTC+05:30.
     */
    public static String convertUTCToLocal(String utcDate) throws ParseException {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(parseUTC(utcDate));
    }

    /**
     * Like convertUTCToLocal with seconds, "17-05-2024 02:00:00 PM". The time from index 11 is
     * read back with "hh:mm:ss a" in the device locale.
     */
    public static String convertNewUTCToLocal(String utcDate) throws ParseException {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(parseUTC(utcDate));
    }

    /**
     * The local date with slashes, "17/05/2024 02:00 PM", for the promo code date boxes.
     */
    public static String convertUTCToLocalFormate(String utcDate) throws ParseException {
        return new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(parseUTC(utcDate));
    }

    /**
     * An order's "yyyy-MM-dd HH:mm:ss" date, kept in its own clock, as "dd-MM-yyyy hh:mm a".
     */
    public static String parseDateToddMMyyyy(String date) throws ParseException {
        Date parsed = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(date);
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(parsed);
    }

    private static Date parseUTC(String utcDate) throws ParseException {
        SimpleDateFormat utcFormat = new SimpleDateFormat(SERVER_UTC_FORMAT, Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormat.parse(utcDate);
    }
}
