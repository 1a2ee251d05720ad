/*
 * Unpacks the click arguments stored at construction and runs the item-click body; run ignores its
 * own args and returns null.
 */
package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DqrFragment2ItemClickAjcClosure1 extends AroundClosure {
	public DqrFragment2ItemClickAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// state holds the array built in DqrFragment2ItemClick: listener, parent, view, boxed
		// position, boxed id, join point; these indices must keep that order.
		DqrFragment2ItemClick.onItemClickAroundBody0((DqrFragment2ItemClick) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]),
				Conversions.longValue(state[4]), (JoinPoint) state[5]);
		return null;
	}
}
