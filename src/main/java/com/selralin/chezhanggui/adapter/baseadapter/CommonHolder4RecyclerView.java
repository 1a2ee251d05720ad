/*
 * Row holder for RecyclerView lists that looks up each child view by id once, caches it, and
 * offers chainable setters for text, visibility, images and check state. Click and long-click
 * wiring goes through one ListenerWithPosition per holder. That listener reads the holder's
 * position field at the moment of the click, so the value reported is whatever position was last
 * bound.
 */
package com.selralin.chezhanggui.adapter.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.BaseApplication;

/**
 * RecyclerView 通用 ViewHolder，缓存行内的 View 并提供常用的设置方法
 */
public class CommonHolder4RecyclerView extends RecyclerView.ViewHolder {

    /** 当前绑定的行位置，由 CommonAdapter4RecyclerView 在 convert 之前设置 */
    public int position;
    /**
     * Maps a view id to the child found for it. An id that is not found is cached as null, so
     * getView searches for it again on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final ListenerWithPosition mListener;

    public CommonHolder4RecyclerView(View itemView) {
        super(itemView);
        mListener = new ListenerWithPosition(this);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
     * the caller's assignment rather than here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public CommonHolder4RecyclerView setTextViewText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public String getTextViewText(int viewId) {
        TextView textView = getView(viewId);
        return textView.getText().toString();
    }

    public CommonHolder4RecyclerView setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public CommonHolder4RecyclerView setImageViewImage(int viewId, String url) {
        ImageView imageView = getView(viewId);
        BaseApplication.imageLoader.displayImage(url, imageView);
        return this;
    }

    public CommonHolder4RecyclerView setImageViewImage(int viewId, String url, boolean bigImage) {
        ImageView imageView = getView(viewId);
        BaseApplication.imageLoader.displayImage(url, imageView, bigImage);
        return this;
    }

    public CommonHolder4RecyclerView setImageViewImage(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public CommonHolder4RecyclerView setCheckBoxCheck(int viewId, boolean checked) {
        CheckBox checkBox = getView(viewId);
        checkBox.setChecked(checked);
        return this;
    }

    /**
     * 给若干 View 设置点击监听，回调时带上行位置和本 holder
     */
    public CommonHolder4RecyclerView setOnClickListener(ListenerWithPosition.OnClickWithPositionListener listener, int... viewIds) {
        // The holder has only one listener object, so a later call replaces the click callback for
        // views wired by earlier calls too.
        mListener.setOnClickListener(listener);
        for (int id : viewIds) {
            getView(id).setOnClickListener(mListener);
        }
        return this;
    }

    public CommonHolder4RecyclerView setOnLongClickListener(ListenerWithPosition.OnLongClickWithPositionListener listener, int... viewIds) {
        // The same single-callback rule applies to long clicks.
        mListener.setOnLongClickListener(listener);
        for (int id : viewIds) {
            getView(id).setOnLongClickListener(mListener);
        }
        return this;
    }
}
