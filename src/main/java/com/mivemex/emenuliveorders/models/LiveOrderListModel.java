/*
 * Holds the data for one live order in a single mutable object: kitchen, customer, timing,
 * amounts, item strings, map coordinates, driver details, comments and payment type. The one
 * constructor takes every value by position and stores each in its own field. After that, paired
 * getters and setters read and replace single fields with no checks or conversions. Almost every
 * value is a String kept exactly as passed, so callers must parse amounts, dates and coordinates
 * themselves. The fields have no access modifier, so other classes in this package can also read
 * or write them directly and bypass the methods.
 */
package com.mivemex.emenuliveorders.models;

/**
 * Only one constructor is declared, so Java adds no no-argument constructor, and every instance
 * must be created with the full argument list.
 */
public class LiveOrderListModel {
    String kitchenName;
    String kitchenId;
    String kitchenAddress;
    String customerName;
    String totalAmount;
    String customerMobile;
    String customerAddress;
    String orderDate;
    String orderNewDate;
    String latterOrderDate;
    /**
     * Kept as text even though the constructor takes an int. The constructor turns the count into
     * its decimal string, while setItemCount stores whatever String it is given.
     */
    String itemCount;
    String orderId;
    String status;
    String isNew;
    String orderStatus;
    /**
     * Start and end times are each split into a time string and a separate midday string. Nothing
     * here combines, parses or orders them, so a start later than the end is stored as given.
     */
    String startTIme;
    String startMidday;
    String endTime;
    String endMidday;
    /**
     * The primitive boolean pickupNow and the String isPickupOrder are independent fields. Nothing
     * derives one from the other, so setters can leave them disagreeing.
     */
    boolean pickupNow;
    String isPickupOrder;


    String deliveryTime;

    String allTotalAmount;
    String DA;
    String specialRequest;
    String cashChange;
    String deliveryInfo;
    String deleveryType;

    /**
     * This is the only numeric amount field, a primitive double, so it can never be null. The
     * String amounts around it are stored unparsed and may be null or non-numeric.
     */
    double feeAfterDistance;
    /**
     * Items and their quantities are each held as one String, not a Java array. The class neither
     * splits them nor checks that both hold the same number of entries.
     */
    String itemsArray;
    String itemQuanityArray;
    String RW;
    String cashbackAmount;
    String finalTaxAmount;
    String totalRoundOffAmount;
    String kitchenArea;
    String minimum_cart_amount;
    String minimum_cart_fee;


    String cashInfo;
    String deliveryInstruction;
    /**
     * Its accessors follow the boolean bean pattern, isExpanded() and setExpanded(boolean), so the
     * setter name drops the is prefix.
     */
    boolean isExpanded;
    String branchName;
    String deliveryDate;

    /**
     * These two fields start with a capital letter, which is why their setters can assign them
     * without this. The lowercase parameter names do not shadow them.
     */
    String PrepairTimeCount;
    String Assignekitchentime;
    /**
     * Held apart from customerMobile. Neither getter falls back to the other when one is null or
     * empty.
     */
    String customerMobile1;


//map
    String kitchenLat;
    /**
     * Coordinates in this block, from kitchenLat through the delivery pair, are Strings with no
     * parsing or range check, so any text, including null, is accepted.
     */
    String kitchenLng;
    String delavaryLat;
    String delavaryLng;


    String driver_latitude;
    String driver_longitude;

    String driverName;


