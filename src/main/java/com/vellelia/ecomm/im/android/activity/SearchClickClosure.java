/*
 * Same shape as AddFriendClickClosure: run reads the saved [activity, view, join point] from
 * state, ignoring its argument, and calls SearchFriendPopupActivity.onClick_aroundBody0 with them.
 */
package com.vellelia.ecomm.im.android.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchClickClosure
  extends AroundClosure
{
  public SearchClickClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    args = this.state;
    SearchFriendPopupActivity.onClick_aroundBody0((SearchFriendPopupActivity)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
