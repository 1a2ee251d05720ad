/*
 * Holds the captured item-click arguments so that advice can run the real handler later. run
 * unpacks six state slots in a fixed order (listener, adapter view, item view, boxed position,
 * boxed id, join point) and passes them to ItemClickListener.handleItemClick.
 */
package com.lorletec.findcar;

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
        // The args argument is ignored; the arguments come only from state captured at
        // construction.
        Object[] tmpState = this.state;
        ItemClickListener.handleItemClick((ItemClickListener) tmpState[0],
                (AdapterView) tmpState[1],
                (View) tmpState[2],
                Conversions.intValue(tmpState[3]),
                Conversions.longValue(tmpState[4]),
                (JoinPoint) tmpState[5]);
        // Returns null because the wrapped handler returns nothing.
        return null;
    }
}
