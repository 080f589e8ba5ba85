/*
 * Holds one category's id, name, menu item, active flag and item count as strings, plus a parent
 * flag that the constructor leaves unset.
 */
package com.mivemex.emenuliveorders.models;

public class CategoryModel {

    String catId;
    String catName;
    String MenuItemCount;
    String catActive;
    String menuItem;
    /**
     * Starts as false; only setParentItem changes it.
     */
    boolean ParentItem = false;

    /**
     * Argument order differs from field order: menuItem comes before catActive and the count comes
     * last, so callers must follow this signature.
     */
    public CategoryModel(String catId, String catName, String menuItem, String catActive,String MenuItemCount) {
        this.catId = catId;
        this.catName = catName;
        this.menuItem = menuItem;
        this.catActive = catActive;
        this.MenuItemCount = MenuItemCount;
    }

    public boolean isParentItem() {
        return ParentItem;
    }

    public void setParentItem(boolean parentItem) {
        ParentItem = parentItem;
    }

    public String getMenuItemCount() {
        return MenuItemCount;
    }

    public void setMenuItemCount(String menuItemCount) {
        MenuItemCount = menuItemCount;
    }

    /**
     * catId, catName and menuItem have no setters, so they are fixed once constructed.
     */
    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatActive() {
        return catActive;
    }

    public void setCatActive(String catActive) {
        this.catActive = catActive;
    }

    public String getMenuItem() {
        return menuItem;
    }
}
