/*
 * Shows the current weather for one city. initView fires three independent asynchronous GET
 * requests to a weather service, one each for life suggestions, current conditions and today's
 * forecast, all with the same location. Each handler ignores the library's parsed object and
 * parses the raw JSON text into a RootVo itself. It then takes the first result and hands the
 * relevant part to setSuggestion, setNow or setDaily, which write into the bound views. Responses
 * may arrive in any order, but each fills its own views, so none depends on another. The
 * suggestion handler also sets the weekday label from the device calendar.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.Daily;
import com.selralin.chezhanggui.entity.Now;
import com.selralin.chezhanggui.entity.RootVo;
import com.selralin.chezhanggui.entity.Suggestion;
import com.umeng.socialize.utils.DeviceConfig;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;

public class HomeWeatherActivity extends BaseActivity{
    @BindView(R.id.tv_current_temperature)
    TextView tvCurrentTemperature;//当前气温
    @BindView(R.id.tv_current_weather)
    TextView tvCurrentWeather;//当前天气 --晴
    @BindView(R.id.iv_current_temperature)
    ImageView ivCurrentTemperature;//当前天气图标
    @BindView(R.id.tv_temperature_low_height)
    TextView tvTemperatureLowHeight;//25/31
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;//当前城市--深圳
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;//当前时间--星期日
    @BindView(R.id.tv_wash_car_exp)
    TextView tvWashCarExp;
    @BindView(R.id.tv_cold_exp)
    TextView tvColdExp;
    @BindView(R.id.tv_sports_exp)
    TextView tvSportsExp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_home_weather,"天气");
    }

    @Override
    protected void initView() {
        // Uses AppConfig.routeCity when it is set; otherwise the literal "ip" is sent as the
        // location parameter of all three requests.
        String currentCity = AppConfig.routeCity!=null?AppConfig.routeCity:"ip";
        getHttpDataSuggestion(currentCity);
        getHttpDataDaily(currentCity);
        getHttpDataNow(currentCity);
    }

    private void setNow(Now now){
        // Appends a degree sign, so a temperature of 28 shows as "28°".
        tvCurrentTemperature.setText(now.temperature+"°");
        tvCurrentWeather.setText(now.text);
        // Compares the condition code string with "0" through "38" and shows the drawable at the
        // same index, e.g. code "4" picks cloudy_4; a code outside that range leaves the icon as
        // it was.
        for (int i=0;i<39;i++){
            if(now.code.equals(""+i)){
                ivCurrentTemperature.setImageResource(weatherCode[i]);
            }
        }

    }

    private void setSuggestion(Suggestion suggestion){
        tvWashCarExp.setText(suggestion.car_washing.brief);
        tvColdExp.setText(suggestion.flu.brief);
        tvSportsExp.setText(suggestion.sport.brief);
    }

    /**
     * Icon drawables indexed by numeric weather code: position i holds the image setNow uses for
     * code i.
     */
    int[] weatherCode = new int[]{
            R.drawable.sunny_0,
            R.drawable.clear_1,
            R.drawable.fair_2,
            R.drawable.fair_3,
            R.drawable.cloudy_4,
            R.drawable.partly_cloudy_5,
            R.drawable.partly_cloudy_6,
            R.drawable.mostly_cloudy_7,
            R.drawable.mostly_cloudy_8,
            R.drawable.overcast_9,
            R.drawable.shower_10,
            R.drawable.thunder_shower_11,
            R.drawable.thunder_shower_with_hail_12,
            R.drawable.light_rain_13,
            R.drawable.moderate_rain_14,
            R.drawable.heavy_rain_15,
            R.drawable.storm_16,
            R.drawable.heavy_storm_17,
            R.drawable.severe_storm_18,
            R.drawable.ice_rain_19,
            R.drawable.sleet_20,
            R.drawable.sow_flurry_21,
            R.drawable.light_snow_22,
            R.drawable.moderate_snow_23,
            R.drawable.heavy_snow_24,
            R.drawable.snowstorm_25,
            R.drawable.dust_26,
            R.drawable.sand_27,
            R.drawable.duststorm_28,
            R.drawable.sandstorm_29,
            R.drawable.foggy_30,
            R.drawable.haze_31,
            R.drawable.windy_32,
            R.drawable.blustery_33,
            R.drawable.hurricane_34,
            R.drawable.tropical_storm_35,
            R.drawable.tornado_36,
            R.drawable.cold_37,
            R.drawable.hot_38,
            R.drawable.unknown_99
            
    };

    private void getHttpDataSuggestion(String currentCity) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "https://api.thinkpage.cn/v3/life/suggestion.json?key=YOUR_API_KEY&location="+currentCity;
        // DeviceConfig.context is passed as the request context, and null means no extra request
        // parameters beyond those in the URL.
        client.get(DeviceConfig.context, url,null, new BaseJsonHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
                // parseResponse returns null, so the typed response argument is null here; the raw
                // body is parsed with fastjson instead, and only the first result is used.
                RootVo rootVo = JSON.parseObject(rawJsonResponse,RootVo.class);
                setSuggestion(rootVo.results.get(0).suggestion);
                // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to SATURDAY (7), and each case maps it
                // to a short Chinese weekday label, so a Sunday shows "周日".
                int mDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                String currentDate = "";
                switch (mDay){
                    case Calendar.SUNDAY:
                        currentDate="周日";
                        break;
                    case Calendar.MONDAY:
                        currentDate="周一";
                        break;
                    case Calendar.TUESDAY:
                        currentDate="周二";
                        break;
                    case Calendar.WEDNESDAY:
                        currentDate="周三";
                        break;
                    case Calendar.THURSDAY:
                        currentDate="周四";
                        break;
                    case Calendar.FRIDAY:
                        currentDate="周五";
                        break;
                    case Calendar.SATURDAY:
                        currentDate="周六";
                        break;
                }
                tvCurrentDate.setText(currentDate);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {

            }

            // Returning null skips the library's own parsing of the body, leaving onSuccess to
            // work from rawJsonResponse alone.
            @Override
            protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return null;
            }
        });
    }

    private void getHttpDataNow(String currentCity) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "https://api.thinkpage.cn/v3/weather/now.json?key=YOUR_API_KEY&location="+currentCity;
        client.get(DeviceConfig.context, url,null, new BaseJsonHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
                RootVo rootVo = JSON.parseObject(rawJsonResponse,RootVo.class);
                setNow(rootVo.results.get(0).now);
                // The city label comes from the location name in the response rather than from the
                // string that was requested.
                tvCurrentCity.setText(rootVo.results.get(0).location.name);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {

            }

            @Override
            protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return null;
            }
        });
    }

    private void getHttpDataDaily(String currentCity) {
        AsyncHttpClient client = new AsyncHttpClient();
        // start=0 and days=1 ask for a single day starting today, so the handler reads only
        // daily.get(0); language=zh-Hans requests simplified Chinese text.
        String url = "https://api.thinkpage.cn/v3/weather/daily.json?key=YOUR_API_KEY&location="+currentCity+"&language=zh-Hans&unit=c&start=0&days=1";
        client.get(DeviceConfig.context, url,null, new BaseJsonHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
                RootVo rootVo = JSON.parseObject(rawJsonResponse,RootVo.class);
                setDaily(rootVo.results.get(0).daily.get(0));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {

            }

            @Override
            protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return null;
            }
        });
    }

    /**
     * Shows the high first and then the low, so high 31 and low 25 become "31°/25°".
     */
    private void setDaily(Daily daily) {
        tvTemperatureLowHeight.setText(daily.high+"°"+"/"+daily.low+"°");
    }


}
