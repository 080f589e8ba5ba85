/*
 * Declares an empty class with no fields or methods.
 */
package com.mivemex.emenuliveorders.models.promo_code;

public class CreatePromoCode {

}
