/*
 * Carries the summary of one promo code order as eight text fields: total amount, discount name,
 * date and time, customer name and phone, delivery address, kitchen name and a description. It is
 * a plain holder with public fields and matching getters and setters, each touching only its own
 * field, so it does no formatting, parsing or validation.
 */
package com.mivemex.emenuliveorders.models;

public class PromoCodeOrderDisciptionModel {
    /**
     * Fields are public and can be changed directly, bypassing the setters. The total amount stays
     * a String, so it must be parsed before any arithmetic.
     */
    public String orderTotalAmount;
    public String orderDiscountName;
    public String orderDateAndTime;
    public String orderCustomerName;
    public String orderCustomerPhoneNo;
    public String orderDeleveryAddress;
    public String orderKitchenName;
    public String orderDescription;


    /**
     * The eight parameters share one type, so a swapped pair, for example customer name and phone
     * number, compiles and lands in the wrong fields without error. Null is accepted for any of
     * them.
     */
    public PromoCodeOrderDisciptionModel(String orderTotalAmount, String orderDiscountName, String orderDateAndTime, String orderCustomerName, String orderCustomerPhoneNo, String orderDeleveryAddress, String orderKitchenName, String orderDescription) {
        this.orderTotalAmount = orderTotalAmount;
        this.orderDiscountName = orderDiscountName;
        this.orderDateAndTime = orderDateAndTime;
        this.orderCustomerName = orderCustomerName;
        this.orderCustomerPhoneNo = orderCustomerPhoneNo;
        this.orderDeleveryAddress = orderDeleveryAddress;
        this.orderKitchenName = orderKitchenName;
        this.orderDescription = orderDescription;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public String getOrderDiscountName() {
        return orderDiscountName;
    }

    public void setOrderDiscountName(String orderDiscountName) {
        this.orderDiscountName = orderDiscountName;
    }

    public String getOrderDateAndTime() {
        return orderDateAndTime;
    }

    public void setOrderDateAndTime(String orderDateAndTime) {
        this.orderDateAndTime = orderDateAndTime;
    }

    public String getOrderCustomerName() {
        return orderCustomerName;
    }

    public void setOrderCustomerName(String orderCustomerName) {
        this.orderCustomerName = orderCustomerName;
    }

    public String getOrderCustomerPhoneNo() {
        return orderCustomerPhoneNo;
    }

    public void setOrderCustomerPhoneNo(String orderCustomerPhoneNo) {
        this.orderCustomerPhoneNo = orderCustomerPhoneNo;
    }

    public String getOrderDeleveryAddress() {
        return orderDeleveryAddress;
    }

    public void setOrderDeleveryAddress(String orderDeleveryAddress) {
        this.orderDeleveryAddress = orderDeleveryAddress;
    }

    public String getOrderKitchenName() {
        return orderKitchenName;
    }

    public void setOrderKitchenName(String orderKitchenName) {
        this.orderKitchenName = orderKitchenName;
    }

    /**
     * The description is a single String, and any structure inside it is neither read nor checked
     * here.
     */
    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }
}
