/*
 * Binds tvPrice and llGetMoney onto MyMoneyActivity, searching the window decor view or a given
 * root, and unbind() clears both once.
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

public class MyMoneyActivity_ViewBinding implements Unbinder {
	private MyMoneyActivity target;
	
	@UiThread
	public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public MyMoneyActivity_ViewBinding(MyMoneyActivity target, View source) {
		this.target = target;
		
		// Fails with IllegalStateException if either id is missing from the layout or belongs to
		// another view class.
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.llGetMoney = Utils.findRequiredViewAsType(source, R.id.ll_get_money, "field 'llGetMoney'", LinearLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MyMoneyActivity target = this.target;
		if (target == null) {
			// Calling unbind() on an already cleared binding is rejected, not silently ignored.
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		target.tvPrice = null;
		target.llGetMoney = null;
	}
}
