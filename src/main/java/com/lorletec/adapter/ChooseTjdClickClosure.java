/*
 * Carries the listener, view and join point into SingleClickAspect. When the advice proceeds, run
 * forwards them to MyOnClickListener.onClickBody.
 */
package com.lorletec.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseTjdClickClosure extends AroundClosure {
	public ChooseTjdClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		ChooseTjdAdapter.MyOnClickListener.onClickBody((ChooseTjdAdapter.MyOnClickListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
