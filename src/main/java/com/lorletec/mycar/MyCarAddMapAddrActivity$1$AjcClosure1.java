package com.lorletec.mycar;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Carries the item-click arguments to SingleClickAspect and, when run, calls the click body.
 */
public class MyCarAddMapAddrActivity$1$AjcClosure1 extends AroundClosure
{
    public MyCarAddMapAddrActivity$1$AjcClosure1(final Object args[]) {
        super(args);
    }
    
    @Override
    public Object run(final Object[] state) {
        // Index order must match the array built in onItemClick: listener, list view, row view,
        // position, id, join point.
        final Object[] array = this.state;
        MyCarAddMapAddrActivity$1.onItemClick_aroundBody0((MyCarAddMapAddrActivity$1)array[0], (AdapterView)array[1], (View)array[2], Conversions.intValue(array[3]), Conversions.longValue(array[4]), (JoinPoint)array[5]);
        return null;
    }
}
