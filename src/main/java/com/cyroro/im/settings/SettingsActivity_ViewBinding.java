/*
 * Fills the five view fields of SettingsActivity from a source view and clears them again. The
 * constructor looks up each id as the named view type, and unbind sets every field back to null.
 * The activity keeps this object as its Unbinder and calls unbind in onDestroy.
 */
package com.cyroro.im.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;
import com.cyroro.im.ui.TPProgressImageButton;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when a required view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.progressBtn = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBtn'", TPProgressImageButton.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.app_bar_image, "field 'avatarView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.fab = null;
    target.progressBtn = null;
    target.avatarView = null;
  }
}
