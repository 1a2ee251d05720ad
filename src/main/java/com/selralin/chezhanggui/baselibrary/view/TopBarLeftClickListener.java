/*
 * Forwards taps on the left control of a TopBar to the listener stored in topBar.listener, after
 * the SingleClickAspect advice has had a chance to drop a too-quick repeat. onClick builds a join
 * point from the static part set at class load and passes it, with the shared aspect, to the
 * advice. The advice then calls onClick_aroundBody0 to do the forwarding. When no listener is set,
 * an accepted tap does nothing.
 */
package com.selralin.chezhanggui.baselibrary.view;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TopBarLeftClickListener implements View.OnClickListener {

   private static JoinPoint.StaticPart ajc$tjp_0 = null;

   /**
    * The bar's listener field is read at the time of each tap, so a listener set later is still
    * used.
    */
   final TopBar topBar;

   static {
      // ajc$tjp_0 must exist before onClick calls makeJP.
      ajc$preClinit();
   }

   TopBarLeftClickListener(TopBar topBar) {
      this.topBar = topBar;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("TopBar.java", TopBarLeftClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.baselibrary.view.TopBar$1",
                  "android.view.View", "view", "", "void"), 108);
   }

   @Override
   public void onClick(View v) {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
      onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
   }

   //防止快速重复点击:只有非连续点击时才执行点击逻辑
   private static final void onClick_aroundBody1$advice(TopBarLeftClickListener clickListener, View v, JoinPoint joinPoint,
         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
      View clickedView = null;
      // getArgs holds only v, so clickedView is v unless v is null.
      for (Object arg : proceedingJoinPoint.getArgs()) {
         if (arg instanceof View) {
            clickedView = (View) arg;
            break;
         }
      }
      // With no view to time, the tap is forwarded and isDoubleClick is reset without any check.
      if (clickedView == null) {
         onClick_aroundBody0(clickListener, v, proceedingJoinPoint);
         SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
               false);
         return;
      }
      if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
            || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
         // The tap is forwarded only if isDoubleClick is set or isFastDoubleClick(clickedView) is
         // false, and the flag is then cleared.
         onClick_aroundBody0(clickListener, v, proceedingJoinPoint);
         SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
               false);
      }
   }

   private static final void onClick_aroundBody0(TopBarLeftClickListener clickListener, View v, JoinPoint joinPoint) {
      if(clickListener.topBar.listener != null) {
         // The same view v is passed on, so the outer listener receives the view that was actually
         // clicked.
         clickListener.topBar.listener.onClick(v);
      }

   }
}
