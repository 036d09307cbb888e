/*
 * Finds the activity's RecyclerView by id and assigns it to the activity's field; unbind clears
 * the field, and a second unbind throws IllegalStateException.
 */
package com.cyroro.im.settings.notify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.sdk.R;

public class NotifyUserSettingsActivity_ViewBinding implements Unbinder {
  private NotifyUserSettingsActivity target;

  public NotifyUserSettingsActivity_ViewBinding(NotifyUserSettingsActivity target, View source) {
    this.target = target;

    // Throws when the layout has no recycler_view or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotifyUserSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
