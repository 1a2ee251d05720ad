/*
 * When the aspect runs it, this unpacks state as activity, list view, row view, boxed position,
 * boxed id and join point. It unboxes the two numbers and calls MyPublishActivity.onItemClickBody,
 * and returns null. The index order must match the array it was built from.
 */
package com.lorletec.mybus;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MyPublishOnItemClickClosure extends AroundClosure {

    public MyPublishOnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MyPublishActivity.onItemClickBody((MyPublishActivity) state[0],
                (AdapterView) state[1], (View) state[2], Conversions
                        .intValue(state[3]), Conversions.longValue(state[4]),
                (JoinPoint) state[5]);
        return null;
    }

}
