/*
 * Stand-in for afinal (no registry serves it): the form fields and files of a request. It is
 * android-async-http's RequestParams, which sends files as multipart.
 */
package net.tsz.afinal.http;

import com.loopj.android.http.RequestParams;

public class AjaxParams extends RequestParams {
}
