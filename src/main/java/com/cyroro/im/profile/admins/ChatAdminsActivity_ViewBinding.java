/*
 * Binds ChatAdminsActivity's recyclerView to the RecyclerView with id recyclerview and clears it
 * on unbind.
 */
package com.cyroro.im.profile.admins;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class ChatAdminsActivity_ViewBinding implements Unbinder {
  private ChatAdminsActivity target;

  public ChatAdminsActivity_ViewBinding(ChatAdminsActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatAdminsActivity target = this.target;
    // target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
