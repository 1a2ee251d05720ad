package com.selralin.chezhanggui.entity;

/**
 * One day's forecast. Every value, including temperatures and wind, is a string, so parse it
 * before doing arithmetic.
 */
public class Daily {
    /** 日期 */
    public String date;
    /** 最高温度 */
    public String high;
    /** 最低温度 */
    public String low;
    /** 白天降雨率 */
    public String precip;
    /** 白天天气 */
    public String text_day;
    /** 晚上天气 */
    public String text_night;
    /** 白天温度图标代码 */
    public String code_day;
    /** 晚上温度图标代码 */
    public String code_night;
    /** 风向 */
    public String wind_direction;
    /** 风向度 */
    public String wind_direction_degree;
    /** 风速 */
    public String wind_speed;
    /** 风力 */
    public String wind_scale;
}
