/* Stand-in for afinal (no registry serves it): hears a FinalHttp request on the main thread. */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /** t is the response body as a String. */
    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, 0 when no answer came; strMsg the body or the error. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
