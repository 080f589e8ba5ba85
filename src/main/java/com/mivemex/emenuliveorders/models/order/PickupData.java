/*
 * Holds a pickup time window as Gson reads it from an order's pickupData object: start and end
 * times are raw strings, each paired with a separate midday string, and nothing here combines or
 * parses them. pickupnow is a boxed Boolean and stays null when its key is absent.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickupData {

    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("start_midday")
    @Expose
    private String startMidday;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("end_midday")
    @Expose
    private String endMidday;
    /**
     * Being a boxed Boolean, pickupnow used directly in an if test throws NullPointerException
     * when the key was missing.
     */
    @SerializedName("pickupnow")
    @Expose
    private Boolean pickupnow;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public String getStartMidday() {
        return startMidday;
    }


    public void setStartMidday(String startMidday) {
        this.startMidday = startMidday;
    }


    public String getEndTime() {
        return endTime;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getEndMidday() {
        return endMidday;
    }


    public void setEndMidday(String endMidday) {
        this.endMidday = endMidday;
    }


    public Boolean getPickupnow() {
        return pickupnow;
    }


    public void setPickupnow(Boolean pickupnow) {
        this.pickupnow = pickupnow;
    }

}
