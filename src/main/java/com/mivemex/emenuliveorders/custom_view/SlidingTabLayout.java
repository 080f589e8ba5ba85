/*
 * Adds no behaviour of its own to HorizontalScrollView: each of its three constructors only passes
 * its arguments on, so layouts can inflate it with or without attributes and a style.
 */
package com.mivemex.emenuliveorders.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The strip of category tabs above the category ViewPager.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
