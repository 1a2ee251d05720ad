/*
 * Carries the arguments of one driver-row tap into SingleClickAspect's around advice; run ignores
 * its own args and replays the stored state into DriverChooseItemClickListener.onItemClickBody.
 */
package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DriverChooseItemClickClosure extends AroundClosure {

	public DriverChooseItemClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// The slot order must match the array built in DriverChooseItemClickListener.onItemClick:
		// listener, parent, view, boxed position, boxed id, join point.
		DriverChooseItemClickListener
				.onItemClickBody(
						(DriverChooseItemClickListener) state[0],
						(AdapterView<?>) state[1],
						(View) state[2],
						Conversions.intValue(state[3]),
						Conversions.longValue(state[4]),
						(JoinPoint) state[5]);
		return null;
	}
}
