package com.lorletec.mycar;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Carries the item-click arguments into the aspect. run unpacks state in exactly the order
 * MyCarActivity$3 packs it: listener, view arguments, then the JoinPoint last.
 */
public class MyCarActivity$3$AjcClosure1 extends AroundClosure {
    public MyCarActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MyCarActivity$3.onItemClick_aroundBody0((MyCarActivity$3) this.state[0], (AdapterView) this.state[1], (View) this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
