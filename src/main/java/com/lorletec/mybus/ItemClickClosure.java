/*
 * Unpacks the six values that ItemClickListener.onItemClick stores in its state array and passes
 * them to ItemClickListener.handleItemClick when run is called; run returns null.
 */
package com.lorletec.mybus;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ItemClickListener listener = (ItemClickListener)this.state[0];
        AdapterView parent = (AdapterView)this.state[1];
        View view = (View)this.state[2];
        // Position and id were boxed with Conversions.intObject and longObject, so they are
        // unboxed back to primitives here.
        int position = Conversions.intValue(this.state[3]);
        long id = Conversions.longValue(this.state[4]);
        JoinPoint joinPoint = (JoinPoint)this.state[5];
        ItemClickListener.handleItemClick(listener, parent, view,  position, id, joinPoint);
        return null;
    }
}
