/*
 * Shows the current user's published logistics entries in a list and loads them from the server
 * each time the fragment starts. sel picks the source: 0 posts to get_my_wuliu and fills
 * sitterList, and any other value posts to get_my_wuliu_2 and fills ownerList. Either loader also
 * rebuilds logsList, which alone backs the list rows. The adapter is created on the first
 * successful load and only notified on later ones, and ItemClickListener reads sel and the
 * matching detail list to open a detail screen.
 */
package com.lorletec.logistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;
import com.lorletec.viewholder.MyOwnViewHolder;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的发布-物流Tab
 */

public class MyPublishLogisticsFragment extends Fragment {

    /**
     * Selects both the data source and the detail list; it is package-private so ItemClickListener
     * can read it, and it is 0 when the no-argument constructor is used.
     */
    int sel;
    private BaseActivity baseActivity;
    private ListView listview;
    private MyAdapter adapter;
    /**
     * MyAdapter reads this field on every call, so assigning a new list takes effect at the next
     * notifyDataSetChanged.
     */
    private ArrayList<MyLogsBean> logsList;
    /**
     * Filled only when sel is not 0 and left null otherwise; index i matches row i of logsList.
     */
    ArrayList<LogisticsOwner> ownerList;
    /**
     * Filled only when sel is 0 and left null otherwise; index i matches row i of logsList.
     */
    ArrayList<LogisticsSitter> sitterList;

    /**
     * These three are set inside the loop of initCzData, so after a load they hold the last
     * entry's values; each entry's own copy is in its LogisticsSitter.
     */
    private String brand_name;
    private String model;
    private String license_plate_number;

    /**
     * Takes the source selector directly; when the framework recreates the fragment through the
     * empty constructor, sel comes back from the saved state instead.
     */
    public MyPublishLogisticsFragment(int sel) {
        this.sel = sel;
    }

