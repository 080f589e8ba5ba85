/*
 * Wraps a single text value for a spinner entry, which is set once by the constructor and can only
 * be read back, since there is no setter.
 */
package com.mivemex.emenuliveorders.models;

public class SpinnerModel {
    String itemSpinnerValue;

    public SpinnerModel( String itemSpinnerValue) {
        this.itemSpinnerValue = itemSpinnerValue;
    }

    public String getItemSpinnerValue() {
        return itemSpinnerValue;
    }
}
