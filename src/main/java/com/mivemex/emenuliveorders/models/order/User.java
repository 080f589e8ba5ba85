/*
 * Holds one user record as parsed from JSON by Gson. Each field is bound to a JSON key through
 * @SerializedName and marked @Expose, so it is kept even by a Gson instance that only handles
 * exposed fields. The class has no logic of its own: Gson fills the private fields by reflection,
 * and callers read or replace them through plain getter and setter pairs that store and return the
 * same reference with no checks.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * Integer rather than int, so a key absent from the JSON or set to null leaves this null, and
     * callers unboxing it must check first. Gson raises a syntax error if the JSON value has a
     * fraction, such as 3.5.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("authuser_id")
    @Expose
    private Integer authuserId;
    @SerializedName("subadmin_id")
    @Expose
    private Integer subadminId;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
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
    @SerializedName("facebook_id")
    @Expose
    private String facebookId;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value itself: a string becomes
     * String, a number becomes Double, true or false becomes Boolean, an object becomes a map and
     * an array becomes a list. The same applies to every Object field below.
     */
    @SerializedName("stripe_id")
    @Expose
    private Object stripeId;
    @SerializedName("allowMarketingMaterials")
    @Expose
    private Object allowMarketingMaterials;
    @SerializedName("google_id")
    @Expose
    private Object googleId;
    /**
     * Kept as a String. Gson's String adapter also accepts a JSON number here and stores its text,
     * so 12.5 arrives as "12.5" and must be parsed before any arithmetic.
     */
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("promoCode")
    @Expose
    private String promoCode;
    /**
     * Primitive float, so a missing key or a JSON null leaves it at 0.0f, and callers cannot tell
     * an absent amount from a zero one.
     */
    @SerializedName("shareAmount")
    @Expose
    private float shareAmount;
    @SerializedName("shareExpire")
    @Expose
    private Object shareExpire;
    /**
     * Integer flag that is left null when the key is missing, unlike the float amounts around it,
     * which default to zero.
     */
    @SerializedName("isShared")
    @Expose
    private Integer isShared;
    @SerializedName("receiverAmount")
    @Expose
    private float receiverAmount;
    @SerializedName("sharedBy")
    @Expose
    private Integer sharedBy;
    @SerializedName("shared_id")
    @Expose
    private Object sharedId;
    @SerializedName("address")
    @Expose
    private Object address;
    @SerializedName("latitude")
    @Expose
    private Object latitude;
    @SerializedName("longitude")
    @Expose
    private Object longitude;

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

    public Object getStripeId() {
        return stripeId;
    }

    public void setStripeId(Object stripeId) {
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

    public Object getShareExpire() {
        return shareExpire;
    }

    public void setShareExpire(Object shareExpire) {
        this.shareExpire = shareExpire;
    }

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

    /**
     * Returns whatever Gson built for address, so callers must check its runtime type, for example
     * with instanceof String or Map, before casting.
     */
    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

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
