/*
 * Holds one promo code record as sixteen text fields: identifiers for the code, kitchen and
 * kitchen area, display name, category, image, amounts, dates, and separate status values for the
 * code, its discount and its cashback. Every value is kept as a String exactly as passed in, and
 * nothing here parses amounts or dates or checks one field against another. Callers build it
 * through the all-fields constructor. They then read or replace values either directly through the
 * public fields or through the matching getter and setter pairs, each of which touches only its
 * own field.
 */
package com.mivemex.emenuliveorders.models;

public class PromoCodeItemModel {
        /**
         * Fields are public, so any code can change them without going through the setters below,
         * and a setter gives no extra guarantee over a direct write.
         */
        public String promocodeId;
        public String kitchenId;
        public String kitchenAreaId;
        public String promocodeName;
        public String promocodeCategoryName;
        /**
         * The amount, apply amount, discount amount and cashback amount are text, so any
         * arithmetic needs parsing by the caller, and an empty or non-numeric value is stored
         * unchanged.
         */
        public String promocodeAmount;
        public String promocodeApplyAmount;
        public String promocodeImage;
        /**
         * No format is enforced for the three date fields, and nothing here keeps the start date
         * before the end date.
         */
        public String promocodeDate;
        public String promocodeStartDate;
        public String promocodeEndDate;
        /**
         * Status, discount status and cashback status are independent values, so setting one does
         * not change the others.
         */
        public String promocodeStatus;
        public String promocodeDiscountAmount;
        public String promocodeDiscountStatus;
        public String promocodeCashBackAmount;
        public String promocodeCashBackStatus;

    /**
     * All sixteen parameters are Strings, so passing two in the wrong order compiles and silently
     * stores values in the wrong fields. The order is id, kitchen id, kitchen area id, name,
     * category, amount, apply amount, image, date, start date, end date, status, discount amount,
     * discount status, cashback amount, cashback status, and null is accepted for any of them.
     */
    public PromoCodeItemModel(String promocodeId, String kitchenId, String kitchenAreaId, String promocodeName, String promocodeCategoryName, String promocodeAmount, String promocodeApplyAmount, String promocodeImage, String promocodeDate, String promocodeStartDate, String promocodeEndDate, String promocodeStatus, String promocodeDiscountAmount, String promocodeDiscountStatus, String promocodeCashBackAmount, String promocodeCashBackStatus) {
        this.promocodeId = promocodeId;
        this.kitchenId = kitchenId;
        this.kitchenAreaId = kitchenAreaId;
        this.promocodeName = promocodeName;
        this.promocodeCategoryName = promocodeCategoryName;
        this.promocodeAmount = promocodeAmount;
        this.promocodeApplyAmount = promocodeApplyAmount;
        this.promocodeImage = promocodeImage;
        this.promocodeDate = promocodeDate;
        this.promocodeStartDate = promocodeStartDate;
        this.promocodeEndDate = promocodeEndDate;
        this.promocodeStatus = promocodeStatus;
        this.promocodeDiscountAmount = promocodeDiscountAmount;
        this.promocodeDiscountStatus = promocodeDiscountStatus;
        this.promocodeCashBackAmount = promocodeCashBackAmount;
        this.promocodeCashBackStatus = promocodeCashBackStatus;
    }

    /**
     * Each getter returns the field as stored, which is null if null was passed to the constructor
     * or a setter.
     */
    public String getKitchenAreaId() {
        return kitchenAreaId;
    }

    public void setKitchenAreaId(String kitchenAreaId) {
        this.kitchenAreaId = kitchenAreaId;
    }

    public String getPromocodeId() {
        return promocodeId;
    }

    public void setPromocodeId(String promocodeId) {
        this.promocodeId = promocodeId;
    }

    public String getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(String kitchenId) {
        this.kitchenId = kitchenId;
    }

    public String getPromocodeName() {
        return promocodeName;
    }

    public void setPromocodeName(String promocodeName) {
        this.promocodeName = promocodeName;
    }

    public String getPromocodeCategoryName() {
        return promocodeCategoryName;
    }

    public void setPromocodeCategoryName(String promocodeCategoryName) {
        this.promocodeCategoryName = promocodeCategoryName;
    }

    public String getPromocodeAmount() {
        return promocodeAmount;
    }

    public void setPromocodeAmount(String promocodeAmount) {
        this.promocodeAmount = promocodeAmount;
    }

    public String getPromocodeApplyAmount() {
        return promocodeApplyAmount;
    }

    public void setPromocodeApplyAmount(String promocodeApplyAmount) {
        this.promocodeApplyAmount = promocodeApplyAmount;
    }

    public String getPromocodeImage() {
        return promocodeImage;
    }

    public void setPromocodeImage(String promocodeImage) {
        this.promocodeImage = promocodeImage;
    }

    public String getPromocodeDate() {
        return promocodeDate;
    }

    public void setPromocodeDate(String promocodeDate) {
        this.promocodeDate = promocodeDate;
    }

    public String getPromocodeStartDate() {
        return promocodeStartDate;
    }

    public void setPromocodeStartDate(String promocodeStartDate) {
        this.promocodeStartDate = promocodeStartDate;
    }

    public String getPromocodeEndDate() {
        return promocodeEndDate;
    }

    public void setPromocodeEndDate(String promocodeEndDate) {
        this.promocodeEndDate = promocodeEndDate;
    }

    public String getPromocodeStatus() {
        return promocodeStatus;
    }

    public void setPromocodeStatus(String promocodeStatus) {
        this.promocodeStatus = promocodeStatus;
    }

    public String getPromocodeDiscountAmount() {
        return promocodeDiscountAmount;
    }

    public void setPromocodeDiscountAmount(String promocodeDiscountAmount) {
        this.promocodeDiscountAmount = promocodeDiscountAmount;
    }

    public String getPromocodeDiscountStatus() {
        return promocodeDiscountStatus;
    }

    public void setPromocodeDiscountStatus(String promocodeDiscountStatus) {
        this.promocodeDiscountStatus = promocodeDiscountStatus;
    }

    public String getPromocodeCashBackAmount() {
        return promocodeCashBackAmount;
    }

    public void setPromocodeCashBackAmount(String promocodeCashBackAmount) {
        this.promocodeCashBackAmount = promocodeCashBackAmount;
    }

    public String getPromocodeCashBackStatus() {
        return promocodeCashBackStatus;
    }

    public void setPromocodeCashBackStatus(String promocodeCashBackStatus) {
        this.promocodeCashBackStatus = promocodeCashBackStatus;
    }
}
