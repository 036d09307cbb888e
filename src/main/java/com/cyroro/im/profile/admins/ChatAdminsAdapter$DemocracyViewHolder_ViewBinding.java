package com.cyroro.im.profile.admins;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

/**
 * Binds switchView for the democracy row. Unbind clears it and throws if run twice.
 */
public class ChatAdminsAdapter$DemocracyViewHolder_ViewBinding implements Unbinder {
  private ChatAdminsAdapter.DemocracyViewHolder target;

  public ChatAdminsAdapter$DemocracyViewHolder_ViewBinding(ChatAdminsAdapter.DemocracyViewHolder target,
      View source) {
    this.target = target;

    // Uses the com.cyroro.im.R id, the same one named in the holder's @BindView. This throws if
    // the view is missing or is not a SwitchCompat.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchView'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ChatAdminsAdapter.DemocracyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}
