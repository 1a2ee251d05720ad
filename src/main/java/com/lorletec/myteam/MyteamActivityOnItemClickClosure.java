/*
 * Turns the state array built in MyteamActivity.onItemClick into a call of onItemClickBody. run
 * ignores its parameter and unpacks the stored state by position, so both array orders must match.
 */
package com.lorletec.myteam;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MyteamActivityOnItemClickClosure extends AroundClosure {
    public MyteamActivityOnItemClickClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] obj2 = state;
        MyteamActivity.onItemClickBody((MyteamActivity) obj2[0], (AdapterView) obj2[1], (View) obj2[2], Conversions.intValue(obj2[3]), Conversions.longValue(obj2[4]), (JoinPoint) obj2[5]);
        return null;
    }
}
