/*
 * Draws the letters A to Z evenly down its height and turns the y position of a touch into a
 * letter. That letter goes to selectSection, which unwraps a header adapter, asks the Indexer for
 * the letter's first row and scrolls the ListView there. setListView must be called first; until
 * then touches are consumed but move nothing.
 */
package com.selralin.chezhanggui.view.indexListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表右侧的字母索引条：按下或滑到某个字母时，列表跳到该字母分组的第一行。
 * 列表的适配器需实现 Indexer（有 HeaderView 时取被包装的适配器）。
 */
public class SectionBar extends View {

    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private ListView mListView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionBar(Context context) {
        super(context);
        init();
    }

    public SectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SectionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setColor(Color.parseColor("#3F6FD8"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 11sp is converted to pixels for this screen, so the letters follow the user's text size
        // setting.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The height is split into 26 equal bands. With a height of 520, y=130 gives 6.5,
            // which truncates to 6, "G". A y just above the bar truncates to 0 and still selects
            // "A".
            int index = (int) (event.getY() / getHeight() * SECTIONS.length);
            if (index >= 0 && index < SECTIONS.length) {
                selectSection(SECTIONS[index]);
            }
            // Consuming DOWN keeps the later MOVE events coming to this view; any other action
            // goes to the default handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 列表跳到 section 分组的第一行；没有该分组时不动
     */
    void selectSection(String section) {
        if (mListView == null) {
            return;
        }
        ListAdapter adapter = mListView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // A ListView with headers wraps its adapter, so the Indexer is the wrapped adapter.
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof Indexer)) {
            return;
        }
        int position = ((Indexer) adapter).getStartPositionOfSection(section);
        if (position >= 0) {
            // Indexer positions leave out headers, so the header count is added: row 5 with one
            // header scrolls to 6.
            mListView.setSelection(position + mListView.getHeaderViewsCount());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each baseline sits three quarters of the way down its band. With a height of 520
            // each band is 20, so "A" is drawn at 15.
            canvas.drawText(SECTIONS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, mPaint);
        }
    }
}
