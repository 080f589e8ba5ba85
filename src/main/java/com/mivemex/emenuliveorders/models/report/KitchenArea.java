package com.mivemex.emenuliveorders.models.report;

/**
 * Nothing reads the kitchen area of a report row, so no keys are mapped.
 */
public class KitchenArea {
}
