/*
 * Assigns the eight views BroadcastProfileActivity uses, looking each one up by id in the source
 * view and casting it to the field's type. findRequiredViewAsType fails when a view is absent or
 * of another type, so the layout must contain every id. Unbind sets the same fields back to null
 * and may run only once.
 */
package com.cyroro.im.profile;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;
import com.cyroro.im.ui.TPProgressImageButton;

public class BroadcastProfileActivity_ViewBinding implements Unbinder {
  private BroadcastProfileActivity target;

  public BroadcastProfileActivity_ViewBinding(BroadcastProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Uses the same numeric id as the activity's annotation, so the two must stay equal.
    target.avatarView = Utils.findRequiredViewAsType(source, 2131820835, "field 'avatarView'", ImageView.class);
    target.progressBtn = Utils.findRequiredViewAsType(source, R.id.image_progress_btn, "field 'progressBtn'", TPProgressImageButton.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab_add_contacts, "field 'fab'", FloatingActionButton.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'subtitleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingProgressView = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'loadingProgressView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BroadcastProfileActivity target = this.target;
    // The target is dropped on the first unbind, so calling it again throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.avatarView = null;
    target.progressBtn = null;
    target.fab = null;
    target.titleView = null;
    target.subtitleView = null;
    target.recyclerView = null;
    target.loadingProgressView = null;
  }
}
