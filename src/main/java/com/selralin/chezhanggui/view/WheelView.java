/*
 * A vertical wheel picker built on ScrollView. setItems pads the list with offset blank rows at
 * each end, builds one fixed-height TextView per row in an inner LinearLayout, and makes the view
 * show 2 * offset + 1 rows. A tap on a row, or the end of a touch gesture, goes through select.
 * select checks bounds, scrolls that row to the middle, recolours the rows and notifies the
 * listener. setOffset has to come before setItems, which reads it.
 */
package com.selralin.chezhanggui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下各留 offset 个空行，中间一行为选中项。
 * 回调的 selectedIndex 含 offset，第一项为 offset。滚动停止或点击某项时选中。
 */
public class WheelView extends ScrollView {

    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Defaults to one blank row at each end; selectedIndex starts at the same value so it points
     * at the first real item.
     */
    private int offset = 1;
    private int selectedIndex = 1;
    /**
     * Row height in pixels, converted once from 40 dp.
     */
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Example with offset 1 and the list A, B, C: items become "", A, B, C, "", the view is three
     * rows tall and selectedIndex is 1, pointing at A. No callback fires here.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            views.addView(createView(i));
        }
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        selectedIndex = offset;
        refreshItemView();
    }

    private TextView createView(final int index) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(items.get(index));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a blank padding row gives a position of -1 or one past the last item,
                // and select rejects both.
                select(index - offset);
            }
        });
        return tv;
    }

    /**
     * 选中第 position 项（不含 offset），并滚动到该项
     */
    private void select(int position) {
        // Valid positions run from 0 to the number of real items minus one. With five padded items
        // and offset 1, position 3 fails because 3 + 2 >= 5.
        if (position < 0 || position + offset * 2 >= items.size()) {
            return;
        }
        selectedIndex = position + offset;
        // Scrolling down by position rows puts that row in the middle, since offset blank rows sit
        // above it.
        smoothScrollTo(0, position * itemHeight);
        refreshItemView();
        onSelectedCallBack();
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // 手指抬起后对齐到最近的一项
            post(new Runnable() {
                @Override
                public void run() {
                    // Posted so that it reads the scroll offset after super has handled the event.
                    // Example: with itemHeight 40 and scrollY 95, the rounding gives position 2,
                    // the cap is 5 - 2 - 1 = 2, so C is selected and the view scrolls to 80.
                    int position = Math.round(getScrollY() / (float) itemHeight);
                    select(Math.min(position, items.size() - offset * 2 - 1));
                }
            });
        }
        return handled;
    }

    private void onSelectedCallBack() {
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
