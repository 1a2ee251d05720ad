/*
 * Shows ride-share offers posted by car owners by reusing the logistics owner adapter, so each
 * row's count column shows seats instead of tonnage.
 */
package com.lorletec.adapter;

import android.content.Context;

import com.lorletec.bean.LogisticsOwner;

import java.util.List;

/**
 * 车主发布的顺风车列表（座位数）
 */
public class MyCarAdapterOwner extends MyLogisticsAdapterOwner {

	public MyCarAdapterOwner(List<LogisticsOwner> list, Context context) {
		super(list, context, false);
	}
}
