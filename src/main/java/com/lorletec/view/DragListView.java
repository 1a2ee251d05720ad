/*
 * Lets a user reorder rows by long-pressing one and dragging it. The long-click listener starts a
 * drag only when the adapter implements DragGridBaseAdapter, and records the row in mDragPosition.
 * onTouchEvent then swaps the row into each row the finger crosses and ends the drag on release or
 * cancel.
 */
package com.lorletec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 长按后可拖动排序的 ListView，适配器须实现 DragGridBaseAdapter：
 * 拖动中的一行由 setHideItem 隐藏，经过别的行时 reorderItems 交换位置，松手后 setHideItem(-1)
 */
public class DragListView extends ListView {

	private DragGridBaseAdapter mDragAdapter;
	/**
	 * Current index of the dragged row; INVALID_POSITION means no drag is active.
	 */
	private int mDragPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (mDragAdapter == null) {
					return false;
				}
				mDragPosition = position;
				mDragAdapter.setHideItem(position);
				return true;
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		mDragAdapter = adapter instanceof DragGridBaseAdapter ? (DragGridBaseAdapter) adapter : null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragPosition != INVALID_POSITION) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int position = pointToPosition((int) ev.getX(), (int) ev.getY());
				if (position != INVALID_POSITION && position != mDragPosition) {
					// Dragging row 2 over row 4 calls reorderItems(2, 4) and hides row 4, where
					// the dragged item now sits.
					mDragAdapter.reorderItems(mDragPosition, position);
					mDragAdapter.setHideItem(position);
					mDragPosition = position;
				}
				// Consuming move events during a drag keeps the list from scrolling.
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragAdapter.setHideItem(-1);
				mDragPosition = INVALID_POSITION;
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}
}
