/*
 * Holds one menu item's data as strings: its item, meal, kitchen and kitchen-area ids, a category
 * name, an image, a promo code id and name, and a shoppable flag. The constructor fills all nine
 * fields, and each field has a getter and a setter, so values can change after construction.
 */
package com.mivemex.emenuliveorders.models;

public class KitchenMenuItemCategoryModel {

    /**
     * The ids are plain strings; nothing here checks their format or that they agree with one
     * another.
     */
    String menuItemId;
    String mealId;
    String kitchenId;
    String kitchenAreasId;
    String categoryName;
    String image;
    /**
     * Promo code id and name are separate fields, so setting one leaves the other as it was.
     */
    String promocodeid;
    /**
     * The shoppable flag is kept as text, not as a boolean.
     */
    String isshopable;
    String promocodeName;

    /**
     * Argument order matches field order; as all nine are Strings, a swapped pair compiles without
     * error.
     */
    public KitchenMenuItemCategoryModel(String menuItemId, String mealId, String kitchenId, String kitchenAreasId, String categoryName, String image, String promocodeid, String isshopable, String promocodeName) {
        this.menuItemId = menuItemId;
        this.mealId = mealId;
        this.kitchenId = kitchenId;
        this.kitchenAreasId = kitchenAreasId;
        this.categoryName = categoryName;
        this.image = image;
        this.promocodeid = promocodeid;
        this.isshopable = isshopable;
        this.promocodeName = promocodeName;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public String getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(String kitchenId) {
        this.kitchenId = kitchenId;
    }

    public String getKitchenAreasId() {
        return kitchenAreasId;
    }

    public void setKitchenAreasId(String kitchenAreasId) {
        this.kitchenAreasId = kitchenAreasId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPromocodeid() {
        return promocodeid;
    }

    public void setPromocodeid(String promocodeid) {
        this.promocodeid = promocodeid;
    }

    public String getIsshopable() {
        return isshopable;
    }

    public void setIsshopable(String isshopable) {
        this.isshopable = isshopable;
    }

    public String getPromocodeName() {
        return promocodeName;
    }

    public void setPromocodeName(String promocodeName) {
        this.promocodeName = promocodeName;
    }
}
