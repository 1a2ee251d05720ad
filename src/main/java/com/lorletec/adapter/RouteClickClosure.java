/*
 * Holds the listener, view and join point. When SingleClickAspect's advice proceeds, it calls
 * RouteClickListener.onClickBody with them.
 */
package com.lorletec.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouteClickClosure extends AroundClosure {
	public RouteClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		RouteClickListener.onClickBody((RouteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
