/*
 * Looks up the avatar ImageView and name TextView shared by every peer row and assigns them to the
 * holder's fields. unbind nulls both, and a second call throws because the stored target is
 * already null.
 */
package com.cyroro.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PeerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PeerListAdapter.ViewHolder target;

  public PeerListAdapter$ViewHolder_ViewBinding(PeerListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.image, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.title, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    PeerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
  }
}
