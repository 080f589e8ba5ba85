/*
 * Holds one menu item record as Gson maps it from JSON. Each private field is bound to a JSON key
 * by @SerializedName, and the getter and setter pairs read and replace those fields with no
 * checks. Gson fills the fields directly by reflection, so a key absent from the payload leaves
 * its boxed field null, and callers must check before unboxing. Nothing here converts numbers,
 * parses the date or flag strings, or links this record to other models; values come out exactly
 * as they went in.
 */
package com.mivemex.emenuliveorders.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Gson reads an Integer from a JSON number or a numeric string: 7 and "7" both give 7. A value
     * such as 7.5 or "abc" makes fromJson throw JsonSyntaxException for the whole item.
     */
    @SerializedName("meal_id")
    @Expose
    private Integer mealId;
    @SerializedName("menuitems_category_id")
    @Expose
    private Integer menuitemsCategoryId;
    @SerializedName("kitchen_id")
    @Expose
    private Integer kitchenId;
    @SerializedName("kitchen_areas_id")
    @Expose
    private Integer kitchenAreasId;
    @SerializedName("meal_name")
    @Expose
    private String mealName;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Flag-like fields such as this one are String. Gson's string adapter also accepts a JSON
     * number or boolean and stores its text, so 1 becomes "1" and true becomes "true"; tests on
     * them must compare text with equals.
     */
    @SerializedName("is_suggested")
    @Expose
    private String isSuggested;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * A JSON value of 12.5 or "12.5" reads as 12.5 here; a missing key leaves null.
     */
    @SerializedName("unit_price")
    @Expose
    private Double unitPrice;
    /**
     * The three tax fields are Integer, so a payload value of 5 reads as 5, while 5.5 makes the
     * whole parse fail with JsonSyntaxException.
     */
    @SerializedName("tax_FRE")
    @Expose
    private Integer taxFRE;
    @SerializedName("tax_GST")
    @Expose
    private Integer taxGST;
    @SerializedName("tax_HST")
    @Expose
    private Integer taxHST;
    @SerializedName("veg_type")
    @Expose
    private String vegType;
    @SerializedName("spicy_type")
    @Expose
    private String spicyType;
    @SerializedName("hourquantity")
    @Expose
    private Integer hourquantity;
    /**
     * Unlike hourquantity, this field and maxQuantity are String. Numeric use needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("dailyquantity")
    @Expose
    private String dailyquantity;
    /**
     * Both availability dates are kept as raw text; no format is enforced or parsed in this class.
     */
    @SerializedName("avalableStartDate")
    @Expose
    private String avalableStartDate;
    @SerializedName("avalableEndDate")
    @Expose
    private String avalableEndDate;
    /**
     * Because the type is Object, Gson picks the runtime type from the JSON: LinkedTreeMap for an
     * object, ArrayList for an array, Double for any number, String, Boolean, or null. Callers
     * must test with instanceof before casting.
     */
    @SerializedName("quote")
    @Expose
    private Object quote;
    @SerializedName("maxQuantity")
    @Expose
    private String maxQuantity;
    @SerializedName("menuStory")
    @Expose
    private String menuStory;
    @SerializedName("descriptionShort")
    @Expose
    private String descriptionShort;
    /**
     * Same Object mapping as quote; a whole number such as 3 arrives as the Double 3.0.
     */
    @SerializedName("preparation")
    @Expose
    private Object preparation;
    @SerializedName("hungar_level")
    @Expose
    private Integer hungarLevel;
    /**
     * This is a String, so a nested JSON object under this key cannot be read into it and parsing
     * fails.
     */
    @SerializedName("hungar_level_obj")
    @Expose
    private String hungarLevelObj;
    @SerializedName("itemCode")
    @Expose
    private String itemCode;
    @SerializedName("is_highlited")
    @Expose
    private String isHighlited;
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("isShopDisable")
    @Expose
    private String isShopDisable;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("nextavaliable")
    @Expose
    private String nextavaliable;
    @SerializedName("nextavaliabletime")
    @Expose
    private String nextavaliabletime;
    @SerializedName("_pivot_order_id")
    @Expose
    private Integer pivotOrderId;
    @SerializedName("_pivot_menuitem_id")
    @Expose
    private Integer pivotMenuitemId;

    /**
     * The accessors below are plain field access with no validation or copying, and setters accept
     * null. They serve code other than Gson, since Gson reads and writes the fields directly.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMealId() {
        return mealId;
    }

    public void setMealId(Integer mealId) {
        this.mealId = mealId;
    }

    public Integer getMenuitemsCategoryId() {
        return menuitemsCategoryId;
    }

    public void setMenuitemsCategoryId(Integer menuitemsCategoryId) {
        this.menuitemsCategoryId = menuitemsCategoryId;
    }

    public Integer getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(Integer kitchenId) {
        this.kitchenId = kitchenId;
    }

    public Integer getKitchenAreasId() {
        return kitchenAreasId;
    }

    public void setKitchenAreasId(Integer kitchenAreasId) {
        this.kitchenAreasId = kitchenAreasId;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSuggested() {
        return isSuggested;
    }

    public void setIsSuggested(String isSuggested) {
        this.isSuggested = isSuggested;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when the payload had no unit_price, so arithmetic must check first.
     */
    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getTaxFRE() {
        return taxFRE;
    }

    public void setTaxFRE(Integer taxFRE) {
        this.taxFRE = taxFRE;
    }

    public Integer getTaxGST() {
        return taxGST;
    }

    public void setTaxGST(Integer taxGST) {
        this.taxGST = taxGST;
    }

    public Integer getTaxHST() {
        return taxHST;
    }

    public void setTaxHST(Integer taxHST) {
        this.taxHST = taxHST;
    }

    public String getVegType() {
        return vegType;
    }

    public void setVegType(String vegType) {
        this.vegType = vegType;
    }

    public String getSpicyType() {
        return spicyType;
    }

    public void setSpicyType(String spicyType) {
        this.spicyType = spicyType;
    }

    public Integer getHourquantity() {
        return hourquantity;
    }

    public void setHourquantity(Integer hourquantity) {
        this.hourquantity = hourquantity;
    }

    public String getDailyquantity() {
        return dailyquantity;
    }

    public void setDailyquantity(String dailyquantity) {
        this.dailyquantity = dailyquantity;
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

    /**
     * Returns the same instance Gson built, so changing a returned map or list changes this item
     * too.
     */
    public Object getQuote() {
        return quote;
    }

    public void setQuote(Object quote) {
        this.quote = quote;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public String getMenuStory() {
        return menuStory;
    }

    public void setMenuStory(String menuStory) {
        this.menuStory = menuStory;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public Object getPreparation() {
        return preparation;
    }

    public void setPreparation(Object preparation) {
        this.preparation = preparation;
    }

    public Integer getHungarLevel() {
        return hungarLevel;
    }

    public void setHungarLevel(Integer hungarLevel) {
        this.hungarLevel = hungarLevel;
    }

    public String getHungarLevelObj() {
        return hungarLevelObj;
    }

    public void setHungarLevelObj(String hungarLevelObj) {
        this.hungarLevelObj = hungarLevelObj;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getIsHighlited() {
        return isHighlited;
    }

    public void setIsHighlited(String isHighlited) {
        this.isHighlited = isHighlited;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsShopDisable() {
        return isShopDisable;
    }

    public void setIsShopDisable(String isShopDisable) {
        this.isShopDisable = isShopDisable;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getNextavaliable() {
        return nextavaliable;
    }

    public void setNextavaliable(String nextavaliable) {
        this.nextavaliable = nextavaliable;
    }

    public String getNextavaliabletime() {
        return nextavaliabletime;
    }

    public void setNextavaliabletime(String nextavaliabletime) {
        this.nextavaliabletime = nextavaliabletime;
    }

    public Integer getPivotOrderId() {
        return pivotOrderId;
    }

    public void setPivotOrderId(Integer pivotOrderId) {
        this.pivotOrderId = pivotOrderId;
    }

    public Integer getPivotMenuitemId() {
        return pivotMenuitemId;
    }

    public void setPivotMenuitemId(Integer pivotMenuitemId) {
        this.pivotMenuitemId = pivotMenuitemId;
    }

}
