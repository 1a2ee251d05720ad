/*
 * Carries one tab tap's listener, View and JoinPoint, in that slot order, into SingleClickAspect's
 * around advice; run ignores its args and passes them to
 * MyTaskActivity.MyOnClickListener.onClickBody.
 */
package com.lorletec.task;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyOnClickListenerClosure extends AroundClosure {

	public MyOnClickListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		MyTaskActivity.MyOnClickListener
				.onClickBody(
						(MyTaskActivity.MyOnClickListener) state[0],
						(View) state[1],
						(JoinPoint) state[2]);
		return null;
	}
}
