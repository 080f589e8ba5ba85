/*
 * Carries one user record as read from or written to JSON by Gson: a mutable bean with a getter
 * and setter per field and no logic. Every field carries both @Expose and @SerializedName, so it
 * maps to its annotated key even when Gson is built with excludeFieldsWithoutExposeAnnotation.
 * Renaming a Java field therefore does not change the JSON. Types follow the payload loosely: id,
 * authuserId and subadminId are Integer, money values mix String and Double, and several fields
 * are typed Object. All fields are wrapper or reference types, so a key missing from the JSON
 * leaves its field null.
 */
package com.mivemex.emenuliveorders.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverInfo {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("authuser_id")
    private Integer authuserId;
    @Expose
    @SerializedName("subadmin_id")
    private Integer subadminId;
    /**
     * phonenumber is a String, which keeps leading zeros and a leading plus sign that a numeric
     * type would drop. A JSON number in this key is read as its digit text.
     */
    @Expose
    @SerializedName("phonenumber")
    private String phonenumber;
    @Expose
    @SerializedName("user_type")
    private String userType;
    @Expose
    @SerializedName("firstname")
    private String firstname;
    @Expose
    @SerializedName("lastname")
    private String lastname;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("facebook_id")
    private String facebookId;
    /**
     * For Object fields, Gson picks the runtime type from the JSON token. A number becomes Double
     * (42 reads as 42.0), a string becomes String, a boolean becomes Boolean, an object becomes a
     * map and an array becomes a list. Callers must check the type before casting.
     */
    @Expose
    @SerializedName("stripe_id")
    private Object stripeId;
    @Expose
    @SerializedName("allowMarketingMaterials")
    private Object allowMarketingMaterials;
    @Expose
    @SerializedName("google_id")
    private Object googleId;
    /**
     * balance is a String, while shareAmount and receiverAmount are Double. Gson reads a JSON
     * number here as its text, so 12.5 arrives as "12.5" and must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("balance")
    private String balance;
    @Expose
    @SerializedName("promoCode")
    private String promoCode;
    @Expose
    @SerializedName("shareAmount")
    private Double shareAmount;
    @Expose
    @SerializedName("shareExpire")
    private Object shareExpire;
    /**
     * isShared is an Integer rather than a Boolean, so the payload is expected to send a number
     * such as 0 or 1. A JSON true or false in this key makes Gson's parse fail with a
     * JsonSyntaxException.
     */
    @Expose
    @SerializedName("isShared")
    private Integer isShared;
    @Expose
    @SerializedName("receiverAmount")
    private Double receiverAmount;
    @Expose
    @SerializedName("sharedBy")
    private Integer sharedBy;
    @Expose
    @SerializedName("shared_id")
    private Object sharedId;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * latitude and longitude are Object, so a numeric coordinate arrives as a Double and a quoted
     * one as a String. Code that needs a number must handle both cases.
     */
    @Expose
    @SerializedName("latitude")
    private Object latitude;
    @Expose
    @SerializedName("longitude")
    private Object longitude;

    /**
     * Wrapper getters return null when the key was missing or null in the JSON. Assigning getId()
     * to an int then unboxes and throws NullPointerException.
     */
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

    public Double getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(Double shareAmount) {
        this.shareAmount = shareAmount;
    }

    public Object getShareExpire() {
        return shareExpire;
    }

    public void setShareExpire(Object shareExpire) {
        this.shareExpire = shareExpire;
    }

    /**
     * Returns an Integer, so comparing two results with == compares references once values fall
     * outside the -128 to 127 cache. Use equals or intValue instead.
     */
    public Integer getIsShared() {
        return isShared;
    }

    public void setIsShared(Integer isShared) {
        this.isShared = isShared;
    }

    public Double getReceiverAmount() {
        return receiverAmount;
    }

    public void setReceiverAmount(Double receiverAmount) {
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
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
