/*
 * Holds a kitchen's settings as bound by Gson from one JSON object: names, lunch, dinner and
 * opening times, minimum amounts, fees, tax and percentage values, plus flags and options kept as
 * text. Each field maps to its JSON key through @SerializedName, and the keys mix capitalised,
 * camelCase and snake_case spellings. Every getter and setter only returns or assigns its field.
 * Nothing here parses times, converts types or checks ranges, so callers receive the raw values.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Kitchen {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The JSON key is capitalised as OwnedBy while the field is ownedBy; the key must match
     * exactly for Gson to fill it, otherwise the field stays null.
     */
    @SerializedName("OwnedBy")
    @Expose
    private Integer ownedBy;
    @SerializedName("currency_id")
    @Expose
    private Integer currencyId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * lunchArea and dinnerArea are kept as raw text with no structure applied.
     */
    @SerializedName("lunchArea")
    @Expose
    private String lunchArea;
    @SerializedName("dinnerArea")
    @Expose
    private String dinnerArea;
    /**
     * Minimum purchase amounts are Integer, so a JSON value with a fraction such as 9.5 cannot
     * bind here; Gson raises a JsonSyntaxException for it.
     */
    @SerializedName("lunchMinPurchaseAmount")
    @Expose
    private Integer lunchMinPurchaseAmount;
    /**
     * Times are plain Strings kept exactly as sent; no format is checked, so the caller must parse
     * them before comparing.
     */
    @SerializedName("lunchStartTime")
    @Expose
    private String lunchStartTime;
    @SerializedName("lunchEndTime")
    @Expose
    private String lunchEndTime;
    @SerializedName("dinnerMinPurchaseAmount")
    @Expose
    private Integer dinnerMinPurchaseAmount;
    @SerializedName("dinnerStartTime")
    @Expose
    private String dinnerStartTime;
    @SerializedName("dinnerEndTime")
    @Expose
    private String dinnerEndTime;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * tax and percentage are primitive float: a missing or null key leaves 0.0f, so zero cannot be
     * told apart from an absent value.
     */
    @SerializedName("tax")
    @Expose
    private float tax;
    @SerializedName("kitchenStartTime")
    @Expose
    private String kitchenStartTime;
    @SerializedName("kitchenEndTime")
    @Expose
    private String kitchenEndTime;
    @SerializedName("percentage")
    @Expose
    private float percentage;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
    /**
     * minimum_delivery_time is float, so fractional values are kept; this class fixes no unit for
     * it.
     */
    @SerializedName("minimum_delivery_time")
    @Expose
    private float minimumDeliveryTime;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("siteUrl")
    @Expose
    private String siteUrl;
    /**
     * isTopRated is an Integer, not a boolean, and is null if the key is missing.
     */
    @SerializedName("isTopRated")
    @Expose
    private Integer isTopRated;
    /**
     * minimumCartAmount is a boxed Double while minimumCartFee below is a primitive float, so
     * getMinimumCartAmount can return null and unboxing that into a double throws
     * NullPointerException, whereas getMinimumCartFee returns 0.0f.
     */
    @SerializedName("minimum_cart_amount")
    @Expose
    private Double minimumCartAmount;
    @SerializedName("minimum_cart_fee")
    @Expose
    private float minimumCartFee;
    /**
     * kitchenPackages is Object, so a JSON array arrives as a List and a JSON object as a map,
     * each with Gson's generic element types.
     */
    @SerializedName("kitchenPackages")
    @Expose
    private Object kitchenPackages;
    /**
     * The capitalised key FoodType again differs in case from the field name.
     */
    @SerializedName("FoodType")
    @Expose
    private String foodType;
    @SerializedName("cost_class")
    @Expose
    private Integer costClass;
    @SerializedName("kitchen_status")
    @Expose
    private String kitchenStatus;
    @SerializedName("kitchen_type")
    @Expose
    private String kitchenType;
    @SerializedName("table_unit")
    @Expose
    private Integer tableUnit;
    /**
     * A float, so it reads 0.0f when the key is absent.
     */
    @SerializedName("first_signup_cashback")
    @Expose
    private float firstSignupCashback;
    /**
     * isPickupOrders, isSameMenus and isSuperadminRole are Strings, not booleans; Gson reads a
     * JSON true or 1 into them as the text "true" or "1", so callers must compare strings.
     */
    @SerializedName("isPickupOrders")
    @Expose
    private String isPickupOrders;
    @SerializedName("isSameMenus")
    @Expose
    private String isSameMenus;
    @SerializedName("delivery_type")
    @Expose
    private String deliveryType;
    /**
     * kitchenHash is an opaque string that nothing here derives or checks.
     */
    @SerializedName("kitchenHash")
    @Expose
    private String kitchenHash;
    /**
     * redirectURL and siteUrl are plain Strings that nothing here validates as URLs.
     */
    @SerializedName("redirectURL")
    @Expose
    private String redirectURL;
    /**
     * delaytime and minimumdeliverydistance are float while feeafterdistance between them is a
     * nullable Double; mixing them in arithmetic widens the float to double, so 2.1f becomes about
     * 2.0999999.
     */
    @SerializedName("delaytime")
    @Expose
    private float delaytime;
    @SerializedName("feeafterdistance")
    @Expose
    private Double feeafterdistance;
    @SerializedName("minimumdeliverydistance")
    @Expose
    private float minimumdeliverydistance;
    @SerializedName("otp_type")
    @Expose
    private String otpType;
    @SerializedName("paymentOption")
    @Expose
    private String paymentOption;
    /**
     * Kept as a String like the other is-prefixed flags here, so no boolean parsing is done.
     */
    @SerializedName("is_superadmin_role")
    @Expose
    private String isSuperadminRole;

    /**
     * Boxed Integer: it returns null if the id key was absent, and comparing two such values with
     * == checks identity, not value.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(Integer ownedBy) {
        this.ownedBy = ownedBy;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getLunchArea() {
        return lunchArea;
    }

    public void setLunchArea(String lunchArea) {
        this.lunchArea = lunchArea;
    }

    public String getDinnerArea() {
        return dinnerArea;
    }

    public void setDinnerArea(String dinnerArea) {
        this.dinnerArea = dinnerArea;
    }

    public Integer getLunchMinPurchaseAmount() {
        return lunchMinPurchaseAmount;
    }

    public void setLunchMinPurchaseAmount(Integer lunchMinPurchaseAmount) {
        this.lunchMinPurchaseAmount = lunchMinPurchaseAmount;
    }

    public String getLunchStartTime() {
        return lunchStartTime;
    }

    public void setLunchStartTime(String lunchStartTime) {
        this.lunchStartTime = lunchStartTime;
    }

    public String getLunchEndTime() {
        return lunchEndTime;
    }

    public void setLunchEndTime(String lunchEndTime) {
        this.lunchEndTime = lunchEndTime;
    }

    public Integer getDinnerMinPurchaseAmount() {
        return dinnerMinPurchaseAmount;
    }

    public void setDinnerMinPurchaseAmount(Integer dinnerMinPurchaseAmount) {
        this.dinnerMinPurchaseAmount = dinnerMinPurchaseAmount;
    }

    public String getDinnerStartTime() {
        return dinnerStartTime;
    }

    public void setDinnerStartTime(String dinnerStartTime) {
        this.dinnerStartTime = dinnerStartTime;
    }

    public String getDinnerEndTime() {
        return dinnerEndTime;
    }

    public void setDinnerEndTime(String dinnerEndTime) {
        this.dinnerEndTime = dinnerEndTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0.0f rather than null when no tax was sent.
     */
    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public String getKitchenStartTime() {
        return kitchenStartTime;
    }

    public void setKitchenStartTime(String kitchenStartTime) {
        this.kitchenStartTime = kitchenStartTime;
    }

    public String getKitchenEndTime() {
        return kitchenEndTime;
    }

    public void setKitchenEndTime(String kitchenEndTime) {
        this.kitchenEndTime = kitchenEndTime;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public float getMinimumDeliveryTime() {
        return minimumDeliveryTime;
    }

    public void setMinimumDeliveryTime(float minimumDeliveryTime) {
        this.minimumDeliveryTime = minimumDeliveryTime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public Integer getIsTopRated() {
        return isTopRated;
    }

    public void setIsTopRated(Integer isTopRated) {
        this.isTopRated = isTopRated;
    }

    public Double getMinimumCartAmount() {
        return minimumCartAmount;
    }

    public void setMinimumCartAmount(Double minimumCartAmount) {
        this.minimumCartAmount = minimumCartAmount;
    }

    public float getMinimumCartFee() {
        return minimumCartFee;
    }

    public void setMinimumCartFee(float minimumCartFee) {
        this.minimumCartFee = minimumCartFee;
    }

    public Object getKitchenPackages() {
        return kitchenPackages;
    }

    public void setKitchenPackages(Object kitchenPackages) {
        this.kitchenPackages = kitchenPackages;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public Integer getCostClass() {
        return costClass;
    }

    public void setCostClass(Integer costClass) {
        this.costClass = costClass;
    }

    public String getKitchenStatus() {
        return kitchenStatus;
    }

    public void setKitchenStatus(String kitchenStatus) {
        this.kitchenStatus = kitchenStatus;
    }

    public String getKitchenType() {
        return kitchenType;
    }

    public void setKitchenType(String kitchenType) {
        this.kitchenType = kitchenType;
    }

    public Integer getTableUnit() {
        return tableUnit;
    }

    public void setTableUnit(Integer tableUnit) {
        this.tableUnit = tableUnit;
    }

    public float getFirstSignupCashback() {
        return firstSignupCashback;
    }

    public void setFirstSignupCashback(float firstSignupCashback) {
        this.firstSignupCashback = firstSignupCashback;
    }

    public String getIsPickupOrders() {
        return isPickupOrders;
    }

    public void setIsPickupOrders(String isPickupOrders) {
        this.isPickupOrders = isPickupOrders;
    }

    public String getIsSameMenus() {
        return isSameMenus;
    }

    public void setIsSameMenus(String isSameMenus) {
        this.isSameMenus = isSameMenus;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getKitchenHash() {
        return kitchenHash;
    }

    public void setKitchenHash(String kitchenHash) {
        this.kitchenHash = kitchenHash;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    /**
     * Returns the primitive float directly, so the result is never null.
     */
    public float getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(float delaytime) {
        this.delaytime = delaytime;
    }

    public Double getFeeafterdistance() {
        return feeafterdistance;
    }

    public void setFeeafterdistance(Double feeafterdistance) {
        this.feeafterdistance = feeafterdistance;
    }

    public float getMinimumdeliverydistance() {
        return minimumdeliverydistance;
    }

    public void setMinimumdeliverydistance(float minimumdeliverydistance) {
        this.minimumdeliverydistance = minimumdeliverydistance;
    }

    public String getOtpType() {
        return otpType;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    /**
     * Returns the raw text; an empty or null string passes through unchanged.
     */
    public String getIsSuperadminRole() {
        return isSuperadminRole;
    }

    public void setIsSuperadminRole(String isSuperadminRole) {
        this.isSuperadminRole = isSuperadminRole;
    }

}
