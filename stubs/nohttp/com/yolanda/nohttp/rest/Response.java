/* Stand-in for NoHttp (no registry serves it): the answer to a request. */
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final int responseCode;
    private final T result;
    private final Throwable error;

    Response(int responseCode, T result, Throwable error) {
        this.responseCode = responseCode;
        this.result = result;
        this.error = error;
    }

    /** The parsed answer; null when the request failed. */
    public T get() {
        return result;
    }

    /** The HTTP status; 0 when no answer came. */
    public int responseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return error == null ? String.valueOf(result) : "responseCode " + responseCode + ": " + error;
    }
}
