/*
 * Lets SingleClickAspect run the back click. run ignores its arguments and passes state slots 0 to
 * 2 (listener, view, join point) to BackClickListener.onClickBody.
 */
package com.lorletec.mybus;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarCodeClickClosure extends AroundClosure{

	public BarCodeClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		BarCodeActivity.BackClickListener.onClickBody((BarCodeActivity.BackClickListener) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}

}
