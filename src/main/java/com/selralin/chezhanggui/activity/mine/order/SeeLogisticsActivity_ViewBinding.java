/*
 * Connects each Butter Knife–annotated view field of SeeLogisticsActivity to the view with the
 * matching id under a root view, and clears those fields again on unbind. The one-argument
 * constructor uses the activity's window decor view as that root.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SeeLogisticsActivity_ViewBinding implements Unbinder {
    private SeeLogisticsActivity target;

    @UiThread
    public SeeLogisticsActivity_ViewBinding(SeeLogisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeeLogisticsActivity_ViewBinding(SeeLogisticsActivity target, View source) {
        this.target = target;

        // Fails if a view with this id is absent or is not of the given type. The quoted field
        // name goes into that error message.
        target.mLlTrackingNo = Utils.findRequiredViewAsType(source, R.id.ll_logistics_trackingNo, "field 'mLlTrackingNo'", LinearLayout.class);
        target.mTvTrackingNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_trackingNo, "field 'mTvTrackingNo'", TextView.class);
        target.mLlExpressCompany = Utils.findRequiredViewAsType(source, R.id.ll_logistics_expressCompany, "field 'mLlExpressCompany'", LinearLayout.class);
        target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_expressCompany, "field 'mTvExpressCompany'", TextView.class);
        target.mLlDriverName = Utils.findRequiredViewAsType(source, R.id.ll_logistics_driverName, "field 'mLlDriverName'", LinearLayout.class);
        target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_driverName, "field 'mTvDriverName'", TextView.class);
        target.mLlDriverCarNo = Utils.findRequiredViewAsType(source, R.id.ll_logistics_driverCarNo, "field 'mLlDriverCarNo'", LinearLayout.class);
        target.mTvDriverCarNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_driverCarNo, "field 'mTvDriverCarNo'", TextView.class);
        target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_logistics_status, "field 'mLlStatus'", LinearLayout.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_logistics_status, "field 'mTvStatus'", TextView.class);
        target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_logistics_detail, "field 'mRvDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeeLogisticsActivity target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity keeps no view references after unbinding. Any
        // code that touches these fields afterwards will meet null.
        target.mLlTrackingNo = null;
        target.mTvTrackingNo = null;
        target.mLlExpressCompany = null;
        target.mTvExpressCompany = null;
        target.mLlDriverName = null;
        target.mTvDriverName = null;
        target.mLlDriverCarNo = null;
        target.mTvDriverCarNo = null;
        target.mLlStatus = null;
        target.mTvStatus = null;
        target.mRvDetail = null;
    }
}
