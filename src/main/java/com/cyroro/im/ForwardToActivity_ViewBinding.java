/*
 * Binds the activity's toolbar field to the required toolbar view and fails if that view is
 * missing or has another type. unbind clears the field and throws IllegalStateException if called
 * again.
 */
package com.cyroro.im;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForwardToActivity_ViewBinding implements Unbinder {
  private ForwardToActivity target;

  public ForwardToActivity_ViewBinding(ForwardToActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForwardToActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
