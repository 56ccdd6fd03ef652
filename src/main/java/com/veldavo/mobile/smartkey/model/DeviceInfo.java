/*
 * The caller fills the fields through the setters, and Gson then reads the private fields
 * directly, so each field name becomes a JSON key. Nothing here checks the values. A field never
 * set stays null, and Gson by default leaves null fields out of the output.
 */
package com.veldavo.mobile.smartkey.model;

/**
 * Device description sent as the deviceInfo parameter of createSmartKey; Gson writes the fields.
 */
public class DeviceInfo {

    private String androidId;
    private String buildManufacturer;
    private String model;
    private String systemVersion;
    private String buildBrand;
    private String buildSerial;
    private String buildBoard;

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setBuildManufacturer(String buildManufacturer) {
        this.buildManufacturer = buildManufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setBuildBrand(String buildBrand) {
        this.buildBrand = buildBrand;
    }

    public void setBuildSerial(String buildSerial) {
        this.buildSerial = buildSerial;
    }

    public void setBuildBoard(String buildBoard) {
        this.buildBoard = buildBoard;
    }
}
