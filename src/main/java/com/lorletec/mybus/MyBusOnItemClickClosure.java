/*
 * Keeps the row-click arguments so SingleClickAspect can run the click later; run ignores its own
 * parameter and unpacks the stored state by fixed index into MyBusActivity.onItemClickBody.
 */
package com.lorletec.mybus;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public  class MyBusOnItemClickClosure extends AroundClosure {
	public MyBusOnItemClickClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		MyBusActivity.onItemClickBody((MyBusActivity)(state[0]), (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)(state[5]));
		return null;
	}
}
