/*
 * Binds the activity's recyclerView by looking up the required view with the same resource id.
 * unbind clears that field and the stored activity.
 */
package com.cyroro.im.settings.notify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotifyAccountSettingsActivity_ViewBinding implements Unbinder {
  private NotifyAccountSettingsActivity activity;

  public NotifyAccountSettingsActivity_ViewBinding(NotifyAccountSettingsActivity activity,
      View source) {
    this.activity = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, 2131820773, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotifyAccountSettingsActivity activity = this.activity;
    // Unbinding works once; a second call finds the activity already null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.recyclerView = null;
  }
}
