package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs ZxzFragment's tap body from the packed state array. It must stay in com.lorletec.task to
 * reach that package-visible method, and it always returns null.
 */
public class ZxzMyOnItemClickListenerClosure extends AroundClosure {
    public ZxzMyOnItemClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ZxzFragment.MyOnItemClickListener.onItemClickBody((ZxzFragment.MyOnItemClickListener)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
        return null;
    }
}
