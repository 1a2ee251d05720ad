/*
 * Connects an AssemblyDirectoryActivity to its five bound views, filling them from a root view
 * when constructed and clearing them on unbind. The one-argument form takes the activity's decor
 * view as the root, so the layout must already be attached when it runs.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class AssemblyDirectoryActivity_ViewBinding implements Unbinder {
  private AssemblyDirectoryActivity target;

  @UiThread
  public AssemblyDirectoryActivity_ViewBinding(AssemblyDirectoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssemblyDirectoryActivity_ViewBinding(AssemblyDirectoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.edtSearchText = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtSearchText'", EditText.class);
    target.ivSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    target.linerLayoutAssemblyDirectory = Utils.findRequiredViewAsType(source, R.id.liner_layout_assembly_directory, "field 'linerLayoutAssemblyDirectory'", LinearLayout.class);
    target.reAssemblyDirectory = Utils.findRequiredViewAsType(source, R.id.re_assembly_directory, "field 'reAssemblyDirectory'", RecyclerView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssemblyDirectoryActivity target = this.target;
    // Nulling target first makes any second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields filled in the constructor so the activity holds no view
    // references afterwards.
    target.edtSearchText = null;
    target.ivSearchImg = null;
    target.linerLayoutAssemblyDirectory = null;
    target.reAssemblyDirectory = null;
    target.tvShow = null;
  }
}
