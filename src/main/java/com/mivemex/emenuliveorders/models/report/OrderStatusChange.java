package com.mivemex.emenuliveorders.models.report;

/**
 * No key of orderStatusChanges is read, so no fields; Gson skips the entries' keys.
 */
public class OrderStatusChange {
}
