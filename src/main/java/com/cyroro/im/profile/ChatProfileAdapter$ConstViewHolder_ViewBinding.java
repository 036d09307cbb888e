/*
 * Binds the five views of the adapter's fixed header row to ConstViewHolder's fields and clears
 * them again on unbind. Four of them stay plain View; only the mute status is cast to TextView. A
 * second unbind throws.
 */
package com.cyroro.im.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class ChatProfileAdapter$ConstViewHolder_ViewBinding implements Unbinder {
  private ChatProfileAdapter.ConstViewHolder target;

  public ChatProfileAdapter$ConstViewHolder_ViewBinding(ChatProfileAdapter.ConstViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing, so the header row's layout must contain all five
    // ids.
    target.notificationsAndSoundsView = Utils.findRequiredView(source, R.id.view_notifications_and_sounds, "field 'notificationsAndSoundsView'");
    target.sharedMediaView = Utils.findRequiredView(source, R.id.view_shared_media, "field 'sharedMediaView'");
    target.addMemberView = Utils.findRequiredView(source, R.id.view_add_member, "field 'addMemberView'");
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.muteTextView = Utils.findRequiredViewAsType(source, R.id.tv_mute_status, "field 'muteTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatProfileAdapter.ConstViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsAndSoundsView = null;
    target.sharedMediaView = null;
    target.addMemberView = null;
    target.dividerView = null;
    target.muteTextView = null;
  }
}
