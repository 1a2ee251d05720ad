/*
 * When the aspect runs it, this calls ModifyTjdActivity's click body with the listener, view and
 * join point held at state indexes 0, 1 and 2. It always returns null.
 */
package com.lorletec.mybus;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyTjdClickClosure extends AroundClosure{

	public ModifyTjdClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		ModifyTjdActivity.ChooseTjdAdapter.MyOnClickListener.onClick_aroundBody0((ModifyTjdActivity.ChooseTjdAdapter.MyOnClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
