/*
 * Pairs an id string with a name string, both fixed at construction and exposed only by getters.
 */
package com.mivemex.emenuliveorders.models;

public class MonthModel {

    String iD;
    String name;

    public MonthModel(String iD, String name) {
        this.iD = iD;
        this.name = name;
    }

    public String getiD() {
        return iD;
    }

    public String getName() {
        return name;
    }
}
