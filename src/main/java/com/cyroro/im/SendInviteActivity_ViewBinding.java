/*
 * Wires the invite screen's phone field and send button. The field must exist as an EditText, and
 * clicks on the button reach onSendBtnClick through a debouncing listener. The button is kept so
 * unbind can detach its listener; a second unbind throws because the target is already cleared.
 */
package com.cyroro.im;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendInviteActivity_ViewBinding implements Unbinder {
  private SendInviteActivity target;

  private View sendButton;

  public SendInviteActivity_ViewBinding(final SendInviteActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.invite_phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_invite_btn, "method 'onSendBtnClick'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendBtnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SendInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
