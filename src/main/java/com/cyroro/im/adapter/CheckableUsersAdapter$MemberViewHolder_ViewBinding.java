/*
 * Looks up the five child views of one member row by id and stores them in the holder's fields,
 * and nulls them again on unbind. findRequiredViewAsType fails when a view is missing or has the
 * wrong type, and the quoted field name goes into that error message.
 */
package com.cyroro.im.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ly.img.android.R;

public class CheckableUsersAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private CheckableUsersAdapter.MemberViewHolder target;

  public CheckableUsersAdapter$MemberViewHolder_ViewBinding(CheckableUsersAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    target.adminView = Utils.findRequiredViewAsType(source, R.id.role, "field 'adminView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckableUsersAdapter.MemberViewHolder target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
    target.statusView = null;
    target.adminView = null;
    target.checkBox = null;
  }
}
