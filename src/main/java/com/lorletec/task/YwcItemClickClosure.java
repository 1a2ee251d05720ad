/*
 * Replays one YwcFragment list tap. run unpacks the state array (listener, AdapterView, row view,
 * boxed position and id, JoinPoint), ignores its args, calls YwcItemClickListener.onItemClickBody
 * and always returns null.
 */
package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class YwcItemClickClosure extends AroundClosure {
    public YwcItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        YwcItemClickListener.onItemClickBody((YwcItemClickListener)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
        return null;
    }
}
