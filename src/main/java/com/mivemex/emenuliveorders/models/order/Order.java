/*
 * Carries one order as Gson reads it from JSON: each field's @SerializedName gives the exact key
 * it binds to, and @Expose keeps it in play when the Gson instance is built to skip unexposed
 * fields. No logic lives here; every getter returns its field as stored and every setter
 * overwrites it, so values pass through untouched. Related records such as the user, driver info,
 * delivery address, kitchen, pickup data, status changes and item lines are parsed into their own
 * model types in this package. Boxed fields and lists stay null when their key is missing, while
 * the primitive float amounts fall back to 0.0f.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so the explicit null
 * initializers on the list fields run first and are then overwritten only for keys present in the
 * JSON.
 */
public class Order {

    /**
     * id binds to a boxed Integer, so it is null when the key is absent; a number with a fraction,
     * say 1.5, makes Gson throw rather than truncate, while 1.0 is accepted as 1.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * userId, kitchenId and kitchenAreasId hold plain ids; the matching nested user, kitchen and
     * kitchenArea objects come from separate keys, and nothing here keeps the two in agreement.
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
     * date, dateTZ and dateTimeUTC are kept as raw strings with no parsing or zone handling, so
     * any conversion falls to whoever reads them.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("dateTZ")
    @Expose
    private String dateTZ;
    /**
     * The wire key dateTime_UTC differs from the Java name; renaming the field is harmless, but
     * editing the annotation string breaks the binding, since Gson matches keys exactly, case
     * included.
     */
    @SerializedName("dateTime_UTC")
    @Expose
    private String dateTimeUTC;
    @SerializedName("ttm")
    @Expose
    private String ttm;
    /**
     * deliveryAddressId and deliverywindowId sit beside the nested deliveryAddress and
     * deliveryWindow objects below, each filled from its own key.
     */
    @SerializedName("delivery_address_id")
    @Expose
    private Integer deliveryAddressId;
    @SerializedName("deliverywindow_id")
    @Expose
    private Integer deliverywindowId;
    /**
     * Fields typed Object take whatever JSON shape arrives: Gson stores null, a String, a Boolean,
     * a Double for any number, a List or a map, so an id sent as 7 comes back as 7.0 and callers
     * must check the runtime type before casting.
     */
    @SerializedName("kounta_id")
    @Expose
    private Object kountaId;
    @SerializedName("sla")
    @Expose
    private Object sla;
    /**
     * status, statusCode and orderStatus are three separate keys; the Integer codes and the String
     * orderStatus further down are not derived from each other in this class.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("charge_id")
    @Expose
    private Object chargeId;
    @SerializedName("promo_code")
    @Expose
    private Object promoCode;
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
     * isValid and the is_* style flags are Integer rather than Boolean: a JSON true or false sent
     * for one of them makes Gson throw, and a null result must be checked before unboxing.
     */
    @SerializedName("isValid")
    @Expose
    private Integer isValid;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * discountAmount is a primitive float, so a missing key or a JSON null leaves it 0.0f and an
     * unsent discount reads the same as a zero one. A float keeps about seven significant digits;
     * 16777217, for instance, is stored as 16777216.
     */
    @SerializedName("discountAmount")
    @Expose
    private float discountAmount;
    /**
     * totalAmount is a boxed Double, unlike the float amounts around it: it can be null, so
     * unboxing it unchecked throws NullPointerException, and arithmetic mixing it with the float
     * fields is carried out in double.
     */
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("creditApplied")
    @Expose
    private Integer creditApplied;
    /**
     * driverId, isShowDriver and driverName are flat driver fields alongside the nested driverInfo
     * object; each is filled from its own key and none is derived from another here.
     */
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
    /**
     * cashbackAmount, like the other float amounts, defaults to 0.0f when absent, so a zero here
     * cannot tell a missing key from a real zero.
     */
    @SerializedName("cashbackAmount")
    @Expose
    private float cashbackAmount;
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
     * The key expected_delivary_time is spelled this way on the wire; changing the spelling in the
     * annotation would stop the value from binding.
     */
    @SerializedName("expected_delivary_time")
    @Expose
    private Object expectedDelivaryTime;
    /**
     * totalRoundOffAmount and finalTaxAmount are floats as well, and float cannot hold most
     * decimal amounts exactly: 0.1f is stored as about 0.100000001490116, so sums of these fields
     * may differ slightly from the decimal total.
     */
    @SerializedName("totalRoundOffAmount")
    @Expose
    private float totalRoundOffAmount;
    @SerializedName("finalTaxAmount")
    @Expose
    private float finalTaxAmount;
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
    /**
     * creditType must arrive as a JSON object or null; a string or number under credit_type makes
     * Gson throw because the reflective reader expects an object.
     */
    @SerializedName("credit_type")
    @Expose
    private CreditType creditType;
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
     * isOnline and the other String fields accept JSON numbers and booleans as their text, so 1
     * becomes "1" and true becomes "true"; compare against strings, not numbers.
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
    /**
     * pickupData is null when the key is missing or null, so check it before reading its start and
     * end times.
     */
    @SerializedName("pickupData")
    @Expose
    private PickupData pickupData;
    @SerializedName("shared_id")
    @Expose
    private Object sharedId;
    /**
     * The timestamps from assigne_kitchen_time through order_delivery_time are typed Object, so
     * they follow the Object rule above and may arrive as strings, numbers held as Double, or
     * null.
     */
    @SerializedName("assigne_kitchen_time")
    @Expose
    private Object assigneKitchenTime;
    @SerializedName("submited_time")
    @Expose
    private Object submitedTime;
    @SerializedName("kitchen_ready_time")
    @Expose
    private Object kitchenReadyTime;
    @SerializedName("assigne_driver_time")
    @Expose
    private Object assigneDriverTime;
    @SerializedName("order_delivery_time")
    @Expose
    private Object orderDeliveryTime;
    /**
     * The key here is Distance with a capital D; the value is held as text, so any numeric use
     * needs parsing, which throws NumberFormatException on non-numeric input.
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
     * feeafterdistance is a float and defaults to 0.0f when absent.
     */
    @SerializedName("feeafterdistance")
    @Expose
    private float feeafterdistance;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("is_new")
    @Expose
    private Integer isNew;
    /**
     * user, driverInfo and deliveryAddress are nested objects, each null when its key is absent or
     * null.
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
     * The list fields start null and stay null when the key is missing, while an empty JSON array
     * yields an empty list, so callers need both a null check and an empty check.
     */
    @SerializedName("orderStatusChanges")
    @Expose
    private List<OrderStatusChange> orderStatusChanges = null;
    @SerializedName("menuItemOrders")
    @Expose
    private List<MenuItemOrder> menuItemOrders = null;
    /**
     * menuItems and menuItemOrders come from separate keys; nothing here pairs entries between
     * them by index or id.
     */
    @SerializedName("menuItems")
    @Expose
    private List<MenuItem> menuItems = null;
    @SerializedName("kitchen")
    @Expose
    private Kitchen kitchen;
    @SerializedName("deliveryWindow")
    @Expose
    private DeliveryWindow deliveryWindow;
    @SerializedName("kitchenArea")
    @Expose
    private KitchenArea kitchenArea;
    /**
     * menuitemsCombos holds List<Object>, so each element follows the Object rule above: maps for
     * objects, Double for numbers.
     */
    @SerializedName("menuitemsCombos")
    @Expose
    private List<Object> menuitemsCombos = null;

