/*
 * Opens the screen registered for the action
 * com.selralin.chezhanggui.activity.findknowledgetwopageactivity when a CarTestAdapter row is
 * clicked. onClick packs itself, the view and a JoinPoint into a CarTestKnowledgeClickClosure and
 * hands the linked closure to SingleClickAspect. The intent is started in onClick_aroundBody0,
 * which that closure's run calls.
 */
package com.lorletec.adapter;

import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CarTestKnowledgeClickListener
  implements View.OnClickListener
{
  
  //私有静态变量
  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  final CarTestAdapter adapter;
 
  //唯一的构造函数
  CarTestKnowledgeClickListener(CarTestAdapter adapter)
  {
    this.adapter = adapter;
  }
 
  //静态块，默认最先执行，做静态变量的初始化工作；
  static
  {
	    ajc$preClinit();
  }
 
  //进行切点初始化，即进行切点的地址指定，如指向onClick()某处；
  private static void ajc$preClinit()
  {
    Factory factory = new Factory("CarTestAdapter.java", CarTestKnowledgeClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorletec.adapter.CarTestAdapter$1", "android.view.View", "v", "", "void"), 76);
  }
 
  //对onClick进行处理的方法，listener为监听器自身；
  static final void onClick_aroundBody0(CarTestKnowledgeClickListener listener, View view, JoinPoint point)
  {
    Intent intent = new Intent();
    intent.setAction("com.selralin.chezhanggui.activity.findknowledgetwopageactivity");
    intent.addCategory("android.intent.category.DEFAULT");
    // The intent names no component, so it resolves by action and the DEFAULT category through the
    // adapter's mContext.
    listener.adapter.mContext.startActivity(intent);
  }
 
  //点击时调用本方法，即做定点切入
  public void onClick(View view)
  {
    try
    {
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
      //以下代码为Aspectj切面默认处理，就是“包裹” onClick()内容执行逻辑
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      // The order here must match the indices read in CarTestKnowledgeClickClosure.run.
      Object[] objects = new Object[3];
      objects[0] = this;
      objects[1] = view;
      objects[2] = point;
      aspect.onClickLitener(new CarTestKnowledgeClickClosure(objects).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }

  //将受检异常原样抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
