/*
 * Base for the app's screens: onCreate reads the launching intent, binds the layout, stores the
 * activity in mContext, then runs initViews and init in that order. Clicks on views that use this
 * activity as their listener are passed to click with the view id. It also offers helpers for
 * network state, dp and bar sizes, CLEAR_TOP navigation, null-safe text, a double-back exit, a
 * JSON response listener and permission checks.
 */
package com.selralin.chezhanggui.baselibrary.baselibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    @SingleClick
    @Override
    public void onClick(View v) {
        // Only the view id reaches the subclass, so it tells views apart with a switch on ids
        // rather than on View objects.
        click(v.getId());
    }

    public Activity mContext;
    /**
     * 退出程序默认false,不退出,true退出
     */
    public boolean isExit=false;
    public boolean isBack=true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData runs before setContentView and before mContext is assigned, so subclasses
        // must not touch views or mContext there.
        getIntentData(getIntent());
        ViewDataBinding mDataBinding= DataBindingUtil.setContentView(this,bindlayout());
        // mContext is assigned here, so initViews and init can use it.
        mContext=this;
        initViews(savedInstanceState,mDataBinding);
        init();
    }

    public  abstract  int bindlayout();

    public  abstract  void getIntentData(Intent intent);
    public  abstract  void initViews(Bundle savedInstanceState, ViewDataBinding mDataBinding);
    public  abstract  void init();

    /**
     * 点击时操作
     * @param i
     */
    public  abstract void click(int i);

    public NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public boolean isConnectNet(){
        NetworkInfo info = getNetworkInfo();
        return  info!=null&&info.isConnected();
    }
    public void Logger(String msg){
        Log.i(getClass().getSimpleName(), msg);
    }

    public int mWidth;
    public int mHeight;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // These are only filled once the window gains focus, so they are still 0 during onCreate,
        // initViews and init.
        mWidth=getResources().getDisplayMetrics().widthPixels;
        mHeight=getResources().getDisplayMetrics().heightPixels;
    }

    public int getAppBarHeight() {
        // The 56 dp bar is converted to pixels and the status bar is added; at density 3 that
        // gives 168 px plus the status bar height.
        int contentTop= dip2px(56);
        return contentTop+getStatusBarHeight();
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // The system status bar dimen is looked up by name; if no resource is found the id is 0
        // and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 像素转换
     * @param dpValue
     * @return
     */
    public  int dip2px( float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 instead of a truncated 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 跳转到指定类
     * @param toActivity 目标类
     * @param isFinished 当前是否结束
     */
    public void skipToActivity(Class<?> toActivity,boolean isFinished){
        Intent intent = new Intent();
        intent.setClass(mContext, toActivity);
        // If the target is already in the task, the activities above it are cleared and it comes
        // to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish comes after startActivity so the current screen leaves the back stack once the
        // next one starts.
        if (isFinished) {
            finish();
        }
    }

    /**
     * 跳转到指定类
     * @param toActivity
     * @param requestCode
     */
    public void skipToActivity(Class<?> toActivity,int requestCode){
        Intent intent = new Intent();
        intent.setClass(mContext, toActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent,requestCode);
    }

    public void skipToActivity(Class<?> toActivity, Bundle toExtras,int requestCode){
        Intent intent = new Intent();
        intent.setClass(mContext, toActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null Bundle is skipped, so the target simply gets no extras.
        if (toExtras !=null) {
            intent.putExtras(toExtras);
        }
        startActivityForResult(intent,requestCode);

    }

    /**
     * 跳转至指定类
     * @param toActivity //目标类
     * @param toExtras //目标类的Extras
     */
    public void skipToActivity(Class<?> toActivity, Bundle toExtras){

        Intent intent = new Intent();
        intent.setClass(mContext, toActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (toExtras !=null) {
            intent.putExtras(toExtras);
        }
        startActivity(intent);
    }

    /**
     * 设置view文本 避免出现"null"
     * @param view
     * @param value
     */
    public void setText(View view,String value) {
        if(view!=null){
            // The cast throws ClassCastException if the view is not a TextView.
            TextView textview=(TextView) view;
            if(TextUtils.isEmpty(value)){
                textview.setText("");
            }else {
                // The literal text "null" is shown as empty as well, along with null and "".
                if (value.equals("null")) {
                    textview.setText("");
                } else {
                    textview.setText(value);
                }
            }
        }
    }

    public void setSubmitButtonText(CharSequence text) {
        // Needs a view with id submit in the current layout; a null or empty text keeps the
        // button's existing label.
        Button submit = (Button) this.findViewById(R.id.submit);
        if (submit != null) {
            if (!TextUtils.isEmpty(text)) {
                submit.setText(text);
            }
        }
    }
    /**
     * 提交事件
     *
     * @param v
     */
    public void submit(View v) {

    }

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    long  exitMillion;
    @Override
    public void onBackPressed() {
        if (isExit) {
            // Two presses within 2000 ms finish the activity; a first press at t and a second at
            // t+1500 finishes, while a second at t+2500 shows the toast again and restarts the
            // window.
            if((System.currentTimeMillis()-exitMillion)>2000){
                Toast.makeText(mContext,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                exitMillion=System.currentTimeMillis();
            }else {
                finish();
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Being an inner class, it uses this activity's Logger and connectTimeOut, and subclasses only
     * implement Start, Success and Finished.
     */
    public abstract class OnResponseListenerAdapter implements OnResponseListener<JSONObject>{

        @Override
        public void onStart(int what) {
            Start();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Logger(response+"");
            // The parsed JSONObject body is handed to Success after the whole response is logged.
            JSONObject jsonObject= response.get();
            Success(jsonObject);
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Failures go to connectTimeOut instead of Success.
            connectTimeOut(response);
        }

        @Override
        public void onFinish(int what) {
            Finished();
        }
        public abstract void Start();
        public abstract void Success(JSONObject jsonObject);
        public abstract void Finished();
    }
    public void connectTimeOut(Response<JSONObject> response) {
        // Only code 404 shows the network message; every other failure code shows the server error
        // message.
        if(response.responseCode()==404){
            Snackbar.make(getWindow().getDecorView(), "请检查网络状况", Snackbar.LENGTH_SHORT).show();
        }else{
            Snackbar.make(getWindow().getDecorView(), "服务器异常", Snackbar.LENGTH_SHORT).show();
        }
    }

    public  void showSnack(View view,CharSequence content){
        Snackbar.make(view, content, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 判断是否是汉字或字母或数字
     * @param character
     * @return
     */
    public boolean characterIsCorrect(String character) {
       boolean characterIscorrect=true;
       String regex="^[0-9a-zA-Z\\u4e00-\\u9fa5]+$";
       characterIscorrect=character.matches(regex);
       if(characterIscorrect){
           return  true;
       }else{
           return  false;
       }
    }

    /**
     * 判断是否已经获得权限
     * @param permessions
     */
    public boolean hasRequestPermession(String... permessions) {
        boolean methodRequiresPermission = true;
        // Stops at the first permission that is not granted; with no arguments the loop never runs
        // and the result is true.
        for (String str:permessions) {
            int i = ContextCompat.checkSelfPermission(mContext,str);
            if (i != PackageManager.PERMISSION_GRANTED) {
                methodRequiresPermission=false;
                break;
            }else{
                methodRequiresPermission=true;
            }
        }
        return methodRequiresPermission;
    }

    /**
     * 请求权限
     * @param code 请求码
     * @param permessions 权限
     */
    public void requestPermession(int code, String... permessions) {
        // The outcome comes back in onRequestPermissionsResult with the same code.
        ActivityCompat.requestPermissions(mContext, permessions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to super; subclasses override it to act on grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void afterGetPermission() {

    }

}
