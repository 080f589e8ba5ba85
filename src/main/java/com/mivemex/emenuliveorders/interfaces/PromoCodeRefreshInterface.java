/*
 * Single-method callback; what a refresh does is left to each implementer.
 */
package com.mivemex.emenuliveorders.interfaces;

public interface PromoCodeRefreshInterface {

    void refreshPromoCode();
}
