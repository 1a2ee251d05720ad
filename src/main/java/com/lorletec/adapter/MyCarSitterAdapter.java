/*
 * Reuses the passenger logistics row built by the superclass, then clears or hides the columns
 * that do not apply and writes the seat count into the leftpeonum view.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorletec.bean.LogisticsSitter;
import com.lorletec.viewholder.MyCarSitterViewHolder;

/**
 * 乘客发布的顺风车列表：与物流列表同一布局，只显示座位数和金额
 */
public class MyCarSitterAdapter extends MyLogisticsSitterAdapter {

	public MyCarSitterAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast below assumes the superclass stores a MyCarSitterViewHolder as the returned
		// view's tag.
		View view = super.getView(position, convertView, parent);
		MyCarSitterViewHolder holder = (MyCarSitterViewHolder) view.getTag();
		LogisticsSitter sitter = (LogisticsSitter) getItem(position);
		// These run after the superclass has bound the row, so they override whatever it put into
		// these views on every call.
		holder.getItem_th2().setText("");
		holder.getItem_th5().setText("");
		holder.getItem_th3().setVisibility(View.GONE);
		holder.getItem_th4().setVisibility(View.GONE);
		holder.getItem_th6().setVisibility(View.GONE);
		holder.getItem_th7().setVisibility(View.GONE);
		holder.getLeftpeonum().setText(sitter.getSeat());
		return view;
	}
}
