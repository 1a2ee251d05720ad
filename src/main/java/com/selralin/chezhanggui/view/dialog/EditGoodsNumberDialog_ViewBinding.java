/*
 * Connects EditGoodsNumberDialog's view fields to the views in its layout and later releases them.
 * Each lookup is by resource id and must find a view of the expected type, and unbind clears the
 * same set of fields.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class EditGoodsNumberDialog_ViewBinding implements Unbinder
{
    private EditGoodsNumberDialog target;

    @UiThread
    public EditGoodsNumberDialog_ViewBinding(EditGoodsNumberDialog target)
    {
        // Without an explicit root, lookups search the dialog window's decor view, which holds the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditGoodsNumberDialog_ViewBinding(EditGoodsNumberDialog target, View source)
    {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type.
        target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
        target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_show_number, "field 'edtNumber'", EditText.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.mShowUpdateNumber = Utils.findRequiredViewAsType(source, R.id.mShowUpdateNumber, "field 'mShowUpdateNumber'", LinearLayout.class);
        target.butCancel = Utils.findRequiredViewAsType(source, R.id.but_cancel, "field 'butCancel'", Button.class);
        target.butSave = Utils.findRequiredViewAsType(source, R.id.but_save, "field 'butSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        EditGoodsNumberDialog target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJian = null;
        target.edtNumber = null;
        target.tvAdd = null;
        target.mShowUpdateNumber = null;
        target.butCancel = null;
        target.butSave = null;
    }
}
