/*
 * Adds nothing to SectionBar. Its three constructors pass straight through, so drawing, touch
 * handling and the need to call setListView stay the same.
 */
package com.selralin.chezhanggui.view.indexListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 品牌列表用的字母索引条，行为与 SectionBar 相同
 */
public class SectionBarTwo extends SectionBar {

    public SectionBarTwo(Context context) {
        super(context);
    }

    public SectionBarTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionBarTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
