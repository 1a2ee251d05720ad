/*
 * Fills the "我的" page grid from maps, one function entry per map. Each entry shows an icon and a
 * label. The adapter registers itself as the click listener on each entry's item layout.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;

import java.util.List;
import java.util.Map;

/**
 * "我的"页面的网格适配器
 *
 */
public class MyFragmentAdapter extends CommonAdapter4RecyclerView<Map<String,Object>> implements ListenerWithPosition.OnClickWithPositionListener {

	public MyFragmentAdapter(Context context, List<Map<String, Object>> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonHolder4RecyclerView holder, Map<String,Object> map) {
		// "image" must hold an Integer drawable resource id and "names" a String; the wrong type
		// throws ClassCastException, and a missing "image" throws NullPointerException on
		// intValue.
		holder.setImageViewImage(R.id.iv_myfragment_function_image,((Integer)map.get("image")).intValue());
		holder.setTextViewText(R.id.tv_myfragment_function_name,(String)map.get("names"));
		holder.setOnClickListener(this,R.id.ll_my_fragment_function_item);
	}

	@Override
	public void onClick(View view, int position, Object object) {

	}
}
