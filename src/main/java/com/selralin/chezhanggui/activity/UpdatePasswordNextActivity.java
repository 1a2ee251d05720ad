/*
 * Lets a logged-in user change the login password. A click on btn_update must pass
 * SingleClickAspect's check in onClickAdvice; onClickBody then validates the three fields in order
 * and only after that calls getHttpSubmit. On success the new password is written to preferences
 * and the screen closes. On failure the server's message is shown and the screen stays open.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.PreferencesManager;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

//修改登陆密码界面
public class UpdatePasswordNextActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.edt_before_password)
    EditText edtBeforePassword;
    @BindView(R.id.edt_now_password)
    EditText edtNowPassword;
    @BindView(R.id.edt_now_password_sure)
    EditText edtNowPasswordSure;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    String phone;
    String vcode;
    /**
     * Static description of onClick, set once in ajc$preClinit. onClick uses it to build the join
     * point handed to onClickAdvice.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory= new Factory("UpdatePasswordNextActivity.java", UpdatePasswordNextActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.UpdatePasswordNextActivity", "android.view.View", "view", "", "void"), 55);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_update_password_next, "修改登录密码");
    }

    @Override
    protected void initView() {
        // Only btn_update is listened to, so onClickBody's single case covers every click.
        setOnClickListeners(this, btnUpdate);
    }

    @Override
    public void onClick( View view){
        // The join point carries the clicked view as its argument, and onClickAdvice pulls that
        // view back out to check it.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickBody(UpdatePasswordNextActivity this_, View view, JoinPoint joinPoint) {
        // Checks stop at the first failure, with one toast for each: old password empty, new
        // password empty, confirmation empty, then new password and confirmation differ.
        switch (view.getId()) {
            case R.id.btn_update:
                String beforePassword = this_.edtBeforePassword.getText().toString();
                String nowPassword = this_.edtNowPassword.getText().toString();
                String nowPasswordSure = this_.edtNowPasswordSure.getText().toString();
                if (TextUtils.isEmpty(beforePassword)) {
                    ToastUtil.showToastDefault(this_.mContext, "请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(nowPassword)) {
                    ToastUtil.showToastDefault(this_.mContext, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(nowPasswordSure)) {
                    ToastUtil.showToastDefault(this_.mContext, "请输入确认新密码");
                    return;
                }

                // The comparison is exact, so "abc" and "abc " count as different. A request is
                // sent only after all four checks pass.
                if (!nowPassword.equals(nowPasswordSure)) {
                    ToastUtil.showToastDefault(this_.mContext, "新密码输入不一致");
                    return;
                }
                this_.getHttpSubmit();
                break;
        }
    }

    // Runs the click body unless the click follows too quickly on the previous one
    private static final void onClickAdvice(UpdatePasswordNextActivity this_, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Looks for the first View among the join point's arguments to pass to isFastDoubleClick.
        View clickedView = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int i = args.length;
        for (int j = 0;; j++) {
            if (j >= i) break;
            Object arg = args[j];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }

        // There is no View to check, so the body runs unconditionally and the isDoubleClick flag
        // is reset.
        if (clickedView == null) {
            onClickBody(this_, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // Runs the body when the isDoubleClick flag is set or when isFastDoubleClick reports false
        // for the view. A run always resets the flag to false; a skipped click leaves it
        // untouched.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(this_, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    /**
     * Sends the stored mobile number as phone, together with the three field values and the token.
     * The fields are read again here, after onClickBody has validated them.
     */
    private void getHttpSubmit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", AppConfig.userVo.mobile);
        params.put("originPwd", edtBeforePassword.getText().toString());
        params.put("newPwd", edtNowPassword.getText().toString());
        params.put("confirmPwd", edtNowPasswordSure.getText().toString());
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext,
                ServerURL.CHANGE_LOGIN_PASSWORD,
                params,
                null,
                null,
                false,
                new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess( ResultBean<Object> resultBean) {
                        // putInShare runs before finish, so it still reads the new password from
                        // the EditText.
                        ToastUtil.showToastDefault(mContext, "密码修改成功");
                        putInShare();
                        finish();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }

    private void putInShare() {
        // Stores the new password under the password key of PreferencesManager.
        PreferencesManager.getInstance(mContext).put("password", edtNowPassword.getText().toString());
    }


}
