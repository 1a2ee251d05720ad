/*
 * Makes a tap on a driving-route node open a map info window describing that step, with previous,
 * next and close controls. onRouteNodeClick loads the step list once and stores the tapped index
 * in mPosition. onClick moves that index, and showPopInfo inflates a fresh window for the new step
 * and pans the map to the step's entrance. getShowMessage merges the step's entrance and exit
 * instructions into one line of text.
 */
package com.selralin.chezhanggui.utils.overlayutil;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.selralin.chezhanggui.R;

import java.util.List;

/**
 * 驾车路线覆盖物，在{@link DrivingRouteOverlay}的基础上，点击节点时弹出步骤信息窗口，
 * 可切换上一步/下一步
 */
public class MyDrivingRouteOverlay extends DrivingRouteOverlay implements View.OnClickListener {

    /**
     * Used to inflate the pop-up layout and to read colors.
     */
    Context mContext;

    public MyDrivingRouteOverlay(BaiduMap baiduMap,Context context) {
        super(baiduMap);
        mContext = context;
    }

    // 当前显示数据索引
    private int mPosition;
    /**
     * Filled on the first node tap from the parent's mRouteLine and reused afterwards.
     */
    List<DrivingRouteLine.DrivingStep> mDrivingStepList;

    /***
     * 点击节点时弹出对应步骤的信息窗口
     *
     * @param index 节点索引.
     */
    @Override
    public boolean onRouteNodeClick(int index) {
        if (mDrivingStepList == null){
            mDrivingStepList = mRouteLine.getAllStep();
        }
        // The node index is used directly as the step index.
        mPosition = index;
        showPopInfo(mDrivingStepList.get(mPosition));
        return false;
    }

    /**
     * polyline的点击交由父类处理
     */
    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return super.onPolylineClick(polyline);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_pop_driving_upStep:
                // This control only has a listener when mPosition was not 0, so the index stays at
                // 0 or above.
                mPosition--;
                showPopInfo(mDrivingStepList.get(mPosition));
                break;
            case R.id.tv_pop_driving_nextStep:
                // This control is only wired when mPosition was below the last index, so the index
                // stays within the list.
                mPosition++;
                showPopInfo(mDrivingStepList.get(mPosition));
                break;
            case R.id.iv_pop_delete:
                // -1 marks that no step window is shown.
                mPosition = -1;
                mBaiduMap.hideInfoWindow();
                break;
        }
    }


    private void showPopInfo(DrivingRouteLine.DrivingStep step) {
        // A new view is inflated on each call, so listeners and colors are set fresh every time.
        View popView = View.inflate(mContext, R.layout.pop_driving_message, null);
        TextView tvUpStep = (TextView) popView.findViewById(R.id.tv_pop_driving_upStep);
        TextView tvNextStep = (TextView) popView.findViewById(R.id.tv_pop_driving_nextStep);
        TextView tvName = (TextView) popView.findViewById(R.id.tv_pop_name);
        ImageView ivDelete = (ImageView) popView.findViewById(R.id.iv_pop_delete);
        // On the first step, the previous control gets no listener and uses the tv_club_address
        // color instead of colorPrimary.
        if (mPosition != 0) {// 不是第一步
            tvUpStep.setOnClickListener(this);
            tvUpStep.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            tvUpStep.setTextColor(mContext.getResources().getColor(R.color.tv_club_address));
        }
        // For example, with 5 steps, index 4 leaves the next control without a listener.
        if (mPosition != mDrivingStepList.size()-1) {// 不是最后一步
            tvNextStep.setOnClickListener(this);
            tvNextStep.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            tvNextStep.setTextColor(mContext.getResources().getColor(R.color.tv_club_address));
        }
        ivDelete.setOnClickListener(this);
        tvName.setText(getShowMessage(step));
        //创建InfoWindow展示点击的poi的信息
        InfoWindow mInfoWindow = new InfoWindow(popView, step.getEntrance()
                .getLocation(), -30);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
        //移动地图至InfoWindow的位置
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(step.getEntrance()
                .getLocation()));
    }

    @NonNull
    private String getShowMessage(DrivingRouteLine.DrivingStep step) {
        StringBuffer buffer = new StringBuffer();
        String entranceInstructions = step.getEntranceInstructions();
        // The text is split at the first "-": the part before it is kept as the action, and the
        // part after it is the distance. For example, "左转 - 350" becomes "左转,向前行驶350米后" followed
        // by the exit instructions, while "2.5" after the dash would use "公里".
        int index = entranceInstructions.indexOf("-");
        if (index != -1) {// 包含“-”
            buffer.append(entranceInstructions.substring(0, index).trim());
            String substring = entranceInstructions.substring(index + 1).trim();
            // The unit depends only on whether a decimal point appears, so a bare "3" is read as
            // meters.
            if (!substring.contains(".")) {// 不含有点(.)表示单位为米
                buffer.append(",向前行驶"+substring+"米后");
            }else {
                buffer.append(",向前行驶"+substring+"公里后");
            }
            buffer.append(step.getExitInstructions().trim());
        }else {
            // Without a dash, the entrance and exit texts are joined with ",然后".
            buffer.append(step.getEntranceInstructions().trim()+",然后"+step.getExitInstructions().trim());
        }
        return buffer.toString();
    }
}
