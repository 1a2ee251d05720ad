/*
 * Hosts the main four-tab screen: a ViewPager of home, find, cart and mine fragments driven by a
 * bottom navigation bar. On creation it registers with EventBus and asks the server whether a
 * newer version exists, offering a dialog that starts a download service. A CheckUpdateApk event
 * later either launches the installer or repeats the check. Other events switch tabs, open
 * activities and handle logout. Registration in onCreate is paired with unregistration in
 * onDestroy, and two back presses within two seconds exit the app.
 */
package com.selralin.chezhanggui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.baseadapter.MainPagerAdapter;
import com.selralin.chezhanggui.baselibrary.util.Utils;
import com.selralin.chezhanggui.bkim.IMHelper;
import com.selralin.chezhanggui.entity.VersionInfo;
import com.selralin.chezhanggui.eventbus.LoginDialogEventbus;
import com.selralin.chezhanggui.eventbus.LoginEventbus;
import com.selralin.chezhanggui.eventbus.ShopCarKeepFitEventBus;
import com.selralin.chezhanggui.fragment.tab.FindFragment;
import com.selralin.chezhanggui.fragment.tab.HomeFragment;
import com.selralin.chezhanggui.fragment.tab.MineFragment;
import com.selralin.chezhanggui.fragment.tab.ShopCarFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.service.UpdateService;
import com.selralin.chezhanggui.utils.PackageUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.BottomNavigationLayout;
import com.selralin.chezhanggui.view.dialog.UpdateDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity implements BottomNavigationLayout.OnTabSelectedListener, ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.vp_home)
    ViewPager mVpHome;
    @BindView(R.id.bnl_home)
    BottomNavigationLayout mBnlHome;

    MainPagerAdapter mPagerAdapter;
    HomeFragment mHomeFragment;
    FindFragment mFindFragment;
    ShopCarFragment mShopCarFragment;
    MineFragment mMineFragment;
    public static final int PERMISSON_REQUESTCODE = 200;
    private Uri uri;
    public static boolean mFlags = false;

    @Override
    protected void onStart() {
        super.onStart();


        // Runs the IM login with the current user each time the activity becomes visible, not only
        // on first creation.
        IMHelper.onLogin(HomeActivity.this, AppConfig.userVo);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The onEvent methods below receive events only while registered; this pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        checkUpdate();


    }

    /**
     * Posts the user's token, or an empty token when no user is stored, together with the
     * installed version code; the returned VersionInfo decides whether an update dialog appears.
     */
    private void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        if (AppConfig.userInfoIsEmpty()) {
            map.put("token", "");
        } else {
            map.put("token", AppConfig.userVo.token);
        }
        map.put("version", PackageUtils.getVersionCode(HomeActivity.this) + "");

        // Created once outside the callbacks, so the same intent is filled in by the dialog button
        // and passed to stopService on failure.
        Intent intent = new Intent(HomeActivity.this, UpdateService.class);

        EasyHttp.doPost(this, ServerURL.POST_UPDATE, map, null, VersionInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<VersionInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<VersionInfo> data) {
                final VersionInfo versionInfo = data.data;
                if (Utils.isNotEmpty(versionInfo)) {
                    // Only a strictly higher server version shows the dialog; an equal or lower
                    // version, or an empty response, does nothing.
                    if (versionInfo.getVersion() > PackageUtils.getVersionCode(HomeActivity.this)) {
                        UpdateDialog updateDialog = new UpdateDialog.Build(HomeActivity.this).setPositiveClickListener(view -> {
                            String url;
                            if(versionInfo.getUrl().contains("http://")||versionInfo.getUrl().contains("https://")){
                                url = versionInfo.getUrl();
                            }else{
                                url = "http://"+versionInfo.getUrl();
                            }
                            intent.putExtra("url", url);
                            intent.putExtra("VersionCode", versionInfo.getVersion());
                            // Skips the start when an UpdateService instance is already listed as
                            // running, so repeated taps do not launch a second download.
                            if (!isServiceRunning("com.selralin.chezhanggui.service.UpdateService")) {
                                // Android O and later restrict starting services from the
                                // background, so the foreground variant is used there and a plain
                                // start on older versions.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent);
                                } else {
                                    startService(intent);
                                }
                            }

                        }).create();
                        updateDialog.show();
                    }

                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                stopService(intent);
            }
        });

    }

    /**
     * Scans the running services for one whose class name equals className exactly; a null or
     * empty list yields false.
     */
    private boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) HomeActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry instead of capping the list.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(Integer.MAX_VALUE);
        if (runningServiceInfos == null || runningServiceInfos.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo serviceInfo : runningServiceInfos) {
            if (className.equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void initView() {
        initPager();
    }

    private void initPager() {
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        mHomeFragment = new HomeFragment();//首页
        mFindFragment = new FindFragment();//发现
        mShopCarFragment = new ShopCarFragment();//购物车
        mMineFragment = new MineFragment();//我的

        mPagerAdapter.addFragment(mHomeFragment, "首页");
        mPagerAdapter.addFragment(mFindFragment, "发现");
        mPagerAdapter.addFragment(mShopCarFragment, "购物车");
        mPagerAdapter.addFragment(mMineFragment, "我的");


        mVpHome.setAdapter(mPagerAdapter);
        // A limit of four keeps all four pages in memory, so switching tabs does not destroy and
        // recreate the fragments.
        mVpHome.setOffscreenPageLimit(4);
        mBnlHome.setupWithViewPager(mVpHome);
        // Tab indices follow the order the fragments were added above; each call supplies two
        // drawables for that tab.
        mBnlHome.setTabImage(0, R.drawable.home_1, R.drawable.home2);
        mBnlHome.setTabImage(1, R.drawable.find1, R.drawable.find2);
        mBnlHome.setTabImage(2, R.drawable.shop_car1, R.drawable.shop_car2);
        mBnlHome.setTabImage(3, R.drawable.mine1, R.drawable.mine2);
        mBnlHome.setOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(int position) {
        // setStatusBarColor exists only from Lollipop on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Every tab except index 2, the cart fragment added third, posts a ShopCarKeepFitEventBus;
        // selecting the cart itself posts nothing.
        switch (position) {
            case 0:
            case 1:
            case 3:
                EventBus.getDefault().post(new ShopCarKeepFitEventBus());
                break;
        }
    }

    /**
     * EventBus picks this handler by its onEvent name and parameter type. It moves the pager to
     * the requested tab first, then opens activityClass if one was given; with checkLogin set, the
     * open goes through isLoginWithOpenActivity with LoginActivity passed along.
     */
    public void onEvent(final HomeSelectedChangeEvent event) {
        mVpHome.setCurrentItem(event.position);


        if (event.activityClass != null) {
            if (event.checkLogin) {
                isLoginWithOpenActivity(event.activityClass, LoginActivity.class);

            } else {
                openActivity(event.activityClass);
            }
        }
    }

    public void onEvent(final CheckUpdateApk event) {
        // A successful download hands the APK uri to the system package installer; a failed one
        // runs checkUpdate again, which can show the update dialog anew.
        if (event.successful) {

            Intent intent = new Intent();
            //执行动作
            intent.setAction(Intent.ACTION_VIEW);
            // Read permission lets the installer open a content uri owned by this app, and
            // NEW_TASK starts the installer in its own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //执行的数据类型
            intent.setDataAndType(event.uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {

            checkUpdate();
        }

    }

    long timeStamp;

    @Override
    public void onBackPressed() {
        // timeStamp starts at 0 and is refreshed on every press, so only two presses less than
        // 2000 ms apart exit; presses at 10000 and 11500 ms exit, while presses at 10000 and 12500
        // ms show the toast again.
        if (System.currentTimeMillis() - timeStamp > 2000) {
            ToastUtil.showToastOnce(HomeActivity.this, "再按一次退出程序");
        } else {
            AppManager.getInstance().AppExit(HomeActivity.this);
        }
        timeStamp = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //退出登录
    public void onEvent(LoginDialogEventbus event) {
        // Sends a logout action with the event's message through LocalBroadcastManager, so only
        // receivers registered with it in this process get it.
        Intent intentOut = new Intent("com.selralin.chezhanggui.intent.action.LOGOUT");
        intentOut.putExtra("Message", event.Marktmessage);

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentOut);

    }

    //退出登录并打开登录页
    public void onEvent(LoginEventbus event) {
        outLogin();
        clearShare();
        openActivity(LoginActivity.class);
    }

    /**
     * Asks the home screen to switch to a tab and optionally open an activity; the one-argument
     * constructor only switches tabs.
     */
    public static class HomeSelectedChangeEvent {

        private final int position;
        @Nullable
        private final Class activityClass;
        private final boolean checkLogin;

        public HomeSelectedChangeEvent(int position) {
            this(position, null, false);
        }

        public HomeSelectedChangeEvent(int position, @Nullable Class activityClass, boolean checkLogin) {
            this.position = position;
            this.activityClass = activityClass;
            this.checkLogin = checkLogin;
        }
    }

    /**
     * Carries an update download result: success with the downloaded file's uri, or failure, which
     * makes the home screen check for updates again.
     */
    public static class CheckUpdateApk {

        boolean successful;
        Uri uri;

        public CheckUpdateApk(boolean successful, Uri uri) {
            this.successful = successful;
            this.uri = uri;
        }
    }
}
