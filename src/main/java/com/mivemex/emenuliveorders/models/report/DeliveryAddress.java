/*
 * Gson fills the five private fields from the keys named in their SerializedName annotations.
 * There are no setters, so values come only from parsing. Each getter returns null when its key
 * was missing from the JSON.
 */
package com.mivemex.emenuliveorders.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Strings, so Gson also takes numbers here; a null part shows as the text "null".
 */
public class DeliveryAddress {

    @SerializedName("unitNumber")
    @Expose
    private String unitNumber;
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("streetName")
    @Expose
    private String streetName;
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("city")
    @Expose
    private String city;

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }
}
