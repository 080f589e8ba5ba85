/*
 * Gson fills the private field from the JSON key area; getArea returns null when that key is
 * absent.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KitchenArea {

    @SerializedName("area")
    @Expose
    private String area;

    public String getArea() {
        return area;
    }
}
