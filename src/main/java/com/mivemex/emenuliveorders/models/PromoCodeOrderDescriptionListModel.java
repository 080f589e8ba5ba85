/*
 * Describes one ordered item in a promo code order: its name, unit price and hunger point as text,
 * plus lists of quantities, base names and hunger level entries. The constructor and setters store
 * the list references they are given, and the getters return those same lists, so a change made
 * through either side shows up in the model.
 */
package com.mivemex.emenuliveorders.models;

import java.util.ArrayList;

public class PromoCodeOrderDescriptionListModel {
        /**
         * Fields have package access, so other classes in this package can read and write them
         * without the accessors.
         */
        String orderName;
        String orderUnitPrice;
        String orderHungerPoint;
        /**
         * The quantity and base name lists are separate, and nothing here keeps their lengths or
         * indexes aligned with each other.
         */
        ArrayList<String> quantity;
        ArrayList<String> baseName;
        ArrayList<HungerLevalDataModel> hungerLavelData;

    public PromoCodeOrderDescriptionListModel(String orderName, String orderUnitPrice, String orderHungerPoint, ArrayList<String> quantity, ArrayList<String> baseName, ArrayList<HungerLevalDataModel> hungerLavelData) {
        this.orderName = orderName;
        this.orderUnitPrice = orderUnitPrice;
        this.orderHungerPoint = orderHungerPoint;
        this.quantity = quantity;
        this.baseName = baseName;
        this.hungerLavelData = hungerLavelData;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderUnitPrice() {
        return orderUnitPrice;
    }

    public void setOrderUnitPrice(String orderUnitPrice) {
        this.orderUnitPrice = orderUnitPrice;
    }

    public String getOrderHungerPoint() {
        return orderHungerPoint;
    }

    public void setOrderHungerPoint(String orderHungerPoint) {
        this.orderHungerPoint = orderHungerPoint;
    }

    public ArrayList<String> getQuantity() {
        return quantity;
    }

    public void setQuantity(ArrayList<String> quantity) {
        this.quantity = quantity;
    }

    public ArrayList<String> getBaseName() {
        return baseName;
    }

    public void setBaseName(ArrayList<String> baseName) {
        this.baseName = baseName;
    }

    public ArrayList<HungerLevalDataModel> getHungerLavelData() {
        return hungerLavelData;
    }

    public void setHungerLavelData(ArrayList<HungerLevalDataModel> hungerLavelData) {
        this.hungerLavelData = hungerLavelData;
    }
}
