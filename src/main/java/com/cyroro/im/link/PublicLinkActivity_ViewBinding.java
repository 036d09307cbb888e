package com.cyroro.im.link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Connects the activity's progressBar field to the view with id android.R.id.progress, and fails
 * if that view is missing or has another type. unbind clears the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
public class PublicLinkActivity_ViewBinding implements Unbinder {
  private PublicLinkActivity target;

  @UiThread
  public PublicLinkActivity_ViewBinding(PublicLinkActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
