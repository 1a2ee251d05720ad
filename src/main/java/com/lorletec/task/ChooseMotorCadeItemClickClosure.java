/*
 * Holds the fleet-list click arguments for the single-click aspect. run rebuilds the typed call
 * from state in the listener's packing order and ignores the args it is given.
 */
package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChooseMotorCadeItemClickClosure extends AroundClosure {
    public ChooseMotorCadeItemClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ChooseMotorCadeItemClickListener.onItemClickBody((ChooseMotorCadeItemClickListener) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
