/*
 * Unpacks the fragment, the item-click arguments and the join point from six state slots, unboxing
 * position and id, and hands them to MyFragment.onItemClickBody.
 */
package com.lorletec.mycar;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public  class MyFragmentItemClickClosure extends AroundClosure {
	public MyFragmentItemClickClosure(Object[] args) {
		super(args);
	}
	@Override
	public java.lang.Object run(java.lang.Object[] args) {
		// Slot 0 holds the MyFragment itself rather than a separate listener object.
		MyFragment fragment = (MyFragment) state[0];
		AdapterView arg0 = (AdapterView) state[1];
		View arg1 = (View) state[2];
		int arg2 = Conversions.intValue(state[3]);
		long arg3 = Conversions.longValue(state[4]);
		JoinPoint point = (JoinPoint) state[5];
		MyFragment.onItemClickBody(fragment,arg0,arg1,arg2,arg3,point);
		return null;
	}
}
