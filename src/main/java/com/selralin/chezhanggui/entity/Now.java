/*
 * Holds current weather values. Snake-case fields from code to dew_point sit beside camel-case
 * fields below, and the two sets are separate.
 */
package com.selralin.chezhanggui.entity;

public class Now {

    public String code;
    public String text;
    /**
     * An int, so fractional temperatures cannot be held, while feels_like and dew_point are
     * strings.
     */
    public int temperature;
    /**
     * feels_like and feelsLikeTemperature are separate fields; nothing in this class copies one
     * into the other.
     */
    public String feels_like;
    public double pressure;
    public double humidity;
    public double visibility;
    public String wind_direction;
    public String wind_direction_degree;
    /**
     * wind_speed and wind_scale are strings here, while windSpeed and windScale below are doubles.
     */
    public String wind_speed;
    public String wind_scale;
    public double clouds;
    public String dew_point;

    /** 风向 */
    public String windDirection;
    /** 风向角度 */
    public int windDirectionDegree;
    /** 体感温度 */
    public int feelsLikeTemperature;
    /** 风速 */
    public double windSpeed;
    /** 风力等级 */
    public double windScale;
    /** 露点温度 */
    public int dewPoint;
}
