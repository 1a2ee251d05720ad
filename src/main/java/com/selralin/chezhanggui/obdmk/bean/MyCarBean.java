/*
 * Holds four string fields for one car entry: label, brand, id and device type. The getters and
 * setters store and return values unchanged.
 */
package com.selralin.chezhanggui.obdmk.bean;

public class MyCarBean {
    private String car_label;
    private String car_brand; //品牌
    /**
     * The id is a String, so equality and ordering on it are textual, not numeric.
     */
    private String car_id;
    private String car_device_type;


    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_label() {
        return car_label;
    }

    public void setCar_label(String car_label) {
        this.car_label = car_label;
    }

    public String getCar_device_type() {
        return car_device_type;
    }

    public void setCar_device_type(String car_device_type) {
        this.car_device_type = car_device_type;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
}
