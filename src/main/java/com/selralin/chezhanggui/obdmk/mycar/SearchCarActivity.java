/*
 * Shows a pinyin-sorted list of car brands fetched over HTTP, with a letter bar on the right for
 * jumping through it, and returns the tapped brand's name and id to the calling screen. init()
 * first hooks a pre-draw listener, builds the letter bar and starts the brand request. The
 * response handler fills arrayList and the selector map of first positions, which the item click
 * and the letter-bar touch handler then read. The letter bar is rebuilt once after layout, when
 * its measured height can be split evenly among the index entries.
 */
package com.selralin.chezhanggui.obdmk.mycar;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.obdmk.adapter.CarBrandAdapter;
import com.selralin.chezhanggui.obdmk.bean.CarBrandBean;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.MyUtils;
import com.lorletec.utils.CharacterParser;
import com.selralin.chezhanggui.obdmk.utils.PinyinComparator;
import com.selralin.chezhanggui.utils.SingleClick;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车品牌筛选
 */


public class SearchCarActivity extends BaseActivity {

    /**
     * The 28 index entries, star first and # last; their order decides which slice of the bar's
     * height maps to which entry.
     */
    private static final String[] indexStr = {"☆", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private ListView listview_member;
    private LinearLayout right_zimubiao;
    private TextView tv_zimuxianshi;
    private CarBrandAdapter carBrandAdapter;
    /**
     * Keys are uppercase first letters and values the index of the first brand with that letter in
     * the sorted list, so a touched letter can scroll straight there.
     */
    private HashMap<String, Integer> selector = new HashMap<String, Integer>();// 存放字母表的位置
    private ArrayList<CarBrandBean> carBrandBeanArrayList = new ArrayList<CarBrandBean>();
    private ImageView title_model_back;
    private TextView title_model_name;
    /**
     * Pixel height of one index entry: zero until the pre-draw pass measures the bar, then the bar
     * height divided by 28.
     */
    private int height;
    /**
     * Set after the first pre-draw pass so the bar is measured and rebuilt only once, although the
     * listener stays registered.
     */
    private boolean flag = false;
    private CharacterParser characterParser = CharacterParser.getInstance();
    // 根据拼音来排列ListView里面的数据
    private PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * The list handed to the adapter, so a tapped row position indexes it directly; getCars
     * replaces it with a fresh list.
     */
    ArrayList<CarBrandBean> arrayList;
    RequestQueue queue = NoHttp.newRequestQueue();

    @Override
    public void getIntentData(Intent getIntent) {

    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding viewInitBinding) {

        title_model_back = (ImageView) findViewById(R.id.title_model_back);
        title_model_back.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_model_name = (TextView) findViewById(R.id.title_model_name);
        title_model_name.setText("选择品牌");
        tv_zimuxianshi = (TextView) findViewById(R.id.tv_zimuxianshi);

        right_zimubiao = (LinearLayout) findViewById(R.id.right_zimubiao);
        listview_member = (ListView) findViewById(R.id.listview_member);

        listview_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position maps straight into arrayList because it is the same list the adapter
                // shows.
                intent.putExtra("brand_name", arrayList.get(position).getName());
                intent.putExtra("brand_id", arrayList.get(position).getId());
                // The caller receives result code 20 with the brand_name and brand_id extras.
                setResult(20, intent);
                finish();
            }
        });
    }

    @Override
    public void init() {

        // The listener is only registered here; the rebuild happens later, on the first pre-draw.
        initOverload(); /*进行右侧首字母索引栏的创建*/
        // This first build runs while height is still zero, so the views are placeholders until
        // the pre-draw rebuild.
        getIndexView();
        getCars("");
    }

    @Override
    public void click(int id) {
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_search_car;
    }


    /**
     * 在首次绘制前测得右侧索引栏的高度，按字母个数平分后创建字母索引
     */
    private void initOverload() {

        right_zimubiao.getViewTreeObserver().addOnPreDrawListener(

                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (flag == false) {
                            //在OnCreate里面的话，height是0，在这里才能正确获取right_zimubiao的高度，将整个数目平分
                            height = right_zimubiao.getMeasuredHeight() / indexStr.length;
                            // Clearing first keeps the rebuild from appending a second set of 28
                            // entries.
                            right_zimubiao.removeAllViews();
                            getIndexView();
                            flag = true;
                        }
                        // Returning true lets the current frame draw.
                        return true;
                    }
                });

    }

    public void getIndexView() {

        // One params object is shared by all entries, each getting the same measured height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, height);

        for (int i = 0; i < indexStr.length; i++) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(params);
            tv.setText(indexStr[i]);
            tv.setPadding(10, 0, 10, 0);


            tv.setTextSize(12);
            tv.setTextColor(Color.parseColor("#3E75A9"));
            right_zimubiao.addView(tv);

            right_zimubiao.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {



                    float y = event.getY();
                    // Integer division of the touch offset by the entry height picks the entry:
                    // with 20 px entries, y = 65 gives 3, which is "C".
                    int number = (int) (y / height);

                    // Touches above or below the bar give an index outside 0..27 and are ignored,
                    // but the action switch below still runs.
                    if (number > -1 && number < indexStr.length) {//防止越界
                        String key = indexStr[number];

                        if (selector.containsKey(key)) {

                            int pos = selector.get(key);
                            // With header views, adapter positions are shifted by the header
                            // count, so it is added to the stored index.
                            if (listview_member.getHeaderViewsCount() > 0) {//防止ListView有标题栏，本例中没有。

                                listview_member.setSelectionFromTop(pos + listview_member.getHeaderViewsCount(), 0);

                            } else {
                                listview_member.setSelectionFromTop(pos, 0);
                            }

                            tv_zimuxianshi.setVisibility(View.VISIBLE);
                            tv_zimuxianshi.setText(indexStr[number]);

                        } else {
                            // A letter with no brands still shows in the overlay, but the list
                            // does not move.
                            tv_zimuxianshi.setVisibility(View.VISIBLE);
                            tv_zimuxianshi.setText(indexStr[number]);
                        }
                    }

                    // DOWN greys the bar and shows the overlay, UP clears both; MOVE only relies
                    // on the scrolling above.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            right_zimubiao.setBackgroundColor(Color.parseColor("#d7d7d7"));
                            tv_zimuxianshi.setVisibility(View.VISIBLE);

                            break;
                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            right_zimubiao.setBackgroundColor(Color.parseColor("#00ffffff"));
                            tv_zimuxianshi.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                    // Consuming the event keeps the MOVE and UP events coming to this listener
                    // after DOWN.
                    return true;
                }
            });

        }
    }


    /*取名称拼音的大写首字母*/
    private String changeData(String name) {
        // The first character of the pinyin spelling, uppercased; an empty spelling makes
        // substring throw.
        return characterParser.getSelling(name).substring(0, 1).toUpperCase();
    }

    //访问获取车品牌列表
    private void getCars(String id) {
        // A fresh list per request, so earlier results are not mixed into the new one.
        arrayList = new ArrayList<CarBrandBean>();

        AjaxParams params = new AjaxParams();
        // Asks for page 1 with a page size of 200.
        params.put("pageSize", "200");
        params.put("pageIndex", "1");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://api.vehicle-data.example:8980/SER/get_brandList", RequestMethod.GET);
        request.add(params.getmMaps());
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    // An empty body skips parsing and leaves the current list untouched.
                    if (response != null && !response.get().toString().isEmpty()) {
                        JSONObject jsonObject = response.get();
                        // The count comes from the response's total field, and each index is read
                        // from the info array; a missing field or an index past the array's end
                        // throws JSONException and stops before sorting.
                        for (int i = 0; i < jsonObject.getInt("total"); i++) {
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("info"));
                            String brand_name = jsonArray.getJSONObject(i).getString("brand_name");
                            String brand_id = jsonArray.getJSONObject(i).getString("brand_id");
                            CarBrandBean carBrandBean = new CarBrandBean();
                            carBrandBean.setName(brand_name);
                            carBrandBean.setId(brand_id);
                            carBrandBean.setZimu(changeData(brand_name));
                            arrayList.add(carBrandBean);
                        }
                        // Sorting must come before the selector pass, because the stored indexes
                        // are positions in the sorted list.
                        Collections.sort(arrayList, pinyinComparator);
                        // 记录每个首字母在排序后列表中第一次出现的位置
                        for (int i = 0; i < arrayList.size(); i++) {
                            String zimu = changeData(arrayList.get(i).getName());
                            // Only the first occurrence of each letter is kept, so a jump lands on
                            // the top of that letter's group.
                            if (!selector.containsKey(zimu)) {
                                selector.put(zimu, i);
                            }
                        }
                        // The first response creates and attaches the adapter; later ones swap in
                        // the new list and notify.
                        if (carBrandAdapter == null) {

                            carBrandAdapter = new CarBrandAdapter(arrayList, SearchCarActivity.this);
                            listview_member.setAdapter(carBrandAdapter);
                        } else {
                            carBrandAdapter.setList(arrayList);

                            carBrandAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are shown to the user as a snackbar anchored on the title view.
                    MyUtils.showSnackBar(title_model_name, e.toString());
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

    @Override
    protected void onDestroy() {
        // Stops the request queue as the screen is destroyed, ending its request dispatching
        // before the activity goes away.
        queue.stop();
        super.onDestroy();
    }
}
