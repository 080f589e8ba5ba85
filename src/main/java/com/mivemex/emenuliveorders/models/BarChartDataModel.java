/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.mivemex.emenuliveorders.models;

public class BarChartDataModel {
}
