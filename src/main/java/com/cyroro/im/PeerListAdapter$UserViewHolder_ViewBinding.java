/*
 * Binds the status TextView of a user row on top of the avatar and name bound by the parent class,
 * whose constructor runs first. unbind clears its own field, then lets the parent clear the rest.
 */
package com.cyroro.im;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class PeerListAdapter$UserViewHolder_ViewBinding extends PeerListAdapter$ViewHolder_ViewBinding {
  private PeerListAdapter.UserViewHolder target;

  public PeerListAdapter$UserViewHolder_ViewBinding(PeerListAdapter.UserViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    PeerListAdapter.UserViewHolder target = this.target;
    // Throws on a second call, before reaching the parent's own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;

    super.unbind();
  }
}
