/*
 * Describes one kitchen as exchanged with Gson: a mutable bean whose fields each carry
 * @SerializedName and @Expose, with a getter and setter per field and no other logic. The JSON
 * keys mix styles: snake_case such as "minimum_delivery_time", camelCase such as "siteUrl", and
 * capitalized such as "FoodType" and "OwnedBy". The annotation value, not the field name, decides
 * each key. Field declarations and accessors are interleaved rather than grouped, which Java
 * allows because a field is in scope across the whole class body. Times are kept as text, amounts
 * and distances as Double or Integer, and flags as String or Integer, so callers convert values
 * themselves.
 */
package com.mivemex.emenuliveorders.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Kitchen {

    /**
     * percentage is stored exactly as received, and no range is enforced, so 150 or -5 pass
     * through unchanged.
     */
    @SerializedName("percentage")
    @Expose
    private Double percentage;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
    /**
     * minimum_delivery_time is a Double, so a JSON 30 reads as 30.0. This class does not fix its
     * unit.
     */
    @SerializedName("minimum_delivery_time")
    @Expose
    private Double minimumDeliveryTime;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("siteUrl")
    @Expose
    private String siteUrl;
    /**
     * isTopRated is an Integer, while isPickupOrders and isSameMenus are Strings. A JSON boolean
     * here makes Gson fail, whereas in the String flags it is read as "true" or "false".
     */
    @SerializedName("isTopRated")
    @Expose
    private Integer isTopRated;
    /**
     * Amounts are binary Double, so values such as 0.1 are not exact and sums can drift. Compare
     * them with a tolerance, or convert to BigDecimal for money math.
     */
    @SerializedName("minimum_cart_amount")
    @Expose
    private Double minimumCartAmount;
    @SerializedName("minimum_cart_fee")
    @Expose
    private Double minimumCartFee;
    /**
     * kitchenPackages is Object, so Gson stores a JSON array as a List, an object as a Map and a
     * number as a Double. Cast only after checking the runtime type.
     */
    @SerializedName("kitchenPackages")
    @Expose
    private Object kitchenPackages;
    /**
     * The key is "FoodType" with a capital F. Gson matches keys case-sensitively, so a payload
     * sending "foodType" leaves this field null.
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
    @SerializedName("first_signup_cashback")
    @Expose
    private Double firstSignupCashback;
    /**
     * These flags are Strings, so comparisons must be on text. A JSON 1 is read as "1" and a JSON
     * true as "true", so "1".equals(flag) is false for the latter.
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
    @SerializedName("kitchenHash")
    @Expose
    private String kitchenHash;
    @SerializedName("redirectURL")
    @Expose
    private String redirectURL;

    /**
     * delaytime is declared further down. Java lets a method use a field declared later in the
     * class body, so moving these accessors or the field does not change behavior.
     */
    public Double getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(Double delaytime) {
        this.delaytime = delaytime;
    }

    public Double getFeeafterdistance() {
        return feeafterdistance;
    }

    public void setFeeafterdistance(Double feeafterdistance) {
        this.feeafterdistance = feeafterdistance;
    }

    /**
     * minimumdeliverydistance is an Integer, so a JSON 2.5 makes Gson's parse fail with a
     * JsonSyntaxException instead of rounding. feeafterdistance, a Double, accepts the same value.
     */
    public Integer getMinimumdeliverydistance() {
        return minimumdeliverydistance;
    }

    public void setMinimumdeliverydistance(Integer minimumdeliverydistance) {
        this.minimumdeliverydistance = minimumdeliverydistance;
    }

    @SerializedName("delaytime")
    @Expose
    private Double delaytime;

    @SerializedName("feeafterdistance")
    @Expose
    private Double feeafterdistance;
    @SerializedName("minimumdeliverydistance")
    @Expose
    private Integer minimumdeliverydistance;

    public String getOtpType() {
        return otpType;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    /**
     * otp_type and paymentOption are free-form Strings. Any value in the JSON, including an empty
     * one, is stored unchanged.
     */
    @SerializedName("otp_type")
    @Expose
    private String otpType;


    public String getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    @SerializedName("paymentOption")
    @Expose
    private String paymentOption;


    public String getIsSuperadminRole() {
        return isSuperadminRole;
    }

    public void setIsSuperadminRole(String isSuperadminRole) {
        this.isSuperadminRole = isSuperadminRole;
    }

    /**
     * is_superadmin_role is read as a String like the other flags, so a numeric 0 in the JSON
     * becomes "0", a value that is neither null nor empty.
     */
    @SerializedName("is_superadmin_role")
    @Expose
    private String isSuperadminRole;


    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String getKitchenHash() {
        return kitchenHash;
    }

    public void setKitchenHash(String kitchenHash) {
        this.kitchenHash = kitchenHash;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getIsSameMenus() {
        return isSameMenus;
    }

    public void setIsSameMenus(String isSameMenus) {
        this.isSameMenus = isSameMenus;
    }

    public String getIsPickupOrders() {
        return isPickupOrders;
    }

    public void setIsPickupOrders(String isPickupOrders) {
        this.isPickupOrders = isPickupOrders;
    }

    /**
     * id, OwnedBy, currency_id and user_id are Integer. An id above 2147483647 in the JSON makes
     * Gson's parse fail rather than wrap around.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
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
    @SerializedName("lunchArea")
    @Expose
    private String lunchArea;
    @SerializedName("dinnerArea")
    @Expose
    private String dinnerArea;
    /**
     * The minimum purchase amounts are Integer, while minimum_cart_amount is Double. A lunch
     * minimum of 9.99 in the JSON therefore fails to parse into this field.
     */
    @SerializedName("lunchMinPurchaseAmount")
    @Expose
    private Integer lunchMinPurchaseAmount;
    /**
     * Start and end times are kept as raw Strings and never parsed here. Comparing them with
     * compareTo is meaningful only if the payload uses a fixed-width format such as zero-padded
     * HH:mm.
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
     * tax is a Double like percentage and is stored as received, with no rounding.
     */
    @SerializedName("tax")
    @Expose
    private Double tax;
    @SerializedName("kitchenStartTime")
    @Expose
    private String kitchenStartTime;
    @SerializedName("kitchenEndTime")
    @Expose
    private String kitchenEndTime;

    /**
     * Every getter returns the stored wrapper or reference as it is, which is null for a key
     * missing from the JSON. Unboxing, as in int id = k.getId(), then throws NullPointerException.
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

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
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

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public Double getMinimumDeliveryTime() {
        return minimumDeliveryTime;
    }

    public void setMinimumDeliveryTime(Double minimumDeliveryTime) {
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

    /**
     * Returns the raw Double. A null here means the key was absent, not that the minimum is zero,
     * so treat the two cases separately before comparing against a cart total.
     */
    public Double getMinimumCartAmount() {
        return minimumCartAmount;
    }

    public void setMinimumCartAmount(Double minimumCartAmount) {
        this.minimumCartAmount = minimumCartAmount;
    }

    public Double getMinimumCartFee() {
        return minimumCartFee;
    }

    public void setMinimumCartFee(Double minimumCartFee) {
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

    /**
     * tableUnit is an Integer that can be null. Arithmetic such as getTableUnit() * 2 unboxes it
     * and throws NullPointerException when the key was absent.
     */
    public Integer getTableUnit() {
        return tableUnit;
    }

    public void setTableUnit(Integer tableUnit) {
        this.tableUnit = tableUnit;
    }

    /**
     * firstSignupCashback is a Double stored as received. Gson's numeric reader also accepts a
     * JSON string holding a number, such as "5.0".
     */
    public Double getFirstSignupCashback() {
        return firstSignupCashback;
    }

    public void setFirstSignupCashback(Double firstSignupCashback) {
        this.firstSignupCashback = firstSignupCashback;
    }


}
