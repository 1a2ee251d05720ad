/*
 * Flat car record of an int id and brand, type, class, gearbox, engine, emission, year and
 * displacement strings.
 */
package com.selralin.chezhanggui.entity;

/**
 * 车型
 */
public class Carmodel {
	public int carId;
    public String carBrand;
    public String carType;
    public String carClassify;
    public String gearBox;
    public String engine;
    public String scrapCode;
    public String year;
    public String disPlaceMent;
}
