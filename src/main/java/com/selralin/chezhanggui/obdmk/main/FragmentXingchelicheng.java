/*
 * Shows a two-tab driving screen: one tab lists the start and end of a trip for a chosen date, the
 * other loads a chart web page. The trip tab posts vehicle id, user account, page index and date
 * to a server, reads the first trip record returned, and fills the summary labels. It then splits
 * that record's GPS track and converts its first and last points to map coordinates. Each point
 * gets its own reverse geocoder, and the address callbacks add a start row and an end row to the
 * list. The geocoder callbacks depend on fields set during the response: the trip times, fuel,
 * speed, distance, the row list and the signs marker.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.adapter.IndexJiankangAdapter;
import com.selralin.chezhanggui.obdmk.adapter.WodezujiAdapter;
import com.selralin.chezhanggui.obdmk.bean.WodezujiBean;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.URLConstants;
import com.selralin.chezhanggui.utils.SingleClick;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行车里程
 */

public class FragmentXingchelicheng extends Fragment  implements OnGetGeoCoderResultListener {

    private ViewPager index_viewpager;
    private TabLayout index_tablayout;
    private ArrayList<String> mTabList;
    private ArrayList<View> mViewList;
    private IndexJiankangAdapter indexJiankangAdapter;
    private View view1,view2;
    private BaseActivity baseActivity;
    private WebView mywebview;
    private TextView all_zuji,jiashilicheng,jiashihour,pingjunyouhao;
    private TextView txt_buliang,tips;
    private ListView listview_lishizuji;
    private WodezujiAdapter wodezujiAdapter;
    private int pagesid = 1;
    /**
     * Selects which row a reverse-geocode result builds: 0 for the start point, 1 for the end
     * point; it is set from the geocoder's index just before each result is handled.
     */
    int signs = 0;
    /**
     * The trip time, speed and fuel strings below are cached from the latest response so the
     * later, asynchronous address callbacks can put them into the list rows.
     */
    private String begainTime="";
    private String endTime="";
    private String bencilichenghaoyou="";
    private String avg_bencispeed="";
    private String bencixingchenglicheng = "";

    private LinearLayout after_btn,pre_btn;
    TextView tv_date;
    private int mmonth;
    private int mday;
    private int myear;
    /**
     * Raw GPS track string of the latest trip; it stays null until a response with data arrives,
     * and the full-track button checks it.
     */
    String gps = null;
    /**
     * Created once with the fragment, so later reads give the moment the fragment was built, not
     * the current date.
     */
    Calendar calendar = Calendar.getInstance();
    private ArrayList<WodezujiBean> list;
    private LinearLayout l_date;
    private GeoCoder geoCoder;
    /**
     * Every geocoder started for the current trip is kept here so all of them can be destroyed
     * together, not only the last one held in geoCoder.
     */
    private ArrayList<GeoCoder> geoCoders = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        // The map SDK is initialised here, before any GeoCoder is created for the response.
        SDKInitializer.initialize(baseActivity.getApplicationContext());
        View view = inflater.inflate(R.layout.obdmk_fragment_xingchelicheng,null);
        index_tablayout = (TabLayout) view.findViewById(R.id.index_tablayout);
        initTab();
        index_viewpager = (ViewPager) view.findViewById(R.id.index_viewpager);
        view1 = LayoutInflater.from(baseActivity).inflate(R.layout.obdmk_view_wodezuji, null);
        /**
         * 我的足迹------------------------------
         */
        listview_lishizuji = (ListView) view1.findViewById(R.id.listview_lishizuji);
        tips = (TextView) view1.findViewById(R.id.tips);
        jiashilicheng = (TextView) view1.findViewById(R.id.jiashilicheng);
        jiashihour = (TextView) view1.findViewById(R.id.jiashihour);
        pingjunyouhao = (TextView) view1.findViewById(R.id.pingjunyouhao);
        tv_date = (TextView) view1.findViewById(R.id.tv_date);
        l_date = (LinearLayout) view1.findViewById(R.id.l_date);
        // Builds today's date as yyyy-MM-dd for the date label, which the first request then sends
        // as its date parameter; Calendar.MONTH is zero-based, hence the +1. For example month 2
        // and day 5 become "03" and "05".
        myear = calendar.get(Calendar.YEAR);
        mmonth = calendar.get(Calendar.MONTH);//获取当前月份
        mday = calendar.get(Calendar.DAY_OF_MONTH);
        mmonth+=1;
        String monthStr = mmonth<10?"0"+mmonth:""+mmonth;
        String dayStr = mday<10?"0"+mday:""+mday;
        tv_date.setText(myear+"-"+monthStr+"-"+dayStr);

