package com.mivemex.emenuliveorders.models.update_product.active_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductActiveResponse {

    /**
     * Null when the reply has no Succeeded key.
     */
    @SerializedName("Succeeded")
    @Expose
    private Boolean succeeded;

    public Boolean getSucceeded() {
        return succeeded;
    }
}