    public Integer getId() {
        return id;
    }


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


    public Object getPromoCode() {
        return promoCode;
    }


    public void setPromoCode(Object promoCode) {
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


    /**
     * Never returns null; 0.0f stands for both a missing and a zero discount.
     */
    public float getDiscountAmount() {
        return discountAmount;
    }


    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }


    /**
     * May return null; assigning the result to a double unboxes it and throws NullPointerException
     * in that case.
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


    public float getCashbackAmount() {
        return cashbackAmount;
    }


    public void setCashbackAmount(float cashbackAmount) {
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


    public Object getExpectedDelivaryTime() {
        return expectedDelivaryTime;
    }


    public void setExpectedDelivaryTime(Object expectedDelivaryTime) {
        this.expectedDelivaryTime = expectedDelivaryTime;
    }


    /**
     * Never null; 0.0f when the key was absent.
     */
    public float getTotalRoundOffAmount() {
        return totalRoundOffAmount;
    }


    public void setTotalRoundOffAmount(float totalRoundOffAmount) {
        this.totalRoundOffAmount = totalRoundOffAmount;
    }


    public float getFinalTaxAmount() {
        return finalTaxAmount;
    }


    public void setFinalTaxAmount(float finalTaxAmount) {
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


    /**
     * Returns null when credit_type was absent or null.
     */
    public CreditType getCreditType() {
        return creditType;
    }


    public void setCreditType(CreditType creditType) {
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
     * Returns text even if the JSON carried a number or boolean for this key.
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


    public PickupData getPickupData() {
        return pickupData;
    }


    public void setPickupData(PickupData pickupData) {
        this.pickupData = pickupData;
    }


    public Object getSharedId() {
        return sharedId;
    }


    public void setSharedId(Object sharedId) {
        this.sharedId = sharedId;
    }


    public Object getAssigneKitchenTime() {
        return assigneKitchenTime;
    }


    public void setAssigneKitchenTime(Object assigneKitchenTime) {
        this.assigneKitchenTime = assigneKitchenTime;
    }


    public Object getSubmitedTime() {
        return submitedTime;
    }


    public void setSubmitedTime(Object submitedTime) {
        this.submitedTime = submitedTime;
    }


    public Object getKitchenReadyTime() {
        return kitchenReadyTime;
    }


    public void setKitchenReadyTime(Object kitchenReadyTime) {
        this.kitchenReadyTime = kitchenReadyTime;
    }


    public Object getAssigneDriverTime() {
        return assigneDriverTime;
    }


    public void setAssigneDriverTime(Object assigneDriverTime) {
        this.assigneDriverTime = assigneDriverTime;
    }


    public Object getOrderDeliveryTime() {
        return orderDeliveryTime;
    }


    public void setOrderDeliveryTime(Object orderDeliveryTime) {
        this.orderDeliveryTime = orderDeliveryTime;
    }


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


    public float getFeeafterdistance() {
        return feeafterdistance;
    }


    public void setFeeafterdistance(float feeafterdistance) {
        this.feeafterdistance = feeafterdistance;
    }


    public String getOrderStatus() {
        return orderStatus;
    }


    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


    public Integer getIsNew() {
        return isNew;
    }


    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }


    /**
     * Returns null when the user key was absent.
     */
    public User getUser() {
        return user;
    }


    public void setUser(User user) {
        this.user = user;
    }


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
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this order; it may be null.
     */
    public List<OrderStatusChange> getOrderStatusChanges() {
        return orderStatusChanges;
    }


    public void setOrderStatusChanges(List<OrderStatusChange> orderStatusChanges) {
        this.orderStatusChanges = orderStatusChanges;
    }


    public List<MenuItemOrder> getMenuItemOrders() {
        return menuItemOrders;
    }


    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setMenuItemOrders(List<MenuItemOrder> menuItemOrders) {
        this.menuItemOrders = menuItemOrders;
    }


    public List<MenuItem> getMenuItems() {
        return menuItems;
    }


    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }


    public Kitchen getKitchen() {
        return kitchen;
    }


    public void setKitchen(Kitchen kitchen) {
        this.kitchen = kitchen;
    }

    /**
     * Returns the nested delivery window, or null when that key was absent.
     */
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
     * Each element's runtime type depends on the JSON, so cast only after an instanceof check.
     */
    public List<Object> getMenuitemsCombos() {
        return menuitemsCombos;
    }


    /**
     * Stores the given list as is; its elements are not checked, so anything may be placed in it.
     */
    public void setMenuitemsCombos(List<Object> menuitemsCombos) {
        this.menuitemsCombos = menuitemsCombos;
    }

}