        // Uses pagesid's starting value of 1, so the first request asks for page 1 of today's
        // trips.
        initNetData("load");//加载行车数据
        l_date.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        pre_btn = (LinearLayout) view1.findViewById(R.id.pre_btn);
        // Previous page: initNetData decrements pagesid only while it is above 1, so repeated taps
        // stop at page 1.
        pre_btn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                signs =0;
                initNetData("pre");
            }
        });




        after_btn = (LinearLayout) view1.findViewById(R.id.after_btn);
        // Next page: initNetData increments pagesid before sending, so each tap asks for the
        // following page of the same date.
        after_btn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                signs =0;
                initNetData("next");//获取下一页数据
            }
        });

        all_zuji = (TextView) view1.findViewById(R.id.all_zuji);
        all_zuji.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // gps is only filled by a successful response, so before that the full track
                // cannot be shown and a "no data" toast appears instead.
                if(gps==null){
                    Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HotViewActivity.class);
                    // The receiving screen gets a two-item list in a fixed order: the date string
                    // first, then the raw GPS track.
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(tv_date.getText().toString());
                    dataList.add(gps);
                    intent.putStringArrayListExtra("dataList", dataList);
                    startActivity(intent);
                }
            }
        });


        /**
         * 优驾功能 ------------------------------
         */
        view2 = LayoutInflater.from(baseActivity).inflate(R.layout.obdmk_view_youjiazhulicharts,null);
        final SwipeRefreshLayout swipefresh = (SwipeRefreshLayout) view2.findViewById(R.id.swipefresh);
        // mywebview is assigned in onResume, which runs before the user can pull to refresh; the
        // spinner is cleared at once, not when the reload finishes.
        swipefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mywebview.reload();
                swipefresh.setRefreshing(false);
            }
        });

        // Called after both page views exist, because the adapter takes view1 and view2 as its
        // pages.
        tabBindViewPager();
        return view;
    }

    /**
     * The two tab titles match the order of the pages added in tabBindViewPager, so tab position
     * and pager position refer to the same page.
     */
    private void initTab() {
        index_tablayout.addTab(index_tablayout.newTab().setText("我的足迹"));
        index_tablayout.addTab(index_tablayout.newTab().setText("优驾助理"));
    }


    /**
     * 日历
     */
    final void showDatePicker() {

        // The dialog opens on the date held by the shared calendar, not on the date currently
        // shown in tv_date.
        myear = calendar.get(Calendar.YEAR);
        mmonth = calendar.get(Calendar.MONTH);//获取当前月份
        mday = calendar.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        monthOfYear +=1;
                        String monthStr = monthOfYear<10?"0"+monthOfYear:""+monthOfYear;
                        String dayStr = dayOfMonth<10?"0"+dayOfMonth:""+dayOfMonth;
                        // The picked date replaces the label text, which initNetData reads as the
                        // request date; paging restarts at page 1 for the new day.
                        tv_date.setText(year+"-"+monthStr+"-"+dayStr);
                        pagesid=1;
                        initNetData("load");//加载行车数据
                    }
                }, myear, mmonth, mday);
        dialog.show();
    }

    /**
     * 绑定Viewpager
     */
    private void tabBindViewPager() {
        //添加页卡视图和标题
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();
        mTabList.add("我的足迹");
        mTabList.add("优驾助理");
        mViewList.add(view1);
        mViewList.add(view2);

        // The first call creates and attaches the adapter; a later call reuses it, hands it the
        // new lists and refreshes it.
        if (indexJiankangAdapter == null) {
            indexJiankangAdapter = new IndexJiankangAdapter(mViewList, mTabList);
            index_viewpager.setAdapter(indexJiankangAdapter);
        } else {
            indexJiankangAdapter.setmTabList(mTabList);
            indexJiankangAdapter.setmViewList(mViewList);
            indexJiankangAdapter.notifyDataSetChanged();
        }

        index_viewpager.setCurrentItem(0);

        //设置page监听事件
        index_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index_tablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        index_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                index_viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    /**
     * 获取我的足迹的数据源
     */

    public void initNetData(String loadTag){
        // Each request starts a fresh row list, so rows from the previous page or date are not
        // kept; the adapter is only given the new list when an address result arrives.
        signs=0;//表示进入的时候是起点位置
        list = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        params.put("vehicle_id", SharedPreferenceManager.getString("carid",""));
        params.put("user_name",SharedPreferenceManager.getString("useraccount",""));
        // "load" keeps the current page, "next" adds one, and any other tag steps back one page
        // but never below 1. For example page 3 with "pre" sends 2, and page 1 with "pre" still
        // sends 1.
        if(!loadTag.equals("load")){//不是加载的时候,上一页还是下一页

            if(loadTag.equals("next")){
                pagesid++;//是下一页,页码加1
            }else if(pagesid>1){
                pagesid--;
            }
        }
        params.put("pageindex",String.valueOf(pagesid));
        // The date sent is whatever tv_date shows, so the label must be set before this method is
        // called.
        params.put("dtime",tv_date.getText().toString());

        Log.i("我的足迹请求参数====",params.toString());

        final Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.vehicle-service.example:8980/SER/get_car_condition", RequestMethod.POST);
        request.add(params.getmMaps());

        // The response is handled on the listener; failures and start/finish events are ignored,
        // so a failed request leaves the screen unchanged.
        URLConstants.queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("我的足迹结果",response.get().toString());
                if(response!=null){
                    if(!response.get().toString().isEmpty()){
                        try {
                            JSONObject json = response.get();
                            // A state of 0 means trips exist; only the first element of the info
                            // array is read, even if the page returns several.
                            if(json.getInt("state")==0){//有数据
                                tips.setVisibility(View.GONE);
                                listview_lishizuji.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = new JSONArray(json.getString("info"));
                                if(jsonArray.length()>0){
                                    JSONObject object = jsonArray.getJSONObject(0);
                                    String row_number = object.getString("row_number");
                                    String begainTime1 = object.getString("starttime");
                                    begainTime = begainTime1;
                                    String endTime1 = object.getString("endtime");
                                    endTime = endTime1;
                                    String avg_bencispeed1 = object.getString("avg_车速");
                                    avg_bencispeed = avg_bencispeed1;
                                    String bencixingchenglicheng1 = object.getString("本次行程里程数");
                                    bencixingchenglicheng = bencixingchenglicheng1;
                                    String bencilichenghaoyou1 = object.getString("本行程耗油量");
                                    bencilichenghaoyou = bencilichenghaoyou1;

                                    jiashilicheng.setText(bencixingchenglicheng+"km");
                                    pingjunyouhao.setText("油耗："+bencilichenghaoyou+"L");
                                    // Trip duration in hours, computed from the cached end and
                                    // start times by hourCha.
                                    String timeCha = hourCha(endTime,begainTime);
                                    jiashihour.setText(""+timeCha);

                                    String GPS = object.getString("GPS");
                                    gps = GPS;
                                    // The track is split on the literal ";|" and each point is
                                    // "longitude,latitude". For example
                                    // "116.40,39.90;|116.50,39.95" gives a start with latitude
                                    // 39.90 and an end with latitude 39.95. A one-point track uses
                                    // that point as both start and end.
                                    String[] gpsgroups = GPS.split(";\\|");
                                    if(gpsgroups.length>0){
                                        /**
                                         * 起点
                                         */
                                        destroyGeoCoders();
                                        // Earlier geocoders are destroyed first so the list is
                                        // empty and the start lookup gets index 0, the end lookup
                                        // index 1.
                                        String[] gps = gpsgroups[0].split(",");
                                        String lat1 = gps[1];
                                        String lon1 = gps[0];
                                        //创建经纬度
                                        LatLng latLng = new LatLng(Double.parseDouble(lat1), Double.parseDouble(lon1));
                                        //转化成需要使用的百度坐标系
                                        LatLng ll = convertGPSToBaidu(latLng);
                                        //获取到起点位置的坐标位置
                                        initGetAddress(ll);

                                        /**
                                         * 终点
                                         */

                                        String[] gpsend = gpsgroups[gpsgroups.length-1].split(",");
                                        String lat2 = gpsend[1];
                                        String lon2 = gpsend[0];
                                        //创建经纬度
                                        LatLng endlatLng = new LatLng(Double.parseDouble(lat2), Double.parseDouble(lon2));
                                        //转化成需要使用的百度坐标系
                                        LatLng endLL = convertGPSToBaidu(endlatLng);
                                        //获取到终点位置的坐标位置
                                        initGetAddress(endLL);
                                    }
                                }
                            }else{
                                // With no trips, page 1 shows the empty-state tip, while a later
                                // page only shows a "no more data" toast.
                                if(pagesid==1){
                                    tips.setVisibility(View.VISIBLE);
                                    listview_lishizuji.setVisibility(View.GONE);
                                }else{
                                    Toast.makeText(baseActivity,"没有更多数据了！",Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }else{
                        tips.setVisibility(View.VISIBLE);
                        listview_lishizuji.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 获取百度地图的位置信息
     */
    private void initGetAddress(LatLng ll) {
        // The geocoder's index is its position in geoCoders before it is added: 0 for the first
        // lookup after a clear and 1 for the second. The callback copies it into signs so the
        // shared handler knows which endpoint the address belongs to.
        final int point = geoCoders.size();
        geoCoder = GeoCoder.newInstance();
        geoCoders.add(geoCoder);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                FragmentXingchelicheng.this.onGetGeoCodeResult(geoCodeResult);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                signs = point;
                FragmentXingchelicheng.this.onGetReverseGeoCodeResult(reverseGeoCodeResult);
            }
        });
        // The lookup is asynchronous, and results for start and end may arrive in either order.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ll));
    }

    /**
     * Releases every geocoder kept for the current trip and empties the list so index numbering
     * restarts at 0.
     */
    private void destroyGeoCoders() {
        for (GeoCoder coder : geoCoders) {
            coder.destroy();
        }
        geoCoders.clear();
    }



    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }
    /**
     * A null or failed result adds no row, so that endpoint simply does not appear in the list.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //解析地址出错
        }else{
            String address = reverseGeoCodeResult.getAddress();//获取地址信息
            address+="附近";
            // The start row is inserted at the front and the end row is appended, so the start
            // stays first whichever result arrives first. Any other signs value adds nothing but
            // still refreshes the adapter.
            if(signs==0){
                WodezujiBean bean = new WodezujiBean();
                bean.setLeft_txt("开始地点："+address);
                bean.setRight_txt("开始时间："+begainTime);
                bean.setMiddle_img("yes");
                bean.setLeft_txt_below("");
                list.add(0, bean);
            }
            if(signs==1){
                WodezujiBean bean = new WodezujiBean();
                bean.setLeft_txt("到达地点："+address);
                bean.setLeft_txt_below("正常行驶");
                bean.setRight_txt("到达时间："+endTime+"\n本次油耗："+bencilichenghaoyou+"升\n平均车速："+avg_bencispeed+"km/h\n本次里程："+bencixingchenglicheng+"km");
                bean.setMiddle_img("yes");
                list.add(bean);
            }

            // The adapter is created on the first result and then reused, being handed the current
            // list each time.
            if(wodezujiAdapter==null){
                wodezujiAdapter = new WodezujiAdapter(list,baseActivity);
                listview_lishizuji.setAdapter(wodezujiAdapter);
            }else{
                wodezujiAdapter.setList(list);
                wodezujiAdapter.notifyDataSetChanged();
            }
            signs++;

        }
    }
    /**
     * 销毁地理编码
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Geocoders still pending are released when the fragment is destroyed.
        destroyGeoCoders();
    }
    /**
     * 优驾助理 webview
     */
    @Override
    public void onResume() {
        super.onResume();
        // view2 was inflated in onCreateView, so the web view can be looked up here. The chart
        // page is reloaded on every resume with the stored vehicle id and account as query
        // parameters.
        mywebview = (WebView) view2.findViewById(R.id.my_webview);
        String carid = SharedPreferenceManager.getString("carid","");
        String userphone = SharedPreferenceManager.getString("useraccount","");
        mywebview.loadUrl("http://obd.vehicle-service.example:8980/API/TestEcharts/index.html?vehicle_id="+carid+"&user_name="+userphone);
        // JavaScript and DOM storage are enabled for the chart page; both settings are applied
        // after loadUrl on each resume.
        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mywebview.getSettings().setDomStorageEnabled(true);
        mywebview.setWebChromeClient(new WebChromeClient());

    }
    @Override
    public void onStop() {
        super.onStop();
        // mywebview is null if the fragment stops before ever resuming, hence the check.
        if (mywebview!=null){
            mywebview.stopLoading();
        }
    }

    /**
     * GPS坐标转换为百度坐标
     * @param gpsLatLng
     * @return
     */
    public LatLng convertGPSToBaidu(LatLng gpsLatLng) {
        // Converts a raw GPS coordinate into the map SDK's coordinate system, which the reverse
        // geocoder is given.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(gpsLatLng);
        return converter.convert();
    }

    /**
     * 求出小时差
     * @param time1
     * @param time2
     * @return
     */
    private String hourCha (String time1, String time2) {
        //传入字符串类型的时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Returns the gap from time2 to time1 in hours, one decimal, with "Hour" appended; both
        // strings must match "yyyy-MM-dd HH:mm". For example 08:00 to 09:45 on one day gives
        // 6,300,000 ms, which is 1.75 hours; half-down rounding to one place turns that into
        // "1.7Hour".
        String tag="";
        try {
            Date date  = format.parse(time1); //将字符串转换为时间日期
            Date date1 = format.parse(time2); //将字符串转换为时间日期
            //相减得到相差的毫秒数
            Double time = Double.valueOf((date.getTime() - date1.getTime()));
            // 1000*60*60 is 3,600,000, the number of milliseconds in one hour; a start later than
            // the end gives a negative result.
            Double test = time / (1000*60*60);//转成小时
            tag = new BigDecimal(test).setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue()+"Hour";


        } catch (ParseException e) {
            e.printStackTrace();
            // A time that cannot be parsed yields "0Hour".
            tag = "0Hour";
        }
        return tag;
    }
}
