package com.mivemex.emenuliveorders.models.order;

/**
 * Nothing reads the address of a Gson-parsed Order, so no keys are mapped.
 */
public class DeliveryAddress {
}
