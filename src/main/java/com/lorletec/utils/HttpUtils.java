/*
 * Sends requests to the fleet service by appending an endpoint name such as "get_user_car" to
 * BASE_URL and passing them to one shared FinalHttp client. The Notice variants only narrow the
 * callback type to CallBack, so failures bring up its retry prompt.
 */
package com.lorletec.utils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 车队平台接口：地址为 BASE_URL + 接口名
 */
public class HttpUtils {

	public static final String BASE_URL = "http://service.example:8980/SER/";

	private static final FinalHttp finalHttp = new FinalHttp();

	public static void getAsyncHttp(String url, AjaxParams params, AjaxCallBack<?> callBack) {
		finalHttp.get(BASE_URL + url, params, callBack);
	}

	public static void postAsyncHttp(String url, AjaxParams params, AjaxCallBack<?> callBack) {
		finalHttp.post(BASE_URL + url, params, callBack);
	}

	/** 失败时由 CallBack 提示并可重试 */
	public static void getAsyncHttpNotice(String url, AjaxParams params, CallBack callBack) {
		getAsyncHttp(url, params, callBack);
	}

	/** 失败时由 CallBack 提示并可重试 */
	public static void postAsyncHttpNotice(String url, AjaxParams params, CallBack callBack) {
		postAsyncHttp(url, params, callBack);
	}
}
