/*
 * A base Dialog whose constructor sets a layout, binds its ButterKnife fields and makes the window
 * full width. It also offers helpers for wiring click listeners and starting an activity.
 */
package com.selralin.chezhanggui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.selralin.chezhanggui.R;

/**
 * Dialog基类：构造时设置布局并绑定 ButterKnife，子类构造方法里即可使用绑定的 View
 */
public class BaseDialog extends Dialog {

    /**上下文对象*/
    protected Context mContext;

    public BaseDialog(Context context, @LayoutRes int layoutResId) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        setContentView(layoutResId);
        // Binding has to come after setContentView, because the bindings look views up in the
        // window's decor view, which holds the content only after that call.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            // 宽度铺满屏幕，高度随内容
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置View的点击监听器
     */
    protected void setOnClickListeners(View.OnClickListener onClickListener, View... views) {
        // A null listener leaves the views untouched rather than clearing any listeners they
        // already have.
        if (onClickListener != null) {
            for (View view : views) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 打开activity页面
     */
    public void openActivity(Class<?> toActivityClass) {
        // Starts the activity with a bare Intent built from the dialog's context, with no extras
        // or flags.
        mContext.startActivity(new Intent(mContext, toActivityClass));
    }
}
