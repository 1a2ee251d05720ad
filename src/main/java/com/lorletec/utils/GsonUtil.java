/*
 * Hands out one Gson instance shared across the app; Gson is thread-safe.
 */
package com.lorletec.utils;

import com.google.gson.Gson;

/**
 * 共用的 Gson 实例
 */
public class GsonUtil {

	private static final Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}
}
