/*
 * Unpacks six state slots, unboxing position and id with Conversions, and calls
 * MapAddrItemClickListener.onItemClick_aroundBody0.
 */
package com.lorletec.mycar;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MapAddrItemClickClosure extends AroundClosure
{
    public MapAddrItemClickClosure(final Object args[]) {
        super(args);
    }
    
    @Override
    public Object run(final Object[] state) {
        // The parameter named state hides the inherited field, so this.state is needed to reach
        // the packed arguments; the parameter itself is ignored.
        final Object[] array = this.state;
        MapAddrItemClickListener.onItemClick_aroundBody0((MapAddrItemClickListener)array[0], (AdapterView)array[1], (View)array[2], Conversions.intValue(array[3]), Conversions.longValue(array[4]), (JoinPoint)array[5]);
        return null;
    }
}
