package com.lorletec.logistics;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls DismissDistancePopupListener.handleClick with state ordered as listener, view, join point.
 */
public class DismissDistanceClosure extends AroundClosure {
    public DismissDistanceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        DismissDistancePopupListener.handleClick((DismissDistancePopupListener) arrayOfObject[0],
                (View) arrayOfObject[1],
                (JoinPoint) arrayOfObject[2]);
        return null;
    }
}
