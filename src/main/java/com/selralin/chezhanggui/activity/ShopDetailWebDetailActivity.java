/*
 * Shows a product's rich-text description in a WebView. initView reads the "goodsId" extra and
 * closes the screen with a toast if it is null or empty. Otherwise it configures the WebView and
 * then calls getHttpData, which posts the id to the server. On success the returned HTML fragment
 * is wrapped in the head template and loaded with the API URL as base. The lifecycle overrides
 * pause, resume and destroy the WebView, and the back key stops loading and finishes the activity.
 */
package com.selralin.chezhanggui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

public class ShopDetailWebDetailActivity extends BaseActivity {


    /**
     * The null checks in the lifecycle methods below guard the times this field is not set.
     */
    @BindView(R.id.wv_content)
    WebView mWebView;

    /**
     * Product id from the intent. It is the only parameter of the detail request, so getHttpData
     * must only run after the empty check in initView.
     */
    private String mGoodsId;
    /**
     * Last HTML body fragment returned by the server.
     */
    private String mRichTextFormat;

    /**
     * html图文富文本格式
     */
    String head = "<head>\n" +
            "\t\t<meta charset=\"UTF-8\">\n" +
            "\t\t<meta name=\"viewport\" content=\"width=device-width,user-scalable=no\" />\n" +
            "\t\t\n" +
            "\t\t\n" +
            "\t\t<style type=\"text/css\">\n" +
            "\t\t\timg,table,video{ width: 100% !important; height: auto !important; }\n" +
            "\t\t</style>\n" +
            "\t</head>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_webview, "详情介绍");
    }

    @Override
    protected void initView() {
        mGoodsId = getIntent().getStringExtra("goodsId");
        // TextUtils.isEmpty catches both a missing extra (null) and an empty one. Returning after
        // finish() keeps the WebView setup and the request from running for a screen that is
        // already closing.
        if (TextUtils.isEmpty(mGoodsId)) {
            ToastUtil.showToastOnce(mContext, "商品详情查询失败");
            finish();
            return;
        }
        WebSettings settings = mWebView.getSettings();

        // JavaScript is enabled so scripts inside the returned fragment can run.
        settings.setJavaScriptEnabled(true);
        //设置是否允许WebView使用File协议，默认是true(允许)，可以使用file:///android_asset/加载本地文件
        settings.setAllowFileAccess(true);
        //是否启用数据库，默认是关闭的，可以用setDatabaseEnabled（）和 getDatabasePath（）方法控制
        settings.setDatabaseEnabled(true);
        //设置是否启用DOM，默认是false，它可以适用于大多数的Web应用开发，如果Web应用使用了这个API，必须开启DOM Storage API功能
        settings.setDomStorageEnabled(true);
        //设置是否保存表单数据，默认是关闭的，setSaveFormData（）和 getSaveFormData（）调用
        settings.setSaveFormData(false);

        //设置是否支持APP缓存，默认为false
        settings.setAppCacheEnabled(true);

        //设置缓存模式，默认值为LOAD_DEFAULT
        //LOAD_DEFAULT:根据cache-control决定是否从网络上取数据。
        //LOAD_CACHE_ELSE_NETWORK:只要本地有，无论是否过期，都使用缓存中的数据。
        //LOAD_CACHE_ONLY:只使用本地缓存数据
        //LOAD_NO_CACHE:不使用缓存，只通过网络获取数据
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //设置页面是否适应缩放
        settings.setLoadWithOverviewMode(false);
        //设置是否支持view Port(影响html中的Viewport Meta属性)，
        //默认为false；当该属性为false或webView加载普通页面时，
        //页面宽度等于WebView的宽度；当为true并且html中有Viewport Meta属性时，会使用该属性的配置；否则使用宽度为980
        settings.setUseWideViewPort(true);
        //设置插件是否可用，该属性已被Android弃用。意思是让WebView支持插件功能，如果需要在WebView上加载Flash等插件的话，就需要把此属性设置为true
        settings.setPluginState(WebSettings.PluginState.ON);

        // The page, error and auth callbacks only pass through to the defaults. The behaviour this
        // client adds is refusing certificate errors and keeping link navigation inside this view.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 拒绝无效证书
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link in this same WebView and returns true to mark the load
                // as handled, so no external app is opened.
                view.loadUrl(url);
                return true;
            }
        });
        //设置长按不能再次复制
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so WebView's own text-selection menu
                // never starts.
                return true;
            }
        });


        // The request is sent last, after the settings and client are in place, so the loaded HTML
        // is rendered with them.
        getHttpData();

    }

    private void getHttpData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", mGoodsId);
        // The dialog is dismissed in both callbacks, so every finished request clears it.
        LoadingDialog.showLoadingDialog(mContext);
        EasyHttp.doPost(mContext, ServerURL.GET_PICTURE_GOODS_DTL, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<String> result) {
                LoadingDialog.dismissLoadingDialog();
                // A null data field leaves the page blank with no message; only a failure shows a
                // toast.
                if(result.data != null){
                    mRichTextFormat = result.data;
                    // Relative src or href values in the fragment resolve against SERVER_API_URL.
                    // For example, a fragment <img src="a.jpg"> becomes <html>head<body><img
                    // src="a.jpg"></body></html>, and the image is fetched relative to that
                    // address.
                    mWebView.loadDataWithBaseURL(ServerURL.SERVER_API_URL, "<html>" + head + "<body>" + mRichTextFormat + "</body></html>", "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, msg);
            }
        });

    }


    @Override
    protected void onPause() {
        // Pauses the WebView, stops any load in progress and then asks it to reload. Any exception
        // from these calls is swallowed so super.onPause() still runs.
        try {
            if (mWebView != null) {
                mWebView.onPause();
                mWebView.stopLoading();
                mWebView.reload();
            }
        } catch (Exception e) {

        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(mWebView != null){
            // The WebView is resumed before the base class's onResume.
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // destroy() comes last, after loading is stopped; the WebView must not be touched after
        // it.
        if(mWebView != null){
            mWebView.loadUrl("");
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, loading is stopped and the activity finishes directly; the event is still
        // handed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mWebView != null){
                mWebView.loadUrl("");
                mWebView.stopLoading();
            }
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
