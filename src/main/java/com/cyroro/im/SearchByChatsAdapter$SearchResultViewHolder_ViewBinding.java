/*
 * Connects a search-result row's avatar, name and status views to its holder fields, and clears
 * them again. The constructor looks each view up by id in the row and fails if one is missing or
 * has the wrong type. unbind drops the holder reference first, so a second unbind throws instead
 * of repeating silently.
 */
package com.cyroro.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchByChatsAdapter$SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchByChatsAdapter.SearchResultViewHolder target;

  public SearchByChatsAdapter$SearchResultViewHolder_ViewBinding(SearchByChatsAdapter.SearchResultViewHolder target, View source) {
    this.target = target;

    target.chatName = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'chatName'", TextView.class);
    target.chatStatus = Utils.findRequiredViewAsType(source, R.id.chat_status, "field 'chatStatus'", TextView.class);
    target.chatAvatar = Utils.findRequiredViewAsType(source, R.id.chat_avatar, "field 'chatAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchByChatsAdapter.SearchResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatName = null;
    target.chatStatus = null;
    target.chatAvatar = null;
  }
}
