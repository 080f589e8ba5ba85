/*
 * Holds a name and an amount as strings, set once by the constructor and read back through
 * getters.
 */
package com.mivemex.emenuliveorders.models;

public class HungerLevalDataModel {

    String name;
    String amount;

    public HungerLevalDataModel(String name, String amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
