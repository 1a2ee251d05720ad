/*
 * Wires thirty-two views of OrderTrueActivity's layout into fields of that activity, and later
 * clears them. The constructor looks up each view by resource id under a root view and assigns it
 * to the matching activity field. unbind drops the held activity and sets the same fields back to
 * null. A binding must be constructed before unbind, and unbind may run only once on a given
 * instance.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

/**
 * Implements Unbinder so the owner can release every bound view reference with a single unbind
 * call.
 */
public class OrderTrueActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity between construction and unbind; a null value marks the binding as
     * already released.
     */
    private OrderTrueActivity target;

    @UiThread
    public OrderTrueActivity_ViewBinding(OrderTrueActivity target) {
        // With no root given, the window's decor view is the search root, so every id must be
        // reachable from the activity's whole window and its content view must already be set, or
        // the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTrueActivity_ViewBinding(OrderTrueActivity target, View source) {
        // Storing target first lets unbind reach the activity later; the lookups then write
        // straight into the activity's fields.
        this.target = target;

        // Each typed lookup searches source for the id, casts the view to the given class and
        // throws with the quoted field description if the id is absent or the type differs. A
        // layout change that drops or retypes one of these views therefore fails here at bind time
        // rather than at first use.
        target.llNoAddressShow = Utils.findRequiredViewAsType(source, R.id.ll_no_address_show, "field 'llNoAddressShow'", LinearLayout.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
        target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
        target.llHaveAddressShow = Utils.findRequiredViewAsType(source, R.id.ll_have_address_show, "field 'llHaveAddressShow'", LinearLayout.class);
        target.tvShopStoreName = Utils.findRequiredViewAsType(source, R.id.tv_shop_store_name, "field 'tvShopStoreName'", TextView.class);
        target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopSpec = Utils.findRequiredViewAsType(source, R.id.tv_shop_spec, "field 'tvShopSpec'", TextView.class);
        target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
        target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
        target.llShopDetail = Utils.findRequiredViewAsType(source, R.id.ll_shop_detail, "field 'llShopDetail'", LinearLayout.class);
        target.tvShopDistributionType = Utils.findRequiredViewAsType(source, R.id.tv_shop_distribution_type, "field 'tvShopDistributionType'", TextView.class);
        target.llShopDistributionType = Utils.findRequiredViewAsType(source, R.id.ll_shop_distribution_type, "field 'llShopDistributionType'", LinearLayout.class);
        target.tvShopDistributionPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_distribution_price, "field 'tvShopDistributionPrice'", TextView.class);
        target.llShopDistributionPrice = Utils.findRequiredViewAsType(source, R.id.ll_shop_distribution_price, "field 'llShopDistributionPrice'", LinearLayout.class);
        // The three line fields use the untyped lookup, so any View is accepted and no cast is
        // checked.
        target.distributionPriceLine = Utils.findRequiredView(source, R.id.ll_shop_distribution_price_line, "field 'distributionPriceLine'");
        target.distributionLine = Utils.findRequiredView(source, R.id.ll_shop_distribution_type_line, "field 'distributionLine'");
        target.tvShopReadbag = Utils.findRequiredViewAsType(source, R.id.tv_shop_readbag, "field 'tvShopReadbag'", TextView.class);
        target.tvShopReadbagPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_readbag_price, "field 'tvShopReadbagPrice'", TextView.class);
        target.llShopReadbag = Utils.findRequiredViewAsType(source, R.id.ll_shop_readbag, "field 'llShopReadbag'", LinearLayout.class);
        target.tvShopExtensionCode = Utils.findRequiredViewAsType(source, R.id.tv_shop_extension_code, "field 'tvShopExtensionCode'", TextView.class);
        // This field is paired with R.id.tv_shop_extension_price, whose name differs from the
        // field name; renaming either side must keep this pairing.
        target.tvShopExtensionCodePrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_extension_price, "field 'tvShopExtensionCodePrice'", TextView.class);
        target.llShopExtensionCode = Utils.findRequiredViewAsType(source, R.id.ll_shop_extension_code, "field 'llShopExtensionCode'", LinearLayout.class);
        target.tvShopTicketType = Utils.findRequiredViewAsType(source, R.id.tv_shop_ticket_type, "field 'tvShopTicketType'", TextView.class);
        target.llShopTicketType = Utils.findRequiredViewAsType(source, R.id.ll_shop_ticket_type, "field 'llShopTicketType'", LinearLayout.class);
        target.shopTicketTypeLine = Utils.findRequiredView(source, R.id.ll_shop_ticket_type_line, "field 'shopTicketTypeLine'");
        target.llShopTicketDetail = Utils.findRequiredViewAsType(source, R.id.ll_shop_ticket_detail, "field 'llShopTicketDetail'", LinearLayout.class);
        target.shopTicketDetailLine = Utils.findRequiredView(source, R.id.ll_shop_ticket_detail_line, "field 'shopTicketDetailLine'");
        // This is the only EditText in the set; a layout that swaps it for a plain TextView fails
        // the type check here.
        target.edtUserWriteStore = Utils.findRequiredViewAsType(source, R.id.edt_user_write_store, "field 'edtUserWriteStore'", EditText.class);
        target.tvShopSubmit = Utils.findRequiredViewAsType(source, R.id.tv_shop_submit, "field 'tvShopSubmit'", TextView.class);
        target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and nulling this.target before clearing the fields makes a second
        // unbind call fail fast with IllegalStateException instead of touching the activity again.
        OrderTrueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is reset here, so the activity stops referencing views
        // of its old window. A field added to the constructor needs a matching line here.
        target.llNoAddressShow = null;
        target.tvAddressName = null;
        target.tvAddressPhone = null;
        target.tvAddressAddress = null;
        target.llHaveAddressShow = null;
        target.tvShopStoreName = null;
        target.ivShopLogo = null;
        target.tvShopName = null;
        target.tvShopSpec = null;
        target.tvShopPrice = null;
        target.tvShopNumber = null;
        target.llShopDetail = null;
        target.tvShopDistributionType = null;
        target.llShopDistributionType = null;
        target.tvShopDistributionPrice = null;
        target.llShopDistributionPrice = null;
        target.distributionPriceLine = null;
        target.distributionLine = null;
        target.tvShopReadbag = null;
        target.tvShopReadbagPrice = null;
        target.llShopReadbag = null;
        target.tvShopExtensionCode = null;
        target.tvShopExtensionCodePrice = null;
        target.llShopExtensionCode = null;
        target.tvShopTicketType = null;
        target.llShopTicketType = null;
        target.shopTicketTypeLine = null;
        target.llShopTicketDetail = null;
        target.shopTicketDetailLine = null;
        target.edtUserWriteStore = null;
        target.tvShopSubmit = null;
        target.tvTotalprice = null;
    }
}
