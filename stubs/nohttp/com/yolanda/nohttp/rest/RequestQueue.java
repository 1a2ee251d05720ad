/*
 * Stand-in for NoHttp (no registry serves it): runs requests with android-async-http and answers
 * each listener on the main thread: onStart, then onSucceed (status 2xx and a body that parses)
 * or onFailed, then onFinish.
 */
package com.yolanda.nohttp.rest;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.yolanda.nohttp.RequestMethod;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.nio.charset.StandardCharsets;

public class RequestQueue {

    private final AsyncHttpClient client = new AsyncHttpClient() {
        // Each request gets a context of its own, on top of the client's: with that one context
        // shared, two requests under way at once read each other's connection from it.
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient http, HttpContext context, HttpUriRequest request,
                                            String type, ResponseHandlerInterface handler, Context caller) {
            return super.sendRequest(http, new BasicHttpContext(context), request, type, handler, caller);
        }
    };

    public RequestQueue() {
        // A request that gets no answer fails at once instead of being tried again.
        client.setMaxRetriesAndTimeout(0, 0);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onStart() {
                listener.onStart(what);
            }

            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                T result;
                try {
                    result = request.parseResponse(body == null ? "" : new String(body, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    listener.onFailed(what, new Response<T>(status, null, e));
                    return;
                }
                listener.onSucceed(what, new Response<>(status, result, null));
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                listener.onFailed(what, new Response<T>(status, null, error));
            }

            @Override
            public void onFinish() {
                listener.onFinish(what);
            }
        };
        if (request.fileError != null) {
            handler.sendStartMessage();
            handler.sendFailureMessage(0, null, null, request.fileError);
            handler.sendFinishMessage();
        } else if (request.method == RequestMethod.POST) {
            client.post(request.url, request.params, handler);
        } else {
            client.get(request.url, request.params, handler);
        }
    }

    /** Cancelled requests answer their listeners no more. */
    public void cancelAll() {
        client.cancelAllRequests(true);
    }

    /** The queue is given up: the requests under way are cancelled. */
    public void stop() {
        cancelAll();
    }
}
