/*
 * Binds the avatar, name, status and checkbox views of a member row in
 * ChatAdminsAdapter.ItemViewHolder, and clears all four on unbind.
 */
package com.cyroro.im.profile.admins;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ly.img.android.R;

public class ChatAdminsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChatAdminsAdapter.ItemViewHolder target;

  public ChatAdminsAdapter$ItemViewHolder_ViewBinding(ChatAdminsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another type, so the
    // row layout must contain all four views.
    target.avatarView = Utils.findRequiredViewAsType(source, com.cyroro.im.R.id.imageview_avatar, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, com.cyroro.im.R.id.textview_name, "field 'nameView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, com.cyroro.im.R.id.status, "field 'statusView'", TextView.class);
    // The checkbox id comes from ly.img.android.R, while the other three use com.cyroro.im.R, as
    // in the holder's annotations.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChatAdminsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing them
    // again.
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
    target.statusView = null;
    target.checkBox = null;
  }
}
