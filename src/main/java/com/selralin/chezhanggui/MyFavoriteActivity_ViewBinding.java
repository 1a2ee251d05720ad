/*
 * Links MyFavoriteActivity's annotated fields to views found by id under a root view, and clears
 * them again on unbind. Every lookup must succeed, so a layout without one of these ids or with a
 * view of the wrong type fails while binding.
 */
package com.selralin.chezhanggui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.view.ViewIndicator;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
    private MyFavoriteActivity target;

    @UiThread
    public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the
        // given class; the quoted field name is used in that error message.
        target.rbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'rbShop'", RadioButton.class);
        target.rbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'rbService'", RadioButton.class);
        target.rgGroupList = Utils.findRequiredViewAsType(source, R.id.rg_group_list, "field 'rgGroupList'", RadioGroup.class);
        target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", ViewIndicator.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.rbStore = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'rbStore'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavoriteActivity target = this.target;
        // The target reference is nulled after the first call, so a second unbind throws instead
        // of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the activity stop holding views after unbind; any use
        // of these fields afterwards sees null.
        target.rbShop = null;
        target.rbService = null;
        target.rgGroupList = null;
        target.viewIndicator = null;
        target.flContent = null;
        target.rbStore = null;
    }
}