    public MyPublishLogisticsFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can restore sel after the fragment is recreated with sel
        // reset to 0.
        outState.putInt("sel", sel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // If the key is absent, the current sel is kept as the default.
            sel = savedInstanceState.getInt("sel", sel);
        }
        View view = inflater.inflate(R.layout.activity_fragment_mypublish_logistics, container, false);
        listview = (ListView) view.findViewById(R.id.mypublish_logistics_fragment_listview);
        // The cast is needed because the loaders call closeProgress and nodataTip on BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        //设置Item监听
        listview.setOnItemClickListener(new ItemClickListener(this));
        return view;
    }

    /**
     * Posts the stored user id, password and type 2 to get_my_wuliu and, on success, rebuilds
     * sitterList and logsList. The response is parsed as an object whose total gives the loop
     * count and whose info is read as a string and parsed again as an array, e.g.
     * {"total":2,"info":[{...},{...}]} gives two rows. Each element yields one LogisticsSitter
     * with every field and one MyLogsBean holding id, departure_place, destination_place and
     * release_time.
     */
    private void initCzData() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("user_name", MyApplication.getString("userid"));
        ajaxParams.put("password", MyApplication.getString("userpwd"));
        ajaxParams.put("type", "2");

        HttpUtils.postAsyncHttp("get_my_wuliu", ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toast.makeText(baseActivity, strMsg, Toast.LENGTH_SHORT).show();
                //关闭对话框
                baseActivity.closeProgress();
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                Log.i(baseActivity.getClass().getSimpleName(), str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    //总个数
                    int total = jsonObject.getInt("total");
                    //得到报货信息和详细信息
                    String info = jsonObject.getString("info");
                    //输出的报货信息和详细信息的JSONArray
                    JSONArray jsonArray = new JSONArray(info);
                    // New lists are created before the loop, so a reload replaces the earlier rows
                    // instead of appending to them.
                    logsList = new ArrayList<>();
                    sitterList = new ArrayList<>();
                    // The loop runs up to total, not up to the array length, so every index below
                    // total must exist in info; otherwise getJSONObject throws, and the catch
                    // skips the adapter update and closeProgress.
                    for (int i = 0; i < total; i++) {
                        String id = jsonArray.getJSONObject(i).getString("id");
                        String departure_place = jsonArray.getJSONObject(i).getString("departure_place");
                        String destination_place = jsonArray.getJSONObject(i).getString("destination_place");
                        String release_time = jsonArray.getJSONObject(i).getString("release_time");
                        String tonnage = jsonArray.getJSONObject(i).getString("tonnage");
                        String cubic_meter = jsonArray.getJSONObject(i).getString("cubic_meter");
                        String seat = jsonArray.getJSONObject(i).getString("seat");
                        String amount = jsonArray.getJSONObject(i).getString("amount");
                        // full_name and contact_phone are read and then dropped, but getString
                        // still throws when either key is missing, so both keys must be present.
                        jsonArray.getJSONObject(i).getString("full_name");
                        jsonArray.getJSONObject(i).getString("contact_phone");
                        brand_name = jsonArray.getJSONObject(i).getString("brand_name");
                        model = jsonArray.getJSONObject(i).getString("model");
                        license_plate_number = jsonArray.getJSONObject(i).getString("license_plate_number");
                        String approach_list = jsonArray.getJSONObject(i).getString("approach_list");
                        String remarks = jsonArray.getJSONObject(i).getString("remarks");
                        LogisticsSitter logisticsSitter = new LogisticsSitter();
                        logisticsSitter.setId(id);
                        logisticsSitter.setDeparture_place(departure_place);
                        logisticsSitter.setDestination_place(destination_place);
                        logisticsSitter.setApproach_list(approach_list);
                        logisticsSitter.setAmount(amount);
                        logisticsSitter.setTonnage(tonnage);
                        logisticsSitter.setCubic_meter(cubic_meter);
                        logisticsSitter.setSeat(seat);
                        logisticsSitter.setRelease_time(release_time);
                        logisticsSitter.setRemarks(remarks);
                        logisticsSitter.setBrand_name(brand_name);
                        logisticsSitter.setModel(model);
                        logisticsSitter.setLicense_plate_number(license_plate_number);
                        sitterList.add(logisticsSitter);
                        MyLogsBean myLogsBean = new MyLogsBean();
                        myLogsBean.setId(id);
                        myLogsBean.setQd(departure_place);
                        myLogsBean.setZd(destination_place);
                        myLogsBean.setSj(release_time);
                        logsList.add(myLogsBean);
                    }
                    // The first successful load creates and attaches the adapter; later loads only
                    // notify it, because it reads logsList directly.
                    if (adapter == null) {
                        adapter = new MyAdapter();
                        listview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    //没有信息
                    baseActivity.nodataTip(listview, baseActivity);
                    //关闭对话框
                    baseActivity.closeProgress();
                } catch (JSONException e) {
                    // A parse failure is only logged: the list keeps its earlier rows and the
                    // progress dialog is not closed on this path.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Follows the same flow as initCzData but posts to get_my_wuliu_2 and fills ownerList with
     * LogisticsOwner entries, which get no brand, model or plate values.
     */
    private void initCkData() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("user_name", MyApplication.getString("userid"));
        ajaxParams.put("password", MyApplication.getString("userpwd"));
        ajaxParams.put("type", "2");

        HttpUtils.postAsyncHttp("get_my_wuliu_2", ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toast.makeText(baseActivity, strMsg, Toast.LENGTH_SHORT).show();
                //关闭对话框
                baseActivity.closeProgress();
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    //总个数
                    int total = jsonObject.getInt("total");
                    //得到报货信息和详细信息
                    String info = jsonObject.getString("info");
                    //输出的报货信息和详细信息的JSONArray
                    JSONArray jsonArray = new JSONArray(info);
                    logsList = new ArrayList<>();
                    // sitterList is left as it was; with sel not 0, only ownerList is read on a
                    // click.
                    ownerList = new ArrayList<>();
                    for (int i = 0; i < total; i++) {
                        String id = jsonArray.getJSONObject(i).getString("id");
                        String departure_place = jsonArray.getJSONObject(i).getString("departure_place");
                        String destination_place = jsonArray.getJSONObject(i).getString("destination_place");
                        String release_time = jsonArray.getJSONObject(i).getString("release_time");
                        String amount = jsonArray.getJSONObject(i).getString("amount");
                        String tonnage = jsonArray.getJSONObject(i).getString("tonnage");
                        String cubic_meter = jsonArray.getJSONObject(i).getString("cubic_meter");
                        // Read and dropped; as in initCzData, both keys must exist in each entry
                        // or the whole load fails.
                        jsonArray.getJSONObject(i).getString("full_name");
                        jsonArray.getJSONObject(i).getString("contact_phone");
                        String approach_list = jsonArray.getJSONObject(i).getString("approach_list");
                        String seat = jsonArray.getJSONObject(i).getString("seat");
                        String remarks = jsonArray.getJSONObject(i).getString("remarks");
                        LogisticsOwner logisticsOwner = new LogisticsOwner();
                        logisticsOwner.setId(id);
                        logisticsOwner.setDeparture_place(departure_place);
                        logisticsOwner.setDestination_place(destination_place);
                        logisticsOwner.setApproach_list(approach_list);
                        logisticsOwner.setAmount(amount);
                        logisticsOwner.setTonnage(tonnage);
                        logisticsOwner.setCubic_meter(cubic_meter);
                        logisticsOwner.setSeat(seat);
                        logisticsOwner.setRelease_time(release_time);
                        logisticsOwner.setRemarks(remarks);
                        ownerList.add(logisticsOwner);
                        MyLogsBean myLogsBean = new MyLogsBean();
                        myLogsBean.setId(id);
                        myLogsBean.setQd(departure_place);
                        myLogsBean.setZd(destination_place);
                        myLogsBean.setSj(release_time);
                        logsList.add(myLogsBean);
                    }
                    if (adapter == null) {
                        adapter = new MyAdapter();
                        listview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    //没有信息
                    baseActivity.nodataTip(listview, baseActivity);
                    //关闭对话框
                    baseActivity.closeProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * A load runs on every start, so the list is fetched again whenever the fragment becomes
     * visible after being stopped. sel 0 chooses initCzData and any other value chooses
     * initCkData.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (0 == sel)
            initCzData();
        else
            initCkData();
    }


    /**
     * Presents logsList only, and it must not be attached before logsList is set because getCount
     * dereferences it. Item ids are simply the positions.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return logsList.size();
        }

        @Override
        public Object getItem(int position) {
            return logsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyOwnViewHolder myOwnViewHolder;
            // A row is inflated once and its three text views are cached in the tag; recycled rows
            // get them back through getTag instead of looking them up again.
            if (convertView == null) {
                myOwnViewHolder = new MyOwnViewHolder();
                // Inflated with a null parent, so the row's root layout parameters from XML are
                // not applied against the list.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mypublish_logistics, null);
                TextView mypublishlogistics_beginplace = (TextView) convertView.findViewById(R.id.mypublishlogistics_beginplace);
                TextView mypublishlogistics_endplace = (TextView) convertView.findViewById(R.id.mypublishlogistics_endplace);
                TextView mypublishlogistics_addtimetxt = (TextView) convertView.findViewById(R.id.mypublishlogistics_addtimetxt);
                myOwnViewHolder.tv1 = mypublishlogistics_beginplace;
                myOwnViewHolder.tv2 = mypublishlogistics_endplace;
                myOwnViewHolder.tv3 = mypublishlogistics_addtimetxt;
                convertView.setTag(myOwnViewHolder);
            } else {
                myOwnViewHolder = (MyOwnViewHolder) convertView.getTag();
            }

            // The holder's first, second and third text views show the departure place,
            // destination place and release time that the loaders stored in qd, zd and sj.
            myOwnViewHolder.tv1.setText(logsList.get(position).getQd());
            myOwnViewHolder.tv2.setText(logsList.get(position).getZd());
            myOwnViewHolder.tv3.setText(logsList.get(position).getSj());
            return convertView;
        }
    }

    /**
     * Row model for the list: the loaders put departure_place in qd, destination_place in zd and
     * release_time in sj, and they set id, which the adapter does not display.
     */
    private class MyLogsBean {
        private String id;
        private String qd;
        private String zd;
        private String sj;

        public String getQd() {
            return qd;
        }

        public void setQd(String qd) {
            this.qd = qd;
        }

        public String getZd() {
            return zd;
        }

        public void setZd(String zd) {
            this.zd = zd;
        }

        public String getSj() {
            return sj;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
