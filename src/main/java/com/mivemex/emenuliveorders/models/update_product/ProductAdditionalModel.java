/*
 * Pairs an item name with an amount, both kept as plain text from the constructor or setters; the
 * amount is never parsed, so "2.50" stays exactly "2.50".
 */
package com.mivemex.emenuliveorders.models.update_product;

public class ProductAdditionalModel {
    String ItemName;
    String ItemAmount;

    public ProductAdditionalModel(String itemName, String itemAmount) {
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
