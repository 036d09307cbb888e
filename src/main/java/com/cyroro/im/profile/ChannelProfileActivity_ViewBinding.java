/*
 * Wires the channel profile screen's views into the fields of a ChannelProfileActivity and routes
 * taps on the avatar, progress button and floating action button to the activity's handler
 * methods. The constructor looks up each view by id in the source view and assigns it to the
 * matching activity field. For the three clickable views it also keeps the view in a field of its
 * own, so unbind can later detach the listener. unbind may run only once after construction; it
 * clears the activity fields, drops the click listeners and forgets the target.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroro.im.R;
import com.cyroro.im.ui.TPProgressImageButton;

public class ChannelProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ChannelProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener registered on this view.
   */
  private View avatarClickView;
  private View progressBtnClickView;
  private View fabClickView;

  public ChannelProfileActivity_ViewBinding(final ChannelProfileActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler, so one lookup result is
    // cast into the field and also given the listener.
    View view;
    // Each lookup is required, so it throws an exception naming the field when the id is absent
    // from the layout or the view has the wrong type. A layout change therefore fails here rather
    // than as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'onAvatarClick'");
    target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", ImageView.class);
    avatarClickView = view;
    // The debouncing listener forwards the click to the activity while suppressing rapid repeated
    // clicks on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_btn, "field 'progressBtn' and method 'onProgressBtnClick'");
    target.progressBtn = Utils.castView(view, R.id.progress_btn, "field 'progressBtn'", TPProgressImageButton.class);
    progressBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProgressBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClick(v);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingProgressView = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'loadingProgressView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChannelProfileActivity target = this.target;
    // Because target is nulled just below, a second call fails here instead of touching views that
    // were already released.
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

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    progressBtnClickView.setOnClickListener(null);
    progressBtnClickView = null;
    fabClickView.setOnClickListener(null);
    fabClickView = null;
  }
}
