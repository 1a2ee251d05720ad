/* Stand-in for zhy's FlowLayout (no registry serves it): makes the tag views of a TagFlowLayout from a list. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    /** Makes the tag views of the layout it is set on again, from the list as it is now. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.setAdapter(this);
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
