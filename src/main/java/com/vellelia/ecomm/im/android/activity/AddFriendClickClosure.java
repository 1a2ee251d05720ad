/*
 * Holds the state array [listener, view, join point]. When the aspect proceeds, run ignores its
 * own argument and calls AddFriendClickListener.onClick_aroundBody0 with those three values.
 */
package com.vellelia.ecomm.im.android.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddFriendClickClosure
  extends AroundClosure
{
  public AddFriendClickClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    args = this.state;
    AddFriendClickListener.onClick_aroundBody0((AddFriendClickListener)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
