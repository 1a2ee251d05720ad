/*
 * Opens FileActivity when a file name in a text message is tapped, by the same route as the image
 * listener. onClick builds a join point and a TextClickClosure and hands them to
 * SingleClickAspect, and the closure's run calls onClickAroundBody1 to build and start the intent.
 */
package com.vellelia.ecomm.im.android.ui.viewholder;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vellelia.ecomm.im.android.activity.FileActivity;
import com.vellelia.ecomm.im.android.instance.ClientInstance;
import com.vellelia.ecomm.im.android.utils.BKIMConstants;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TextClickListener implements View.OnClickListener {

    // Routes the click through SingleClickAspect before running the actual handler
    @Override
    public void onClick(View view) {
        try {

            JoinPoint e = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect.aspectOf().onClickLitener((new TextClickClosure(new Object[]{this, view, e})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Sets onClickJoinPoint when the class loads, before the first click.
        preClinitOnClick();
    }

    private static void preClinitOnClick() {
        Factory factory = new Factory("ChatItemTextHolder.java", TextClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.ecomm.im.android.ui.viewholder.ChatItemTextHolder$1", "android.view.View", "view", "", "void"), 43);
    }


    TextClickListener(ChatItemTextHolder holder) {
        this.holder = holder;
    }

    final ChatItemTextHolder holder;
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * The generic cast is erased, so checked throwables pass out of onClick without being wrapped
     * or declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static final void onClickAroundBody1(TextClickListener listener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.holder.getContext(), FileActivity.class);
        intent.setPackage(listener.holder.getContext().getPackageName());
        // Reads the message the holder holds at click time; its data must be a JSONObject or the
        // cast throws.
        JSONObject jdata = (JSONObject) listener.holder.message.getData();
        String fileName = jdata.getString("fileName");
        String url = ClientInstance.getInstance().getFileUploadUrl() + jdata.getString("fileUrl");
        // Unlike the image listener, the token is read fresh at click time, so a token renewed
        // after binding is used here.
        url += ("?t="+ClientInstance.getInstance().getClientToken());
        intent.putExtra(BKIMConstants.FILE_NAME, fileName);
        intent.putExtra(BKIMConstants.FILE_URL, url);
        listener.holder.getContext().startActivity(intent);

    }
}
