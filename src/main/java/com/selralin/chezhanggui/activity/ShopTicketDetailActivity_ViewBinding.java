/*
 * Binds the twelve view fields of ShopTicketDetailActivity by resource id and clears them again
 * for Butter Knife's Unbinder. One constructor uses the activity's window decor view as the root,
 * and the other accepts any root view. unbind nulls the fields, and a second call throws.
 */
package com.selralin.chezhanggui.activity;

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

public class ShopTicketDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private ShopTicketDetailActivity target;

    @UiThread
    public ShopTicketDetailActivity_ViewBinding(ShopTicketDetailActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopTicketDetailActivity_ViewBinding(ShopTicketDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted field name goes into that error message.
        target.edtTicketHead = Utils.findRequiredViewAsType(source, R.id.edt_ticket_head, "field 'edtTicketHead'", EditText.class);
        target.edtTicketContent = Utils.findRequiredViewAsType(source, R.id.edt_ticket_content, "field 'edtTicketContent'", TextView.class);
        target.llTicket1 = Utils.findRequiredViewAsType(source, R.id.ll_ticket_1, "field 'llTicket1'", LinearLayout.class);
        target.edtTicketUnitName = Utils.findRequiredViewAsType(source, R.id.edt_ticket_unit_name, "field 'edtTicketUnitName'", EditText.class);
        target.edtTicketPersonCode = Utils.findRequiredViewAsType(source, R.id.edt_ticket_person_code, "field 'edtTicketPersonCode'", EditText.class);
        target.edtTicketRegisteAddress = Utils.findRequiredViewAsType(source, R.id.edt_ticket_registe_address, "field 'edtTicketRegisteAddress'", EditText.class);
        target.edtTicketRegistePhone = Utils.findRequiredViewAsType(source, R.id.edt_ticket_registe_phone, "field 'edtTicketRegistePhone'", EditText.class);
        target.edtTicketBank = Utils.findRequiredViewAsType(source, R.id.edt_ticket_bank, "field 'edtTicketBank'", EditText.class);
        target.edtTicketZhanghu = Utils.findRequiredViewAsType(source, R.id.edt_ticket_zhanghu, "field 'edtTicketZhanghu'", EditText.class);
        target.llTicket2 = Utils.findRequiredViewAsType(source, R.id.ll_ticket_2, "field 'llTicket2'", LinearLayout.class);
        target.edtTicketSubmit = Utils.findRequiredViewAsType(source, R.id.edt_ticket_submit, "field 'edtTicketSubmit'", Button.class);
        target.llSelectTicketContent = Utils.findRequiredViewAsType(source, R.id.ll_select_ticket_content, "field 'llSelectTicketContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopTicketDetailActivity target = this.target;
        // Guards against unbinding twice, which would otherwise quietly do nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so this binding no longer holds the activity.
        this.target = null;

        // Nulling each field releases the view references held by the activity.
        target.edtTicketHead = null;
        target.edtTicketContent = null;
        target.llTicket1 = null;
        target.edtTicketUnitName = null;
        target.edtTicketPersonCode = null;
        target.edtTicketRegisteAddress = null;
        target.edtTicketRegistePhone = null;
        target.edtTicketBank = null;
        target.edtTicketZhanghu = null;
        target.llTicket2 = null;
        target.edtTicketSubmit = null;
        target.llSelectTicketContent = null;
    }
}
