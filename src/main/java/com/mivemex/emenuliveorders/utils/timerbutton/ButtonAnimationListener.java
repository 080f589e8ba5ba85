package com.mivemex.emenuliveorders.utils.timerbutton;

/**
 * Interface definition for a callback to be invoked then animation state
 * changes
 *
 */
public interface ButtonAnimationListener {

    /**
     * Start animation event called at beginning of animation
     */
    void onAnimationStart();

    /**
     * End animation event called at ending of animation
     */
    void onAnimationEnd();

    /**
     * Reset animation event
     */
    void onAnimationReset();
}
