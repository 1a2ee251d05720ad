/*
 * Shows a list of BuliangBean records supplied by the caller. getIntentData pulls the list from
 * the Intent extras under the key "beans". initViews wires the back button to finish the screen,
 * sets the title and binds the list to a BuliangAdapter on the ListView. The adapter is created
 * only once; a later initViews call reuses it with the current list and asks it to refresh.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.obdmk.adapter.BuliangAdapter;
import com.selralin.chezhanggui.obdmk.bean.BuliangBean;

import java.util.ArrayList;

public class BuliangActivity extends BaseActivity {

    private TextView title_model_name;
    private ImageView title_model_back;
    private ListView listview_buliang;
    private BuliangAdapter buliangAdapter;
    private ArrayList<BuliangBean> buliangBeanArrayList;

    @Override
    public void getIntentData(Intent intent) {
        if(intent!=null){
            // The sender must put a Serializable ArrayList of BuliangBean under "beans". The cast
            // is unchecked, so a list holding another element type only fails later, when an
            // element is read as a BuliangBean.
            buliangBeanArrayList = (ArrayList<BuliangBean>) intent.getExtras().getSerializable("beans");
        }
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_buliangjilu;
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding dataBinding) {
        title_model_back = (ImageView) findViewById(R.id.title_model_back);
        title_model_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_model_name = (TextView) findViewById(R.id.title_model_name);
        title_model_name.setText("不良记录");
        listview_buliang = (ListView)findViewById(R.id.listview_buliang);
        // initViews passes buliangBeanArrayList straight to the adapter, so getIntentData must
        // have stored the list before this point for the records to appear.
        if(buliangAdapter==null){
            buliangAdapter = new BuliangAdapter(buliangBeanArrayList, this);
            listview_buliang.setAdapter(buliangAdapter);
        }else{
            buliangAdapter.setList(buliangBeanArrayList);
            buliangAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void click(int id) {

    }
}
