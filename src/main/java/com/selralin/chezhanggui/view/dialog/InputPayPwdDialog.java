/*
 * Asks for a payment password and hands it to a ConfirmCancelOrderDialog.GetPasswordImpl callback.
 * Confirming with an empty box shows a toast and keeps the dialog open. Otherwise the text goes to
 * the callback and the dialog is cancelled, as it also is by the cancel button.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

public class InputPayPwdDialog extends BaseDialog implements View.OnClickListener
{

    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    /**
     * Receiver of the entered password, set once in the constructor.
     */
    ConfirmCancelOrderDialog.GetPasswordImpl   getPassword;

    @Override
    @SingleClick
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_cancle:
                this.cancel();
                break;
            case R.id.btn_true:
                // The text is not trimmed, so a password made only of spaces counts as entered.
                String password = edtPassword.getText().toString();
                if (TextUtils.isEmpty(password))
                {
                    ToastUtil.showToastOnce(mContext,"请输入密码");
                }else {
                    getPassword.setGetPasswordImpl(password);
                    this.cancel();
                }
                break;
        }
    }
    public InputPayPwdDialog(Context context, ConfirmCancelOrderDialog.GetPasswordImpl   getPassword) {
        super(context, R.layout.dialog_input_pay_pwd);
        this.getPassword=getPassword;
        initView();
    }

    private void initView()
    {
        setOnClickListeners(this,edtPassword,btnTrue,btnCancle);

    }
}
