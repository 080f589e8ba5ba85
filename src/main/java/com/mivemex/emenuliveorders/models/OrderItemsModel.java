/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.mivemex.emenuliveorders.models;

public class OrderItemsModel {
}
