/*
 * Stand-in for afinal (no registry serves it): GET and POST requests with form fields and files,
 * sent by android-async-http, answering the AjaxCallBack on the main thread with the body text.
 */
package net.tsz.afinal;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.nio.charset.StandardCharsets;

public class FinalHttp {

    private final AsyncHttpClient client = new AsyncHttpClient() {
        // Each request gets a context of its own, on top of the client's: with that one context
        // shared, two requests under way at once read each other's connection from it.
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient http, HttpContext context, HttpUriRequest request,
                                            String type, ResponseHandlerInterface handler, Context caller) {
            return super.sendRequest(http, new BasicHttpContext(context), request, type, handler, caller);
        }
    };

    public FinalHttp() {
        // A request that gets no answer fails at once instead of being tried again.
        client.setMaxRetriesAndTimeout(0, 0);
    }

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        client.get(url, params, handler(callBack));
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        client.post(url, params, handler(callBack));
    }

    private static <T> AsyncHttpResponseHandler handler(final AjaxCallBack<T> callBack) {
        return new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onStart() {
                callBack.onStart();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int status, Header[] headers, byte[] body) {
                callBack.onSuccess((T) text(body));
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                String text = text(body);
                callBack.onFailure(error, status, text.isEmpty() && error != null ? error.toString() : text);
            }
        };
    }

    private static String text(byte[] body) {
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }
}
