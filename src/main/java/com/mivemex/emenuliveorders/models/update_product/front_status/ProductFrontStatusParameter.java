/*
 * Request body set through two setters and serialized by Gson as id and status; the status is a
 * string, not a boolean, and a field never set stays null and is omitted.
 */
package com.mivemex.emenuliveorders.models.update_product.front_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductFrontStatusParameter {

    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * "1" or "0", stored by the server as the item's isShopDisable.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
