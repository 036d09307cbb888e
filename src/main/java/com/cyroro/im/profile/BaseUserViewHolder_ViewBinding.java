/*
 * Looks up the four views of a BaseUserViewHolder by id and assigns them to its fields;
 * findRequiredViewAsType fails when an id is absent or of another type. Unbind clears them.
 */
package com.cyroro.im.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class BaseUserViewHolder_ViewBinding implements Unbinder {
  private BaseUserViewHolder target;

  public BaseUserViewHolder_ViewBinding(BaseUserViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusView'", TextView.class);
    target.adminView = Utils.findRequiredViewAsType(source, R.id.text_admin, "field 'adminView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'avatarView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseUserViewHolder target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.statusView = null;
    target.adminView = null;
    target.avatarView = null;
  }
}
