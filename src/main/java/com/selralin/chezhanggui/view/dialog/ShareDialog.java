/*
 * Offers a share sheet that sends one link to a WeChat chat, WeChat Moments, WeChat favorites, a
 * QQ chat or QQ Zone, then closes; tapping mViewEmpty just closes it. Title, summary, image
 * address and the launcher-icon bitmap are fixed in the constructors, and only the link can be
 * chosen by the caller. The three WeChat paths build the same web-page message and differ only in
 * scene, while the two QQ paths fill a Bundle for the Tencent SDK and report back through
 * BaseUIListener. Clicks pass through the same SingleClickAspect gate as the other dialogs.
 */
package com.selralin.chezhanggui.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.BaseUIListener;
import com.selralin.chezhanggui.utils.PackageUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.WeCharHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * App id handed to Tencent.createInstance by both QQ share paths.
     */
    public static final String QQAPPID = "YOUR_QQ_APP_ID";
    private static JoinPoint.StaticPart onClickStaticPart = null;
    @BindView(R.id.view_dialog_share_empty)
    View mViewEmpty;
    @BindView(R.id.ll_dialog_share_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.ll_dialog_share_qq)
    LinearLayout mLlQQ;
    @BindView(R.id.ll_dialog_share_wechat_friend)
    LinearLayout mLlWechatFriend;
    @BindView(R.id.ll_dialog_share_wechat_favorite)
    LinearLayout mLlWechatFavorite;
    @BindView(R.id.ll_dialog_share_QQZone)
    LinearLayout mLlQQZone;

    String mShareTitle;
    String mShareContent;
    /**
     * Image address sent to QQ; the WeChat paths use mBitmap as the thumbnail instead.
     */
    String mImage;
    String mUrl;
    Bitmap mBitmap;

    /**
     * Kept as an Activity because shareToQQ and shareToQzone take an Activity to launch from.
     */
    Activity mContext;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShareDialog.java", ShareDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.ShareDialog",
                        "android.view.View", "v", "", "void"), 87);
    }

    public ShareDialog(Activity context) {
        super(context, R.layout.dialog_share);
        mContext = context;
        mImage = "http://app.share.example/$img/appc/20190822/logo.png";
        mShareTitle = "示例应用";
        mShareContent = "我在使用示例应用";
        mUrl = "http://www.share.example/";
        // Decoded once here and attached as the thumbnail of every WeChat message this dialog
        // sends.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        init();
    }

    /**
     * Uses the same defaults as the other constructor, but shares the given url instead of the
     * default link.
     */
    public ShareDialog(Activity context, String url) {
        super(context, R.layout.dialog_share);
        mContext = context;
        mImage = "http://app.share.example/$img/appc/20190822/logo.png";
        mShareTitle = "示例应用";
        mShareContent = "我在使用示例应用";
        mUrl = url;
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        init();
    }

    private void init() {
        // Each of these views has a case in onClickBody that ends in dismiss, so any registered
        // tap closes the dialog.
        setOnClickListeners(this, mViewEmpty, mLlWechat, mLlQQ, mLlWechatFriend, mLlWechatFavorite, mLlQQZone);
    }

    @Override
    public void onClick(View v) {
        // Packs this click into a join point so SingleClickAspect can inspect the tapped view
        // before any share runs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithSingleClickCheck(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(ShareDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.view_dialog_share_empty:
                dialog.dismiss();
                break;
            case R.id.ll_dialog_share_QQZone:
                // Each share call only hands the request to the other app or SDK, so dismissing
                // right after it does not wait for a result.
                dialog.shareQQZone();
                dialog.dismiss();
                break;
            case R.id.ll_dialog_share_qq:
                dialog.shareQQ();
                dialog.dismiss();
                break;
            case R.id.ll_dialog_share_wechat_favorite:
                dialog.shareWechatFavorite();
                dialog.dismiss();
                break;
            case R.id.ll_dialog_share_wechat_friend:
                dialog.shareWechatMoments();
                dialog.dismiss();
                break;
            case R.id.ll_dialog_share_wechat:
                dialog.shareWeChat();
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    // Runs the click only if the aspect does not report a fast double click on the clicked view
    private static void onClickWithSingleClickCheck(ShareDialog dialog, View v,
            SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        // Picks the first View among the join-point arguments, which is v whenever v is not null.
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            onClickBody(dialog, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // A share starts when the aspect's isDoubleClick flag is already set or isFastDoubleClick
        // finds no quick repeat on the view; otherwise a quick second tap starts nothing and the
        // flag stays unchanged.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(dialog, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    /**
     * 微信好友的点击事件
     */
    private void shareWeChat() {
        // Without WeChat installed, no request is built and the user gets a toast instead.
        if (PackageUtils.isWeixinAvilible(mContext)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mShareTitle;
            // setThumbImage turns mBitmap into the message's thumbnail data.
            msg.setThumbImage(mBitmap);
            msg.description = mShareContent;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id, which WeChat returns
            // in its response so a reply can be matched to this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            //表示发送给微信朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;

            WeCharHelper.getApiInstance(mContext).sendReq(req);
        } else {
            ToastUtil.showToastOnce(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * 微信朋友圈的点击事件
     */

    private void shareWechatMoments() {
        if (PackageUtils.isWeixinAvilible(mContext)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.setThumbImage(mBitmap);
            msg.title = mShareTitle;
            msg.description = mShareContent;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The timeline scene posts to Moments; the rest of the request matches shareWeChat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            WeCharHelper.getApiInstance(mContext).sendReq(req);
        } else {
            ToastUtil.showToastOnce(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * QQ的点击事件
     */

    private void shareQQ() {
        // Built with the Activity here, whereas shareQQZone builds with the application context.
        Tencent mTencent = Tencent.createInstance(QQAPPID, mContext);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", mUrl);
        params.putString("title", mShareTitle);
        params.putString("summary", mShareContent);
        params.putString("imageUrl", mImage);
        // BaseUIListener receives the QQ SDK's completion, error or cancel callback for this
        // share.
        mTencent.shareToQQ(mContext, params, new BaseUIListener(mContext));
    }

    /**
     * QQ空间的点击事件
     */
    private void shareQQZone() {
        Tencent mTencent = Tencent.createInstance(QQAPPID, mContext.getApplicationContext());
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mShareTitle);
        params.putString("summary", mShareContent);
        params.putString("targetUrl", mUrl);
        // Qzone takes its image addresses as a string list under imageUrl, unlike shareQQ's single
        // string, so the one image is wrapped in a list.
        ArrayList<String> contentList = new ArrayList<>();
        contentList.add(mImage);
        params.putStringArrayList("imageUrl", contentList);
        mTencent.shareToQzone(mContext, params, new BaseUIListener(mContext));
    }


    /**
     * Builds the same WeChat message as shareWeChat, but the favorite scene saves the link to the
     * user's WeChat favorites instead of sending it to a chat.
     */
    private void shareWechatFavorite() {
        if (PackageUtils.isWeixinAvilible(mContext)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mShareTitle;
            msg.setThumbImage(mBitmap);
            msg.description = mShareContent;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneFavorite;

            WeCharHelper.getApiInstance(mContext).sendReq(req);
        } else {
            ToastUtil.showToastOnce(mContext, "您还没有安装微信客户端");
        }
    }
}
