/*
 * Holds one menu item as Gson reads it from and writes it to JSON: each field's @SerializedName
 * gives the exact JSON key, and @Expose keeps the field included when Gson is built to skip
 * unannotated fields. There is no logic beyond plain getters and setters, so the object carries
 * exactly what the payload held, with no checks or conversions. Boxed fields stay null when a key
 * is missing or JSON null, while the three primitive float tax fields fall back to 0. The nested
 * Additionals value is filled the same way, by Gson's reflection over its fields.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem {

    /**
     * Ids are boxed Integers, so a missing or null key leaves null rather than 0; unboxing it, as
     * in int x = getId(), then throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("meal_id")
    @Expose
    private Integer mealId;
    @SerializedName("menuitems_category_id")
    @Expose
    private Integer menuitemsCategoryId;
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
     * Flag-like values such as this one are typed String, not boolean; Gson's string adapter turns
     * a JSON true or 1 into the text "true" or "1", so callers must compare against the text form.
     */
    @SerializedName("is_suggested")
    @Expose
    private String isSuggested;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Double so an absent price reads as null; Gson also accepts a quoted number here, so "12.50"
     * in the payload becomes 12.5.
     */
    @SerializedName("unit_price")
    @Expose
    private Double unitPrice;
  /**
   * Primitive floats, unlike the boxed fields, cannot be null: when the key is absent or JSON null
   * Gson leaves them at 0.0f, so a tax of 0 and a missing tax look the same to callers.
   */
  @SerializedName("tax_FRE")
      @Expose
      private float taxFRE;
      @SerializedName("tax_GST")
      @Expose
      private float taxGST;
      @SerializedName("tax_HST")
      @Expose
      private float taxHST;
    @SerializedName("veg_type")
    @Expose
    private String vegType;
    @SerializedName("spicy_type")
    @Expose
    private String spicyType;
    /**
     * hourquantity is an Integer while dailyquantity and maxQuantity are Strings, so the limits
     * arrive in two forms and the String ones must be parsed before any numeric comparison.
     */
    @SerializedName("hourquantity")
    @Expose
    private Integer hourquantity;
    @SerializedName("dailyquantity")
    @Expose
    private String dailyquantity;
    /**
     * Key spellings such as avalableStartDate, hungar_level and nextavaliable must match the
     * payload character for character; renaming the Java field is harmless, but changing the
     * SerializedName value stops Gson from filling it. The dates are kept as raw text and never
     * parsed here.
     */
    @SerializedName("avalableStartDate")
    @Expose
    private String avalableStartDate;
    @SerializedName("avalableEndDate")
    @Expose
    private String avalableEndDate;
    /**
     * Typed Object, so Gson fills it with whatever shape the JSON has: a map for an object, a list
     * for an array, a String, a Double for a number, a Boolean, or null; callers must check the
     * type before casting.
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
    @SerializedName("preparation")
    @Expose
    private Object preparation;
    @SerializedName("hungar_level")
    @Expose
    private Integer hungarLevel;
    /**
     * A String beside the Integer hungarLevel; if the payload sends a JSON object or array under
     * this key, Gson throws JsonSyntaxException and the whole parse fails, not just this field.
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
    /**
     * Built by Gson under the same rules as this class; it is null when the key is missing, so
     * calls chained on getAdditionals() need a null check.
     */
    @SerializedName("additionals")
    @Expose
    private Additionals additionals;
    /**
     * These two keys begin with an underscore in the payload; like the kitchen ids below they are
     * boxed and may be null.
     */
    @SerializedName("_pivot_order_id")
    @Expose
    private Integer pivotOrderId;
    @SerializedName("_pivot_menuitem_id")
    @Expose
    private Integer pivotMenuitemId;
    @SerializedName("kitchen_id")
    @Expose
    private Integer kitchenId;
    @SerializedName("kitchen_areas_id")
    @Expose
    private Integer kitchenAreasId;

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
     * May return null; unboxing it in arithmetic, such as getUnitPrice() * quantity, throws
     * NullPointerException.
     */
    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Never null: returns the parsed rate or 0.0f when the payload omitted it.
     */
    public float getTaxFRE() {
        return taxFRE;
    }

    public void setTaxFRE(float taxFRE) {
        this.taxFRE = taxFRE;
    }
       public float getTaxGST() {
           return taxGST;
       }

       public void setTaxGST(float taxGST) {
           this.taxGST = taxGST;
       }
       public float getTaxHST() {
              return taxHST;
          }

          public void setTaxHST(float taxHST) {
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

    public Additionals getAdditionals() {
        return additionals;
    }

    public void setAdditionals(Additionals additionals) {
        this.additionals = additionals;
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
