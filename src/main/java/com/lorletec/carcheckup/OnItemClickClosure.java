/*
 * Holds the row-tap arguments passed to the single-click aspect and, when run, unpacks them in the
 * order onItemClick packs them (activity, parent, view, position, id, join point) to perform the
 * toggle, always returning null.
 */
package com.lorletec.carcheckup;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnItemClickClosure extends AroundClosure {
    public OnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DataStreamActivity.onItemClickBody(
                (DataStreamActivity) state[0],
                (AdapterView) state[1],
                (View) state[2],
                Conversions.intValue(state[3]),
                Conversions.longValue(state[4]),
                (JoinPoint) state[5]);
        return (null); }
}
