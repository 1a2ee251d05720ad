/*
 * Holds the listener, the clicked view and the join point, and when run passes them to the file
 * click handler.
 */
package com.vellelia.ecomm.im.android.ui.viewholder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextClickClosure extends AroundClosure {
    public TextClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Argument order must match the state array built in TextClickListener.onClick.
        TextClickListener.onClickAroundBody1((TextClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
