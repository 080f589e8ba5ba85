/*
 * Pairs an id with a name, both strings set once by the constructor and only read through the
 * getters.
 */
package com.mivemex.emenuliveorders.models;

public class KitchenArrayListModel {

    String id;
    String kitchenName;

    public KitchenArrayListModel(String id, String kitchenName) {
        this.id = id;
        this.kitchenName = kitchenName;
    }

    public String getId() {
        return id;
    }

    public String getKitchenName() {
        return kitchenName;
    }
}
