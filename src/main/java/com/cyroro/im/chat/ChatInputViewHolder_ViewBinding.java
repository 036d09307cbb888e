/*
 * Binds the views of a chat input layout to the fields of a ChatInputViewHolder, and later clears
 * them. The constructor looks up eleven views in the source view by resource id and assigns each
 * to a holder field. unbind drops the holder and nulls every one of those fields, and it may
 * succeed only once per binding.
 */
package com.cyroro.im.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;
import com.vanniktech.emoji.EmojiEditText;

public class ChatInputViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as cleared.
   */
  private ChatInputViewHolder holder;

  public ChatInputViewHolder_ViewBinding(ChatInputViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from source, and the quoted text names the field in
    // that error. Typed lookups also fail if the view has another class.
    holder.inputView = Utils.findRequiredView(source, R.id.chat_input_view, "field 'inputView'");
    holder.msgView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'msgView'", EmojiEditText.class);
    holder.emojiBtn = Utils.findRequiredViewAsType(source, R.id.emoji_button, "field 'emojiBtn'", ImageButton.class);
    holder.attachBtn = Utils.findRequiredViewAsType(source, R.id.attachment_button, "field 'attachBtn'", ImageButton.class);
    holder.micBtn = Utils.findRequiredViewAsType(source, R.id.audio_callrecord_button, "field 'micBtn'", ImageButton.class);
    holder.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'sendBtn'", ImageButton.class);
    holder.audioRecordPanel = Utils.findRequiredView(source, R.id.audio_record_panel, "field 'audioRecordPanel'");
    holder.recordTimeText = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTimeText'", TextView.class);
    holder.slideText = Utils.findRequiredView(source, R.id.slide_to_cancel, "field 'slideText'");
    holder.unblockView = Utils.findRequiredView(source, R.id.chat_unblock_container, "field 'unblockView'");
    holder.unblockBtn = Utils.findRequiredView(source, R.id.chat_btn_unblock, "field 'unblockBtn'");
  }

  @Override
  public void unbind() {
    ChatInputViewHolder holder = this.holder;
    // A second unbind call fails here instead of doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.inputView = null;
    holder.msgView = null;
    holder.emojiBtn = null;
    holder.attachBtn = null;
    holder.micBtn = null;
    holder.sendBtn = null;
    holder.audioRecordPanel = null;
    holder.recordTimeText = null;
    holder.slideText = null;
    holder.unblockView = null;
    holder.unblockBtn = null;
  }
}
