/*
 * Links the vehicle model screen's title text view and model list to the views found by id in the
 * window's decor view or in a given root, and clears them again. Utils.findRequiredViewAsType
 * throws when either view is missing or has another type. unbind nulls both fields and the target,
 * so a second call throws IllegalStateException.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MyRecycleView;

public class VehcleBrandActivity_ViewBinding implements Unbinder {
  private VehcleBrandActivity target;

  @UiThread
  public VehcleBrandActivity_ViewBinding(VehcleBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehcleBrandActivity_ViewBinding(VehcleBrandActivity target, View source) {
    this.target = target;

    target.mTvTitleBrandName = Utils.findRequiredViewAsType(source, R.id.tv_title_brand_name, "field 'mTvTitleBrandName'", TextView.class);
    target.mReVechleBrand = Utils.findRequiredViewAsType(source, R.id.re_vechle_brand, "field 'mReVechleBrand'", MyRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehcleBrandActivity target = this.target;
    // A null target means unbind already ran, so bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleBrandName = null;
    target.mReVechleBrand = null;
  }
}
