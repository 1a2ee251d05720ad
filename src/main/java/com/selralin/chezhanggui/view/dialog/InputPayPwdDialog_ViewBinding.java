/*
 * Connects InputPayPwdDialog's password box and two buttons to its layout views, and releases them
 * on unbind, which may be called only once.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class InputPayPwdDialog_ViewBinding implements Unbinder
{
    private InputPayPwdDialog target;

    @UiThread
    public InputPayPwdDialog_ViewBinding(InputPayPwdDialog target)
    {
        // Defaults the search root to the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputPayPwdDialog_ViewBinding(InputPayPwdDialog target, View source)
    {
        this.target = target;

        // A missing id or a view of another type fails here with a message naming the field.
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
        target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        InputPayPwdDialog target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPassword = null;
        target.btnTrue = null;
        target.btnCancle = null;
    }
}
