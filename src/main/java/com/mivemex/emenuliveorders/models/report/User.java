/*
 * Holds one user record as Gson reads it from or writes it to JSON, one field per key, with each
 * key fixed by @SerializedName so renaming a Java field does not change the JSON key. Getters and
 * setters only read and replace single fields, with no validation, defaults or cross-field logic,
 * and no call order matters. Every field is a boxed or reference type, so a key that is missing or
 * sent as null leaves the field null, and unboxing such a getter result into a primitive throws
 * NullPointerException.
 */
package com.mivemex.emenuliveorders.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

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
    @SerializedName("stripe_id")
    @Expose
    private Object stripeId;
    @SerializedName("allowMarketingMaterials")
    @Expose
    private Object allowMarketingMaterials;
    @SerializedName("google_id")
    @Expose
    private Object googleId;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("promoCode")
    @Expose
    private String promoCode;
    @SerializedName("shareAmount")
    @Expose
    private Integer shareAmount;
    @SerializedName("shareExpire")
    @Expose
    private Object shareExpire;
    /**
     * Held as a number, not a boolean; a JSON true or false under this key cannot be read into it
     * and fails the parse.
     */
    @SerializedName("isShared")
    @Expose
    private Integer isShared;
    @SerializedName("receiverAmount")
    @Expose
    private Integer receiverAmount;
    @SerializedName("sharedBy")
    @Expose
    private Integer sharedBy;
    @SerializedName("shared_id")
    @Expose
    private Object sharedId;
    @SerializedName("address")
    @Expose
    private Object address;
    /**
     * Like longitude, this holds a Double when the coordinate arrives as a number and a String
     * when it arrives as text, so readers must handle both.
     */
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

    public Integer getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(Integer shareAmount) {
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

    public Integer getReceiverAmount() {
        return receiverAmount;
    }

    public void setReceiverAmount(Integer receiverAmount) {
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

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    /**
     * Setters accept any value, including null, with no range or format check; Gson's default
     * settings leave a null field's key out of the output.
     */
    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

}
