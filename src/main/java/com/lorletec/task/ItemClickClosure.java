/*
 * Turns the argument array built in DriverItemClickListener.onItemClick back into a doItemClick
 * call when the aspect runs the closure.
 */
package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
	public ItemClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Reads the constructor's array from state, not run's args, and unboxes position and id.
		DriverItemClickListener.doItemClick((DriverItemClickListener) state[0],(AdapterView)state[1],(View)state[2],Conversions.intValue(state[3]),Conversions.longValue(state[4]),(JoinPoint)state[5]);
		return null;
	}
}
