/*
 * Finds each view that the holder binds by id in the source view, stores it in the matching holder
 * field, and nulls those fields again on unbind.
 */
package com.cyroro.im.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class ChatFwdReplyViewHolder_ViewBinding implements Unbinder {
  private ChatFwdReplyViewHolder target;

  public ChatFwdReplyViewHolder_ViewBinding(ChatFwdReplyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that message.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.chat_fwd_icon, "field 'iconView'", ImageView.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.chat_fwd_pic, "field 'picView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.chat_fwd_title, "field 'titleView'", TextView.class);
    target.summaryView = Utils.findRequiredViewAsType(source, R.id.chat_fwd_summary, "field 'summaryView'", TextView.class);
    target.closeBtn = Utils.findRequiredView(source, R.id.chat_fwd_close_btn, "field 'closeBtn'");
  }

  @Override
  public void unbind() {
    ChatFwdReplyViewHolder target = this.target;
    // A second unbind call fails, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.picView = null;
    target.titleView = null;
    target.summaryView = null;
    target.closeBtn = null;
  }
}
