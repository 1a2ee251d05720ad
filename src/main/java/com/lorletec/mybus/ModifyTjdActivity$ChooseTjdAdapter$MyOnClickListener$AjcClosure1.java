package com.lorletec.mybus;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyTjdActivity$ChooseTjdAdapter$MyOnClickListener$AjcClosure1 extends AroundClosure{

	public ModifyTjdActivity$ChooseTjdAdapter$MyOnClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ModifyTjdActivity.ChooseTjdAdapter.MyOnClickListener.onClick_aroundBody0((ModifyTjdActivity.ChooseTjdAdapter.MyOnClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