    String driverPhone;

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }


    /**
     * Reads PaymentType, which is declared further down. Java lets methods refer to fields
     * declared later in the class.
     */
    public String getPaymentType() {
        return PaymentType;
    }

    /**
     * No this. is needed because the field PaymentType differs in case from the parameter
     * paymentType. Renaming the parameter to PaymentType would make this line assign the parameter
     * to itself.
     */
    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    String comments;
    String PaymentType;



    public String getDriver_latitude() {
        return driver_latitude;
    }

    public void setDriver_latitude(String driver_latitude) {
        this.driver_latitude = driver_latitude;
    }

    public String getDriver_longitude() {
        return driver_longitude;
    }

    public void setDriver_longitude(String driver_longitude) {
        this.driver_longitude = driver_longitude;
    }

    /**
     * The constructor fills this from its mOderlatterDate argument, the date parameter placed
     * right after mOrderNewDate.
     */
    public String getLatterOrderDate() {
        return latterOrderDate;
    }

    public void setLatterOrderDate(String latterOrderDate) {
        this.latterOrderDate = latterOrderDate;
    }

    public String getCustomerMobile1() {
        return customerMobile1;
    }

    public void setCustomerMobile1(String customerMobile1) {
        this.customerMobile1 = customerMobile1;
    }

    /**
     * The constructor fills this from mOrderNewDate, which sits between orderDate and
     * mOderlatterDate in its argument list; all three are Strings.
     */
    public String getOrderNewDate() {
        return orderNewDate;
    }

    public void setOrderNewDate(String orderNewDate) {
        this.orderNewDate = orderNewDate;
    }

    public String getAssignekitchentime() {
        return Assignekitchentime;
    }

    public void setAssignekitchentime(String assignekitchentime) {
        Assignekitchentime = assignekitchentime;
    }

    public String getPrepairTimeCount() {
        return PrepairTimeCount;
    }

    public void setPrepairTimeCount(String prepairTimeCount) {
        PrepairTimeCount = prepairTimeCount;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * The getters from here to getDeliveryInfo have their setters grouped further down, starting
     * at setCustomerName.
     */
    public String getCustomerName() {
        return customerName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Returns text. For objects built by the constructor it is the decimal form of the int passed
     * in, but setItemCount can replace it with any String.
     */
    public String getItemCount() {
        return itemCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStartTIme() {
        return startTIme;
    }

    public String getStartMidday() {
        return startMidday;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndMidday() {
        return endMidday;
    }

    public boolean isPickupNow() {
        return pickupNow;
    }

    public String getIsPickupOrder() {
        return isPickupOrder;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getAllTotalAmount() {
        return allTotalAmount;
    }

    public String getDA() {
        return DA;
    }

    public String getSpecialRequest() {
        return specialRequest;
    }

    public String getCashChange() {
        return cashChange;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getDeleveryType() {
        return deleveryType;
    }

    public void setDeleveryType(String deleveryType) {
        this.deleveryType = deleveryType;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }

    public String getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(String kitchenId) {
        this.kitchenId = kitchenId;
    }

    public String getKitchenAddress() {
        return kitchenAddress;
    }

    public void setKitchenAddress(String kitchenAddress) {
        this.kitchenAddress = kitchenAddress;
    }

    /**
     * Returns the primitive double, so callers never see null here.
     */
    public double getFeeAfterDistance() {
        return feeAfterDistance;
    }

    public void setFeeAfterDistance(double feeAfterDistance) {
        this.feeAfterDistance = feeAfterDistance;
    }

    public String getItemsArray() {
        return itemsArray;
    }

    public void setItemsArray(String itemsArray) {
        this.itemsArray = itemsArray;
    }

    public String getItemQuanityArray() {
        return itemQuanityArray;
    }

    public void setItemQuanityArray(String itemQuanityArray) {
        this.itemQuanityArray = itemQuanityArray;
    }

    public String getRW() {
        return RW;
    }

    public void setRW(String RW) {
        this.RW = RW;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getFinalTaxAmount() {
        return finalTaxAmount;
    }

    public void setFinalTaxAmount(String finalTaxAmount) {
        this.finalTaxAmount = finalTaxAmount;
    }

    public String getTotalRoundOffAmount() {
        return totalRoundOffAmount;
    }

    public String getKitchenArea() {
        return kitchenArea;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Takes the count as a String and stores it unchanged, so unlike the constructor it can store
     * non-numeric text or null.
     */
    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setStartTIme(String startTIme) {
        this.startTIme = startTIme;
    }

    public void setStartMidday(String startMidday) {
        this.startMidday = startMidday;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndMidday(String endMidday) {
        this.endMidday = endMidday;
    }

    public void setPickupNow(boolean pickupNow) {
        this.pickupNow = pickupNow;
    }

    public void setIsPickupOrder(String isPickupOrder) {
        this.isPickupOrder = isPickupOrder;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setAllTotalAmount(String allTotalAmount) {
        this.allTotalAmount = allTotalAmount;
    }

    public void setDA(String DA) {
        this.DA = DA;
    }

    public void setSpecialRequest(String specialRequest) {
        this.specialRequest = specialRequest;
    }

    public void setCashChange(String cashChange) {
        this.cashChange = cashChange;
    }

    public void setDeliveryInfo(String deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public void setTotalRoundOffAmount(String totalRoundOffAmount) {
        this.totalRoundOffAmount = totalRoundOffAmount;
    }

    public void setKitchenArea(String kitchenArea) {
        this.kitchenArea = kitchenArea;
    }

    public String getMinimum_cart_amount() {
        return minimum_cart_amount;
    }

    public void setMinimum_cart_amount(String minimum_cart_amount) {
        this.minimum_cart_amount = minimum_cart_amount;
    }

    public String getMinimum_cart_fee() {
        return minimum_cart_fee;
    }

    public void setMinimum_cart_fee(String minimum_cart_fee) {
        this.minimum_cart_fee = minimum_cart_fee;
    }

    public String getCashInfo() {
        return cashInfo;
    }

    public void setCashInfo(String cashInfo) {
        this.cashInfo = cashInfo;
    }

    public String getDeliveryInstruction() {
        return deliveryInstruction;
    }

    public void setDeliveryInstruction(String deliveryInstruction) {
        this.deliveryInstruction = deliveryInstruction;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * The parameter expanded differs from the field isExpanded, so the assignment needs no this.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getKitchenLat() {
        return kitchenLat;
    }

    public void setKitchenLat(String kitchenLat) {
        this.kitchenLat = kitchenLat;
    }

    public String getKitchenLng() {
        return kitchenLng;
    }

    public void setKitchenLng(String kitchenLng) {
        this.kitchenLng = kitchenLng;
    }

    public String getDelavaryLat() {
        return delavaryLat;
    }

    public void setDelavaryLat(String delavaryLat) {
        this.delavaryLat = delavaryLat;
    }

    public String getDelavaryLng() {
        return delavaryLng;
    }

    public void setDelavaryLng(String delavaryLng) {
        this.delavaryLng = delavaryLng;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Fills all 56 fields, one parameter each, in an order that differs from the field
     * declarations: orderStatus, isNew, status and orderId come before customerName. Most
     * parameters are adjacent Strings, so swapping two of them compiles without error and silently
     * stores values in the wrong fields.
     */
    public LiveOrderListModel(String kitchenName, String kitchenId, String kitchenAddress, String orderStatus, String isNew, String status, String orderId, String customerName,
                              String totalAmount, String customerMobile, String customerAddress, String orderDate,String mOrderNewDate,String mOderlatterDate, int itemCount, String startTIme, String startMidday,
                              String endTime, String endMidday, boolean pickupNow, String isPickupOrder, String deliveryTime,
                              String allTotalAmount, String DA, String specialRequest, String cashChange, String deliveryInfo, String deleveryType, double feeAfterDistance, String itemsArray, String itemQuanityArray,
                              String RW, String cashbackAmount, String finalTaxAmount, String totalRoundOffAmount, String kitchenArea, String minimum_cart_amount, String minimum_cart_fee,
                              String cashInfo, String deliveryInstruction, boolean isExpanded, String branchName, String deliveryDate,String PrepairTimeCount, String Assignekitchentime, String customerMobile1,
                              String kitchenLat, String kitchenLng, String delavaryLat, String delavaryLng,

                              String driver_latitude, String driver_longitude, String driverName,String driverPhone,

                              String comments, String PaymentType) {
        this.kitchenName = kitchenName;
        this.kitchenId = kitchenId;
        this.kitchenAddress = kitchenAddress;
        this.customerName = customerName;
        this.totalAmount = totalAmount;
        this.customerMobile = customerMobile;
        this.customerAddress = customerAddress;
        this.orderDate = orderDate;
        // The parameters mOrderNewDate and mOderlatterDate feed fields with other names,
        // orderNewDate and latterOrderDate.
        this.orderNewDate=mOrderNewDate;
        this.latterOrderDate=mOderlatterDate;
        // String concatenation turns the int into its decimal text: 12 becomes "12", 0 becomes "0"
        // and -1 becomes "-1". The value is not range-checked.
        this.itemCount = itemCount + "";
        this.orderId = orderId;
        this.status = status;
        this.isNew = isNew;
        this.orderStatus = orderStatus;
        this.startTIme = startTIme;
        this.startMidday = startMidday;
        this.endTime = endTime;
        this.endMidday = endMidday;
        this.pickupNow = pickupNow;
        this.isPickupOrder = isPickupOrder;
        this.deliveryTime = deliveryTime;
        this.allTotalAmount = allTotalAmount;
        this.DA = DA;
        this.specialRequest=specialRequest;
        this.cashChange=cashChange;
        this.deliveryInfo=deliveryInfo;
        this.deleveryType=deleveryType;
        this.feeAfterDistance = feeAfterDistance;
        this.itemsArray = itemsArray;
        this.itemQuanityArray = itemQuanityArray;
        this.RW = RW;
        this.cashbackAmount = cashbackAmount;
        this.finalTaxAmount = finalTaxAmount;
        this.totalRoundOffAmount = totalRoundOffAmount;
        this.kitchenArea = kitchenArea;
        this.minimum_cart_amount = minimum_cart_amount;
        this.minimum_cart_fee = minimum_cart_fee;
        this.cashInfo = cashInfo;
        this.deliveryInstruction = deliveryInstruction;
        this.isExpanded = isExpanded;
        this.branchName = branchName;
        this.deliveryDate = deliveryDate;
        // The parameters PrepairTimeCount and Assignekitchentime share the fields' exact names, so
        // this. is required. Without it, each line would assign the parameter to itself and leave
        // the field null.
        this.PrepairTimeCount=PrepairTimeCount;
        this.Assignekitchentime=Assignekitchentime;
        this.customerMobile1=customerMobile1;

        this.kitchenLat = kitchenLat;
        this.kitchenLng = kitchenLng;
        this.delavaryLat = delavaryLat;
        this.delavaryLng = delavaryLng;


        this.driver_latitude = driver_latitude;
        this.driver_longitude = driver_longitude;
        this.driverName = driverName;
        this.driverPhone = driverPhone;

        this.comments = comments;
        // The PaymentType parameter shadows the field of the same name, so this. is what makes the
        // value reach the field.
        this.PaymentType = PaymentType;
    }
}
