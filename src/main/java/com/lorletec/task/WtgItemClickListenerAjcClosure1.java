/*
 * Carries one WtgItemClickListener click into SingleClickAspect's around advice. When the advice
 * proceeds, run unboxes the six captured values in order and calls onItemClickBody, ignoring args
 * and returning null.
 */
package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WtgItemClickListenerAjcClosure1 extends AroundClosure {
    public WtgItemClickListenerAjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WtgItemClickListener.onItemClickBody((WtgItemClickListener) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
