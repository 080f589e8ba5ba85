/*
 * A ProgressBar subclass whose three constructors only forward to the superclass, so layouts can
 * declare it with or without attributes and a default style.
 */
package com.mivemex.emenuliveorders.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The progress indicator of a live order row (R.id.cp_process).
 */
public class CustomProgress extends ProgressBar {

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
