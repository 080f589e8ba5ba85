/*
 * Holds one order's history record in a mutable object that Java serialization can write and read,
 * since the class implements Serializable and every field is a String, a Double or an ArrayList of
 * Strings. The constructor fills all 21 fields in one positional call. Each field then has a plain
 * getter and setter with no validation. Amounts, dates and item data stay as passed, and the item
 * list is kept by reference rather than copied.
 */
package com.mivemex.emenuliveorders.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the Java runtime computes one from the class structure.
 * Adding, removing or retyping members changes that value, and data serialized before the change
 * then fails to deserialize with an InvalidClassException.
 */
public class OrderHistoryModel implements Serializable {
    String DeliveryStatus;
    String OrderId;
    String OrderdataTime;
    String OrderLessTime;
    String kitchenName;
    String kitchenId;
    String kitchenArea;
    String customerName;
    String customerMobile;
    String itemsArray;
    String itemQuanityArray;
    String cashbackAmount;
    String RW;
    String DA;
    /**
     * A boxed Double, so unlike the primitive in LiveOrderListModel it holds null when the
     * constructor receives null, a value getFeeAfterDistance cannot return.
     */
    Double feeAfterDistance;
    String finalTaxAmount;
    String totalRoundOffAmount;
    String allTotalAmount;
    String deliveryDate;
    /**
     * A list of Strings held alongside the single itemsArray String. The class keeps no link
     * between them, so one can change without the other.
     */
    ArrayList<String> OrderItem;
    String status;

    public OrderHistoryModel(String deliveryStatus, String orderId, String orderdataTime, String orderLessTime, String kitchenName,
                             String kitchenId, String kitchenArea, String customerName, String customerMobile,
                             String itemsArray, String itemQuanityArray, String cashbackAmount, String RW,
                             String DA, Double feeAfterDistance, String finalTaxAmount, String totalRoundOffAmount,
                             String allTotalAmount, String deliveryDate, ArrayList<String> orderItem, String status) {
        // The capitalised fields DeliveryStatus, OrderId, OrderdataTime, OrderLessTime and
        // OrderItem are assigned without this. because the lowercase parameters do not shadow
        // them.
        DeliveryStatus = deliveryStatus;
        OrderId = orderId;
        OrderdataTime = orderdataTime;
        OrderLessTime = orderLessTime;
        this.kitchenName = kitchenName;
        this.kitchenId = kitchenId;
        this.kitchenArea = kitchenArea;
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.itemsArray = itemsArray;
        this.itemQuanityArray = itemQuanityArray;
        this.cashbackAmount = cashbackAmount;
        this.RW = RW;
        this.DA = DA;
        this.feeAfterDistance = feeAfterDistance;
        this.finalTaxAmount = finalTaxAmount;
        this.totalRoundOffAmount = totalRoundOffAmount;
        this.allTotalAmount = allTotalAmount;
        this.deliveryDate = deliveryDate;
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list show up in this object.
        OrderItem = orderItem;
        this.status = status;
    }

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        DeliveryStatus = deliveryStatus;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderdataTime() {
        return OrderdataTime;
    }

    public void setOrderdataTime(String orderdataTime) {
        OrderdataTime = orderdataTime;
    }

    public String getOrderLessTime() {
        return OrderLessTime;
    }

    public void setOrderLessTime(String orderLessTime) {
        OrderLessTime = orderLessTime;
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

    public String getKitchenArea() {
        return kitchenArea;
    }

    public void setKitchenArea(String kitchenArea) {
        this.kitchenArea = kitchenArea;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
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

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getRW() {
        return RW;
    }

    public void setRW(String RW) {
        this.RW = RW;
    }

    public String getDA() {
        return DA;
    }

    public void setDA(String DA) {
        this.DA = DA;
    }

    /**
     * Unboxes the stored Double, so it throws NullPointerException if the field is null, for
     * example when null was passed to the constructor. The setter takes a primitive, so after any
     * setFeeAfterDistance call the field is non-null.
     */
    public double getFeeAfterDistance() {
        return feeAfterDistance;
    }

    public void setFeeAfterDistance(double feeAfterDistance) {
        this.feeAfterDistance = feeAfterDistance;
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

    public void setTotalRoundOffAmount(String totalRoundOffAmount) {
        this.totalRoundOffAmount = totalRoundOffAmount;
    }

    public String getAllTotalAmount() {
        return allTotalAmount;
    }

    public void setAllTotalAmount(String allTotalAmount) {
        this.allTotalAmount = allTotalAmount;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * Hands out the stored list itself, so edits through the returned reference change this
     * object's data.
     */
    public ArrayList<String> getOrderItem() {
        return OrderItem;
    }

    public void setOrderItem(ArrayList<String> orderItem) {
        OrderItem = orderItem;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
