/*
 * Holds the same product-update fields as UpdatePraductParameter, but with every scalar as a
 * String and no Gson annotations, and fills them in one step through a constructor taking all
 * twenty values. Numbers such as prices and ids stay as the caller's text; nothing is parsed or
 * checked, so "12.50", "" and null are all stored as given. If Gson serializes it with default
 * naming, keys follow the field names, so this writes "categoryId" where UpdatePraductParameter
 * writes "category_id".
 */
package com.mivemex.emenuliveorders.models.update_product;

import java.util.ArrayList;
import java.util.List;

public class UpdatePraductParameterModel {


    private String id;

    private String categoryId;

    private String menuitemsCategoryId;

    private String name;

    private String title;

    private String unitPrice;

    private String descriptionShort;

    private String images;

    private String vegType;

    private String hungarLevel;

    /**
     * The null initializers on the three list fields are overwritten by the only constructor, so
     * each list holds whatever the caller passed.
     */
    private ArrayList<HungarLevelObj> hungarLevelObj = null;

    private String spicyType;

    private String kitchenId;

    private String kitchenAreasIdFinal;

    private String itemCode;

    private String maxQuantity;

    private String avalableStartDate;

    private String avalableEndDate;

    private ArrayList<Additional> additionals = null;

    private List<Itembase> itembase = null;




    /**
     * Parameters follow their own name-sorted order, not the field order above. Most are adjacent
     * Strings, so swapping two of them, for example kitchenAreasIdFinal and kitchenId, still
     * compiles and stores each value in the other's field.
     */
    public UpdatePraductParameterModel(ArrayList<Additional> additionals, String avalableEndDate, String avalableStartDate,
                                       String categoryId, String descriptionShort, String hungarLevel,
                                       ArrayList<HungarLevelObj> hungarLevelObj, String id, String images,
                                       String itemCode, List<Itembase> itembase, String kitchenAreasIdFinal,
                                       String kitchenId, String maxQuantity, String menuitemsCategoryId, String name, String spicyType,
                                       String title, String unitPrice, String vegType) {

        // Each argument is assigned straight to its field with no default in place of null, and
        // the lists are kept by reference rather than copied.
        this.additionals = additionals;
        this.avalableEndDate = avalableEndDate;
        this.avalableStartDate = avalableStartDate;
        this.categoryId = categoryId;
        this.descriptionShort = descriptionShort;
        this.hungarLevel = hungarLevel;
        this.hungarLevelObj = hungarLevelObj;
        this.id = id;
        this.images = images;
        this.itemCode = itemCode;
        this.itembase = itembase;
        this.kitchenAreasIdFinal = kitchenAreasIdFinal;
        this.kitchenId = kitchenId;
        this.maxQuantity = maxQuantity;
        this.menuitemsCategoryId = menuitemsCategoryId;
        this.name = name;
        this.spicyType = spicyType;
        this.title = title;
        this.unitPrice = unitPrice;
        this.vegType = vegType;

    }


    public ArrayList<Additional> getAdditionals() {
        return additionals;
    }

    public void setAdditionals(ArrayList<Additional> additionals) {
        this.additionals = additionals;
    }

    public String getAvalableEndDate() {
        return avalableEndDate;
    }

    public void setAvalableEndDate(String avalableEndDate) {
        this.avalableEndDate = avalableEndDate;
    }

    public String getAvalableStartDate() {
        return avalableStartDate;
    }

    public void setAvalableStartDate(String avalableStartDate) {
        this.avalableStartDate = avalableStartDate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public String getHungarLevel() {
        return hungarLevel;
    }

    public void setHungarLevel(String hungarLevel) {
        this.hungarLevel = hungarLevel;
    }

    public ArrayList<HungarLevelObj> getHungarLevelObj() {
        return hungarLevelObj;
    }

    public void setHungarLevelObj(ArrayList<HungarLevelObj> hungarLevelObj) {
        this.hungarLevelObj = hungarLevelObj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object's
     * contents.
     */
    public List<Itembase> getItembase() {
        return itembase;
    }

    public void setItembase(List<Itembase> itembase) {
        this.itembase = itembase;
    }

    public String getKitchenAreasIdFinal() {
        return kitchenAreasIdFinal;
    }

    public void setKitchenAreasIdFinal(String kitchenAreasIdFinal) {
        this.kitchenAreasIdFinal = kitchenAreasIdFinal;
    }

    public String getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(String kitchenId) {
        this.kitchenId = kitchenId;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public String getMenuitemsCategoryId() {
        return menuitemsCategoryId;
    }

    public void setMenuitemsCategoryId(String menuitemsCategoryId) {
        this.menuitemsCategoryId = menuitemsCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpicyType() {
        return spicyType;
    }

    public void setSpicyType(String spicyType) {
        this.spicyType = spicyType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the price text as given, such as "12.50". Callers needing a number must parse it:
     * Double.parseDouble throws NumberFormatException for "" and NullPointerException for null.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getVegType() {
        return vegType;
    }

    /**
     * Setters replace one field each with no checks, so fields can be changed one at a time after
     * construction.
     */
    public void setVegType(String vegType) {
        this.vegType = vegType;
    }
}
