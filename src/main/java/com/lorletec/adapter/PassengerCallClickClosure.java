/*
 * Forwards to PassengerCallClickListener.onClick_aroundBody0, casting state slots 0, 1 and 2 to
 * listener, view and join point; these casts depend on the order in which onClick builds the
 * array.
 */
package com.lorletec.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the dial button click.
 *
 * @see com.selralin.chezhanggui.utils.SingleClickAspect
 *
 */
public class PassengerCallClickClosure extends AroundClosure {
    public PassengerCallClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PassengerCallClickListener.onClick_aroundBody0(((PassengerCallClickListener) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
