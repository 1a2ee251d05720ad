/*
 * Casts the three state slots back to listener, view and join point, calls the time popup's click
 * handler, and returns null.
 */
package com.lorletec.logistics;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissTimeClosure extends AroundClosure {
    public DismissTimeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DismissTimePopupListener.handleClick((DismissTimePopupListener) state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
