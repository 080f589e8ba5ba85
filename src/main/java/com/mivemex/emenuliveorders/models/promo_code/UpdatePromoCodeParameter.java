/*
 * Holds the fields of a promo code update as a plain Gson model. Callers fill it through the
 * setters, and Gson turns it into JSON keyed by each field's @SerializedName value or, where that
 * is absent, by the Java field name. Unset object fields stay null, and a default Gson omits them
 * from its output, while the two int tax fields are always written, as 0 when unset.
 */
package com.mivemex.emenuliveorders.models.promo_code;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdatePromoCodeParameter {

    @SerializedName("itemImage")
    private String itemImage;

    @Expose
    private Long amountCB;

    @Expose
    private Long amountDA;

    @Expose
    private Long apalAmount;

    @Expose
    private Long cashbackUpto;

    @Expose
    private Long customertype;

    /**
     * Written as a JSON array of whole numbers, so a list of 1 and 3 becomes [1,3]. A null list is
     * left out by a default Gson.
     */
    @Expose
    private List<Long> days;

    @Expose
    private Long discountUpto;

    @Expose
    private Long durationofday;

    /**
     * Dates travel as free-form strings, and nothing here checks their format or that startDate
     * comes before endDate.
     */
    @Expose
    private String endDate;

    /**
     * Boxed Boolean, so null means unset and is omitted, while Boolean.FALSE is written as false.
     */
    @SerializedName("is_cashback")
    private Boolean isCashback;

    @SerializedName("is_discount")
    private Boolean isDiscount;

    @SerializedName("kitchen_areas_id")
    private String kitchenAreasId;

    @SerializedName("kitchen_id")
    private Long kitchenId;

    @Expose
    private Long perDay;

    @Expose
    private String promoCode;

    @Expose
    private Long promocodecategory;

    @Expose
    private Long promocodeid;

    /**
     * Holds time values as strings, while timeslot holds Long values. This class keeps the two
     * lists independent and checks neither.
     */
    @Expose
    private List<String> promocodetimes;

    @Expose
    private Long promocodetype;

    @Expose
    private String promodescription;

    @Expose
    private String promotitle;

    @Expose
    private String startDate;

    /**
     * Primitive int, so it starts at 0 and is always serialized. A request that never sets it
     * sends taxTypeCB as 0, and the same holds for taxTypeDA.
     */
    @Expose
    private int taxTypeCB;

    @Expose
    private int taxTypeDA;

    @Expose
    private List<Long> timeslot;


    /**
     * Leaves every field at its default, null for object fields and 0 for the two ints. Gson can
     * also build instances through this constructor when reading JSON.
     */
    public UpdatePromoCodeParameter() {

    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }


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

    public List<Long> getDays() {
        return days;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this object and in
     * its next serialization. The other list setters behave the same way.
     */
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

    public Long getPromocodeid() {
        return promocodeid;
    }

    public void setPromocodeid(Long promocodeid) {
        this.promocodeid = promocodeid;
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
