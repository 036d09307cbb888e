/*
 * ButterKnife binding that fills GroupMembersActivity's list and empty-view fields from the source
 * view. Both lookups are required, and unbind clears both fields.
 */
package com.cyroro.im.profile.members;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class GroupMembersActivity_ViewBinding implements Unbinder {
  private GroupMembersActivity target;

  public GroupMembersActivity_ViewBinding(GroupMembersActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.noResultView = Utils.findRequiredView(source, android.R.id.empty, "field 'noResultView'");
  }

  @Override
  public void unbind() {
    GroupMembersActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noResultView = null;
  }
}
