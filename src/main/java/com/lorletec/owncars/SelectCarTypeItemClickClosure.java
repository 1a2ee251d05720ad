/*
 * Carries one tap in the type list into SingleClickAspect's onClickLitener. The constructor stores
 * the six values packed by SelectCarTypeItemClickListener.onItemClick, and run unpacks them from
 * state to call onItemClickAround.
 */
package com.lorletec.owncars;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectCarTypeItemClickClosure extends AroundClosure {
    public SelectCarTypeItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores args and reads state at indices 0 to 5, which must match the packing order
        // in onItemClick.
        SelectCarTypeItemClickListener.onItemClickAround((SelectCarTypeItemClickListener) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
