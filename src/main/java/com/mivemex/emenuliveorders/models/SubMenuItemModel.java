/*
 * Describes one sub-menu product: ids for the product, category, branch and kitchen, display data
 * such as name, image, price and description, a maximum quantity, availability dates, type tags,
 * and three String fields named as array lists. Because the class is Serializable, a whole
 * instance can be written and restored by Java serialization, including the childClick flag.
 * Values are set through the long constructor and then read or changed through getters and setters
 * that each touch one field. The only field the constructor leaves alone is childClick.
 */
package com.mivemex.emenuliveorders.models;

import java.io.Serializable;

/**
 * With no custom serialization methods or declared serial version, every non-static, non-transient
 * field goes into the default serial form. Adding, removing or retyping a field changes the
 * computed serial version and can stop previously serialized instances from loading.
 */
public class SubMenuItemModel implements Serializable {
    String Productid;
    String Productimage;
    boolean ProductStatus;
    String ProductName;
    String ProductPrice;
    String ProductDecription;

    String productItemCode;
    String productmaxQuantity;
    String productavalableStartDate;
    String productavalableEndDate;
    String productspicy_type;
    String veg_type;
    String productBranchName;
    String MenuCategoryId;
    String MenuBranchId;
    /**
     * AdditionalArrayList, ItemArrayList and hungerlevelArrayList each hold one String, not a
     * list, and this class neither builds nor parses their contents.
     */
    String AdditionalArrayList;
    String ItemArrayList;
    String MenuKitchenId;
    String ProductFrontStatus;
    String hungerlevelArrayList;

    /**
     * This flag starts false for every new instance and changes only through setChildClick,
     * independent of the constructor arguments.
     */
    boolean childClick=false;

    /**
     * Parameter order differs from field declaration order: veg_type comes before
     * productBranchName, and menuKitchenId comes before additionalArrayList and itemArrayList.
     * Callers must follow this parameter list rather than the fields above, and because most
     * parameters are Strings, a misordered call still compiles.
     */
    public SubMenuItemModel(String productid, String productimage, boolean productStatus, String productName,
                            String productPrice, String productDecription, String productItemCode,
                            String productmaxQuantity, String productavalableStartDate, String productavalableEndDate,
                            String productspicy_type, String veg_type, String productBranchName, String menuCategoryId,
                            String menuBranchId, String menuKitchenId, String additionalArrayList,
                            String itemArrayList, String productFrontStatus,String hungerlevelArrayList
    ) {
        Productid = productid;
        Productimage = productimage;
        ProductStatus = productStatus;
        ProductName = productName;
        ProductPrice = productPrice;
        ProductDecription = productDecription;
        this.productItemCode = productItemCode;
        this.productmaxQuantity = productmaxQuantity;
        this.productavalableStartDate = productavalableStartDate;
        this.productavalableEndDate = productavalableEndDate;
        this.productspicy_type = productspicy_type;
        this.productBranchName=productBranchName;
        this.veg_type=veg_type;
        MenuCategoryId=menuCategoryId;
        MenuBranchId=menuBranchId;
        AdditionalArrayList=additionalArrayList;
        ItemArrayList=itemArrayList;
        MenuKitchenId=menuKitchenId;
        ProductFrontStatus=productFrontStatus;
        this.hungerlevelArrayList=hungerlevelArrayList;
    }



    public boolean isChildClick() {
        return childClick;
    }

    public void setChildClick(boolean childClick) {
        this.childClick = childClick;
    }

    public String getHungerlevelArrayList() {
        return hungerlevelArrayList;
    }

    public void setHungerlevelArrayList(String hungerlevelArrayList) {
        this.hungerlevelArrayList = hungerlevelArrayList;
    }

    public String getProductFrontStatus() {
        return ProductFrontStatus;
    }

    public void setProductFrontStatus(String productFrontStatus) {
        ProductFrontStatus = productFrontStatus;
    }

    public String getAdditionalArrayList() {
        return AdditionalArrayList;
    }

    public void setAdditionalArrayList(String additionalArrayList) {
        AdditionalArrayList = additionalArrayList;
    }

    public String getItemArrayList() {
        return ItemArrayList;
    }

    public void setItemArrayList(String itemArrayList) {
        ItemArrayList = itemArrayList;
    }

    public String getMenuCategoryId() {
        return MenuCategoryId;
    }

    public void setMenuCategoryId(String menuCategoryId) {
        MenuCategoryId = menuCategoryId;
    }

    public String getMenuBranchId() {
        return MenuBranchId;
    }

    public void setMenuBranchId(String menuBranchId) {
        MenuBranchId = menuBranchId;
    }

    public String getMenuKitchenId() {
        return MenuKitchenId;
    }

    public void setMenuKitchenId(String menuKitchenId) {
        MenuKitchenId = menuKitchenId;
    }

    public String getProductBranchName() {
        return productBranchName;
    }

    public void setProductBranchName(String productBranchName) {
        this.productBranchName = productBranchName;
    }

    /**
     * isProductStatus and getProductStatus both return the same ProductStatus field, so either can
     * be used and they never differ.
     */
    public boolean isProductStatus() {
        return ProductStatus;
    }



    public String getVeg_type() {
        return veg_type;
    }

    public void setVeg_type(String veg_type) {
        this.veg_type = veg_type;
    }

    public String getProductid() {
        return Productid;
    }

    public void setProductid(String productid) {
        Productid = productid;
    }

    public String getProductimage() {
        return Productimage;
    }

    public void setProductimage(String productimage) {
        Productimage = productimage;
    }

    public boolean getProductStatus() {
        return ProductStatus;
    }

    public void setProductStatus(boolean productStatus) {
        ProductStatus = productStatus;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getProductDecription() {
        return ProductDecription;
    }

    public void setProductDecription(String productDecription) {
        ProductDecription = productDecription;
    }

    public String getProductItemCode() {
        return productItemCode;
    }

    public void setProductItemCode(String productItemCode) {
        this.productItemCode = productItemCode;
    }

    /**
     * The maximum quantity is stored as text, so turning it into a number, and handling an empty
     * or non-numeric value, falls to the caller.
     */
    public String getProductmaxQuantity() {
        return productmaxQuantity;
    }

    public void setProductmaxQuantity(String productmaxQuantity) {
        this.productmaxQuantity = productmaxQuantity;
    }

    public String getProductavalableStartDate() {
        return productavalableStartDate;
    }

    public void setProductavalableStartDate(String productavalableStartDate) {
        this.productavalableStartDate = productavalableStartDate;
    }

    /**
     * The availability start and end dates are plain Strings, and neither their format nor their
     * ordering is checked here.
     */
    public String getProductavalableEndDate() {
        return productavalableEndDate;
    }

    public void setProductavalableEndDate(String productavalableEndDate) {
        this.productavalableEndDate = productavalableEndDate;
    }

    /**
     * Spicy type and veg type are free text, and no fixed set of allowed values is enforced for
     * either of them here.
     */
    public String getProductspicy_type() {
        return productspicy_type;
    }

    public void setProductspicy_type(String productspicy_type) {
        this.productspicy_type = productspicy_type;
    }

}
