/*
 * Holds a user record as bound by Gson from one JSON object, with each field tied to its key
 * through @SerializedName and read or written through a matching getter and setter. Field types
 * follow the payload loosely: Integer fields are boxed and may be null, amounts are primitive
 * float defaulting to 0.0f, and several values are plain Object holding whatever JSON shape
 * arrives. No method does more than return or assign its field, so no call order is needed.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverInfo {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("authuser_id")
    @Expose
    private Integer authuserId;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
    @SerializedName("stripe_id")
    @Expose
    private String stripeId;
    /**
     * googleId is typed Object, unlike the String facebookId, so it keeps whatever JSON shape
     * arrives, with numbers as Double and objects as maps.
     */
    @SerializedName("google_id")
    @Expose
    private Object googleId;
    @SerializedName("facebook_id")
    @Expose
    private String facebookId;
    @SerializedName("subadmin_id")
    @Expose
    private Integer subadminId;
    /**
     * Coordinates are Object, not numbers: a JSON number arrives as Double and a quoted one as
     * String, so callers must check the type before any arithmetic.
     */
    @SerializedName("latitude")
    @Expose
    private Object latitude;
    @SerializedName("longitude")
    @Expose
    private Object longitude;
    /**
     * A nested JSON object here comes back as a generic map rather than a typed class.
     */
    @SerializedName("address")
    @Expose
    private Object address;
    /**
     * Object-typed flag: a JSON true arrives as Boolean and a 1 as Double 1.0, so comparisons must
     * allow for both.
     */
    @SerializedName("allowMarketingMaterials")
    @Expose
    private Object allowMarketingMaterials;
    @SerializedName("sharedBy")
    @Expose
    private Integer sharedBy;
    @SerializedName("shared_id")
    @Expose
    private Object sharedId;
    /**
     * shareExpire and isShared are boxed Integer, with isShared an integer rather than a boolean;
     * unboxing either when its key was missing throws NullPointerException.
     */
    @SerializedName("shareExpire")
    @Expose
    private Integer shareExpire;
    @SerializedName("isShared")
    @Expose
    private Integer isShared;
    /**
     * receiverAmount and shareAmount are primitive float, so they hold 0.0f when absent and keep
     * about seven significant digits, for example 0.1 is stored as roughly 0.100000001.
     */
    @SerializedName("receiverAmount")
    @Expose
    private float receiverAmount;
    @SerializedName("promoCode")
    @Expose
    private String promoCode;
    @SerializedName("shareAmount")
    @Expose
    private float shareAmount;
    /**
     * balance is a String, unlike the float amounts above it, so any arithmetic on it needs
     * parsing first, and a missing key leaves it null.
     */
    @SerializedName("balance")
    @Expose
    private String balance;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAuthuserId() {
        return authuserId;
    }

    public void setAuthuserId(Integer authuserId) {
        this.authuserId = authuserId;
    }

    public Integer getSubadminId() {
        return subadminId;
    }

    public void setSubadminId(Integer subadminId) {
        this.subadminId = subadminId;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getStripeId() {
        return stripeId;
    }

    public void setStripeId(String stripeId) {
        this.stripeId = stripeId;
    }

    public Object getAllowMarketingMaterials() {
        return allowMarketingMaterials;
    }

    public void setAllowMarketingMaterials(Object allowMarketingMaterials) {
        this.allowMarketingMaterials = allowMarketingMaterials;
    }

    public Object getGoogleId() {
        return googleId;
    }

    public void setGoogleId(Object googleId) {
        this.googleId = googleId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public float getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(float shareAmount) {
        this.shareAmount = shareAmount;
    }

    public Integer getShareExpire() {
        return shareExpire;
    }

    public void setShareExpire(Integer shareExpire) {
        this.shareExpire = shareExpire;
    }

    /**
     * Returns the raw integer; no true or false is derived here, so callers decide which values
     * count as set.
     */
    public Integer getIsShared() {
        return isShared;
    }

    public void setIsShared(Integer isShared) {
        this.isShared = isShared;
    }

    public float getReceiverAmount() {
        return receiverAmount;
    }

    public void setReceiverAmount(float receiverAmount) {
        this.receiverAmount = receiverAmount;
    }

    public Integer getSharedBy() {
        return sharedBy;
    }

    public void setSharedBy(Integer sharedBy) {
        this.sharedBy = sharedBy;
    }

    public Object getSharedId() {
        return sharedId;
    }

    public void setSharedId(Object sharedId) {
        this.sharedId = sharedId;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    /**
     * Returns the stored Object unchanged; under Gson's default number handling a JSON number here
     * comes back as Double.
     */
    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }
}
