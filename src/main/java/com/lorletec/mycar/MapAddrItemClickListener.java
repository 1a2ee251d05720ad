/*
 * Returns the picked address to whatever started MyCarAddMapAddrActivity. The clicked row's
 * getLocation_1 value is stored in outer.qsd, sent back under the extra key qsd with result code
 * 100, and then the activity finishes. onItemClick packs itself, the four arguments and a
 * JoinPoint into a MapAddrItemClickClosure for SingleClickAspect.
 */
package com.lorletec.mycar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// 地点列表的点击监听，经 SingleClickAspect 织入
class MapAddrItemClickListener implements AdapterView.OnItemClickListener
{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyCarAddMapAddrActivity outer;

    static {
        ajc$preClinit();
    }

    MapAddrItemClickListener(final MyCarAddMapAddrActivity activity) {
        outer = activity;
    }

    private static void ajc$preClinit() {
        Factory factory;
        MapAddrItemClickListener.ajc$tjp_0 = (factory = new Factory("MyCarAddMapAddrActivity.java", MapAddrItemClickListener.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.mycar.MyCarAddMapAddrActivity$1", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 246);
    }
    
    static final void onItemClick_aroundBody0(final MapAddrItemClickListener listener, final AdapterView adapterView, final View view, final int position, final long id, final JoinPoint joinPoint) {
        // position must index mDatas. The value is kept on the activity in qsd as well as being
        // put in the intent.
        listener.outer.qsd = listener.outer.mDatas.get(position).getLocation_1();
        final Intent intent = new Intent();
        intent.putExtra("qsd", listener.outer.qsd);
        // setResult comes before finish so that the result is delivered when the activity closes.
        listener.outer.setResult(100, intent);
        listener.outer.finish();
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        try {
            final JoinPoint makeJP = Factory.makeJP(MapAddrItemClickListener.ajc$tjp_0, this, this, new Object[] { adapterView, view, Conversions.intObject(position), Conversions.longObject(id) });
            SingleClickAspect.aspectOf().onClickLitener(new MapAddrItemClickClosure(new Object[] { this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), makeJP }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow always throws; here it lets a checked throwable from the aspect escape
            // onItemClick unwrapped.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
