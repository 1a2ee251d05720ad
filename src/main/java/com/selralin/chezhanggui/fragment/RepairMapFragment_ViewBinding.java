/*
 * Looks up the map view and two image views in the given root by id and stores them in the
 * fragment's fields; unbind drops them again, together with the binder's own fragment reference.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.selralin.chezhanggui.R;

public class RepairMapFragment_ViewBinding implements Unbinder {
  private RepairMapFragment target;

  @UiThread
  public RepairMapFragment_ViewBinding(RepairMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bMapView, "field 'mMapView'", MapView.class);
    // The field ivLorleTec is bound to the view with id iv_car_ceo, so renaming either side must
    // keep this pairing.
    target.ivLorleTec = Utils.findRequiredViewAsType(source, R.id.iv_car_ceo, "field 'ivLorleTec'", ImageView.class);
    target.ivBaidu = Utils.findRequiredViewAsType(source, R.id.iv_baidu, "field 'ivBaidu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairMapFragment target = this.target;
    // A second unbind throws because the reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.ivLorleTec = null;
    target.ivBaidu = null;
  }
}
