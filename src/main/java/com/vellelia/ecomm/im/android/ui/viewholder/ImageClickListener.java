/*
 * Opens ImageActivity when an image message is tapped. onClick creates a join point from the
 * static part prepared in the static initializer, wraps it with the listener and view in an
 * ImageClickClosure, and passes that to SingleClickAspect. The closure's run then calls
 * onClickAroundBody1, which builds the intent.
 */
package com.vellelia.ecomm.im.android.ui.viewholder;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vellelia.ecomm.im.android.activity.ImageActivity;
import com.vellelia.ecomm.im.android.instance.ClientInstance;
import com.vellelia.ecomm.im.android.utils.BKIMConstants;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageClickListener implements View.OnClickListener {

    // Routes the click through SingleClickAspect before running the actual handler
    @Override
    public void onClick(View v) {
        try {

            JoinPoint e = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect.aspectOf().onClickLitener((new ImageClickClosure(new Object[]{this, v, e})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Runs at class load so onClickJoinPoint is set before any onClick can use it.
        preClinitOnClick();
    }

    private static void preClinitOnClick() {
        Factory factory = new Factory("ChatItemImageHolder.java", ImageClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.ecomm.im.android.ui.viewholder.ChatItemImageHolder$1", "android.view.View", "v", "", "void"), 54);
    }


    ImageClickListener(ChatItemImageHolder holder) {
        this.holder = holder;
    }

    final ChatItemImageHolder holder;
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * The generic cast is erased, so any Throwable, checked ones included, leaves onClick
     * unwrapped without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static final void onClickAroundBody1(ImageClickListener listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.holder.getContext(), ImageActivity.class);
        intent.setPackage(listener.holder.getContext().getPackageName());
        JSONObject jdata = (JSONObject) listener.holder.message.getData();
        String fileName = jdata.getString("fileName");
        // Example: base B, fileUrl /a.png and token ?t=k give B/a.png?t=k; the token is the one
        // the holder stored in initView.
        String url = ClientInstance.getInstance().getFileUploadUrl() + jdata.getString("fileUrl") + listener.holder.token;
        intent.putExtra(BKIMConstants.IMAGE_URL, url);
        intent.putExtra(BKIMConstants.FILE_NAME, fileName);
        listener.holder.getContext().startActivity(intent);

    }
}
