/*
 * Carries a name and an amount string for one child row, and lets Android pass it between
 * components as a Parcelable.
 */
package com.mivemex.emenuliveorders.models.promo_code;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildData implements Parcelable {

    String name;
    String ItemAmount;

    /**
     * Reads name first and then ItemAmount, the same order writeToParcel writes them. Changing one
     * order without the other swaps the two values.
     */
    public ChildData(Parcel in) {
        name = in.readString();
        ItemAmount = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a parcel and to size typed arrays.
     */
    public static final Creator<ChildData> CREATOR = new Creator<ChildData>() {
        @Override
        public ChildData createFromParcel(Parcel in) {
            return new ChildData(in);
        }

        @Override
        public ChildData[] newArray(int size) {
            return new ChildData[size];
        }
    };

    public ChildData(String name, String itemAmount) {
        this.name = name;
        ItemAmount = itemAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemAmount() {
        return ItemAmount;
    }

    public void setItemAmount(String itemAmount) {
        ItemAmount = itemAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(ItemAmount);
    }
}
