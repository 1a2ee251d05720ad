/*
 * Declares a custom permission name as a string constant inside a nested class.
 */
package com.selralin.chezhanggui;

public final class Manifest {

	public static final class permission {
		/**
		 * 极光推送的自定义权限
		 */
		public static final String JPUSH_MESSAGE = "com.selralin.chezhanggui.permission.JPUSH_MESSAGE";
	}

}
