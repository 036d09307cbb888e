/*
 * Binds the info TextView of ChatAdminsAdapter.InfoViewHolder and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.cyroro.im.profile.admins;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ly.img.android.R;

public class ChatAdminsAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private ChatAdminsAdapter.InfoViewHolder target;

  public ChatAdminsAdapter$InfoViewHolder_ViewBinding(ChatAdminsAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // The id comes from ly.img.android.R, matching the holder's @BindView, and the lookup throws
    // if the row has no such TextView.
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdminsAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoView = null;
  }
}
