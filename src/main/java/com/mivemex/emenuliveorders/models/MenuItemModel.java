/*
 * Holds one menu item's int id, name, image String and Boolean active flag, all set once by the
 * constructor. There are getters only, so values change solely through direct field access within
 * this package.
 */
package com.mivemex.emenuliveorders.models;

public class MenuItemModel {
    int itemId;
    String itemName;
    String itemImage;
    Boolean isActive;

    public MenuItemModel(int itemId, String itemName, String itemImage, Boolean isActive) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemImage = itemImage;
        this.isActive = isActive;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemImage() {
        return itemImage;
    }

    public Boolean getActive() {
        return isActive;
    }
}
