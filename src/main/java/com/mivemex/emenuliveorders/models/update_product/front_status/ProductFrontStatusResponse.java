package com.mivemex.emenuliveorders.models.update_product.front_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductFrontStatusResponse {

    /**
     * Null when the reply has no error key; unboxing it then throws.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;

    public Boolean getError() {
        return error;
    }
}
