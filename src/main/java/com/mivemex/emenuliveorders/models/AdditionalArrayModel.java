/*
 * Holds four string fields with package access and no constructor or accessors.
 */
package com.mivemex.emenuliveorders.models;

public class AdditionalArrayModel {

    String AdditionalId;
    String AdditionalName;
    String AdditionalAmount;
    String MenuItemId;
}
