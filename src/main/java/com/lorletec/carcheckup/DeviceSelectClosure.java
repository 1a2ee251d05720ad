/*
 * An around-closure that unpacks the array given to its constructor (listener, parent, view, boxed
 * position and id, join point) and calls DeviceSelectListener.onItemClickBody, so that
 * SingleClickAspect decides whether the click body runs.
 */
package com.lorletec.carcheckup;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceSelectClosure extends AroundClosure {
    public DeviceSelectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DeviceSelectListener.onItemClickBody((DeviceSelectListener) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
