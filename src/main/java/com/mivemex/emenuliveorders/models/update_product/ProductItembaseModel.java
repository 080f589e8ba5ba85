/*
 * Holds a name and an amount as two unchecked text fields, mirroring ProductAdditionalModel; null
 * or empty strings passed to the constructor are stored as they are.
 */
package com.mivemex.emenuliveorders.models.update_product;

public class ProductItembaseModel {
    String ItemName;
    String ItemAmount;

    public ProductItembaseModel(String itemName, String itemAmount) {
        ItemName = itemName;
        ItemAmount = itemAmount;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemAmount() {
        return ItemAmount;
    }

    public void setItemAmount(String itemAmount) {
        ItemAmount = itemAmount;
    }
}
