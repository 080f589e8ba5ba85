/*
 * Holds one order record as Gson decodes it from JSON. Each field's @SerializedName string pins it
 * to a JSON property, and nested objects and arrays are decoded into sibling model types of this
 * package. No logic runs here: callers read and replace values only through plain getter and
 * setter pairs, which store and hand back references unchanged. Every field is a boxed or
 * reference type, so a key missing from the JSON, or sent as JSON null, leaves its field null, and
 * callers must check before unboxing, casting or iterating.
 */
package com.mivemex.emenuliveorders.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportOrder {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Id fields are Integer rather than int, so an absent key yields null instead of 0. A caller
     * that unboxes, as in int id = getUserId(), throws NullPointerException in that case.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("kitchen_id")
    @Expose
    private Integer kitchenId;
    @SerializedName("kitchen_areas_id")
    @Expose
    private Integer kitchenAreasId;
    /**
     * The three date fields are kept as the raw JSON text. Nothing here parses them or converts
     * time zones, so whatever format the server sends reaches the caller unchanged.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("dateTZ")
    @Expose
    private String dateTZ;
    /**
     * The Java name differs from the JSON key "dateTime_UTC". Renaming the Java field does not
     * affect decoding, but editing the annotation string breaks the match, and the field then
     * stays null without any error.
     */
    @SerializedName("dateTime_UTC")
    @Expose
    private String dateTimeUTC;
    @SerializedName("ttm")
    @Expose
    private String ttm;
    @SerializedName("delivery_address_id")
    @Expose
    private Integer deliveryAddressId;
    @SerializedName("deliverywindow_id")
    @Expose
    private Integer deliverywindowId;
    /**
     * For a field typed Object, Gson picks the runtime type from the JSON itself. A number becomes
     * a Double, so 42 reads back as 42.0. Text becomes a String, an object a LinkedTreeMap and an
     * array an ArrayList. Check with instanceof before casting.
     */
    @SerializedName("kounta_id")
    @Expose
    private Object kountaId;
    @SerializedName("sla")
    @Expose
    private Object sla;
    /**
     * Compare status with equals, not ==. getStatus() == 2 unboxes and throws NullPointerException
     * when the key was absent. Two Integer objects compared with == match only by identity, which
     * holds for cached values from -128 to 127 but not for, say, 1000.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("charge_id")
    @Expose
    private Object chargeId;
    @SerializedName("promo_code")
    @Expose
    private String promoCode;
    @SerializedName("mealtype")
    @Expose
    private Object mealtype;
    @SerializedName("kounta_order_number")
    @Expose
    private Object kountaOrderNumber;
    @SerializedName("eta")
    @Expose
    private Object eta;
    @SerializedName("fulfil_date")
    @Expose
    private String fulfilDate;
    /**
     * The is-flags are decoded as numbers, not booleans, so a test reads as
     * Integer.valueOf(1).equals(getIsValid()). A JSON true or false sent for one of these keys
     * does not fit an Integer field, and Gson rejects it with an exception instead of converting
     * it.
     */
    @SerializedName("isValid")
    @Expose
    private Integer isValid;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Amounts are binary floating-point Doubles. 0.1 + 0.2 gives 0.30000000000000004, so comparing
     * sums of these values for exact equality can fail. Any amount may also be null.
     */
    @SerializedName("discountAmount")
    @Expose
    private Double discountAmount;
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("creditApplied")
    @Expose
    private Integer creditApplied;
    @SerializedName("driver_id")
    @Expose
    private Integer driverId;
    @SerializedName("is_show_driver")
    @Expose
    private Integer isShowDriver;
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("comments")
    @Expose
    private Object comments;
    @SerializedName("specialRequest")
    @Expose
    private String specialRequest;
    @SerializedName("cashInfo")
    @Expose
    private Integer cashInfo;
    @SerializedName("warnInfo")
    @Expose
    private String warnInfo;
    @SerializedName("is_read")
    @Expose
    private Integer isRead;
    @SerializedName("cashbackAmount")
    @Expose
    private Double cashbackAmount;
    @SerializedName("is_cashback")
    @Expose
    private Integer isCashback;
    @SerializedName("defaultCurrencySymbol")
    @Expose
    private Object defaultCurrencySymbol;
    @SerializedName("is_cashback_done")
    @Expose
    private Integer isCashbackDone;
    /**
     * The key string must match the JSON exactly as the server spells it. Correcting the spelling
     * here, but not on the server, leaves the field null.
     */
    @SerializedName("expected_delivary_time")
    @Expose
    private String expectedDelivaryTime;
    @SerializedName("totalRoundOffAmount")
    @Expose
    private Double totalRoundOffAmount;
    @SerializedName("finalTaxAmount")
    @Expose
    private Double finalTaxAmount;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("is_print")
    @Expose
    private Integer isPrint;
    @SerializedName("order_type")
    @Expose
    private Integer orderType;
    @SerializedName("is_superadmin_pay")
    @Expose
    private Integer isSuperadminPay;
    @SerializedName("admin_cashback")
    @Expose
    private Double adminCashback;
    @SerializedName("credit_type")
    @Expose
    private String creditType;
    @SerializedName("is_tasito_wallet_used")
    @Expose
    private Integer isTasitoWalletUsed;
    @SerializedName("rejectBy")
    @Expose
    private Integer rejectBy;
    @SerializedName("final_comments")
    @Expose
    private Object finalComments;
    @SerializedName("changeTo")
    @Expose
    private Integer changeTo;
    /**
     * isOnline is a String, unlike the other is-flags, which are Integer. A check must compare
     * text, such as "1".equals(getIsOnline()). Comparing with the number 1 never matches.
     */
    @SerializedName("is_online")
    @Expose
    private String isOnline;
    @SerializedName("delivery_type")
    @Expose
    private String deliveryType;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    @SerializedName("delivery_time")
    @Expose
    private String deliveryTime;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    @SerializedName("pickup_time_slot_id")
    @Expose
    private Object pickupTimeSlotId;
    @SerializedName("pickupData")
    @Expose
    private String pickupData;
    @SerializedName("shared_id")
    @Expose
    private Object sharedId;
    /**
     * These stage timestamps are strings, but kitchenReadyTime below is Object. A caller that
     * handles each stage the same way must first check that value's runtime type.
     */
    @SerializedName("assigne_kitchen_time")
    @Expose
    private String assigneKitchenTime;
    @SerializedName("submited_time")
    @Expose
    private String submitedTime;
    @SerializedName("kitchen_ready_time")
    @Expose
    private Object kitchenReadyTime;
    @SerializedName("assigne_driver_time")
    @Expose
    private String assigneDriverTime;
    @SerializedName("order_delivery_time")
    @Expose
    private String orderDeliveryTime;
    /**
     * The JSON key starts with a capital letter. The value is text, so numeric use needs parsing,
     * and Double.parseDouble throws NumberFormatException on null-free text that is not a number.
     */
    @SerializedName("Distance")
    @Expose
    private String distance;
    @SerializedName("transactionStatus")
    @Expose
    private Object transactionStatus;
    @SerializedName("transactionID")
    @Expose
    private Object transactionID;
    /**
     * Holds a Double decoded directly from the JSON. Nothing in this class derives it from the
     * distance field above.
     */
    @SerializedName("feeafterdistance")
    @Expose
    private Double feeafterdistance;
    /**
     * Nested objects are decoded recursively into types from this same package. Each stays null
     * when its key is absent, so a chain such as getUser() followed by a call on the result needs
     * a null check first.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("driver_info")
    @Expose
    private DriverInfo driverInfo;
    @SerializedName("deliveryAddress")
    @Expose
    private DeliveryAddress deliveryAddress;
    /**
     * The explicit null matches the default. When the key is present, Gson puts a new list here,
     * and an empty JSON array gives an empty list, not null. A null list therefore means the key
     * was missing or was JSON null.
     */
    @SerializedName("orderStatusChanges")
    @Expose
    private List<OrderStatusChange> orderStatusChanges = null;
    @SerializedName("menuItemOrders")
    @Expose
    private List<MenuItemOrder> menuItemOrders = null;
    @SerializedName("kitchen")
    @Expose
    private Kitchen kitchen;
    @SerializedName("menuItems")
    @Expose
    private List<MenuItem> menuItems = null;
    @SerializedName("deliveryWindow")
    @Expose
    private DeliveryWindow deliveryWindow;
    @SerializedName("kitchenArea")
    @Expose
    private KitchenArea kitchenArea;
    /**
     * The element type is Object, so each element arrives as a map, number, string or list,
     * depending on the JSON. Elements are not converted to a model type.
     */
    @SerializedName("menuitemsCombos")
    @Expose
    private List<Object> menuitemsCombos = null;

    /**
     * Every accessor in this class is a direct field read or write, with no copying, validation or
     * default value. Each getter can return null.
     */
    public Integer getId() {
        return id;
    }

    /**
     * The setter accepts any value, including null, and does no range or duplicate check. The
     * value replaces what Gson decoded.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTZ() {
        return dateTZ;
    }

    public void setDateTZ(String dateTZ) {
        this.dateTZ = dateTZ;
    }

    public String getDateTimeUTC() {
        return dateTimeUTC;
    }

    public void setDateTimeUTC(String dateTimeUTC) {
        this.dateTimeUTC = dateTimeUTC;
    }

    public String getTtm() {
        return ttm;
    }

    public void setTtm(String ttm) {
        this.ttm = ttm;
    }

    public Integer getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(Integer deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public Integer getDeliverywindowId() {
        return deliverywindowId;
    }

    public void setDeliverywindowId(Integer deliverywindowId) {
        this.deliverywindowId = deliverywindowId;
    }

    /**
     * Returns the value with whatever runtime type Gson chose, as described for the field. The
     * caller must narrow it before use.
     */
    public Object getKountaId() {
        return kountaId;
    }

    public void setKountaId(Object kountaId) {
        this.kountaId = kountaId;
    }

    public Object getSla() {
        return sla;
    }

    public void setSla(Object sla) {
        this.sla = sla;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getChargeId() {
        return chargeId;
    }

    public void setChargeId(Object chargeId) {
        this.chargeId = chargeId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Object getMealtype() {
        return mealtype;
    }

    public void setMealtype(Object mealtype) {
        this.mealtype = mealtype;
    }

    public Object getKountaOrderNumber() {
        return kountaOrderNumber;
    }

    public void setKountaOrderNumber(Object kountaOrderNumber) {
        this.kountaOrderNumber = kountaOrderNumber;
    }

    public Object getEta() {
        return eta;
    }

    public void setEta(Object eta) {
        this.eta = eta;
    }

    public String getFulfilDate() {
        return fulfilDate;
    }

    public void setFulfilDate(String fulfilDate) {
        this.fulfilDate = fulfilDate;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Adding this to another amount unboxes it. getTotalAmount() + getDiscountAmount() throws
     * NullPointerException if either key was missing from the JSON.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getCreditApplied() {
        return creditApplied;
    }

    public void setCreditApplied(Integer creditApplied) {
        this.creditApplied = creditApplied;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getIsShowDriver() {
        return isShowDriver;
    }

    public void setIsShowDriver(Integer isShowDriver) {
        this.isShowDriver = isShowDriver;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public String getSpecialRequest() {
        return specialRequest;
    }

    public void setSpecialRequest(String specialRequest) {
        this.specialRequest = specialRequest;
    }

    public Integer getCashInfo() {
        return cashInfo;
    }

    public void setCashInfo(Integer cashInfo) {
        this.cashInfo = cashInfo;
    }

    public String getWarnInfo() {
        return warnInfo;
    }

    public void setWarnInfo(String warnInfo) {
        this.warnInfo = warnInfo;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Double getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(Double cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public Integer getIsCashback() {
        return isCashback;
    }

    public void setIsCashback(Integer isCashback) {
        this.isCashback = isCashback;
    }

    public Object getDefaultCurrencySymbol() {
        return defaultCurrencySymbol;
    }

    public void setDefaultCurrencySymbol(Object defaultCurrencySymbol) {
        this.defaultCurrencySymbol = defaultCurrencySymbol;
    }

    public Integer getIsCashbackDone() {
        return isCashbackDone;
    }

    public void setIsCashbackDone(Integer isCashbackDone) {
        this.isCashbackDone = isCashbackDone;
    }

    public String getExpectedDelivaryTime() {
        return expectedDelivaryTime;
    }

    public void setExpectedDelivaryTime(String expectedDelivaryTime) {
        this.expectedDelivaryTime = expectedDelivaryTime;
    }

    public Double getTotalRoundOffAmount() {
        return totalRoundOffAmount;
    }

    public void setTotalRoundOffAmount(Double totalRoundOffAmount) {
        this.totalRoundOffAmount = totalRoundOffAmount;
    }

    public Double getFinalTaxAmount() {
        return finalTaxAmount;
    }

    public void setFinalTaxAmount(Double finalTaxAmount) {
        this.finalTaxAmount = finalTaxAmount;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Integer getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(Integer isPrint) {
        this.isPrint = isPrint;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getIsSuperadminPay() {
        return isSuperadminPay;
    }

    public void setIsSuperadminPay(Integer isSuperadminPay) {
        this.isSuperadminPay = isSuperadminPay;
    }

    public Double getAdminCashback() {
        return adminCashback;
    }

    public void setAdminCashback(Double adminCashback) {
        this.adminCashback = adminCashback;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public Integer getIsTasitoWalletUsed() {
        return isTasitoWalletUsed;
    }

    public void setIsTasitoWalletUsed(Integer isTasitoWalletUsed) {
        this.isTasitoWalletUsed = isTasitoWalletUsed;
    }

    public Integer getRejectBy() {
        return rejectBy;
    }

    public void setRejectBy(Integer rejectBy) {
        this.rejectBy = rejectBy;
    }

    public Object getFinalComments() {
        return finalComments;
    }

    public void setFinalComments(Object finalComments) {
        this.finalComments = finalComments;
    }

    public Integer getChangeTo() {
        return changeTo;
    }

    public void setChangeTo(Integer changeTo) {
        this.changeTo = changeTo;
    }

    /**
     * Returns the raw text. Blank and null are distinct outcomes for the caller to handle.
     */
    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public Object getPickupTimeSlotId() {
        return pickupTimeSlotId;
    }

    public void setPickupTimeSlotId(Object pickupTimeSlotId) {
        this.pickupTimeSlotId = pickupTimeSlotId;
    }

    public String getPickupData() {
        return pickupData;
    }

    public void setPickupData(String pickupData) {
        this.pickupData = pickupData;
    }

    public Object getSharedId() {
        return sharedId;
    }

    public void setSharedId(Object sharedId) {
        this.sharedId = sharedId;
    }

    public String getAssigneKitchenTime() {
        return assigneKitchenTime;
    }

    public void setAssigneKitchenTime(String assigneKitchenTime) {
        this.assigneKitchenTime = assigneKitchenTime;
    }

    public String getSubmitedTime() {
        return submitedTime;
    }

    public void setSubmitedTime(String submitedTime) {
        this.submitedTime = submitedTime;
    }

    public Object getKitchenReadyTime() {
        return kitchenReadyTime;
    }

    public void setKitchenReadyTime(Object kitchenReadyTime) {
        this.kitchenReadyTime = kitchenReadyTime;
    }

    public String getAssigneDriverTime() {
        return assigneDriverTime;
    }

    public void setAssigneDriverTime(String assigneDriverTime) {
        this.assigneDriverTime = assigneDriverTime;
    }

    public String getOrderDeliveryTime() {
        return orderDeliveryTime;
    }

    public void setOrderDeliveryTime(String orderDeliveryTime) {
        this.orderDeliveryTime = orderDeliveryTime;
    }

    /**
     * Returns the distance as text, exactly as decoded. Any unit or format in it is passed through
     * untouched.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Object getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(Object transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public Object getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(Object transactionID) {
        this.transactionID = transactionID;
    }

    public Double getFeeafterdistance() {
        return feeafterdistance;
    }

    public void setFeeafterdistance(Double feeafterdistance) {
        this.feeafterdistance = feeafterdistance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * A missing driver block gives null here, even when driverId or driverName above were filled
     * in. The two sources are decoded independently.
     */
    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * Returns the stored list itself. Adding or removing elements through the returned reference
     * changes this order's list directly.
     */
    public List<OrderStatusChange> getOrderStatusChanges() {
        return orderStatusChanges;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list also show
     * through this object.
     */
    public void setOrderStatusChanges(List<OrderStatusChange> orderStatusChanges) {
        this.orderStatusChanges = orderStatusChanges;
    }

    public List<MenuItemOrder> getMenuItemOrders() {
        return menuItemOrders;
    }

    public void setMenuItemOrders(List<MenuItemOrder> menuItemOrders) {
        this.menuItemOrders = menuItemOrders;
    }

    public Kitchen getKitchen() {
        return kitchen;
    }

    public void setKitchen(Kitchen kitchen) {
        this.kitchen = kitchen;
    }

    /**
     * The list is typed to MenuItem, so its elements are decoded as that type, unlike
     * menuitemsCombos, whose elements keep generic JSON types.
     */
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public DeliveryWindow getDeliveryWindow() {
        return deliveryWindow;
    }

    public void setDeliveryWindow(DeliveryWindow deliveryWindow) {
        this.deliveryWindow = deliveryWindow;
    }

    public KitchenArea getKitchenArea() {
        return kitchenArea;
    }

    public void setKitchenArea(KitchenArea kitchenArea) {
        this.kitchenArea = kitchenArea;
    }

    /**
     * The returned elements are untyped, as noted for the field, so iterating code must check each
     * element's runtime type before casting.
     */
    public List<Object> getMenuitemsCombos() {
        return menuitemsCombos;
    }

    /**
     * Replaces the list reference. Passing null makes the getter return null again, just as when
     * the key was absent from the JSON.
     */
    public void setMenuitemsCombos(List<Object> menuitemsCombos) {
        this.menuitemsCombos = menuitemsCombos;
    }

}
