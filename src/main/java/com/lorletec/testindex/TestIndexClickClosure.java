/*
 * Wraps a TestIndex click for SingleClickAspect: run ignores its argument and passes the stored
 * activity, view and join point to TestIndex.handleClick.
 */
package com.lorletec.testindex;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TestIndexClickClosure extends AroundClosure {
	public TestIndexClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		TestIndex.handleClick((TestIndex) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
