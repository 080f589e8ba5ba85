/*
 * Carries a product update in the shape Gson writes to or reads from JSON, including nested lists
 * of HungarLevelObj, Additional and Itembase entries. Scalar keys take the @SerializedName value
 * where present and the field name otherwise, so unitPrice goes out as "unit_price" but
 * maxQuantity as "maxQuantity". Getters and setters only read and replace fields. The list getters
 * return the stored list itself, so changes made through it alter this object.
 */
package com.mivemex.emenuliveorders.models.update_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpdatePraductParameter {

    @Expose
    private Long id;
    @SerializedName("category_id")
    private Long categoryId;
    @SerializedName("menuitems_category_id")
    private Long menuitemsCategoryId;
    @Expose
    private String name;
    @Expose
    private String title;
    /**
     * A Double, so Gson writes 12.5 as 12.5 and an integral price such as 12 as 12.0.
     */
    @SerializedName("unit_price")
    private Double unitPrice;
    @Expose
    private String descriptionShort;
    @Expose
    private String images;
    @SerializedName("veg_type")
    private String vegType;
    @SerializedName("hungar_level")
    private Long hungarLevel;
    /**
     * Starts null rather than empty; with Gson's defaults a null list is omitted from the output,
     * while an empty list is written as [].
     */
    @SerializedName("hungar_level_obj")
    private ArrayList<HungarLevelObj> hungarLevelObj = null;
    @SerializedName("spicy_type")
    private String spicyType;
    @SerializedName("kitchen_id")
    private Long kitchenId;
    /**
     * The key is "kitchen_areas_idFinal", not the "kitchen_areas_id" used in Result, so a value
     * read into Result's kitchenAreasId reaches this field only if it is copied across.
     */
    @SerializedName("kitchen_areas_idFinal")
    private Long kitchenAreasIdFinal;
    @Expose
    private String itemCode;
    @Expose
    private Long maxQuantity;
    @Expose
    private String avalableStartDate;
    @Expose
    private String avalableEndDate;
    /**
     * additionals is declared as ArrayList and itembase as List; when reading, Gson builds an
     * ArrayList for both, but setItembase accepts any List implementation.
     */
    @Expose
    private ArrayList<Additional> additionals = null;
    @Expose
    private List<Itembase> itembase = null;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getMenuitemsCategoryId() {
        return menuitemsCategoryId;
    }

    public void setMenuitemsCategoryId(Long menuitemsCategoryId) {
        this.menuitemsCategoryId = menuitemsCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVegType() {
        return vegType;
    }

    public void setVegType(String vegType) {
        this.vegType = vegType;
    }

    public Long getHungarLevel() {
        return hungarLevel;
    }

    public void setHungarLevel(Long hungarLevel) {
        this.hungarLevel = hungarLevel;
    }

    public ArrayList<HungarLevelObj> getHungarLevelObj() {
        return hungarLevelObj;
    }

    public void setHungarLevelObj(ArrayList<HungarLevelObj> hungarLevelObj) {
        this.hungarLevelObj = hungarLevelObj;
    }

    public String getSpicyType() {
        return spicyType;
    }

    public void setSpicyType(String spicyType) {
        this.spicyType = spicyType;
    }

    public Long getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(Long kitchenId) {
        this.kitchenId = kitchenId;
    }

    public Long getKitchenAreasIdFinal() {
        return kitchenAreasIdFinal;
    }

    public void setKitchenAreasIdFinal(Long kitchenAreasIdFinal) {
        this.kitchenAreasIdFinal = kitchenAreasIdFinal;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Long getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(Long maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public String getAvalableStartDate() {
        return avalableStartDate;
    }

    public void setAvalableStartDate(String avalableStartDate) {
        this.avalableStartDate = avalableStartDate;
    }

    public String getAvalableEndDate() {
        return avalableEndDate;
    }

    public void setAvalableEndDate(String avalableEndDate) {
        this.avalableEndDate = avalableEndDate;
    }

    public ArrayList<Additional> getAdditionals() {
        return additionals;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list show up here and in any
     * later serialization.
     */
    public void setAdditionals(ArrayList<Additional> additionals) {
        this.additionals = additionals;
    }

    public List<Itembase> getItembase() {
        return itembase;
    }

    public void setItembase(List<Itembase> itembase) {
        this.itembase = itembase;
    }
}
