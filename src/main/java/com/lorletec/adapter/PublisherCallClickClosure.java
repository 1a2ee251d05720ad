/*
 * Runs PublisherCallClickListener's click body, reading the listener, view and join point from
 * state slots 0 to 2 in that order.
 */
package com.lorletec.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublisherCallClickClosure extends AroundClosure {

	public PublisherCallClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		PublisherCallClickListener.onClick_aroundBody0((PublisherCallClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
