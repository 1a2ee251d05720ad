/*
 * Wraps a captured click so an aspect can run it later: run ignores its arguments, unpacks the
 * state array and calls CarCheckUpClickListener.onClickBody.
 */
package com.lorletec.bluetooth;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarCheckUpClickClosure extends AroundClosure {
	
	public CarCheckUpClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {

		CarCheckUpClickListener.onClickBody((CarCheckUpClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		
		return null;
	}
	
}
