package com.lorletec.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure handed to SingleClickAspect. run invokes the real confirm click body.
 */
public class MyMessageDialogConfirmClosure extends AroundClosure {
    public MyMessageDialogConfirmClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds listener, view and join point in the order onClick packed them. args is
        // not used.
        MyMessageDialog.OnConfirmClickListener.onClick_aroundBody0((MyMessageDialog.OnConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
