/*
 * Request body with an item id and its active flag; Gson writes them as id and isActive and leaves
 * out either one that is still null.
 */
package com.mivemex.emenuliveorders.models.update_product.active_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductActiveParameter {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
}
