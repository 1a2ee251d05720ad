/*
 * Template for fragments. The subclass chooses a layout, and the base class inflates it, binds the
 * annotated fields, and then hands over to the subclass for setup and data loading. Shared helpers
 * attach one click listener to many views and open activities, optionally choosing the target by
 * login state.
 */
package com.selralin.chezhanggui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selralin.chezhanggui.AppConfig;

/**
 * Fragment基类：子类在 onCreate 里 setContentView，视图创建后绑定 ButterKnife，
 * 然后依次调用 initView 和 getHttpData
 */
public abstract class BaseFragment extends Fragment {

    /**上下文对象*/
    protected Context mContext;
    /**
     * Stays 0 if setContentView is not called before the view is created, and inflating resource
     * id 0 then fails.
     */
    private int mLayoutResId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 设置布局，在 onCreate 里调用；布局在 onCreateView 时填充
     */
    public void setContentView(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutResId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before getHttpData, so subclasses can create the adapters that their
        // request callbacks later fill.
        initView();
        getHttpData();
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 请求数据
     */
    public abstract void getHttpData();

    /**
     * 设置View的点击监听器
     */
    protected void setOnClickListeners(View.OnClickListener onClickListener, View... views) {
        // A null listener leaves the views untouched rather than clearing their existing
        // listeners.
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
        // Relies on mContext set in onAttach, so it works only while the fragment is attached.
        startActivity(new Intent(mContext, toActivityClass));
    }

    /**
     * 登录判断：已登录打开第一个页面，否则打开第二个
     */
    protected void isLoginWithOpenActivity(Class<?> loginActivity, Class<?> noLoginActivity) {
        if (AppConfig.isLogin) {
            openActivity(loginActivity);
        } else {
            openActivity(noLoginActivity);
        }
    }
}
