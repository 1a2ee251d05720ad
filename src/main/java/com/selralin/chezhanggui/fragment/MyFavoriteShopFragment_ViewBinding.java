/*
 * Assigns the six view fields of the favorite-goods fragment from views found under a given root,
 * and nulls them again on unbind. The constructor runs on the UI thread, and the fragment's
 * initView and request callbacks depend on the fields it sets.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class MyFavoriteShopFragment_ViewBinding implements Unbinder {
    private MyFavoriteShopFragment target;

    @UiThread
    public MyFavoriteShopFragment_ViewBinding(MyFavoriteShopFragment target, View source) {
        this.target = target;

        // A lookup fails when source has no view with the id or the view is not the named class;
        // the quoted text only names the field in that error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ckAllChoose = Utils.findRequiredViewAsType(source, R.id.ck_all_choose, "field 'ckAllChoose'", CheckBox.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.flHaveData = Utils.findRequiredViewAsType(source, R.id.fl_have_data, "field 'flHaveData'", FrameLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.btnAddCar = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavoriteShopFragment target = this.target;
        // Because this.target is cleared first, a repeated unbind() reaches this check and throws
        // rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.ckAllChoose = null;
        target.btnDelete = null;
        target.flHaveData = null;
        target.tvNoData = null;
        target.btnAddCar = null;
    }
}
