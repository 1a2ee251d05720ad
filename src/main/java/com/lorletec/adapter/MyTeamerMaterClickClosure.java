/*
 * Calls MyTeamerMaterAdapter.handleClick with the adapter, view and join point packed in state
 * slots 0, 1 and 2; the run argument is ignored.
 */
package com.lorletec.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyTeamerMaterClickClosure extends AroundClosure{

    public MyTeamerMaterClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MyTeamerMaterAdapter.handleClick((MyTeamerMaterAdapter)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
