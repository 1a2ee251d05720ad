/*
 * Carries a list-item click to SingleClickAspect: run reads the six captured values, unboxes
 * position and id at indexes 3 and 4 with Conversions, and calls
 * DeviceItemClickListener.onItemClickBody.
 */
package com.lorletec.bluetooth;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceItemClickClosure extends AroundClosure {
	
	public DeviceItemClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {

		DeviceItemClickListener.onItemClickBody((DeviceItemClickListener) state[0], 
				(AdapterView<?>)state[1], (View)state[2], Conversions.intValue(state[3]),
				Conversions.longValue(state[4]), (JoinPoint) state[5]);
		
		return null;
	}
}
