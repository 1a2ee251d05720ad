package com.lorletec.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//onClick方法实际执行所在的地方，即对应onClick_aroundBody0()；
public class CarTestKnowledgeClickClosure
  extends AroundClosure
{
  public CarTestKnowledgeClickClosure(Object[] objects)
  {
    super(objects);
  }
 
  //进行执行onClick的调用，即对应方法onClick_aroundBody0
  public Object run(Object[] objects)
  {
    // The slots must match the order set in CarTestKnowledgeClickListener.onClick: listener, view, join point.
    CarTestKnowledgeClickListener.onClick_aroundBody0((CarTestKnowledgeClickListener)state[0],
    (View)state[1],
    (JoinPoint)state[2]);
   //onClick()执行完毕之后
    return null;
  }
}
