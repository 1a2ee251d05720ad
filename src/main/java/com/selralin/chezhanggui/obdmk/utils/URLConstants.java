/*
 * Holds service endpoint URLs and one request queue shared across the app. Each service endpoint
 * repeats the BASEURL prefix as a literal instead of being built from it, so changing the host
 * means editing every constant. BOKELOGIN uses a separate host for third-party login.
 */
package com.selralin.chezhanggui.obdmk.utils;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

public class URLConstants {
    static public final String UPLOADIMG = "http://service.example:8980/SER/getUpload";

    static public final String LOGIN = "http://service.example:8980/SER/Login";

    /**
     * Third-party user login endpoint, on a different host from the other endpoints.
     */
    public static final String BOKELOGIN = "http://login.example/app-buy/login.action";//第三方用户登录接口

    public static final String BASEURL = "http://service.example:8980/SER/";


    //全局请求队列
    public static RequestQueue queue = NoHttp.newRequestQueue();
    public static final String BIND_CAR = "http://service.example:8980/SER/bind_car";
    //获取品牌
    public static final String GET_BRAND = "http://service.example:8980/SER/get_brandList";
    //获取型号
    public static final String GET_CARMODEL = "http://service.example:8980/SER/get_vehicle_modelList";
    //获取车系
    public static final String GET_CARTYPE = "http://service.example:8980/SER/get_vehicle_typeList";

    public static final String GET_MYCARLIST = "http://service.example:8980/SER/get_user_car";

    public static final String GET_ALL_ZUJI = "http://service.example:8980/SER/get_all_zuji";

    public static final String GET_MYZUJI = "http://service.example:8980/SER/get_car_condition";

    public static final String ADDREPORT = "http://service.example:8980/SER/record_car_test";

    public static final String GETREPORTDETAIL = "http://service.example:8980/SER/get_car_test";

    public static final String GET_MILEAGE = "http://service.example:8980/SER/get_mileage";

    public static final String UPDATE_MILEAGE = "http://service.example:8980/SER/Update_mileage";

    public static final String GET_OBD = "http://service.example:8980/SER/get_obd";

    public static final String GET_GRPS_ERRORCODE = "http://service.example:8980/SER/test";

}
