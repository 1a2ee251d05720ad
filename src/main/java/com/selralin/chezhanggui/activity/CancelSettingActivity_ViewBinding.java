/*
 * Connects CancelSettingActivity's five view fields to views found by id in a layout, and clears
 * them again in unbind. The one-argument constructor searches the activity's window decor view,
 * and findRequiredViewAsType is given each field's name to report when a view is absent or of
 * another type.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CancelSettingActivity_ViewBinding implements Unbinder {
	private CancelSettingActivity target;

	@UiThread
	public CancelSettingActivity_ViewBinding(CancelSettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CancelSettingActivity_ViewBinding(CancelSettingActivity target, View source) {
		this.target = target;

		target.tvStorName = Utils.findRequiredViewAsType(source, R.id.tv_stor_name, "field 'tvStorName'", TextView.class);
		target.tvStoreState = Utils.findRequiredViewAsType(source, R.id.tv_store_state, "field 'tvStoreState'", TextView.class);
		target.tvSettingCancelDefaultStore = Utils.findRequiredViewAsType(source, R.id.tv_setting_cancel_default_store, "field 'tvSettingCancelDefaultStore'", TextView.class);
		target.tvSettingCancelPriorityStore = Utils.findRequiredViewAsType(source, R.id.tv_setting_cancel_priority_store, "field 'tvSettingCancelPriorityStore'", TextView.class);
		target.layoutCancelShow = Utils.findRequiredViewAsType(source, R.id.layout_cancel_show, "field 'layoutCancelShow'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CancelSettingActivity target = this.target;
		// A second unbind throws instead of passing quietly, since the first call already cleared
		// target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views; any later use of them
		// by the activity would throw NullPointerException.
		target.tvStorName = null;
		target.tvStoreState = null;
		target.tvSettingCancelDefaultStore = null;
		target.tvSettingCancelPriorityStore = null;
		target.layoutCancelShow = null;
	}
}
