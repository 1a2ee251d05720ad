/*
 * Looks up a resource id by type and name in the app's own package. getIdentifier returns 0 when
 * nothing matches.
 */
package com.lorletec.bluetooth;

import android.content.Context;

/**
 * 按名字取资源 id，如 getIdByName(context, "layout", "activity_sida_main")
 */
public class MResource {

	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
