/*
 * Looks up the activity's recycler and empty views and attaches a debouncing click listener to the
 * fab that calls onFabClick. unbind clears these references and the listener, and a second call
 * throws IllegalStateException.
 */
package com.cyroro.im.settings.blocked;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ly.img.android.R;

public class SettingsBlockedUsersActivity_ViewBinding implements Unbinder {
  private SettingsBlockedUsersActivity target;

  private View fabButton;

  public SettingsBlockedUsersActivity_ViewBinding(SettingsBlockedUsersActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClick'");
    // Kept so unbind can detach the click listener from the same view.
    fabButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsBlockedUsersActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    fabButton.setOnClickListener(null);
    fabButton = null;
  }
}
