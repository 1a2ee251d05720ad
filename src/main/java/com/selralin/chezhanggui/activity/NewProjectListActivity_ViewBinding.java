/*
 * Looks up NewProjectListActivity's two views by id in a root view and assigns them to its fields,
 * then clears them again in unbind.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class NewProjectListActivity_ViewBinding implements Unbinder {
  private NewProjectListActivity target;

  @UiThread
  public NewProjectListActivity_ViewBinding(NewProjectListActivity target) {
    // Searches from the window's decor view, so it only finds the views after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProjectListActivity_ViewBinding(NewProjectListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised if the id is missing or
    // the view has another type.
    target.butSave = Utils.findRequiredViewAsType(source, R.id.but_save, "field 'butSave'", Button.class);
    target.edtProjectName = Utils.findRequiredViewAsType(source, R.id.edt_project_name, "field 'edtProjectName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProjectListActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butSave = null;
    target.edtProjectName = null;
  }
}
