/*
 * Holds the values of a promo code request as a mutable bean, with a getter and setter per field
 * and no logic of its own. Values go in through the setters or through Gson reflection and come
 * out unchanged through the getters. Gson maps each field to a JSON key: the @SerializedName value
 * where one is given, otherwise the Java field name. Only some fields carry @Expose, so which
 * fields Gson writes depends on how the Gson instance is built. List and wrapper fields start as
 * null, while the two int tax fields start at 0.
 */
package com.mivemex.emenuliveorders.models.promo_code.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatePromoCodeParameter {


    @SerializedName("kitchen_id")
    private Long kitchenId;
    @SerializedName("kitchen_areas_id")
    private String kitchenAreasId;

    @SerializedName("is_discount")
    private Boolean isDiscount;
    @SerializedName("is_cashback")
    private Boolean isCashback;
    @Expose
    private Long promocodetype;
    @SerializedName("itemImage")
    private String itemImage;
    @Expose
    private Long customertype;
    @Expose
    private Long promocodecategory;
    @Expose
    private Long amountDA;
    @Expose
    private Long discountUpto;

    @Expose
    private Long amountCB;
    @Expose
    private Long cashbackUpto;
    @Expose
    private String promoCode;
    @Expose
    private String startDate;
    @Expose
    private String endDate;
    /**
     * Starts as null rather than as an empty list. A default Gson omits null fields when writing,
     * so an unset days list is left out of the JSON instead of being sent as [].
     */
    @Expose
    private List<Long> days = null;
    @Expose
    private Long perDay;
    /**
     * A primitive int cannot be null, so taxTypeDA and taxTypeCB are always written, as 0 when
     * never set. A JSON null or a missing key leaves them at 0.
     */
    @Expose
    private int taxTypeDA;
    @Expose
    private int taxTypeCB;
    @Expose
    private List<String> promocodetimes = null;
    @Expose
    private List<Long> timeslot = null;
    @Expose
    private Long apalAmount;
    @Expose
    private String promotitle;
    @Expose
    private String promodescription;
    @Expose
    private Long durationofday;

    public Long getAmountCB() {
        return amountCB;
    }

    public void setAmountCB(Long amountCB) {
        this.amountCB = amountCB;
    }

    public Long getAmountDA() {
        return amountDA;
    }

    public void setAmountDA(Long amountDA) {
        this.amountDA = amountDA;
    }

    public Long getApalAmount() {
        return apalAmount;
    }

    public void setApalAmount(Long apalAmount) {
        this.apalAmount = apalAmount;
    }

    public Long getCashbackUpto() {
        return cashbackUpto;
    }

    public void setCashbackUpto(Long cashbackUpto) {
        this.cashbackUpto = cashbackUpto;
    }

    public Long getCustomertype() {
        return customertype;
    }

    public void setCustomertype(Long customertype) {
        this.customertype = customertype;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this
     * object's days. setDays likewise keeps the caller's own list.
     */
    public List<Long> getDays() {
        return days;
    }

    public void setDays(List<Long> days) {
        this.days = days;
    }

    public Long getDiscountUpto() {
        return discountUpto;
    }

    public void setDiscountUpto(Long discountUpto) {
        this.discountUpto = discountUpto;
    }

    public Long getDurationofday() {
        return durationofday;
    }

    public void setDurationofday(Long durationofday) {
        this.durationofday = durationofday;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the Boolean wrapper, which is null when never set. Unboxing it into a boolean, as in
     * if (p.getIsCashback()), then throws NullPointerException.
     */
    public Boolean getIsCashback() {
        return isCashback;
    }

    public void setIsCashback(Boolean isCashback) {
        this.isCashback = isCashback;
    }

    public Boolean getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(Boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getKitchenAreasId() {
        return kitchenAreasId;
    }

    public void setKitchenAreasId(String kitchenAreasId) {
        this.kitchenAreasId = kitchenAreasId;
    }

    public Long getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(Long kitchenId) {
        this.kitchenId = kitchenId;
    }

    public Long getPerDay() {
        return perDay;
    }

    public void setPerDay(Long perDay) {
        this.perDay = perDay;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Long getPromocodecategory() {
        return promocodecategory;
    }

    public void setPromocodecategory(Long promocodecategory) {
        this.promocodecategory = promocodecategory;
    }

    public List<String> getPromocodetimes() {
        return promocodetimes;
    }

    public void setPromocodetimes(List<String> promocodetimes) {
        this.promocodetimes = promocodetimes;
    }

    public Long getPromocodetype() {
        return promocodetype;
    }

    public void setPromocodetype(Long promocodetype) {
        this.promocodetype = promocodetype;
    }

    public String getPromodescription() {
        return promodescription;
    }

    public void setPromodescription(String promodescription) {
        this.promodescription = promodescription;
    }

    public String getPromotitle() {
        return promotitle;
    }

    public void setPromotitle(String promotitle) {
        this.promotitle = promotitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns 0 both when the value was set to 0 and when it was never set, so the two cases
     * cannot be told apart here.
     */
    public int getTaxTypeCB() {
        return taxTypeCB;
    }

    public void setTaxTypeCB(int taxTypeCB) {
        this.taxTypeCB = taxTypeCB;
    }

    public int getTaxTypeDA() {
        return taxTypeDA;
    }

    public void setTaxTypeDA(int taxTypeDA) {
        this.taxTypeDA = taxTypeDA;
    }

    public List<Long> getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(List<Long> timeslot) {
        this.timeslot = timeslot;
    }
}
