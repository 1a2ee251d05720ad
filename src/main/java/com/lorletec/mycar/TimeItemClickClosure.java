package com.lorletec.mycar;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Carries the item-click arguments into the aspect. run unpacks state in exactly the order
 * TimeItemClickListener packs it: listener, view arguments, then the JoinPoint last.
 */
public class TimeItemClickClosure extends AroundClosure {
    public TimeItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        TimeItemClickListener.onItemClick_aroundBody0((TimeItemClickListener) this.state[0], (AdapterView) this.state[1], (View) this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
