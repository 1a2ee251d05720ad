/*
 * Forwards to AddressClickListener.onClick_aroundBody0 with the listener, view and join point
 * stored at state slots 0 to 2; its own argument goes unused.
 */
package com.lorletec.warning;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddressClickClosure extends AroundClosure {
    public AddressClickClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        AddressClickListener.onClick_aroundBody0((AddressClickListener)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
