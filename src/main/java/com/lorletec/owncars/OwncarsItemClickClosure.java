/*
 * When the aspect runs it, this unpacks state as activity, list view, row view, boxed position,
 * boxed id and join point. It calls OwncarsActivity.onItemClick_aroundBody0 and returns null. The
 * index order must match the array it was built from.
 */
package com.lorletec.owncars;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OwncarsItemClickClosure extends AroundClosure {
    public OwncarsItemClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        OwncarsActivity.onItemClick_aroundBody0((OwncarsActivity) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
