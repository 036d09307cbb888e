/*
 * Finds the four views of NewGroupMembersActivity inside a root view by resource id and stores
 * them in its fields. ButterKnife's lookup throws with the field name when a view is missing or
 * has the wrong type. unbind nulls the same fields and can run only once, because it clears its
 * own target reference first.
 */
package com.cyroro.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.ui.ChipsInput;

public class NewGroupMembersActivity_ViewBinding implements Unbinder {
  private NewGroupMembersActivity target;

  public NewGroupMembersActivity_ViewBinding(NewGroupMembersActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.chipsInput = Utils.findRequiredViewAsType(source, R.id.chips_input, "field 'chipsInput'", ChipsInput.class);
  }

  @Override
  public void unbind() {
    NewGroupMembersActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyTextView = null;
    target.progressBar = null;
    target.chipsInput = null;
  }
}
