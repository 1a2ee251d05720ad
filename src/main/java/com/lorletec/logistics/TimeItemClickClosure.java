/*
 * Rebuilds the arguments of a time-list item click from a six-slot state array, unboxing position
 * and id with Conversions. It forwards them to TimeItemClickListener.handleItemClick and returns
 * null.
 */
package com.lorletec.logistics;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TimeItemClickClosure extends AroundClosure {
    public TimeItemClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        TimeItemClickListener.handleItemClick((TimeItemClickListener) state[0],
                (AdapterView) state[1],
                (View) state[2],
                Conversions.intValue(state[3]),
                Conversions.longValue(state[4]),
                (JoinPoint) state[5]);
        return null;
    }
}
