/*
 * Binds the views of ShopDetailActivity's layout into the activity's fields and clears them again,
 * through ButterKnife's Unbinder. The one-argument constructor takes the window's decor view as
 * the root and passes it to the two-argument constructor. That constructor looks up each view by
 * resource id under the root and stores it in the matching field. unbind() reverses this once: it
 * drops its own reference to the activity first, then nulls every field the constructor filled, so
 * a second call fails. Binding must happen after the activity's content view is in place, because
 * every lookup is required.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.banner.HYViewPager;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Searching from the whole window's decor view lets the bound views sit anywhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed. If the id is absent under source, or the view is not of
    // the named class, ButterKnife throws with the quoted field description. A layout change that
    // removes or retypes one of these ids therefore fails here at bind time, not later as a null
    // field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HYViewPager.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvShopShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_show_price, "field 'tvShopShowPrice'", TextView.class);
    target.tvShopOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_old_price, "field 'tvShopOldPrice'", TextView.class);
    target.tvShopRepertory = Utils.findRequiredViewAsType(source, R.id.tv_shop_repertory, "field 'tvShopRepertory'", TextView.class);
    target.tvShopSai = Utils.findRequiredViewAsType(source, R.id.tv_shop_sai, "field 'tvShopSai'", TextView.class);
    target.tvShopCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_comment_number, "field 'tvShopCommentNumber'", TextView.class);
    target.ivShopUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_user_photo, "field 'ivShopUserPhoto'", ImageView.class);
    target.tvShopUserName = Utils.findRequiredViewAsType(source, R.id.tv_shop_user_name, "field 'tvShopUserName'", TextView.class);
    target.tvShopCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_comment_content, "field 'tvShopCommentContent'", TextView.class);
    target.tvShopMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_shop_more_comment, "field 'tvShopMoreComment'", TextView.class);
    target.llShopCompanyDetail = Utils.findRequiredViewAsType(source, R.id.ll_shop_company_detail, "field 'llShopCompanyDetail'", LinearLayout.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.ivCompanyName = Utils.findRequiredViewAsType(source, R.id.iv_company_name, "field 'ivCompanyName'", TextView.class);
    target.ivCompanyType = Utils.findRequiredViewAsType(source, R.id.iv_company_type, "field 'ivCompanyType'", TextView.class);
    target.llAddCompanyToTable = Utils.findRequiredViewAsType(source, R.id.ll_add_company_to_table, "field 'llAddCompanyToTable'", LinearLayout.class);
    target.llAddCompanyFavourte = Utils.findRequiredViewAsType(source, R.id.ll_add_company_favourte, "field 'llAddCompanyFavourte'", LinearLayout.class);
    target.llShopShare = Utils.findRequiredViewAsType(source, R.id.ll_shop_share, "field 'llShopShare'", LinearLayout.class);
    target.llShopShoucan = Utils.findRequiredViewAsType(source, R.id.ll_shop_shoucan, "field 'llShopShoucan'", LinearLayout.class);
    target.llShopLianximaijia = Utils.findRequiredViewAsType(source, R.id.ll_shop_lianximaijia, "field 'llShopLianximaijia'", LinearLayout.class);
    target.TVShopAddShopcar = Utils.findRequiredViewAsType(source, R.id.TV_shop_add_shopcar, "field 'TVShopAddShopcar'", TextView.class);
    target.tvShopBuy = Utils.findRequiredViewAsType(source, R.id.tv_shop_buy, "field 'tvShopBuy'", TextView.class);
    // view2 and v_nodes are fetched as plain View with no class check, so any view type under
    // these ids binds.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.ivFavouriteCompany = Utils.findRequiredViewAsType(source, R.id.iv_favourite_company, "field 'ivFavouriteCompany'", ImageView.class);
    target.ivFavouriteShop = Utils.findRequiredViewAsType(source, R.id.iv_favourite_shop, "field 'ivFavouriteShop'", ImageView.class);
    target.tvWorkPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_price, "field 'tvWorkPrice'", TextView.class);
    target.tvMaterialPrice = Utils.findRequiredViewAsType(source, R.id.tv_material_price, "field 'tvMaterialPrice'", TextView.class);
    // Here the field name differs from the id (ll_shop_shopDetail), as it also does for
    // llShopApplicationModels below. The error text carries the field name, so a failure reports
    // the field, not the id.
    target.mLlShopDetail = Utils.findRequiredViewAsType(source, R.id.ll_shop_shopDetail, "field 'mLlShopDetail'", LinearLayout.class);
    target.tvOeCodeLine = Utils.findRequiredViewAsType(source, R.id.tv_oe_code_line, "field 'tvOeCodeLine'", TextView.class);
    target.llOeCodeLine = Utils.findRequiredViewAsType(source, R.id.ll_oe_code_line, "field 'llOeCodeLine'", LinearLayout.class);
    target.imageImChat = Utils.findRequiredViewAsType(source, R.id.image_im_chat, "field 'imageImChat'", ImageView.class);
    target.tv_nodes = Utils.findRequiredViewAsType(source, R.id.tv_nodes, "field 'tv_nodes'", TextView.class);
    target.v_nodes = Utils.findRequiredView(source, R.id.v_nodes, "field 'v_nodes'");
    target.llShopApplicationModels = Utils.findRequiredViewAsType(source, R.id.ll_shop_applicable_models, "field 'llShopApplicationModels'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local before clearing this.target so the fields below can still be
    // reached. If it is already null the binding was unbound before, and the call throws instead
    // of silently doing nothing.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view drops the activity's references to them, so the old view hierarchy is not
    // kept reachable through these fields.
    target.banner = null;
    target.tvShopTitle = null;
    target.tvShopShowPrice = null;
    target.tvShopOldPrice = null;
    target.tvShopRepertory = null;
    target.tvShopSai = null;
    target.tvShopCommentNumber = null;
    target.ivShopUserPhoto = null;
    target.tvShopUserName = null;
    target.tvShopCommentContent = null;
    target.tvShopMoreComment = null;
    target.llShopCompanyDetail = null;
    target.ivCompanyLogo = null;
    target.ivCompanyName = null;
    target.ivCompanyType = null;
    target.llAddCompanyToTable = null;
    target.llAddCompanyFavourte = null;
    target.llShopShare = null;
    target.llShopShoucan = null;
    target.llShopLianximaijia = null;
    target.TVShopAddShopcar = null;
    target.tvShopBuy = null;
    target.view2 = null;
    target.ivFavouriteCompany = null;
    target.ivFavouriteShop = null;
    target.tvWorkPrice = null;
    target.tvMaterialPrice = null;
    target.mLlShopDetail = null;
    target.tvOeCodeLine = null;
    target.llOeCodeLine = null;
    target.imageImChat = null;
    target.tv_nodes = null;
    target.v_nodes = null;
    target.llShopApplicationModels = null;
  }
}
