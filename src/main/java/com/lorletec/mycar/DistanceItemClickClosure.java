package com.lorletec.mycar;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Carries the item-click arguments into the aspect. run unpacks state in exactly the order
 * DistanceItemClickListener packs it: listener, view arguments, then the JoinPoint last.
 */
public class DistanceItemClickClosure extends AroundClosure {
    public DistanceItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DistanceItemClickListener.onItemClick_aroundBody0((DistanceItemClickListener) this.state[0], (AdapterView) this.state[1], (View) this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
