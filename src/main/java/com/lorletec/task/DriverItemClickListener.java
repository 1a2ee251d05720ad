/*
 * Handles taps on the driver list of the reassignment screen. Each tap is packed into an AspectJ
 * join point plus an ItemClickClosure and handed to SingleClickAspect, and doItemClick runs only
 * through that closure. doItemClick highlights the tapped row and posts the task id and the chosen
 * driver's id to readd_task. A reply with state 0 returns RESULT_OK and closes the activity. The
 * listener reads the activity's adapter, mDatas and task_id directly, so it relies on that
 * activity having loaded its driver list first.
 */
package com.lorletec.task;

import android.view.View;
import android.widget.AdapterView;

import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新发送的点击事件
 * */
class DriverItemClickListener  implements AdapterView.OnItemClickListener {
    /**
     * Static join-point description shared by every instance. The static initializer fills it
     * once, so it is set before any onItemClick can run.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;
    final ReSendDriverChooseActivity activity;

    static {
        initJoinPoints();
    }

    DriverItemClickListener(ReSendDriverChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        //点击先交给 SingleClickAspect 处理，再执行 doItemClick
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order here must match the slots ItemClickClosure.run reads: listener,
            // parent, view, boxed position, boxed id, then the join point.
            Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            // doItemClick runs only if the aspect calls back into this closure; otherwise the tap
            // has no effect.
            aspect.onClickLitener(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable leave onItemClick unwrapped, even though the
            // interface method declares no checked exceptions.
            throw rethrow(throwable);
        }
    }
    private static void initJoinPoints() {
        final Factory factory = new Factory("ReSendDriverChooseActivity.java", DriverItemClickListener.class);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.DriverItemClickListener", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 71);
    }
    /**
     * position is used directly as an index into mDatas, so the adapter must show mDatas in the
     * same order. The row is highlighted before the request is sent, so the highlight stays even
     * if the request fails.
     */
    static final void doItemClick(final DriverItemClickListener listener, AdapterView<?> parent, View view, final int position, long id, JoinPoint joinPoint){
        listener.activity.adapter.setmSelectId(position);
        listener.activity.adapter.notifyDataSetChanged();
        AjaxParams params = new AjaxParams();
        params.put("task_id",listener.activity.task_id);
        params.put("driver_id",listener.activity.mDatas.get(position).getId());
        listener.activity.Logger(params.toString());
        HttpUtils.postAsyncHttp("readd_task", params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

                listener.activity.Logger(strMsg);
                listener.activity.Toaster("网络异常");
            }

            @Override
            public void onSuccess(Object t) {

                listener.activity.Logger(t.toString());
                try {
                    JSONObject object = new JSONObject(t.toString());

                    int state= object.getInt("state");
                    // Only state 0 counts as success; any other state leaves the screen open and
                    // just shows the server's info text.
                    if (state==0){
                        listener.activity.setResult(ReSendDriverChooseActivity.RESULT_OK);
                        listener.activity.finish();

                    }
                    // info is toasted on both paths, including right after finish(). If state or
                    // info is missing, the JSONException is only printed and no message appears.
                    String info = object.getString("info");
                    listener.activity.Toaster(info);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The unchecked cast to T lets the compiler accept the throwable without a throws clause. The
     * RuntimeException return type only allows callers to write throw rethrow(t); nothing is ever
     * returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
