/*
 * Lets the user change their nickname: the title bar's Save action checks the field, posts the
 * trimmed name with the session token to the member-info endpoint, and on success caches it in
 * AppConfig.userVo and hands it back to the calling screen. Clicks pass from onClick through
 * onClickAdvice, which consults the shared SingleClickAspect, before onClickBody acts.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设置昵称
 */
public class SetAliasActivity extends BaseActivity implements View.OnClickListener {

    // Join point of onClick, handed to SingleClickAspect
    private static final JoinPoint.StaticPart ON_CLICK_PART;

    @BindView(R.id.edt_user_alias)
    EditText edtUserAlias;

    static {
        Factory factory = new Factory("SetAliasActivity.java", SetAliasActivity.class);
        ON_CLICK_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.selralin.chezhanggui.activity.SetAliasActivity", "android.view.View", "view", "", "void"), 47);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_set_alias, "设置昵称");
    }

    @Override
    protected void initView() {
        // The inherited right-hand title text is reused as the Save button; it is shown, labelled
        // and given this activity as its listener, so its id tv_title_right is the case
        // onClickBody switches on.
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("保存");
        setOnClickListeners(this, mTvTitleRight);
    }

    @Override
    public void onClick(View view) {
        // Wraps this call, with this activity as both caller and target and the clicked view as
        // the sole argument, so the check below can read the view back from getArgs().
        JoinPoint joinPoint = Factory.makeJP(ON_CLICK_PART, this, this, view);
        onClickAdvice(view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click handler unless SingleClickAspect sees a fast repeated click on the same view
    private void onClickAdvice(View view, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // The body runs when no View argument is found, when the aspect's isDoubleClick flag is
        // set, or when isFastDoubleClick does not flag this view; otherwise the click is dropped,
        // and the flag is cleared only after a handled click.
        if (clickedView == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private void onClickBody(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Trimming first means a whitespace-only entry such as three spaces becomes empty
                // and gets the prompt instead of being sent.
                if (TextUtils.isEmpty(edtUserAlias.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入昵称");
                } else {
                    getHttpSubmit();
                }
                break;
        }
    }

    private void getHttpSubmit() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> data = new HashMap<>();
        data.put("memberNickName", edtUserAlias.getText().toString().trim());
        data.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.UPDATE_MEMBER_INFO, data, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                AppConfig.userVo.userNickname = edtUserAlias.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("memberNickName", edtUserAlias.getText().toString().trim());
                // The caller receives the new nickname under memberNickName, the same key the
                // request used, together with RESULT_OK, and this screen then closes.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // On failure the dialog is dismissed as well and the server's message is shown;
                // the screen stays open so the user can edit and retry.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }
}
