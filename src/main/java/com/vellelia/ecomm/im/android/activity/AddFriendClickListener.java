/*
 * Sends a friend request for one search result. onClick packs itself, the view and a join point
 * into an AddFriendClickClosure and passes it to SingleClickAspect's onClickLitener advice, which
 * may call back onClick_aroundBody0 through the closure. That body calls addFriend on the
 * callback's activity with the callback's userCodes and the id, name and icon stored here.
 */
package com.vellelia.ecomm.im.android.activity;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddFriendClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final SearchFriendCallback callback;
  final String id;
  final String userName;
  final String icon;

  static
  {
    ajc$preClinit();
  }

  private static void ajc$preClinit()
  {
    Factory factory;
    // Set once when the class loads, so makeJP in onClick has its static part.
    ajc$tjp_0 = (factory = new Factory("SearchFriendPopupActivity.java", AddFriendClickListener.class))
        .makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
        "com.vellelia.ecomm.im.android.activity.SearchFriendPopupActivity$2$1", "android.view.View", "v", "",
        "void"), 124);
  }

  AddFriendClickListener(SearchFriendCallback callback, String id, String userName, String icon)
  {
    this.callback = callback;
    this.id = id;
    this.userName = userName;
    this.icon = icon;
  }
  
  static final void onClick_aroundBody0(AddFriendClickListener listener, View view, JoinPoint point)
  {
    listener.callback.activity.addFriend(listener.callback.userCodes, listener.id, listener.userName, listener.icon);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      // The closure's state order (this, view, join point) must match the casts in
      // AddFriendClickClosure.run.
      SingleClickAspect.aspectOf().onClickLitener(new AddFriendClickClosure(new Object[] { this, view, Factory.makeJP(ajc$tjp_0, this, this, view) }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable thrown)
    {
      // Any Throwable from the advice, checked or not, leaves onClick unchanged, so onClick needs
      // no throws clause.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased and checks nothing, so the original throwable is thrown as-is; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
