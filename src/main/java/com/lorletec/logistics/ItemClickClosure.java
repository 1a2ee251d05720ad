/*
 * Wraps the arguments of one MyFragment item click as an AspectJ around-closure; run unpacks the
 * state array in order (fragment, parent, view, position, id, join point) and calls
 * MyFragment.handleItemClick.
 */
package com.lorletec.logistics;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MyFragment.handleItemClick((MyFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
