/*
 * Turns Android click and long-click events into callbacks that also receive the row position and
 * the owning holder. One instance belongs to one holder. Its callbacks can be swapped at any time,
 * and the new callback applies to every view already wired to this instance.
 */
package com.selralin.chezhanggui.adapter.baseadapter;

import android.view.View;

/**
 * 带位置的点击监听：把列表行的位置和 holder 一并交给回调
 */
public class ListenerWithPosition implements View.OnClickListener, View.OnLongClickListener {

    private final CommonHolder4RecyclerView mHolder;
    private OnClickWithPositionListener mOnClickListener;
    private OnLongClickWithPositionListener mOnLongClickListener;

    public ListenerWithPosition(CommonHolder4RecyclerView holder) {
        this.mHolder = holder;
    }

    public void setOnClickListener(OnClickWithPositionListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setOnLongClickListener(OnLongClickWithPositionListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            // 位置在点击时读取，holder 被复用后仍是当前行的位置
            mOnClickListener.onClick(v, mHolder.position, mHolder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onLongClick(View v) {
        // A long press counts as consumed only when a callback is set. With no callback it returns
        // false, so the view's normal long-press handling continues.
        if (mOnLongClickListener != null) {
            mOnLongClickListener.onLongClick(v, mHolder.position, mHolder);
            return true;
        }
        return false;
    }

    public interface OnClickWithPositionListener<T> {
        void onClick(View v, int position, T holder);
    }

    public interface OnLongClickWithPositionListener<T> {
        void onLongClick(View v, int position, T holder);
    }
}
