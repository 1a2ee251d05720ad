/*
 * Stand-in for baoyz SwipeMenuListView (no registry serves it): one row, the adapter's view with
 * its menu buttons laid out to its right; scrolling the row reveals them.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays the row's content out at full width with the menu buttons just past its right edge, and
 * setOffset shows them by scrolling the row, clamped to 0 through the menu width. The library
 * animates the opening and closing, but this stub moves the row at once.
 */
class SwipeMenuLayout extends ViewGroup {

    final View content;
    private final LinearLayout menuView;
    private int menuWidth;
    int position;

    SwipeMenuLayout(Context context, View content, final SwipeMenu menu, final SwipeMenuListView list) {
        super(context);
        this.content = content;
        addView(content);
        menuView = new LinearLayout(context);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.title);
            if (item.titleSize > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            }
            button.setTextColor(item.titleColor);
            button.setBackground(item.background);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.onMenuButtonClick(SwipeMenuLayout.this, menu, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            menuWidth += item.width;
        }
        addView(menuView);
    }

    int getMenuWidth() {
        return menuWidth;
    }

    void setOffset(int offset) {
        scrollTo(Math.max(0, Math.min(menuWidth, offset)), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = content.getLayoutParams();
        content.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0,
                lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
        int height = content.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, b - t);
        menuView.layout(width, 0, width + menuWidth, b - t);
    }
}
