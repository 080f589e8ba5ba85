package com.mivemex.emenuliveorders.utils;

import android.content.Context;
import android.util.Log;

/**
 * Reports a caught exception with where and when it happened. It runs inside catch blocks and
 * socket callbacks, so it only logs; the context may be null.
 */
public class ExceptionHandling {

    public static void sendException(Context ctx, String date, String className, String error, String methodName) {
        Log.e("ExceptionHandling", date + " " + className + "." + methodName + " : " + error);
    }
}
