/*
 * Connects the recall-details screen's twelve TextView fields to views in a layout, and releases
 * them later. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor fills each field by id from the given root. unbind may run only once:
 * it drops the held activity and sets every field back to null, so the activity no longer
 * references those views.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class RecallDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private RecallDetailsActivity target;

  @UiThread
  public RecallDetailsActivity_ViewBinding(RecallDetailsActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecallDetailsActivity_ViewBinding(RecallDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView. The
    // quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvRecallTime = Utils.findRequiredViewAsType(source, R.id.tv_recall_time, "field 'tvRecallTime'", TextView.class);
    target.tvCarmanufacturer = Utils.findRequiredViewAsType(source, R.id.tv_carmanufacturer, "field 'tvCarmanufacturer'", TextView.class);
    target.tvEnterpriseType = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_type, "field 'tvEnterpriseType'", TextView.class);
    target.tvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
    target.tvFaultlocation = Utils.findRequiredViewAsType(source, R.id.tv_faultlocation, "field 'tvFaultlocation'", TextView.class);
    target.tvVinCoderange = Utils.findRequiredViewAsType(source, R.id.tv_vin_coderange, "field 'tvVinCoderange'", TextView.class);
    target.tvDefectinfo = Utils.findRequiredViewAsType(source, R.id.tv_defectinfo, "field 'tvDefectinfo'", TextView.class);
    target.tvPossibleconsequences = Utils.findRequiredViewAsType(source, R.id.tv_possibleconsequences, "field 'tvPossibleconsequences'", TextView.class);
    target.tvMaintenanceMeasures = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_measures, "field 'tvMaintenanceMeasures'", TextView.class);
    target.tvRecallContact = Utils.findRequiredViewAsType(source, R.id.tv_recall_contact, "field 'tvRecallContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecallDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity even while the fields
    // are being reset.
    this.target = null;

    target.tvName = null;
    target.tvReleaseTime = null;
    target.tvRecallTime = null;
    target.tvCarmanufacturer = null;
    target.tvEnterpriseType = null;
    target.tvCarmodel = null;
    target.tvFaultlocation = null;
    target.tvVinCoderange = null;
    target.tvDefectinfo = null;
    target.tvPossibleconsequences = null;
    target.tvMaintenanceMeasures = null;
    target.tvRecallContact = null;
  }
}
