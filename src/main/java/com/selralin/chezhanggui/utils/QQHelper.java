/*
 * Holds the QQ app ID as a constant that other code can share.
 */
package com.selralin.chezhanggui.utils;

/**
 * QQ帮助类
 */
public class QQHelper {
	public static final String APPID = "YOUR_QQ_APP_ID";
}
