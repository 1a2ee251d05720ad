/*
 * Stand-in for zhy's FlowLayout (no registry serves it): a FlowLayout of tags from a TagAdapter.
 * A click on a tag selects or unselects it (at most maxSelectCount at once, -1 without limit,
 * 0 none; with 1 a new pick replaces the old), marks it with View.setSelected, tells the
 * OnSelectListener the selection, then tells the OnTagClickListener of the click.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> selected = new HashSet<>();
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        selected.clear();
        adapter.attach(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClicked(View tag, int position) {
        if (maxSelectCount != 0) {
            if (selected.remove(position)) {
                tag.setSelected(false);
            } else if (maxSelectCount == 1 && selected.size() == 1) {
                getChildAt(selected.iterator().next()).setSelected(false);
                selected.clear();
                selected.add(position);
                tag.setSelected(true);
            } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
                selected.add(position);
                tag.setSelected(true);
            }
            if (onSelectListener != null) {
                onSelectListener.onSelected(getSelectedList());
            }
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
