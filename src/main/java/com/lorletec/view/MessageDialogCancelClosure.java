package com.lorletec.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure handed to SingleClickAspect. run invokes the real cancel click body.
 */
public class MessageDialogCancelClosure extends AroundClosure {
    public MessageDialogCancelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds listener, view and join point in the order onClick packed them. args is
        // not used.
        MessageDialog.OnCancelClickListener.onClick_aroundBody0((MessageDialog.OnCancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
