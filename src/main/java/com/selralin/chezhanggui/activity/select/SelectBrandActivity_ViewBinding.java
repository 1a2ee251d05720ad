/*
 * Binds the six views of SelectBrandActivity to its fields by id and clears those fields again on
 * unbind. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor does the lookups against any given root.
 */
package com.selralin.chezhanggui.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.indexListView.SectionBarTwo;

public class SelectBrandActivity_ViewBinding implements Unbinder {
  private SelectBrandActivity target;

  @UiThread
  public SelectBrandActivity_ViewBinding(SelectBrandActivity target) {
    // The decor view is the lookup root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBrandActivity_ViewBinding(SelectBrandActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, naming the field in the
    // message.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.rvSerach = Utils.findRequiredViewAsType(source, R.id.rv_serach, "field 'rvSerach'", RelativeLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.lvLocation = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'lvLocation'", ListView.class);
    target.sectionBar = Utils.findRequiredViewAsType(source, R.id.section_bar, "field 'sectionBar'", SectionBarTwo.class);
    target.flOneTypee = Utils.findRequiredViewAsType(source, R.id.fl_one_typee, "field 'flOneTypee'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBrandActivity target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so a repeated call hits the check above.
    this.target = null;

    target.edtTitle = null;
    target.rvSerach = null;
    target.flSearch = null;
    target.lvLocation = null;
    target.sectionBar = null;
    target.flOneTypee = null;
  }
}
