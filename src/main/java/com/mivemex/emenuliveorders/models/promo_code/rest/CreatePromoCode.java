/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.mivemex.emenuliveorders.models.promo_code.rest;

public class CreatePromoCode {
}
