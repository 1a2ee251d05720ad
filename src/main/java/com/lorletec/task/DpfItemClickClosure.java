/*
 * Holds one tap's arguments so the aspect's around advice can run DpfItemClickListener's real
 * click body with them.
 */
package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DpfItemClickClosure extends AroundClosure {
    public DpfItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the constructor array in the order listener, parent, view, boxed position,
        // boxed id, join point. Conversions unboxes position and id.
        DpfItemClickListener.onItemClick_aroundBody0((DpfItemClickListener) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
