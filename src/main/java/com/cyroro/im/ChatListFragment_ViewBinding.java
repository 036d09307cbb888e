/*
 * Looks up the chat list fragment's views by id in the given root view and assigns them to its
 * fields, failing if a required view is missing or has the wrong type. unbind sets those fields
 * back to null so the fragment no longer holds views. Each binding may be unbound only once.
 */
package com.cyroro.im;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.ui.TPFloatingActionButton;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", TextView.class);
    target.progressView = Utils.findRequiredView(source, android.R.id.progress, "field 'progressView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", TPFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressView = null;
    target.toolbar = null;
    target.fab = null;
  }
}
