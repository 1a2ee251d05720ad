/*
 * Connects LocationFailureDialog's single button field to its layout and clears it on unbind.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class LocationFailureDialog_ViewBinding implements Unbinder
{
    private LocationFailureDialog target;

    @UiThread
    public LocationFailureDialog_ViewBinding(LocationFailureDialog target)
    {
        // Lookups default to the dialog window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationFailureDialog_ViewBinding(LocationFailureDialog target, View source)
    {
        this.target = target;

        // Fails with a message naming btnChoose if the id is missing or the view is not a Button.
        target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LocationFailureDialog target = this.target;
        // Nulling target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnChoose = null;
    }
}
