/*
 * Binds the activity's toolbar field to the view with id toolbar_generic; findRequiredViewAsType
 * throws if the view is missing or not a Toolbar. unbind clears the field and the activity
 * reference.
 */
package com.cyroro.im;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewConversationActivity_ViewBinding implements Unbinder {
  private NewConversationActivity activity;

  public NewConversationActivity_ViewBinding(NewConversationActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_generic, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NewConversationActivity activity = this.activity;
    // A second unbind call throws, because the first one nulled the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
