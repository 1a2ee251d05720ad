/*
 * Stand-in for NoHttp (no registry serves it): a request with its form fields and files (sent as
 * multipart), and how its answer is read.
 */
package com.yolanda.nohttp.rest;

import com.loopj.android.http.RequestParams;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

public abstract class Request<T> {

    final String url;
    final RequestMethod method;
    final RequestParams params = new RequestParams();
    /** A file that could not be read; the request then fails with it. */
    FileNotFoundException fileError;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(Map<String, String> fields) {
        for (Map.Entry<String, String> field : fields.entrySet()) {
            params.put(field.getKey(), field.getValue());
        }
    }

    public void add(String key, File file) {
        try {
            params.put(key, file);
        } catch (FileNotFoundException e) {
            fileError = e;
        }
    }

    protected abstract T parseResponse(String body) throws Exception;
}
