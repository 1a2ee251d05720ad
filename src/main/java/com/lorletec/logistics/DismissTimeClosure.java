package com.lorletec.logistics;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls DismissTimePopupListener.handleClick with state ordered as listener, view, join point.
 */
public class DismissTimeClosure extends AroundClosure {
    public DismissTimeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        DismissTimePopupListener.handleClick((DismissTimePopupListener) arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
        return null;
    }
}
