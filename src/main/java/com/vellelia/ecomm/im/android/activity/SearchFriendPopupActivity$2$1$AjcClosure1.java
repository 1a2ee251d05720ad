package com.vellelia.ecomm.im.android.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that SingleClickAspect runs for the add button's click. Its state holds the listener,
 * view and join point in that order.
 */
public class SearchFriendPopupActivity$2$1$AjcClosure1
  extends AroundClosure
{
  public SearchFriendPopupActivity$2$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Reads the stored state and ignores the args passed to run.
    args = this.state;
    SearchFriendPopupActivity$2$1.onClick_aroundBody0((SearchFriendPopupActivity$2$1)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
