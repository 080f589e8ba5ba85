/*
 * Keeps one promo code history entry as seven String fields, set together by the constructor and
 * each replaceable through its own setter. Nothing is parsed or validated, so amounts and dates
 * come back exactly as they were passed in, including null.
 */
package com.mivemex.emenuliveorders.models;

public class PromoCodeHistoryModel {
    String oderId;
    String fullName;
    String mobileNo;
    String oderDate;
    String oderAmount;
    String cashbackAmount;
    String discountAmount;

    /**
     * Arguments are positional and all Strings. Swapping adjacent ones such as oderAmount,
     * cashbackAmount and discountAmount compiles without error but stores each value in the wrong
     * field.
     */
    public PromoCodeHistoryModel(String oderId, String fullName, String mobileNo, String oderDate,
                                 String oderAmount, String cashbackAmount, String discountAmount) {
        this.oderId = oderId;
        this.fullName = fullName;
        this.mobileNo = mobileNo;
        this.oderDate = oderDate;
        this.oderAmount = oderAmount;
        this.cashbackAmount = cashbackAmount;
        this.discountAmount = discountAmount;
    }

    public String getOderId() {
        return oderId;
    }

    public void setOderId(String oderId) {
        this.oderId = oderId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOderDate() {
        return oderDate;
    }

    public void setOderDate(String oderDate) {
        this.oderDate = oderDate;
    }

    public String getOderAmount() {
        return oderAmount;
    }

    public void setOderAmount(String oderAmount) {
        this.oderAmount = oderAmount;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
