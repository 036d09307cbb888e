/*
 * Looks up the toolbar views in a source hierarchy, writes them into a ToolbarViewHolder's fields,
 * and clears them again on unbind; a second unbind throws IllegalStateException.
 */
package com.cyroro.im.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class ToolbarViewHolder_ViewBinding implements Unbinder {
  private ToolbarViewHolder target;

  public ToolbarViewHolder_ViewBinding(ToolbarViewHolder target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is missing or, for the typed lookups, if the view has
    // the wrong class, so a layout lacking any of these ids fails right here.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.peerNameView = Utils.findRequiredViewAsType(source, R.id.peer_name, "field 'peerNameView'", TextView.class);
    target.peerSmallAvatarView = Utils.findRequiredViewAsType(source, R.id.peer_small_avatar, "field 'peerSmallAvatarView'", ImageView.class);
    target.callStateView = Utils.findRequiredViewAsType(source, R.id.call_state, "field 'callStateView'", TextView.class);
    target.callIdView = Utils.findRequiredViewAsType(source, R.id.call_id, "field 'callIdView'", TextView.class);
    target.callModeView = Utils.findRequiredViewAsType(source, R.id.call_mode, "field 'callModeView'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolbarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so the null check above catches any repeat call.
    this.target = null;

    target.toolbar = null;
    target.peerNameView = null;
    target.peerSmallAvatarView = null;
    target.callStateView = null;
    target.callIdView = null;
    target.callModeView = null;
  }
}
