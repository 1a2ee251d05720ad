/*
 * Links the dialog's annotated fields to the views in its window. The one-argument constructor
 * uses the dialog's decor view as the search root, and the two-argument one looks up each id and
 * casts the view to its declared widget type. unbind clears the target and all ten fields.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectShopOrServerModelDialog_ViewBinding implements Unbinder {
  private SelectShopOrServerModelDialog target;

  @UiThread
  public SelectShopOrServerModelDialog_ViewBinding(SelectShopOrServerModelDialog target) {
    // The dialog's window must already exist here, because its decor view is read at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectShopOrServerModelDialog_ViewBinding(SelectShopOrServerModelDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.btnShopJian = Utils.findRequiredViewAsType(source, R.id.btn_shop_jian, "field 'btnShopJian'", Button.class);
    target.edtShopNumber = Utils.findRequiredViewAsType(source, R.id.edt_shop_number, "field 'edtShopNumber'", EditText.class);
    target.btnShipJia = Utils.findRequiredViewAsType(source, R.id.btn_ship_jia, "field 'btnShipJia'", Button.class);
    target.tvShopKucun = Utils.findRequiredViewAsType(source, R.id.tv_shop_kucun, "field 'tvShopKucun'", TextView.class);
    target.TVShopAddShopcar = Utils.findRequiredViewAsType(source, R.id.TV_shop_add_shopcar, "field 'TVShopAddShopcar'", TextView.class);
    target.tvShopBuy = Utils.findRequiredViewAsType(source, R.id.tv_shop_buy, "field 'tvShopBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopOrServerModelDialog target = this.target;
    // Clearing target first makes unbind one-shot; a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.tvShopPrice = null;
    target.btnShopJian = null;
    target.edtShopNumber = null;
    target.btnShipJia = null;
    target.tvShopKucun = null;
    target.TVShopAddShopcar = null;
    target.tvShopBuy = null;
  }
}
