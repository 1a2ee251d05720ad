/*
 * Sends form POSTs through one shared AsyncHttpClient and routes the outcome. The response text
 * goes to the caller's HttpCallback. Any failure goes to processException, which logs it under the
 * request URL and shows the user a short toast.
 */
package com.vellelia.ecomm.im.android.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * IM 服务的 POST 请求；结果文本在主线程交给 HttpCallback
 */
public class HttpHelper {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public interface HttpCallback {
        /**
         * post ignores the value returned here.
         */
        Object perform(String content);
    }

    public static void post(final Context context, final String url, RequestParams params, final HttpCallback callback) {
        client.post(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callback.perform(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A Throwable that is not an Exception is wrapped so it fits processException's
                // parameter.
                processException(context, url, throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
            }
        });
    }

    /**
     * 请求失败或结果无法处理：记录日志并提示
     */
    public static void processException(Context context, String url, Exception e) {
        // The URL becomes the log message and the exception is attached, so its stack trace is
        // logged under the tag HttpHelper.
        Log.e("HttpHelper", url, e);
        Toast.makeText(context, "网络请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
