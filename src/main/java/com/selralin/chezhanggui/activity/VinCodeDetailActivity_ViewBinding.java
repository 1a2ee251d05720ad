/*
 * Connects VinCodeDetailActivity's view fields to the views in its layout: the constructor looks
 * up each id under a root view, casts it to the field's type and assigns it, and unbind later sets
 * every one of those fields back to null. Construction must follow layout inflation, because each
 * lookup is required and a missing id or wrong view type fails at once instead of leaving a null
 * field.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.youth.banner.Banner;

public class VinCodeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null afterward marks the bindings as cleared.
   */
  private VinCodeDetailActivity target;

  @UiThread
  public VinCodeDetailActivity_ViewBinding(VinCodeDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinCodeDetailActivity_ViewBinding(VinCodeDetailActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is absent or the view
    // has another type.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_car_factory_name, "field 'tvCarFactoryName'", TextView.class);
    target.tvCarMotor = Utils.findRequiredViewAsType(source, R.id.tv_car_motor, "field 'tvCarMotor'", TextView.class);
    target.tvCarChangeSpeedBox = Utils.findRequiredViewAsType(source, R.id.tv_car_change_speed_box, "field 'tvCarChangeSpeedBox'", TextView.class);
    target.tvCarStructure = Utils.findRequiredViewAsType(source, R.id.tv_car_structure, "field 'tvCarStructure'", TextView.class);
    target.btnSee = Utils.findRequiredViewAsType(source, R.id.btn_see, "field 'btnSee'", Button.class);
    target.tvCarMotorType = Utils.findRequiredViewAsType(source, R.id.tv_car_motor_type, "field 'tvCarMotorType'", TextView.class);
    target.tvCarYouBiaohao = Utils.findRequiredViewAsType(source, R.id.tv_car_you_biaohao, "field 'tvCarYouBiaohao'", TextView.class);
    target.tvCarQudongfanshi = Utils.findRequiredViewAsType(source, R.id.tv_car_qudongfanshi, "field 'tvCarQudongfanshi'", TextView.class);
    target.tvCarJiage = Utils.findRequiredViewAsType(source, R.id.tv_car_jiage, "field 'tvCarJiage'", TextView.class);
    target.layoutCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_comment_content, "field 'layoutCommentContent'", LinearLayout.class);
    target.layoutSeetCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_seet_comment_content, "field 'layoutSeetCommentContent'", LinearLayout.class);
    target.tvNewsNumber = Utils.findRequiredViewAsType(source, R.id.tv_news_number, "field 'tvNewsNumber'", TextView.class);
    target.tvUsedCarJiage = Utils.findRequiredViewAsType(source, R.id.tv_used_car_jiage, "field 'tvUsedCarJiage'", TextView.class);
    // The field name and the layout id differ here, so this mapping and the @BindView on mBanner
    // must name the same id.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.activity_vin_deatil_banner, "field 'mBanner'", Banner.class);
    target.layoutBtnAddMeModels = Utils.findRequiredViewAsType(source, R.id.layout_btn_add_me_models, "field 'layoutBtnAddMeModels'", LinearLayout.class);
    target.imageRecall = Utils.findRequiredViewAsType(source, R.id.image_recall, "field 'imageRecall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinCodeDetailActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    // After this, the activity's view fields are null, so code that touches them, such as setData
    // or the banner calls, would fail.
    target.tvCarName = null;
    target.tvCarFactoryName = null;
    target.tvCarMotor = null;
    target.tvCarChangeSpeedBox = null;
    target.tvCarStructure = null;
    target.btnSee = null;
    target.tvCarMotorType = null;
    target.tvCarYouBiaohao = null;
    target.tvCarQudongfanshi = null;
    target.tvCarJiage = null;
    target.layoutCommentContent = null;
    target.layoutSeetCommentContent = null;
    target.tvNewsNumber = null;
    target.tvUsedCarJiage = null;
    target.mBanner = null;
    target.layoutBtnAddMeModels = null;
    target.imageRecall = null;
  }
}
