package com.mivemex.emenuliveorders.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's language by its code ("en", "hi", "nl", "th").
 */
public class LocaleHelper {

    /**
     * Sets the default locale and updates the context's resources in place, so strings loaded
     * afterwards use the new language.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
