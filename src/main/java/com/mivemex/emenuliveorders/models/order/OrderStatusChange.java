package com.mivemex.emenuliveorders.models.order;

/**
 * No key of orderStatusChanges is read, so no fields; Gson skips the entries' keys.
 */
public class OrderStatusChange {
}
