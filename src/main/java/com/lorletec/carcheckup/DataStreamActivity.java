/*
 * Offers a checklist of seven fixed readings and hands the checked ones, with the device address
 * from initParms, to DataStreamTestActivity. A row tap goes through SingleClickAspect as a closure
 * that wraps onItemClickBody, and that body flips one entry's checked flag. The select-all box
 * sets every flag at once. Both paths write to the shared mDatas list and give it back to the
 * adapter, and the confirm click reads the same list.
 */
package com.lorletec.carcheckup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.DataSelectAdapter;
import com.lorletec.bean.DataStream;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DataStreamActivity extends BaseActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set once in the static initializer, so it exists before any onItemClick call builds a
     * JoinPoint from it.
     */
    private static JoinPoint.StaticPart onItemClickPart = null;
    private ListView mList;
    private DataSelectAdapter adapter;
    private List<DataStream> mDatas;
    private CheckBox cb_all;
    private TextView tv_confirm;
    private List<DataStream> mResults;
    private String address;

    static {
        initJoinPoints();
    }

    // Static join point describing onItemClick for the single-click aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("DataStreamActivity.java", DataStreamActivity.class);
        onItemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.carcheckup.DataStreamActivity",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"),
                101);
    }

    @Override
    public void initParms(Bundle parms) {
        address = parms.getString("address");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_datastream;
    }

    @Override
    public void initView(View view) {
        mList = (ListView) findViewById(R.id.mList);
        mList.setOnItemClickListener(this);
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        cb_all.setOnCheckedChangeListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // init must run first because it is what makes mDatas non-null, so the list always gets an
        // adapter here.
        init();
        adapter = new DataSelectAdapter(this);
        if (mDatas != null) {
            adapter.setmDatas(mDatas);
            mList.setAdapter(adapter);
        }
    }

    private void init() {
        mDatas = new ArrayList<>();
        // The entries keep this fixed order, and a row's position is used directly as an index
        // into this list.
        mDatas.add(new DataStream("氧传感器", "未知", "V", "ATM115", false));
        mDatas.add(new DataStream("节气门开度", "未知", "%", "ATM111", false));
        mDatas.add(new DataStream("蓄电池电压", "未知", "V", "ATRV\r\n", false));
        mDatas.add(new DataStream("冷却液温度传感器", "未知", "℃", "ATM105", false));
        mDatas.add(new DataStream("曲轴转角传感器", "未知", "RPM", "ATM10C", false));
        mDatas.add(new DataStream("大气压力传感器", "未知", "kPa", "ATM122", false));
        mDatas.add(new DataStream("发动机负荷(A/N)", "未知", "%", "ATM104", false));
    }

    /**
     * Flips one entry in place: tapping the third row toggles mDatas.get(2) from unchecked to
     * checked, or back. The adapter is handed the list again and redrawn so the checkbox shows the
     * new state.
     */
    static final void onItemClickBody(DataStreamActivity activity, AdapterView parent, View view, int position,
            long id, JoinPoint joinPoint) {
        if (activity.mDatas != null) {
            activity.mDatas.get(position).setChecked(!activity.mDatas.get(position).isChecked());
            if (activity.adapter != null) {
                activity.adapter.setmDatas(activity.mDatas);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The tap arguments are packed twice: once into the JoinPoint, and once, with the
            // activity first and the JoinPoint last, into the array that the closure unpacks. The
            // toggle runs only if the aspect runs that closure.
            JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onClickLitener(new OnItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect, checked or not, propagates unchanged rather than
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Overwrites every entry with the box's new state and discards single-row choices;
        // unticking it clears all seven.
        if (mDatas != null) {
            for (DataStream item : mDatas) {
                item.setChecked(isChecked);
            }
            if (adapter != null) {
                adapter.setmDatas(mDatas);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        // A fresh list each time holds the checked entries in their list order, and it is sent
        // even when empty.
        mResults = new ArrayList<>();
        for (DataStream item : mDatas) {
            if (item.isChecked()) {
                mResults.add(item);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putSerializable("result", (Serializable) mResults);
        startActivity(DataStreamTestActivity.class, bundle);
        // Finishing removes the checklist, so going back from the test screen does not return
        // here.
        finish();
    }

    // Rethrows any throwable unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
