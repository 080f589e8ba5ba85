/*
 * A request body that is filled through setters and written by Gson under the annotated keys; it
 * has no getters, so it is only serialized. The ids are boxed Longs, so one never set stays null
 * and Gson leaves it out by default.
 */
package com.mivemex.emenuliveorders.models.update_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Additional {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("menuitem_id")
    @Expose
    private Long menuitemId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Left null, and so omitted by Gson, when the amount field was empty.
     */
    @SerializedName("amount")
    @Expose
    private Long amount;

    public void setId(Long id) {
        this.id = id;
    }

    public void setMenuitemId(Long menuitemId) {
        this.menuitemId = menuitemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
