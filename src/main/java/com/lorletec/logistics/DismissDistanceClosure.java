/*
 * Unpacks the listener, clicked view and join point from its state array, hands them to the
 * distance popup's click handler, and returns null.
 */
package com.lorletec.logistics;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissDistanceClosure extends AroundClosure {
    public DismissDistanceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DismissDistancePopupListener.handleClick((DismissDistancePopupListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
