/*
 * Connects ChatProfileActivity's view fields to views found by id in a source view, and routes
 * clicks on the avatar, the progress button and the floating action button to the activity's
 * handler methods. The constructor looks up every required view and casts it where the field has a
 * narrower type. It also keeps the three clickable views so that unbind can detach their
 * listeners. unbind may succeed only once: it nulls the activity's fields and listeners, so the
 * views no longer point back to the activity.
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

public class ChatProfileActivity_ViewBinding implements Unbinder {
  private ChatProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener; viewProgressBtn and viewFab serve the same
   * purpose.
   */
  private View viewAvatar;

  private View viewProgressBtn;

  private View viewFab;

  public ChatProfileActivity_ViewBinding(final ChatProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the handler, and the Utils lookup uses it in the
    // error it raises when the id is absent or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'onAvatarClick'");
    target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", ImageView.class);
    viewAvatar = view;
    // A debouncing listener suppresses rapid repeated taps, so onAvatarClick is not fired several
    // times for one quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_progress, "field 'progressBtn' and method 'onProgressBtnClick'");
    target.progressBtn = Utils.castView(view, R.id.btn_progress, "field 'progressBtn'", TPProgressImageButton.class);
    viewProgressBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProgressBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // android.R.id.progress is a platform id, not an app id, so the layout must give its
    // ProgressBar that framework id.
    target.loadingProgressView = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'loadingProgressView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatProfileActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of silently
    // repeating.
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

    // The anonymous listeners capture target, so removing them stops the retained views from
    // keeping the activity reachable.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewProgressBtn.setOnClickListener(null);
    viewProgressBtn = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
