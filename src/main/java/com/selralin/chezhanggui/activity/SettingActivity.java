/*
 * Shows the account security screen: it loads the member's security record from the server, fills
 * in the nickname and a masked phone number, and sends each row tap to the matching edit screen.
 * The loaded record is kept in memberSecInfo, which the pay-password row reads to choose between
 * changing a password and setting one for the first time. Logout asks for confirmation and posts
 * the token to the server. Only on success does it clear the global login state in AppConfig, the
 * IM session and stored preferences, then return to HomeActivity. A nickname changed in the alias
 * screen comes back through onActivityResult under request code 201.
 */
package com.selralin.chezhanggui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.bkim.IMHelper;
import com.selralin.chezhanggui.entity.MemberSecInfo;
import com.selralin.chezhanggui.fragment.tab.MineFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_update_password)
    LinearLayout llUpdatePassword;
    @BindView(R.id.ll_update_pay_password)
    LinearLayout llUpdatePayPassword;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.ll_update_phone)
    LinearLayout llUpdatePhone;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.ll_set_alias)
    LinearLayout llSetAlias;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivyPolicy;
    /**
     * Null until the security request in getHttpData succeeds; setData is the only place that
     * fills it.
     */
    MemberSecInfo memberSecInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_czg_setting,"账号安全");
    }

    /**
     * Makes this activity the click handler for the five rows and the exit button, then starts the
     * security request, so a tap can arrive before memberSecInfo is filled.
     */
    @Override
    protected void initView() {
        setOnClickListeners(this,llUpdatePassword,llUpdatePayPassword,llUpdatePhone,btnExit,llSetAlias,llPrivyPolicy);
        getHttpData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_update_password:
                openActivity(UpdatePasswordNextActivity.class);
                break;
            // Before the security request succeeds memberSecInfo is null, so a tap here opens
            // SetPayPasswordActivity; only a loaded flag equal to 1 selects the change screen.
            case R.id.ll_update_pay_password:
                // 已设置支付密码时修改，否则设置
                openActivity(memberSecInfo != null && memberSecInfo.hasPayPwdVerified == 1
                        ? UpdatePayPasswordActivity.class : SetPayPasswordActivity.class);
                break;
            case R.id.ll_update_phone:
                openActivity(SetPhoneBindActivity.class);
                break;
            case R.id.btn_exit:
                // The server logout runs only from the dialog's positive button; cancelling leaves
                // all login state as it was.
                final AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
                normalDialog.setMessage("你确认退出吗?");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadingDialog.showLoadingDialog(mContext);
                                HashMap<String, String> param = new HashMap<String, String>();
                                param.put("token", AppConfig.userVo.token);
                                EasyHttp.doPost(mContext, ServerURL.LOGOUT, param, null, Object.class,false,
                                        new EasyHttp.OnEasyHttpDoneListener<Object>() {
                                            @Override
                                            public void onEasyHttpSuccess(ResultBean<Object> result) {
                                                LoadingDialog.dismissLoadingDialog();
                                                // Local state is cleared only after the server
                                                // accepts the logout; on failure the user stays
                                                // logged in and sees the server message.
                                                AppConfig.userVo = null;
                                                AppConfig.isLogin=false;
                                                AppConfig.obdlogin = false;
                                                IMHelper.clearIM();
                                                clearShare();
                                                // Selects the first home tab before closing every
                                                // other activity, so once this screen and the ones
                                                // below it are finished the user is left on
                                                // HomeActivity at tab 0.
                                                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(0));
                                                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                                            }

                                            @Override
                                            public void onEasyHttpFailure(int code, String msg) {
                                                ToastUtil.showToastDefault(mContext, msg);
                                                LoadingDialog.dismissLoadingDialog();
                                            }
                                        });
                            }
                        });
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // 显示
                normalDialog.show();
                break;
            case R.id.ll_set_alias:
                // Request code 201 must match the check in onActivityResult, which is where the
                // new nickname is read back.
                startActivityForResult(new Intent(this,SetAliasActivity.class),201);
                break;
            case R.id.ll_privacy_policy:
                openActivity(PrivacyPolicyActivity.class);
                break;
        }
    }

    /**
     * Acts only on an OK result for request 201 that carries a memberNickName extra; any other
     * result leaves the label and the global user unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode== Activity.RESULT_OK){
            if (requestCode==201){
                if (data.getStringExtra("memberNickName")!=null){
                    tvUserName.setText(data.getStringExtra("memberNickName"));
                    // The global user record is updated from the label so code reading AppConfig
                    // sees the new nickname; the posted MineFragment.RefreshUserImageEvent carries
                    // an empty string.
                    AppConfig.userVo.userNickname=tvUserName.getText().toString();
                    EventBus.getDefault().post(new MineFragment.RefreshUserImageEvent(""));
                }
            }
        }
    }

    /**
     * Posts the user's token to the member-security endpoint while a loading dialog is shown; the
     * dialog is dismissed on both success and failure.
     */
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", AppConfig.userVo.token);
        // The true flag goes with a listener typed List<MemberSecInfo>, and only the first entry
        // of that list is passed to setData.
        EasyHttp.doPost(mContext, ServerURL.MEMBERSECURE, param, null, MemberSecInfo.class,true,
                new EasyHttp.OnEasyHttpDoneListener<List<MemberSecInfo>>() {

                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<MemberSecInfo>> result) {
                        LoadingDialog.dismissLoadingDialog();
                        setData(result.data.get(0));
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        ToastUtil.showToastDefault(mContext, msg);
                        LoadingDialog.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Stores the record for the pay-password row, copies the phone into the global user and shows
     * the nickname.
     */
    private void setData(MemberSecInfo memberSecInfo) {
        this.memberSecInfo = memberSecInfo;
        AppConfig.userVo.mobile=memberSecInfo.phone;
        tvUserName.setText(memberSecInfo.memberNickName);
        try {
            // Masks the middle four digits of an 11-character phone, so 13812345678 becomes
            // 138****5678. A shorter or null phone makes substring throw; the exception is
            // swallowed and the phone label keeps its previous text.
            String pre = memberSecInfo.phone.substring(0, 3)+"****";
            String last = memberSecInfo.phone.substring(7,11);
            String phone= pre+last;
            tvUserPhone.setText(phone);

        } catch (Exception e) {
        }
    }
}
