/*
 * Lets SingleClickAspect run a scan-button click later: run ignores its arguments, unpacks the
 * captured state and calls ScanClickListener.onClickBody.
 */
package com.lorletec.bluetooth;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanClickClosure extends AroundClosure {
	
	public ScanClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {

		ScanClickListener.onClickBody((ScanClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		
		return null;
	}
	
}
