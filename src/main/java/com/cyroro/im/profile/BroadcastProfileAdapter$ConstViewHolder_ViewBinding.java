/*
 * Binds the five views of a ConstViewHolder from its inflated layout into the holder's fields, and
 * later clears them. The constructor looks up each view by id in source and fails if one is
 * absent. unbind nulls the fields and can run only once: a second call finds target already null
 * and throws.
 */
package com.cyroro.im.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class BroadcastProfileAdapter$ConstViewHolder_ViewBinding implements Unbinder {
  private BroadcastProfileAdapter.ConstViewHolder target;

  public BroadcastProfileAdapter$ConstViewHolder_ViewBinding(BroadcastProfileAdapter.ConstViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field, so a missing id reports which binding failed; the mute view is
    // also cast to TextView.
    target.notificationsAndSoundsView = Utils.findRequiredView(source, R.id.view_group_notifications_sounds, "field 'notificationsAndSoundsView'");
    target.sharedMediaView = Utils.findRequiredView(source, R.id.view_item_shared_media, "field 'sharedMediaView'");
    target.addMemberView = Utils.findRequiredView(source, R.id.view_item_add_participants, "field 'addMemberView'");
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.muteTextView = Utils.findRequiredViewAsType(source, R.id.text_view_mute, "field 'muteTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BroadcastProfileAdapter.ConstViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsAndSoundsView = null;
    target.sharedMediaView = null;
    target.addMemberView = null;
    target.dividerView = null;
    target.muteTextView = null;
  }
}
