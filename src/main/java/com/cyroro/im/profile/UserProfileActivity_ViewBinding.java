/*
 * Binds the activity's four header views by id from a source view and releases them again. Each
 * lookup fails at construction if its view is missing or of the wrong type, naming the field in
 * the message.
 */
package com.cyroro.im.profile;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity activity;

  public UserProfileActivity_ViewBinding(UserProfileActivity activity, View source) {
    this.activity = activity;

    activity.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    activity.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    activity.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    activity.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity activity = this.activity;
    // A second unbind throws, since the activity reference is cleared on the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.avatarView = null;
    activity.fab = null;
    activity.titleView = null;
    activity.subtitleView = null;
  }
}
