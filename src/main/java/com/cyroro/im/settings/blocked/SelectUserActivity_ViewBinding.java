/*
 * ButterKnife binding for SelectUserActivity. It looks up the toolbar by id in the given view, and
 * unbind clears the reference so the activity no longer holds the view.
 */
package com.cyroro.im.settings.blocked;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SelectUserActivity_ViewBinding implements Unbinder {
  private SelectUserActivity activity;

  public SelectUserActivity_ViewBinding(SelectUserActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType fails with an exception if R.id.toolbar is missing or is not a
    // Toolbar.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SelectUserActivity activity = this.activity;
    // Unbinding is allowed once. A second call throws because the activity reference has already
    // been cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.toolbar = null;
  }
}
