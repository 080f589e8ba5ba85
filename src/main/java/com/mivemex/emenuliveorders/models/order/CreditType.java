/*
 * Binds five float values from JSON keys that match the field names exactly, including the
 * uppercase two-letter keys, and offers a getter and setter for each.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditType {

    /**
     * Primitive float fields never read null: a missing key or a JSON null leaves them at 0.0f, so
     * callers cannot tell an absent value from zero.
     */
    @SerializedName("TW")
    @Expose
    private float TW;
    @SerializedName("RW")
    @Expose
    private float RW;
    @SerializedName("DA")
    @Expose
    private float DA;
    @SerializedName("fee")
    @Expose
    private float fee;
    @SerializedName("CB")
    @Expose
    private float CB;

    public float getTW() {
        return TW;
    }

    public void setTW(float TW) {
        this.TW = TW;
    }

    public float getRW() {
        return RW;
    }

    public void setRW(float RW) {
        this.RW = RW;
    }

    public float getDA() {
        return DA;
    }

    public void setDA(float DA) {
        this.DA = DA;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public float getCB() {
        return CB;
    }

    public void setCB(float CB) {
        this.CB = CB;
    }

}
