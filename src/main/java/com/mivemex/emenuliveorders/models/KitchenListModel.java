/*
 * Holds one kitchen's details as strings: name, description, owner, lunch, dinner and kitchen time
 * windows, tax, two flags and cart minimums. There are two constructors: the full one fills every
 * field, the short one fills only id and name and leaves the rest null. Every field has a getter
 * and a setter, so instances stay mutable after construction.
 */
package com.mivemex.emenuliveorders.models;

public class KitchenListModel {

    /**
     * Every value, including times, tax and flags, is stored as a String, so any parsing or
     * arithmetic is left to the caller.
     */
    String id;
    String name;
    /**
     * Lunch, dinner and kitchen windows are each a start and end pair, with no check that the
     * start comes before the end.
     */
    String lunchStartTime;
    String lunchEndTime;
    String dinnerStartTime;
    String dinnerEndTime;
    String description;
    String ownedBy;
    String userTd;
    String tax;
    String isTopRated;
    String kitchenStartTime;
    String kitchenEndTime;
    /**
     * These snake-case names carry through to their accessors, as in getMinimum_cart_amount.
     */
    String minimum_cart_amount;
    String minimum_cart_fee;
    String isSameMenus;


    /**
     * Takes all sixteen values by position in field declaration order; since every one is a
     * String, swapped arguments still compile.
     */
    public KitchenListModel(String id, String name, String lunchStartTime, String lunchEndTime, String dinnerStartTime, String dinnerEndTime, String description, String ownedBy, String userTd, String tax, String isTopRated, String kitchenStartTime, String kitchenEndTime, String minimum_cart_amount, String minimum_cart_fee, String isSameMenus) {
        this.id = id;
        this.name = name;
        this.lunchStartTime = lunchStartTime;
        this.lunchEndTime = lunchEndTime;
        this.dinnerStartTime = dinnerStartTime;
        this.dinnerEndTime = dinnerEndTime;
        this.description = description;
        this.ownedBy = ownedBy;
        this.userTd = userTd;
        this.tax = tax;
        this.isTopRated = isTopRated;
        this.kitchenStartTime = kitchenStartTime;
        this.kitchenEndTime = kitchenEndTime;
        this.minimum_cart_amount = minimum_cart_amount;
        this.minimum_cart_fee = minimum_cart_fee;
        this.isSameMenus = isSameMenus;
    }

    /**
     * On an instance built here, every getter except getId and getName returns null until its
     * setter is called.
     */
    public KitchenListModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters replace values with no validation, so null or empty strings are stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(String ownedBy) {
        this.ownedBy = ownedBy;
    }

    public String getUserTd() {
        return userTd;
    }

    public void setUserTd(String userTd) {
        this.userTd = userTd;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getIsTopRated() {
        return isTopRated;
    }

    public void setIsTopRated(String isTopRated) {
        this.isTopRated = isTopRated;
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

    public String getIsSameMenus() {
        return isSameMenus;
    }

    public void setIsSameMenus(String isSameMenus) {
        this.isSameMenus = isSameMenus;
    }
}
