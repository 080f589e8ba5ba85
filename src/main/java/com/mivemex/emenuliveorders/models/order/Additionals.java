/*
 * Holds one JSON record bound by Gson, with each field tied to its key through @SerializedName and
 * read or written through a plain getter and setter. Boxed Integer fields are null when their key
 * is missing, and Object fields keep whatever JSON shape arrives.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Additionals {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    /**
     * Inner JSON arrays keep Gson's generic element types, so numbers arrive as Double; the
     * explicit null leaves the list null when the key is absent.
     */
    @SerializedName("additionalData")
    @Expose
    private List<List<Object>> additionalData = null;
    @SerializedName("additional_id")
    @Expose
    private Object additionalId;
    @SerializedName("menuitem_id")
    @Expose
    private Integer menuitemId;
    @SerializedName("name")
    @Expose
    private Object name;
    @SerializedName("amount")
    @Expose
    private Object amount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public List<List<Object>> getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(List<List<Object>> additionalData) {
        this.additionalData = additionalData;
    }

    public Object getAdditionalId() {
        return additionalId;
    }

    public void setAdditionalId(Object additionalId) {
        this.additionalId = additionalId;
    }

    public Integer getMenuitemId() {
        return menuitemId;
    }

    public void setMenuitemId(Integer menuitemId) {
        this.menuitemId = menuitemId;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }
}
