package com.mivemex.emenuliveorders.models.update_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One hunger level of hungar_level_obj. The amount is sent as the entered text, not as a number.
 */
public class HungarLevelObj {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("amount")
    @Expose
    private String amount;

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
