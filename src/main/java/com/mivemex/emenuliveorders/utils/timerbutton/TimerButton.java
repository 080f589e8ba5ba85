/*
 * Adds nothing to AppCompatButton: each of the three constructors passes its arguments on, so the
 * button can be created in code or inflated from layout XML.
 */
package com.mivemex.emenuliveorders.utils.timerbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The accept button of a live order row (R.id.timerButtonAccpet).
 */
public class TimerButton extends AppCompatButton {

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
