/*
 * Butter Knife binding for the organization screen. The constructor looks up six views in source
 * and assigns them to the activity's fields; unbind clears both those fields and its own
 * reference. It must be unbound exactly once, after which the activity holds none of the views.
 */
package com.cyroro.im.organizations;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;
import com.cyroro.im.ui.TPProgressImageButton;

public class OrganizationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is how a second unbind is detected.
   */
  private OrganizationActivity target;

  /**
   * Each lookup throws if the id is missing or the view has another type. The quoted field name
   * appears in that error.
   */
  public OrganizationActivity_ViewBinding(OrganizationActivity target, View source) {
    this.target = target;

    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Uses the platform id android.R.id.progress and checks no type, so any View fits.
    target.progressView = Utils.findRequiredView(source, android.R.id.progress, "field 'progressView'");
    target.progressBtn = Utils.findRequiredViewAsType(source, R.id.progressBtn, "field 'progressBtn'", TPProgressImageButton.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OrganizationActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.progressView = null;
    target.progressBtn = null;
    target.avatarView = null;
    target.fab = null;
    target.toolbar = null;
  }
}
