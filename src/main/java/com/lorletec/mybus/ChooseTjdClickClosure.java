/*
 * Lets SingleClickAspect run a waypoint removal. run ignores its arguments and calls onClickBody
 * on the listener in state slot 0 with the view and join point from slots 1 and 2.
 */
package com.lorletec.mybus;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseTjdClickClosure extends AroundClosure{

	public ChooseTjdClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		((ChooseTjdActivity.ChooseTjdAdapter.MyOnClickListener) state[0]).onClickBody((View) state[1],
				(JoinPoint) state[2]);
		return null;
	}

}
