/*
 * Binds TelPhoneDialog's list, button and layout from the source view. It also gives the button a
 * debounced click listener that calls onViewClicked. The button view is kept so that unbind can
 * detach that listener after clearing the dialog's fields. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class TelPhoneDialog_ViewBinding implements Unbinder {
  private TelPhoneDialog target;

  /**
   * Holds the button so unbind can remove its listener even after target.butClean is set to null.
   */
  private View butCleanClickView;

  @UiThread
  public TelPhoneDialog_ViewBinding(TelPhoneDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelPhoneDialog_ViewBinding(final TelPhoneDialog target, View source) {
    this.target = target;

    View view;
    target.reTelponeList = Utils.findRequiredViewAsType(source, R.id.re_telpone_list, "field 'reTelponeList'", RecyclerView.class);
    // The button is looked up as a plain View first, so the same instance serves both the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.but_clean, "field 'butClean' and method 'onViewClicked'");
    target.butClean = Utils.castView(view, R.id.but_clean, "field 'butClean'", Button.class);
    butCleanClickView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linerLayoutClean = Utils.findRequiredViewAsType(source, R.id.liner_layout_clean, "field 'linerLayoutClean'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelPhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reTelponeList = null;
    target.butClean = null;
    target.linerLayoutClean = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    butCleanClickView.setOnClickListener(null);
    butCleanClickView = null;
  }
}
