/*
 * Holds one line of an order as Gson maps it from JSON: the order and menu item ids, the quantity,
 * free-text notes and combo details, each field tied to its key by @SerializedName and kept by
 * @Expose. It is a plain data holder with getters and setters and no checks, so whatever
 * combination of values the payload sends is stored as is.
 */
package com.mivemex.emenuliveorders.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItemOrder {
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("menuitem_id")
    @Expose
    private Integer menuitemId;
    /**
     * Boxed, so a missing quantity is null and unboxing it, as in getQuantity() * 2, throws
     * NullPointerException.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("mealtype")
    @Expose
    private String mealtype;
    @SerializedName("noteForChef")
    @Expose
    private String noteForChef;
    /**
     * Primitive floats default to 0.0f when absent or null, so 0 here cannot tell a missing amount
     * from a zero one.
     */
    @SerializedName("hungar_level_amount")
    @Expose
    private float hungarLevelAmount;
    /**
     * An Integer rather than a boolean, so a JSON true under is_combo makes Gson throw
     * JsonSyntaxException; nothing ties it to the combo name, amount or id, which may be set even
     * when this is null or 0.
     */
    @SerializedName("is_combo")
    @Expose
    private Integer isCombo;
    @SerializedName("combo_name")
    @Expose
    private String comboName;
    @SerializedName("combo_amount")
    @Expose
    private float comboAmount;
    @SerializedName("combo_id")
    @Expose
    private Integer comboId;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getMenuitemId() {
        return menuitemId;
    }

    public void setMenuitemId(Integer menuitemId) {
        this.menuitemId = menuitemId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getMealtype() {
        return mealtype;
    }

    public void setMealtype(String mealtype) {
        this.mealtype = mealtype;
    }

    public String getNoteForChef() {
        return noteForChef;
    }

    public void setNoteForChef(String noteForChef) {
        this.noteForChef = noteForChef;
    }

    public float getHungarLevelAmount() {
        return hungarLevelAmount;
    }

    public void setHungarLevelAmount(float hungarLevelAmount) {
        this.hungarLevelAmount = hungarLevelAmount;
    }

    public Integer getIsCombo() {
        return isCombo;
    }

    public void setIsCombo(Integer isCombo) {
        this.isCombo = isCombo;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public float getComboAmount() {
        return comboAmount;
    }

    public void setComboAmount(float comboAmount) {
        this.comboAmount = comboAmount;
    }

    public Integer getComboId() {
        return comboId;
    }

    public void setComboId(Integer comboId) {
        this.comboId = comboId;
    }
}
