package com.lorletec.logistics;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks listener, adapter view, row view, boxed position, boxed id and join point, in that
 * order, then calls TimeItemClickListener.handleItemClick.
 */
public class TimeItemClickClosure extends AroundClosure {
    public TimeItemClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        TimeItemClickListener.handleItemClick((TimeItemClickListener) arrayOfObject[0],
                (AdapterView) arrayOfObject[1],
                (View) arrayOfObject[2],
                Conversions.intValue(arrayOfObject[3]),
                Conversions.longValue(arrayOfObject[4]),
                (JoinPoint) arrayOfObject[5]);
        return null;
    }
}
