/*
 * Abstract base for app screens. onCreate locks portrait orientation where allowed, registers the
 * activity with AppManager, and creates a Handler and a logout receiver. Subclasses call
 * setContentView or setContentViewWithDefaultTitle, which bind ButterKnife and then call their
 * initView. While the activity is resumed, a local broadcast with the logout action shows a
 * non-cancelable dialog. The dialog clears login state in AppConfig, the stored password and IM,
 * then opens the login screen or returns home. onDestroy removes the activity from AppManager.
 */
package com.selralin.chezhanggui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.bkim.IMHelper;
import com.selralin.chezhanggui.utils.PreferencesManager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Action for the local broadcast that triggers the logout dialog; the dialog text comes from
     * the intent's "Message" extra.
     */
    public static final String LOGOUT_RECEIVER = "com.selralin.chezhanggui.intent.action.LOGOUT";
    @SuppressWarnings("WeakerAccess") protected ImageView   mIvTitleLeft;
    @SuppressWarnings("WeakerAccess") protected ImageView   mIvTitleRight;
    /**上下文对象*/
    public    Context       mContext;
    /**布局填充器*/
    protected LayoutInflater mInflater;
    /**Handler*/
    protected Handler mHandler;
    /**Toolbar*/
    protected Toolbar mToolBar;
    /**主要内容填充区*/
    protected FrameLayout mFmContent;
    protected FrameLayout mFmTitleCenter;
    protected ImageView   mIvTitleBack;
    protected TextView    mTvTitleName;
    protected TextView mTvTitleLeft;
    protected TextView mTvTitleRight;
    private LogoutMindReceiver logoutMindReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 上透明或浮动的页面不能设置方向，否则会崩溃
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = getLayoutInflater();
        mHandler = new BaseHandler();
        // Paired with removeActivity in onDestroy, so AppManager holds this activity until it is
        // destroyed.
        AppManager.getInstance().addActivity(this);
        // Only created here; it is registered in onResume and unregistered in onPause.
        logoutMindReceiver = new LogoutMindReceiver();
    }

    /*
     * 通过反射判断当前窗口是否为透明或浮动样式
     * */
    private boolean isTranslucentOrFloating() {
        // Reads the hidden Window styleable array through reflection, resolves this activity's
        // theme attributes against it, and passes them to the hidden static
        // ActivityInfo.isTranslucentOrFloating. Any failure is logged and leaves false, so on
        // Android 8.0 the portrait request still goes ahead.
        boolean result = false;
        try {
            Class style = Class.forName("com.android.internal.R$styleable");
            Field windowField = style.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray styleableRes = obtainStyledAttributes(windowStyleable);
            Method target = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            target.setAccessible(true);
            result = (boolean) target.invoke(null, styleableRes);
            target.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //8.0反射修改屏幕方向
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        System.gc();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 设置自定义Title的布局
     * @param layoutResId 布局资源id
     */
    public void setContentViewWithDefaultTitle(@LayoutRes int layoutResId, @NonNull String title) {
        // Inflates the shared base layout with the toolbar and title views. Calling super directly
        // means the overridden setContentView, and its initView call, do not run here.
        super.setContentView(R.layout.activity_base);
        mToolBar = getViewById(R.id.tb_base);
        mFmContent = getViewById(R.id.fm_base_content);
        mIvTitleLeft = getViewById(R.id.iv_title_left);
        mTvTitleLeft = getViewById(R.id.tv_title_left);
        mTvTitleRight = getViewById(R.id.tv_title_right);
        mIvTitleRight = getViewById(R.id.iv_title_right);
        mIvTitleBack = getViewById(R.id.iv_title_back);
        mTvTitleName = getViewById(R.id.tv_title);
        mFmTitleCenter = getViewById(R.id.fm_title_center);
        setSupportActionBar(mToolBar);
        // A zero or negative id leaves the content frame empty.
        if (layoutResId > 0) {
            mInflater.inflate(layoutResId,mFmContent);
        }
        // Binding after both inflations lets ButterKnife find views from the base layout and the
        // child layout, so initView then runs with bound fields.
        ButterKnife.bind(this);
        mTvTitleName.setText(title);
        // Only the back icon is wired here; other title views need their own listeners.
        setOnClickListeners(mOnClickListener, mIvTitleBack);
        initView();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // For screens without the shared title bar. This binds and calls initView on every call,
        // so a subclass that also calls initView itself would run it twice.
        super.setContentView(layoutResId);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 打开activity页面
     */
    public void openActivity(Class<?> toActiviyClass) {
        startActivity(new Intent(this, toActiviyClass));
    }

    /**
     * 登录判断
     */
    protected void isLoginWithOpenActivity(Class<?> loginActivity, Class<?> noLoginActivity) {
        // Picks the target from the isLogin flag only; the user token is not checked.
        if(AppConfig.isLogin) {
            this.openActivity(loginActivity);
        } else {
            this.openActivity(noLoginActivity);
        }
    }

    /**
     * 获取View对象
     * @param viewId View对应的id
     * @param <VT> VT继承自View
     * @return 相应的View对象
     */
    @SuppressWarnings("unchecked")
    protected <VT extends View> VT getViewById(@IdRes int viewId) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, and an unknown id yields null.
        return (VT) findViewById(viewId);
    }

    /**
     * 打印日志
     */
    protected void logForDebug(String logHelper) {
        // Null and empty strings are skipped; the tag is the runtime subclass's simple name.
        if (!TextUtils.isEmpty(logHelper)) {
            Log.d(getClass().getSimpleName(), logHelper);
        }
    }

    /**
     * 基类处理Handler消息的方法
     * @param msg：消息对象
     */
    protected void baseHandleMessage(Message msg) {
    }

    /**
     * 设置View的点击监听器
     * @param onClickListener 监听器
     * @param views View变长参数
     */
    protected void setOnClickListeners(View.OnClickListener onClickListener, View... views) {
        // A null listener makes this a no-op; every view passed must be non-null.
        if (onClickListener != null) {
            for (View view : views) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    //防止多次点击的监听器，在需要添加的点击点添加setOnClickListeners(mOnClickListener,view);即可
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back icon id is handled, by calling onBackPressed; clicks from any other
            // view fall through and are ignored.
            switch (v.getId()) {
                case R.id.iv_title_back:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while resumed means only the foreground screen shows the dialog; a
        // paused screen does not receive the broadcast.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(logoutMindReceiver,new IntentFilter(LOGOUT_RECEIVER));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(logoutMindReceiver);
    }

    protected void setTittleCenterView(View centerView){
        // mFmTitleCenter is set only by setContentViewWithDefaultTitle. The previous center view
        // is removed so exactly one remains.
        mFmTitleCenter.removeAllViews();
        mFmTitleCenter.addView(centerView);
    }

    /**
     * Constructed in onCreate without a looper argument, so it uses the main thread's looper and
     * hands each message to baseHandleMessage for subclasses.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            baseHandleMessage(msg);
        }
    }

    public void LoginShow(String messgae){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by back or outside taps, so one of the two logout
        // paths always runs.
        builder.setCancelable(false);
        // Both buttons run the same logout steps and differ only in the destination: the login
        // screen, or HomeActivity passed to AppManager.finishOtherActivity.
        builder.setMessage(messgae)
                .setTitle("提示")
                .setPositiveButton("去登录", (d, w) -> {
                    outLogin();
                    clearShare();
                    openActivity(LoginActivity.class);
                })
                .setCancelable(false)
                .setNegativeButton("回主页", (d, w) -> {
                    outLogin();
                    clearShare();
                    AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                });
        builder.create().show();
    }

    public void clearShare() {
        // The key is overwritten with an empty string rather than removed.
        PreferencesManager.getInstance(mContext).put("password","");
    }
    protected void outLogin() {
        // Posted first, so subscribers receive a HomeSelectedChangeEvent with 0 before the user
        // and flags are cleared.
        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(0));
        if (AppConfig.userVo != null) {
            // The user object is kept and emptied in place, so AppConfig.userVo stays non-null
            // afterward.
            AppConfig.userVo.setEmpty();
        }
        AppConfig.isLogin = false;
        AppConfig.obdlogin = false;
        IMHelper.clearIM();
    }

    class LogoutMindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("Message");
            LoginShow(message);
        }
    }

}
