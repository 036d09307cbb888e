/*
 * Performs the ButterKnife binding for ButtonsViewHolder: the constructor looks up each view by id
 * under the source view and assigns it to the holder's package-visible fields, and unbind later
 * clears them. Every lookup is required, so a missing id or a view of the wrong type throws during
 * construction. unbind may run only once, because it nulls the target before clearing the fields.
 */
package com.cyroro.im.call;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class ButtonsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, then null for good.
   */
  private ButtonsViewHolder target;

  public ButtonsViewHolder_ViewBinding(ButtonsViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails.
    target.secondaryButtonsLayout = Utils.findRequiredViewAsType(source, R.id.secondary_buttons, "field 'secondaryButtonsLayout'", ViewGroup.class);
    target.primaryButtonsLayout = Utils.findRequiredViewAsType(source, R.id.primary_buttons, "field 'primaryButtonsLayout'", ViewGroup.class);
    target.hangUpBtn = Utils.findRequiredViewAsType(source, R.id.calls_hang_up_btn_view, "field 'hangUpBtn'", ImageButton.class);
    target.switchCamBtn = Utils.findRequiredViewAsType(source, R.id.calls_switch_cam_btn, "field 'switchCamBtn'", ImageButton.class);
    target.conversationBtn = Utils.findRequiredViewAsType(source, R.id.calls_to_conversation_btn, "field 'conversationBtn'", ImageButton.class);
    target.micOnOffBtn = Utils.findRequiredViewAsType(source, R.id.calls_mic_btn, "field 'micOnOffBtn'", ImageButton.class);
    target.pickUpBtn = Utils.findRequiredViewAsType(source, R.id.calls_pick_up_view, "field 'pickUpBtn'", ImageButton.class);
    target.pickUpVideoBtn = Utils.findRequiredViewAsType(source, R.id.calls_pick_up_video_view, "field 'pickUpVideoBtn'", ImageButton.class);
    target.videoOnOffBtn = Utils.findRequiredViewAsType(source, R.id.calls_cam_on_off_btn, "field 'videoOnOffBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ButtonsViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the bound views, so no view is
    // reachable through it afterwards.
    target.secondaryButtonsLayout = null;
    target.primaryButtonsLayout = null;
    target.hangUpBtn = null;
    target.switchCamBtn = null;
    target.conversationBtn = null;
    target.micOnOffBtn = null;
    target.pickUpBtn = null;
    target.pickUpVideoBtn = null;
    target.videoOnOffBtn = null;
  }
}
