/*
 * Describes one menu item as Gson reads it from JSON; beyond that there are only getters and
 * setters that read or replace one field each. A field's key comes from @SerializedName where
 * given and otherwise from the field name under Gson's default naming, so userId is read from
 * "user_id" but maxQuantity from "maxQuantity". No field carries both annotations. A Gson built
 * with excludeFieldsWithoutExposeAnnotation would read only the @Expose fields and leave the
 * @SerializedName ones null, while a default Gson reads both.
 */
package com.mivemex.emenuliveorders.models.update_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    private Long id;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("menuitems_category_id")
    private Long menuitemsCategoryId;
    @SerializedName("meal_id")
    private Long mealId;
    @SerializedName("meal_name")
    private String mealName;
    /**
     * Flag-like fields such as isHighlited, isSuggested, isActive and isShopDisable are held as
     * text, so any test on them is a string comparison; a JSON boolean arrives as "true" or
     * "false".
     */
    @SerializedName("is_highlited")
    private String isHighlited;
    @SerializedName("is_suggested")
    private String isSuggested;
    /**
     * Read through Gson's long conversion: 5 or 5.0 both map to 5, but a fractional value such as
     * 2.5 fails the whole fromJson call.
     */
    @Expose
    private Long maxQuantity;
    /**
     * Object-typed, like odooId and preparation, so it holds whatever JSON kind arrives, with
     * numbers as Double under Gson's defaults.
     */
    @Expose
    private Object quote;
    @Expose
    private String itemCode;
    @SerializedName("odoo_id")
    private Object odooId;
    @Expose
    private Object preparation;
    /**
     * The three tax fields are whole numbers, so a value such as 13 maps but 13.5 cannot be read
     * into them.
     */
    @SerializedName("tax_GST")
    private Long taxGST;
    @SerializedName("tax_FRE")
    private Long taxFRE;
    @SerializedName("tax_HST")
    private Long taxHST;
    /**
     * The start and end dates and the next-available values are unparsed text in whatever format
     * the JSON carries, so ordering or comparing them needs parsing first.
     */
    @Expose
    private String avalableStartDate;
    @Expose
    private String avalableEndDate;
    /**
     * Unlike hourquantity, which is a Long, this count is text and must be parsed before any
     * arithmetic.
     */
    @Expose
    private String dailyquantity;
    @Expose
    private Long hourquantity;
    @Expose
    private String nextavaliable;
    @Expose
    private String nextavaliabletime;
    @Expose
    private String title;
    /**
     * A binary floating-point price: adding 0.1 three times gives 0.30000000000000004, so sums of
     * prices need rounding before display.
     */
    @SerializedName("unit_price")
    private Double unitPrice;
    @Expose
    private String isActive;
    @SerializedName("kitchen_id")
    private Long kitchenId;
    @SerializedName("kitchen_areas_id")
    private Long kitchenAreasId;
    @Expose
    private String name;
    @Expose
    private String descriptionShort;
    @Expose
    private String menuStory;
    @Expose
    private String isShopDisable;
    @Expose
    private Long order;
    @SerializedName("spicy_type")
    private String spicyType;
    @SerializedName("veg_type")
    private String vegType;

    @SerializedName("hungar_level")
    private Long hungarLevel;

    /**
     * Typed String here, although UpdatePraductParameter types the same key as a list; Gson can
     * fill this only from a JSON string or primitive, and an array or object under this key fails
     * the parse.
     */
    @SerializedName("hungar_level_obj")
    private String hungarLevelObj;


    public String getHungarLevelObj() {
        return hungarLevelObj;
    }

    public void setHungarLevelObj(String hungarLevelObj) {
        this.hungarLevelObj = hungarLevelObj;
    }

    public Long getHungarLevel() {
        return hungarLevel;
    }

    public void setHungarLevel(Long hungarLevel) {
        this.hungarLevel = hungarLevel;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMenuitemsCategoryId() {
        return menuitemsCategoryId;
    }

    public void setMenuitemsCategoryId(Long menuitemsCategoryId) {
        this.menuitemsCategoryId = menuitemsCategoryId;
    }

    public Long getMealId() {
        return mealId;
    }

    public void setMealId(Long mealId) {
        this.mealId = mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getIsHighlited() {
        return isHighlited;
    }

    public void setIsHighlited(String isHighlited) {
        this.isHighlited = isHighlited;
    }

    public String getIsSuggested() {
        return isSuggested;
    }

    public void setIsSuggested(String isSuggested) {
        this.isSuggested = isSuggested;
    }

    public Long getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(Long maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public Object getQuote() {
        return quote;
    }

    public void setQuote(Object quote) {
        this.quote = quote;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Object getOdooId() {
        return odooId;
    }

    public void setOdooId(Object odooId) {
        this.odooId = odooId;
    }

    public Object getPreparation() {
        return preparation;
    }

    public void setPreparation(Object preparation) {
        this.preparation = preparation;
    }

    public Long getTaxGST() {
        return taxGST;
    }

    public void setTaxGST(Long taxGST) {
        this.taxGST = taxGST;
    }

    public Long getTaxFRE() {
        return taxFRE;
    }

    public void setTaxFRE(Long taxFRE) {
        this.taxFRE = taxFRE;
    }

    public Long getTaxHST() {
        return taxHST;
    }

    public void setTaxHST(Long taxHST) {
        this.taxHST = taxHST;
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

    public String getDailyquantity() {
        return dailyquantity;
    }

    public void setDailyquantity(String dailyquantity) {
        this.dailyquantity = dailyquantity;
    }

    public Long getHourquantity() {
        return hourquantity;
    }

    public void setHourquantity(Long hourquantity) {
        this.hourquantity = hourquantity;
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

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public Long getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(Long kitchenId) {
        this.kitchenId = kitchenId;
    }

    public Long getKitchenAreasId() {
        return kitchenAreasId;
    }

    public void setKitchenAreasId(Long kitchenAreasId) {
        this.kitchenAreasId = kitchenAreasId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public String getMenuStory() {
        return menuStory;
    }

    public void setMenuStory(String menuStory) {
        this.menuStory = menuStory;
    }

    public String getIsShopDisable() {
        return isShopDisable;
    }

    public void setIsShopDisable(String isShopDisable) {
        this.isShopDisable = isShopDisable;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public String getSpicyType() {
        return spicyType;
    }

    public void setSpicyType(String spicyType) {
        this.spicyType = spicyType;
    }

    public String getVegType() {
        return vegType;
    }

    /**
     * Setters store the value unchecked; a null clears the field, and with Gson's defaults the key
     * is then left out when serialized.
     */
    public void setVegType(String vegType) {
        this.vegType = vegType;
    }
}
