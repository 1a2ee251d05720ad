/*
 * Calls MyTeamerSearchResAdapter.handleClick with the adapter, view and join point held in state
 * slots 0, 1 and 2; the run argument goes unused.
 */
package com.lorletec.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyTeamerSearchResClickClosure extends AroundClosure{

    public MyTeamerSearchResClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MyTeamerSearchResAdapter.handleClick((MyTeamerSearchResAdapter)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
