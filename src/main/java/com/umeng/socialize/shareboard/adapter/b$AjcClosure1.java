/*
 * Lets the click aspect run the real click body later by holding the listener, view and join point
 * it was built with.
 */
package com.umeng.socialize.shareboard.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class b$AjcClosure1 extends AroundClosure {
   public b$AjcClosure1( Object[] args ) {
      super( args );
   }

   @Override
   public Object run( Object[] args ) {
      Object[] state = this.state;
      // The slot order must match the array packed in b.onClick, or these casts fail.
      b.onClick_aroundBody0( (b) state[0],
                             (View) state[1],
                             (JoinPoint) state[2] );
      return null;
   }
}
