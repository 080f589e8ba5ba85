package com.mivemex.emenuliveorders.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money amounts with two decimals and a dot, e.g. 25 gives "25.00".
 */
public class DecimalFormatUtil {

    public static String format(double amount) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }
}
