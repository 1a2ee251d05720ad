/*
 * Runs DateTimeDialog.OnCancelClickListener's click body, taking the listener, view and join point
 * from state slots 0, 1 and 2 in that order.
 */
package com.lorletec.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DateTimeDialogCancelClosure extends AroundClosure {
	public DateTimeDialogCancelClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DateTimeDialog.OnCancelClickListener listener = (DateTimeDialog.OnCancelClickListener) state[0];
		View v = (View) state[1];
		DateTimeDialog.OnCancelClickListener.onClick_aroundBody0(listener, v, (JoinPoint) state[2]);
		return null;
	}
}
