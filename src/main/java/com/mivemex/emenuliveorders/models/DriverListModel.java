/*
 * Immutable record of one driver's id, mobile number and name; only the constructor sets them and
 * getters expose them.
 */
package com.mivemex.emenuliveorders.models;

public class DriverListModel {

    String driverId;
    String driverMobile;
    String driverName;

    public DriverListModel(String driverId, String driverMobile, String driverName) {
        this.driverId = driverId;
        this.driverMobile = driverMobile;
        this.driverName = driverName;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }
}
