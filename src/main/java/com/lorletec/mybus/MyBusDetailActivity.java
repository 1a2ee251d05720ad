/*
 * Shows the stop list and live position of one bus picked in MyBusActivity, whose bundle supplies
 * the bus id, plate and two place names. A worker thread posts messages to a main-thread Handler:
 * message 1 spins the refresh icon, calls openProgress and sends a bus_player_position request,
 * and message 2, half a second later, calls closeProgress. That cycle repeats about every ten and
 * a half seconds until onStop interrupts the thread and drops any queued messages. Each parsed
 * response rebuilds mDatas, creates or updates the adapter, refreshes the time header and stops
 * the icon. The map icon opens BaiduMapActivity with the bus id, and the update row sends the same
 * request on demand.
 */
package com.lorletec.mybus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.MyBusDetailAdapter;
import com.lorletec.baidumap.BaiduMapActivity;
import com.lorletec.bean.Approach;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBusDetailActivity extends BaseActivity {

    private TextView tv_ads;
    private TextView tv_time;
    private ListView list;
    private List<Approach>mDatas;
    private MyBusDetailAdapter adapter;
    private Thread threads;
    private Time time;
    private TextView title_txt;
    /**
     * Set only by responses with state 0; otherwise it keeps its last value, which is 0 before any
     * such response.
     */
    private int bus_approach_id;
    private String bus_id;
    private String license_plate_number;
    private String departure_place;
    private String destination_place;
    private TextView tv_update_time;
    private String departure_time;
    private String arrival_time;
    private ImageView iv_update;
    private LinearLayout ll_update;
    private Animation animation;
    /**
     * The no-argument constructor runs while the activity is being built on the main thread, so
     * handleMessage runs there even though the messages come from the worker thread.
     */
    private Handler handler = new Handler(){  //用于刷新ProgressBar的显示
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
            switch (what) {
                case 1:
                    if(MyBusDetailActivity.this!=null){
                        animation = AnimationUtils.loadAnimation(MyBusDetailActivity.this, R.anim.rotate_anim);
                        iv_update.startAnimation(animation);
                        openProgress();
                        initData();
                    }
                    break;
                case 2:
                    if(MyBusDetailActivity.this!=null){
                        // Runs half a second after message 1, whether or not the request has
                        // answered by then.
                        closeProgress();
                    }
                    break;
            }
        }
    };

        /**
         * total goes from 0 through 100, which gives 101 cycles of 0.5 s plus 10 s, so automatic
         * refresh stops after about 1060 s (roughly 17.7 minutes).
         */
        Runnable runnable = new Runnable() {   //定义一个Runnable的子线程方法
            public void run() {
                int total = 0;
                while (total <= 100) {
                    try {
                        // The counter rides along as the message object; the handler only switches
                        // on what.
                        handler.sendMessage(handler.obtainMessage(1,total));
                        Thread.sleep(500);
                        handler.sendMessage(handler.obtainMessage(2,total));
                        Thread.sleep(10000);
                        total++;
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                        // An interrupt that lands between the two sleeps leaves the flag set, so
                        // the next sleep throws at once and the loop still ends.
                        break;  //捕获到异常之后，执行break跳出循环
                    }
                }
            }
        };
    @Override
    public int bindLayout() {
        return R.layout.activity_mybusdetail;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        list = (ListView) findViewById(R.id.lv_list);
        ImageView iv_send = (ImageView) findViewById(R.id.ditu);
        tv_ads = (TextView) findViewById(R.id.tv_ads);
        tv_time = (TextView) findViewById(R.id.tv_time);
        title_txt = (TextView) findViewById(R.id.title_txt);
        tv_update_time = (TextView) findViewById(R.id.tv_update_time);
        // The header shows the time the screen opened until the first successful load replaces it.
        update_time();
        iv_send.setOnClickListener(this);
        iv_update= (ImageView) findViewById(R.id.iv_update);
        ll_update= (LinearLayout) findViewById(R.id.ll_update);
        ll_update.setOnClickListener(this);
        // Only the bundle values can be shown at this point; the two times are still null, so the
        // time range is skipped.
        setTextView();
    }

    private void update_time() {
        time=new Time();
        time.setToNow();
        // Single digits get a leading zero, so hour 7, minute 5 and second 30 give "07:05:30".
        tv_update_time.setText((time.hour>9? time.hour:"0"+time.hour)+":"+ (time.minute>9? time.minute:"0"+time.minute)+":"+ (time.second>9? time.second:"0"+time.second));
    }

    @Override
    public void initParms(Bundle parms) {
        // These keys match the bundle built in MyBusActivity.onItemClickBody.
        bus_id = parms.getString("bus_id");
        license_plate_number = parms.getString("license_plate_number");
        departure_place = parms.getString("departure_place");
        destination_place = parms.getString("destination_place");
    }

    @Override
    public void doBusiness(Context mContext) {
        // The worker sends its first message right away, so the first load needs no tap.
        if(threads==null){
            threads=new Thread(runnable);
            threads.start();
        }else {
            threads.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // threads must already have been started by doBusiness; the interrupt ends the loop at its
        // next sleep, and dropping what 1 and 2 stops queued refreshes and progress calls from
        // running while the screen is hidden.
        threads.interrupt();
        handler.removeCallbacks(runnable);
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onStop();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ditu:
                Bundle bundle = new Bundle();
                bundle.putString("bus_id", bus_id);
                startActivity(BaiduMapActivity.class, bundle);
                break;
            case R.id.ll_update:
                // Same request as message 1, but without the progress calls.
                animation = AnimationUtils.loadAnimation(MyBusDetailActivity.this, R.anim.rotate_anim);
                iv_update.startAnimation(animation);
                initData();
                break;
            default:
                break;
        }
    }

    private void initData() {
        mDatas=new ArrayList<Approach>();
        AjaxParams params=new AjaxParams();
        params.put("bus_id",bus_id);
        Log.i("myinfo", bus_id);
        Logger(params.toString());
        // The callback is typed to String, so onSuccess gets the response body as text.
        HttpUtils.postAsyncHttp("bus_player_position", params, new AjaxCallBack<String>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toaster("网络异常");
            }

            @Override
            public void onSuccess(String t) {
                Logger(t);
                Log.i("myinfo",t);
                mDatas=new ArrayList<Approach>();
                try {
                    JSONObject obj=new JSONObject(t);
                    int state=obj.getInt("state");
                    if(state==0){//出发中
                        // Only state 0 reads bus_approach_id and the two times, which setTextView
                        // then shows.
                        bus_approach_id=obj.getInt("bus_approach_id");
                        String info=obj.getString("bus_approach_list");
                        departure_time= obj.getString("departure_time");
                        arrival_time=obj.getString("arrival_time");
                        JSONArray arr=new JSONArray(info);
                        Log.i("myinfo",arr.length()+"");
                        for(int i=0;i<arr.length();i++){
                            Approach approach= GsonUtil.getGson().fromJson(arr.getJSONObject(i).toString(),Approach.class);
                            mDatas.add(approach);
                        }
                        if(adapter==null){
                            adapter=new MyBusDetailAdapter(MyBusDetailActivity.this,mDatas);
                            adapter.setBus_approach_id(bus_approach_id);
                            adapter.setLicense_plate_number(license_plate_number);
                            list.setAdapter(adapter);
                            update_time();
                        }else {
                            adapter.setmDatas(mDatas);
                            adapter.setBus_approach_id(bus_approach_id);
                            adapter.setLicense_plate_number(license_plate_number);
                            adapter.notifyDataSetChanged();
                            update_time();
                        }
                    }else {//已结束或未出发

                        // Other states read only the list, so the adapter gets whatever
                        // bus_approach_id a previous state-0 response stored.
                        String info=obj.getString("bus_approach_list");
                        JSONArray arr=new JSONArray(info);
                        for(int i=0;i<arr.length();i++){
                            Approach approach= GsonUtil.getGson().fromJson(arr.getJSONObject(i).toString(),Approach.class);
                            mDatas.add(approach);
                        }
                        if(adapter==null){
                            adapter=new MyBusDetailAdapter(MyBusDetailActivity.this,mDatas);
                            adapter.setBus_approach_id(bus_approach_id);
                            adapter.setLicense_plate_number(license_plate_number);
                            list.setAdapter(adapter);
                            update_time();
                        }else {
                            adapter.setmDatas(mDatas);
                            adapter.setBus_approach_id(bus_approach_id);
                            adapter.setLicense_plate_number(license_plate_number);
                            adapter.notifyDataSetChanged();
                            update_time();
                        }
                        // Shown after the list has already been updated.
                        Toaster("未发车或已结束");
                    }
                    // Runs after both branches so the time range appears as soon as a state-0
                    // response has set the times.
                    setTextView();

                    // The refresh icon stops spinning once a response arrives. A failure leaves it
                    // running.
                    if(animation!=null&&animation.hasStarted()){
                        iv_update.clearAnimation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body stops the icon and shows an error toast, with mDatas left
                    // as the empty list made at the top of onSuccess while the adapter keeps its
                    // previous list.
                    iv_update.clearAnimation();
                    Toaster("数据异常");
                }
            }
        });
    }

    protected void setTextView() {
        // The null checks allow this to run before initParms or the first response has filled the
        // fields.
        if(license_plate_number!=null){
            title_txt.setText(license_plate_number);
        }
        if(departure_place!=null&&destination_place!=null){
            tv_ads.setText(departure_place+"-"+destination_place);
        }
        if(departure_time!=null&&arrival_time!=null){
            // Each time needs a space followed by a token of at least four characters; the token
            // is cut by its last four characters, so a 12-character token keeps its first 8.
            tv_time.setText(departure_time.split(" ")[1].substring(0,departure_time.split(" ")[1].length()-4)+"-"+arrival_time.split(" ")[1].substring(0,arrival_time.split(" ")[1].length()-4));
        }

    }


}
