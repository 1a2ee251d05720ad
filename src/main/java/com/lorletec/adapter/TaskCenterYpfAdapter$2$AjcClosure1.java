package com.lorletec.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskCenterYpfAdapter$2$AjcClosure1 extends AroundClosure {

	public TaskCenterYpfAdapter$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The state order is listener, view, join point, matching the array built in onClick.
		Object[] state = this.state;
		TaskCenterYpfAdapter$2.onClick_aroundBody0((TaskCenterYpfAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
