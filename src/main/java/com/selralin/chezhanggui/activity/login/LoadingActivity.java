/*
 * Runs the launch splash screen and decides where the app goes next. onCreate copies a server base
 * address from the launching intent into the static SERVER_URL, then waits on a countdown view
 * whose finish callback calls countDownViewFinish. That step shows a privacy consent dialog until
 * the user has agreed once; after that, open routes to the guide screen, to an automatic login
 * with stored credentials, or straight to HomeActivity. Each onResume also starts a new Baidu
 * location client, whose first fix is copied into AppConfig's static coordinate and city fields.
 * onPause stops that client and cancels the countdown.
 */
package com.selralin.chezhanggui.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.CheckPermissionsActivity;
import com.selralin.chezhanggui.LeadActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.PrivacyPolicyActivity;
import com.selralin.chezhanggui.entity.UserVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.utils.PreferencesManager;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.GsjCountDownView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoadingActivity extends CheckPermissionsActivity implements BDLocationListener {

    /**
     * Countdown shown on the splash; its finish callback starts the routing. It is cancelled in
     * onPause and started again in onResume.
     */
    GsjCountDownView countDownView;
    /**
     * Base server address chosen in getAppData. Being static, it keeps the value set by the most
     * recent launch of this activity.
     */
    public static String SERVER_URL;
    /**
     * Null until the first onResume; each onResume replaces it with a new client.
     */
    public LocationClient mLocationClient;
    /**
     * Null until the dialog is first built. onResume checks it so the countdown is not restarted
     * while the user is still answering.
     */
    private AlertDialog privacyPolicyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);
        // Runs first so SERVER_URL is set before any request this activity can make.
        getAppData();

        countDownView = (GsjCountDownView) findViewById(R.id.count_down_view);

        // Translucent status and navigation bar flags exist from API 19 on, so older devices keep
        // their normal bars.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        countDownView.setCountDownTimerListener(new GsjCountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {
            }

            @Override
            public void onFinishCount() {
                countDownViewFinish();
            }
        });

        // A tap on the countdown view goes to a separate listener that is given this activity.
        countDownView.setOnClickListener(new LoadingSkipClickListener(this));
    }

    /**
     * The consent flag defaults to true when nothing is stored, so a fresh install shows the
     * dialog. Agreeing stores false, and later launches go straight to open.
     */
    final void countDownViewFinish(){
        if (PreferencesManager.getInstance(this).get("need_show_privacy_policy_dialog", true)) {
            showPrivacyPolicyDialog();
        } else {
            open();
        }
    }

    private void open() {
        //判断是否进入引导页面
        Intent intent = new Intent();
        // "lead_key" defaults to true when absent, so a launch with no stored value goes to
        // LeadActivity. This class only reads the key.
        if (PreferencesManager.getInstance(this).get("lead_key", true)) {
            intent.setClass(this, LeadActivity.class);
            startActivity(intent);
            finish();
        } else {
            // With stored credentials the activity does not finish here; it stays on screen until
            // the login callback finishes it.
            if (checkAccountAndPassword()) {
                getLoginHttp();
            } else {
                intent.setClass(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void getAppData() {
        Intent intent = getIntent();
        int state = intent.getFlags();
        // Flag 101 takes the "FormalUrl" extra and 102 takes "TestUrl". Any other flag value falls
        // back to the fixed default address. If the selected extra is absent, SERVER_URL becomes
        // null.
        if (state == 101) {
            SERVER_URL = intent.getStringExtra("FormalUrl");
            Log.i("tag", "正式------------->" + SERVER_URL);
        } else if (state == 102) {
            SERVER_URL = intent.getStringExtra("TestUrl");
            Log.i("tag", "Test------------>" + SERVER_URL);
            ToastUtil.showToastOnce(this, "这是测试服务器");
        } else {
            SERVER_URL = "http://app.server.example";
            Log.i("tag", "这里是自启动------------>" + SERVER_URL);
        }
    }

    //是否有密码
    private boolean checkAccountAndPassword() {
        PreferencesManager sp = PreferencesManager.getInstance(this);
        String pwd = sp.get("password", "");
        String account = sp.get("account", "");
        // Missing keys read as "", so both a saved password and a saved account are needed for an
        // automatic login.
        return !pwd.equals("") && !account.equals("");
    }


    //获取会员登陆信息
    private void getLoginHttp() {
        //接口调用
        PreferencesManager sp = PreferencesManager.getInstance(this);
        // Declared final because the success callback later uses it as the push alias.
        final String account = sp.get("account", "");
        String pwd = sp.get("password", "");
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", pwd);
        // Posts the saved pair to the login endpoint and parses the reply data as UserVo. Both
        // outcomes end on HomeActivity; a failure only differs by the toast and isLogin staying
        // false.
        EasyHttp.doPost(this, ServerURL.LOGIN, map, null, UserVo.class, false, new EasyHttp.OnEasyHttpDoneListener<UserVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<UserVo> resultBean) {
                // Global login state and user are set before HomeActivity is started, so the new
                // screen can read them.
                AppConfig.isLogin = true;
                AppConfig.userVo = resultBean.data;
                startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
                AppConfig.obdlogin = false;
                finish();
                // Registers the account name as the push alias; the result callback ignores the
                // outcome.
                JPushInterface.setAlias(LoadingActivity.this, account, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(LoadingActivity.this, msg);
                AppConfig.isLogin = false;
                startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops the countdown from routing while the activity is in the background;
        // onResume starts it again.
        countDownView.cancel();
        if (null != mLocationClient) {
            // Unregistering before stopping keeps further fixes from reaching a paused activity.
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Not restarted while the dialog is visible. If the countdown finished then,
        // countDownViewFinish would run again with the flag still true and build a second dialog.
        if (null == privacyPolicyDialog || !privacyPolicyDialog.isShowing()) {
            countDownView.start();
        }

        // A new client is created on every resume; the previous one was stopped in onPause.
        initLocationClient();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-visible dialog before the activity goes away avoids Android's
        // leaked-window error.
        if (null != privacyPolicyDialog && privacyPolicyDialog.isShowing()) {
            privacyPolicyDialog.dismiss();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping on the first callback means one fix per resume, even though the scan span asks
        // for repeats.
        mLocationClient.stop();
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlongitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        // Only the GPS, network and offline result types write to AppConfig. The error types leave
        // the previous coordinates and city untouched.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(location.getAltitude());
            sb.append("\ndirection : ");
            sb.append(location.getDirection());
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
            // With city "X" and district "Y", AppConfig.city becomes "XY" while routeCity and
            // homeLocation stay "X". With an empty city but a district, the district is appended
            // to whatever AppConfig.city already held.
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city = location.getCity();
                AppConfig.routeCity = location.getCity();
                AppConfig.homeLocation = location.getCity();
            }
            if (!TextUtils.isEmpty(location.getDistrict())) {
                AppConfig.city += location.getDistrict();
            }
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            //运营商信息
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city = location.getCity();
                AppConfig.routeCity = location.getCity();
                AppConfig.homeLocation = location.getCity();
            }
            if (!TextUtils.isEmpty(location.getDistrict())) {
                AppConfig.city += location.getDistrict();
            }
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city = location.getCity();
                AppConfig.routeCity = location.getCity();
                AppConfig.homeLocation = location.getCity();
            }
            if (!TextUtils.isEmpty(location.getDistrict())) {
                AppConfig.city += location.getDistrict();
            }
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        sb.append("\nlocationdescribe : ");
        sb.append(location.getLocationDescribe());
    }

    private void initLocationClient() {
        // 百度地图初始化
        SDKInitializer.initialize(getApplicationContext());

        // 初始化百度地图定位
        LocationClientOption option = new LocationClientOption();
        // Battery-saving mode and Baidu's bd09ll latitude/longitude. Address and location
        // description are requested because onReceiveLocation reads city, district and describe
        // text.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms, but onReceiveLocation stops the client after the first one
        // arrives.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient = new LocationClient(this, option);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
    }

    private void showPrivacyPolicyDialog() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("尊敬的用户，感谢您对车掌柜一直以来的信任！\n");
        spannableStringBuilder.append("我们依据最新的监管要求更新了《车掌柜用户协议&隐私政策》，特向您说明如下：\n");
        spannableStringBuilder.append("1.为向您提供查询、交易相关基本功能，我们会收集、使用必要信息；\n");
        spannableStringBuilder.append("2.基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权；\n");
        spannableStringBuilder.append("3.我们会采取业界现金的安全措施保护您的信息安全；\n");
        spannableStringBuilder.append("4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n");
        spannableStringBuilder.append("5.您可以查询、更正、删除您的个人信息，您也可联系客服，我们会提供账户删除的渠道。\n");
        // Offsets 36 to 50 cover exactly the bracketed agreement title. Line one is 21 characters
        // plus a newline, and line two has 14 characters before the opening bracket. Editing any
        // earlier text shifts the link off the title.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(LoadingActivity.this, PrivacyPolicyActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }
        }, 36, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView showAgreementTextView = new TextView(this);
        showAgreementTextView.setText(spannableStringBuilder);

        int padding = DisplayUtils.dp2px(10, this);
        int paddingLeftAndRight = DisplayUtils.dp2px(23, this);
        showAgreementTextView.setPadding(paddingLeftAndRight, padding, paddingLeftAndRight, padding);
        showAgreementTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        showAgreementTextView.setTextColor(Color.BLACK);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan's onClick.
        showAgreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder okBtnStr = new SpannableStringBuilder("同意");
        // Spans colour the button labels blue without a custom button style.
        okBtnStr.setSpan(new ForegroundColorSpan(Color.BLUE), 0, okBtnStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder noBtnStr = new SpannableStringBuilder("不同意");
        noBtnStr.setSpan(new ForegroundColorSpan(Color.BLUE), 0, noBtnStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyDialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setView(showAgreementTextView)
                .setPositiveButton(okBtnStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The agreement is stored before open runs, so later launches skip the
                        // dialog.
                        PreferencesManager.getInstance(LoadingActivity.this).put("need_show_privacy_policy_dialog", false);
                        LoadingActivity.this.open();
                    }
                })
                .setNegativeButton(noBtnStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing closes the splash without storing anything, so the next launch
                        // asks again.
                        LoadingActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .create();
        privacyPolicyDialog.show();
    }
}
