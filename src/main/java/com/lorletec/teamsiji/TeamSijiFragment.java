/*
 * Lists fleet drivers of one cooperation type, chosen per instance, in a swipe-to-refresh
 * ListView. The type comes from the constructor and survives re-creation through the
 * saved-instance bundle. onCreateView reads the type, and bindData clears the rows before initData
 * posts get_player_list. A successful response appends the parsed drivers to list and attaches a
 * new TeamSjAdapter over it. Every response path stops the refresh spinner.
 */
package com.lorletec.teamsiji;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.lorletec.adapter.TeamSjAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Teamsiji;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车队司机fragment
 * 
 */
@SuppressLint("ValidFragment")
public class TeamSijiFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    ListView listview;
    //SwipeRefreshLayout下啦刷新
    private SwipeRefreshLayout refresh;

    /**
     * Shared by the load callbacks and the adapter; initData only appends to it, so callers must
     * clear or replace it before loading.
     */
    ArrayList<Teamsiji> list = new ArrayList<Teamsiji>();
    TeamSjAdapter teamsjadapter = null;
    /**
     * Stays 0 when the system re-creates the fragment through the no-argument constructor, until
     * the saved value is read back in onCreateView.
     */
    private int type; //0全部，1:临时合作，2：长期合作

    public TeamSijiFragment(int type){
        this.type = type;
    }

    /**
     * Used when the fragment is re-created without the type argument; type then comes from the
     * saved bundle.
     */
    public TeamSijiFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only type is kept; the rows are fetched again after re-creation.
        outState.putInt("type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current type is the fallback when the bundle lacks the key.
            type = savedInstanceState.getInt("type", type);
        }
        View view = inflater.inflate(R.layout.fragment_siji_listview, container, false);
        listview = (ListView) view.findViewById(R.id.fragment_siji_listview);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.blue, R.color.white, R.color.blue, R.color.white);
        refresh.setOnRefreshListener(this);

        // Only types 0 to 2 start a load; any other value leaves the list empty.
        switch (type){
            case 0:
                bindData(0);
                break;
            case 1:
                bindData(1);
                break;
            case 2:
                bindData(2);
                break;
        }


        return view;
    }

    private void bindData(int type){
        switch (type){
            case 0:
                // Clearing first keeps a re-created view from showing the earlier rows twice once
                // the new load appends.
                list.clear();
                initData(0);
                return;
            case 1:
                list.clear();
                initData(1);
                return;
            case 2:
                list.clear();
                initData(2);
                return;
        }
    }

    /**
     * 获取车队司机的数据
     */
    public void initData(int taype) {

        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        // The type goes as a decimal string, so 1 becomes "1"; only the first page of 10 drivers
        // is requested.
        params.put("type",taype+"");//0全部，1:临时合作，2：长期合作
        params.put("pageSize", "10");//分页显示
        params.put("pageIndex", "1");
        HttpUtils.postAsyncHttp("get_player_list", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.i(getClass().getSimpleName(), strMsg);
                // The response can arrive after the fragment has left its activity, and the toast
                // is skipped in that case.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                }
                refresh.setRefreshing(false);
            }
            @Override
            public void onSuccess(Object t) {
                Log.i(getClass().getSimpleName(), t.toString());
                try {
                    String s = new JSONObject(t.toString()).getString("info");
                    //解析
                    JSONArray array = new JSONArray(s);
                    Teamsiji teamsiji;//车队司机实体
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject storelist = array.getJSONObject(i);
                        teamsiji = GsonUtil.getGson().fromJson(storelist.toString(), Teamsiji.class);
                        // Appends rather than replaces, so rows repeat unless list was emptied
                        // before the request.
                        list.add(teamsiji);
                    }
                    // A new adapter is made on every success, bound to the current list.
                    teamsjadapter = new TeamSjAdapter(list, getActivity());
                    listview.setAdapter(teamsjadapter);
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    refresh.setRefreshing(false);
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        // Uses a new list instead of clear(): the adapter already on screen keeps the old rows
        // until the response sets an adapter over the new list, and it keeps them if the request
        // fails.
        list = new ArrayList<Teamsiji>();
        initData(type);
    }
}
