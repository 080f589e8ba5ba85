/*
 * Declares no fields or methods, so Gson binding JSON to it keeps nothing.
 */
package com.mivemex.emenuliveorders.models.order;

public class DeliveryWindow {
}
