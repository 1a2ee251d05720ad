/*
 * Lets the user withdraw balance to an Alipay account. initView shows the cached user code and
 * balance from AppConfig.userVo and limits the amount field to two decimals. Clicks pass a
 * double-click guard in onClick, then handleClick checks account, payee name and amount in that
 * order, and submit posts them with the token. On success the cached balance is reduced locally,
 * and on either outcome the loading dialog is dismissed.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.Map;

/**
 * 提现
 */
public class DrawMoneyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_alipay_number) EditText edtAlipayNumber;
    @BindView(R.id.ect_name) EditText ectName;
    @BindView(R.id.tv_user_code) TextView tvUserCode;
    @BindView(R.id.tv_balance) TextView tvBalance;
    @BindView(R.id.edt_up_money) EditText edtUpMoney;
    @BindView(R.id.btn_submit) Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_draw_money, "提现");
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, btnSubmit);
        tvUserCode.setText(AppConfig.userVo.userCode);
        // Balance is shown with two decimals, e.g. 12.5 becomes "12.50"; the over-balance toast
        // uses the same format.
        tvBalance.setText(String.format("%.2f", AppConfig.userVo.balance));

        edtUpMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                // 删除“.”后面超过2位后的数据
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    private void getHttp() {
    }

    @Override
    public void onClick(View view) {
        // handleClick runs when the view is null, when the aspect's isDoubleClick flag is set, or
        // when isFastDoubleClick(view) returns false; otherwise the click is dropped. The flag is
        // cleared after each handled click.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // 防止快速重复点击
        if (view == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private void handleClick(View view) {
        // Checks stop at the first failure, so each click shows at most one toast.
        switch (view.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(edtAlipayNumber.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入支付宝账号");
                } else if (TextUtils.isEmpty(ectName.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入收款人姓名");
                } else if (TextUtils.isEmpty(edtUpMoney.getText().toString().trim()) || ".".equals(edtUpMoney.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入提现金额");
                } else if (Double.parseDouble(edtUpMoney.getText().toString().trim()) > AppConfig.userVo.balance) {
                    ToastUtil.showToastDefault(this, "超出余额，最大可提现" + String.format("%.2f", AppConfig.userVo.balance));
                } else { // 提现
                    submit();
                }
                break;
        }
    }

    private void submit() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("amount", edtUpMoney.getText().toString().trim());
        params.put("inputAccount", edtAlipayNumber.getText().toString().trim());
        params.put("inname", ectName.getText().toString().trim());
        params.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.APPLY_WITH_DRAW, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> o) {
                // The amount field is read again when the response arrives, e.g. 100 minus "30.5"
                // leaves 69.5; tvBalance is not refreshed here.
                AppConfig.userVo.balance -= Double.parseDouble(edtUpMoney.getText().toString().trim());
                ToastUtil.showToastDefault(mContext, "提现成功");
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                ToastUtil.showToastDefault(mContext, errorMsg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }
}
