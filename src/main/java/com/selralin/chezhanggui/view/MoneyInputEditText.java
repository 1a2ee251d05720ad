/*
 * An EditText whose input filter rebuilds the text as it would read after each edit. It rejects
 * the edit unless that text is a plain decimal amount with at most two digits after the point.
 */
package com.selralin.chezhanggui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：只能输入数字和一个小数点，小数最多两位
 */
public class MoneyInputEditText extends EditText {

    public MoneyInputEditText(Context context) {
        super(context);
        init();
    }

    public MoneyInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new MoneyFilter()});
    }

    static class MoneyFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Splices the new text into the old one at the replaced range. For example, typing 4
            // at the end of 12.3 gives 12.34, which passes, while 12.345 would not.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // 允许空、整数、整数加小数点和至多两位小数；以小数点开头的不允许
            if (result.isEmpty() || result.matches("\\d+(\\.\\d{0,2})?")) {
                return null;
            }
            // Returning the replaced slice of dest undoes the edit and leaves the field as it was;
            // returning null above accepts the source unchanged.
            return dest.subSequence(dstart, dend);
        }
    }
}
