/*
 * Holds a fragment, a clicked view and a join point in its state array so that SingleClickAspect
 * can later run ModifyTjdFragment.handleClick with them.
 */
package com.lorletec.mybus;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // These indexes must match the order ModifyTjdFragment.onClick packs: fragment, view, join
        // point.
        ModifyTjdFragment fragment = (ModifyTjdFragment)this.state[0];
        View view = (View)this.state[1];
        JoinPoint joinPoint = (JoinPoint)this.state[2];
        ModifyTjdFragment.handleClick(fragment, view, joinPoint);
        return null;

    }
}
