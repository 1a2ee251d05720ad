/*
 * Closure that PoiItemClickListener.onItemClick hands to SingleClickAspect. run ignores its args
 * and calls onItemClickBody with the stored state array, turning the boxed position and id back
 * into int and long. The indexes it reads must match the order in which onItemClick builds that
 * array.
 */
package com.lorletec.mybus;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnItemClickClosure extends AroundClosure {

    public OnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChooseTjdFragment.PoiItemClickListener.onItemClickBody((ChooseTjdFragment.PoiItemClickListener) state[0],
                (AdapterView<?>) state[1], (View) state[2], Conversions.intValue(state[3]),
                Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
