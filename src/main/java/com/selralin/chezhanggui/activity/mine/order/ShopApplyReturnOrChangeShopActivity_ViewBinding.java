/*
 * Butter Knife binding for the return screen. The constructor finds each annotated view id under a
 * root view and assigns it to the matching activity field; Utils.findRequiredViewAsType fails when
 * a required view is missing or has the wrong type. unbind clears every field and refuses to run a
 * second time.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MoneyInputEditText;

public class ShopApplyReturnOrChangeShopActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings were already cleared.
     */
    private ShopApplyReturnOrChangeShopActivity target;

    @UiThread
    public ShopApplyReturnOrChangeShopActivity_ViewBinding(ShopApplyReturnOrChangeShopActivity target) {
        // With only the activity given, the window's decor view is the root, so the lookups search
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopApplyReturnOrChangeShopActivity_ViewBinding(ShopApplyReturnOrChangeShopActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error message if the view is absent or has the wrong
        // type.
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_servicename, "field 'mTvServiceName'", TextView.class);
        target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_apply_refund_type, "field 'mLlType'", LinearLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_type, "field 'mTvType'", TextView.class);
        target.mLlCause = Utils.findRequiredViewAsType(source, R.id.ll_apply_refund_cause, "field 'mLlCause'", LinearLayout.class);
        target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_cause, "field 'mTvCause'", TextView.class);
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_apply_refund_money, "field 'mEdtMoney'", MoneyInputEditText.class);
        target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_apply_refund_remark, "field 'mEdtRemark'", EditText.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_photo_list, "field 'gridView'", GridView.class);
        target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply_refund_apply, "field 'mBtnApply'", Button.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopApplyReturnOrChangeShopActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view reference so the activity holds no views after unbinding.
        target.mTvServiceName = null;
        target.mLlType = null;
        target.mTvType = null;
        target.mLlCause = null;
        target.mTvCause = null;
        target.mEdtMoney = null;
        target.mEdtRemark = null;
        target.gridView = null;
        target.mBtnApply = null;
        target.rvList = null;
        target.tv_refund_money = null;
    }
}
