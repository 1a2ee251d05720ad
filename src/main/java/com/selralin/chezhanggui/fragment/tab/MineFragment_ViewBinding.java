/*
 * Binds nineteen views from the MineFragment layout to the fragment's annotated fields and
 * releases them again. The constructor must run on the UI thread with the inflated root as source.
 * unbind clears the same nineteen fields and may be called only once. MineFragment's balance
 * callbacks test tvMineMoney for null, which is the state unbind leaves it in.
 */
package com.selralin.chezhanggui.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment, or null once unbind has run.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Lookups run in this order but each is independent; any missing id or mismatched type throws
    // and aborts the constructor, leaving the fields set so far in place on the target.
    target.llMineSetting = Utils.findRequiredViewAsType(source, R.id.ll_mine_setting, "field 'llMineSetting'", LinearLayout.class);
    target.ivMineMessage = Utils.findRequiredViewAsType(source, R.id.iv_mine_message, "field 'ivMineMessage'", ImageView.class);
    target.ivMinePhoto = Utils.findRequiredViewAsType(source, R.id.iv_mine_photo, "field 'ivMinePhoto'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'tvMineMoney'", TextView.class);
    target.llMineOrder = Utils.findRequiredViewAsType(source, R.id.ll_mine_order, "field 'llMineOrder'", LinearLayout.class);
    target.llMineSubscribeOrder = Utils.findRequiredViewAsType(source, R.id.ll_mine_subscribe_order, "field 'llMineSubscribeOrder'", LinearLayout.class);
    target.llMineServiceOrder = Utils.findRequiredViewAsType(source, R.id.ll_mine_service_order, "field 'llMineServiceOrder'", LinearLayout.class);
    target.llMineShopOrder = Utils.findRequiredViewAsType(source, R.id.ll_mine_shop_order, "field 'llMineShopOrder'", LinearLayout.class);
    target.llMineUpdateOrder = Utils.findRequiredViewAsType(source, R.id.ll_mine_update_order, "field 'llMineUpdateOrder'", LinearLayout.class);
    target.llMineSchemeTable = Utils.findRequiredViewAsType(source, R.id.ll_mine_scheme_table, "field 'llMineSchemeTable'", LinearLayout.class);
    target.llMineCardBag = Utils.findRequiredViewAsType(source, R.id.ll_mine_card_bag, "field 'llMineCardBag'", LinearLayout.class);
    target.llMineCarManage = Utils.findRequiredViewAsType(source, R.id.ll_mine_car_manage, "field 'llMineCarManage'", LinearLayout.class);
    target.llMineMaintainRecord = Utils.findRequiredViewAsType(source, R.id.ll_mine_maintain_record, "field 'llMineMaintainRecord'", LinearLayout.class);
    target.llMineUserCarKnowledge = Utils.findRequiredViewAsType(source, R.id.ll_mine_user_car_knowledge, "field 'llMineUserCarKnowledge'", LinearLayout.class);
    target.llMineWoFoot = Utils.findRequiredViewAsType(source, R.id.ll_mine_wo_foot, "field 'llMineWoFoot'", LinearLayout.class);
    target.llMineMessageCenter = Utils.findRequiredViewAsType(source, R.id.ll_mine_message_center, "field 'llMineMessageCenter'", LinearLayout.class);
    target.llMineFavourte = Utils.findRequiredViewAsType(source, R.id.ll_mine_favourte, "field 'llMineFavourte'", LinearLayout.class);
    target.llMineAddressManager = Utils.findRequiredViewAsType(source, R.id.ll_mine_address_manager, "field 'llMineAddressManager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind is rejected with IllegalStateException rather than ignored, so callers must
    // unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below, while the cleared field
    // already marks this binding as spent.
    this.target = null;

    // Nulling the fields lets the released view hierarchy be collected while the fragment itself
    // may live on.
    target.llMineSetting = null;
    target.ivMineMessage = null;
    target.ivMinePhoto = null;
    target.tvMineName = null;
    // After this, tvMineMoney is null; a balance response that arrives later takes the early
    // return in MineFragment.httpBalance instead of writing to a detached view.
    target.tvMineMoney = null;
    target.llMineOrder = null;
    target.llMineSubscribeOrder = null;
    target.llMineServiceOrder = null;
    target.llMineShopOrder = null;
    target.llMineUpdateOrder = null;
    target.llMineSchemeTable = null;
    target.llMineCardBag = null;
    target.llMineCarManage = null;
    target.llMineMaintainRecord = null;
    target.llMineUserCarKnowledge = null;
    target.llMineWoFoot = null;
    target.llMineMessageCenter = null;
    target.llMineFavourte = null;
    target.llMineAddressManager = null;
  }
}
