/*
 * Holds the call screen's button views, bound from a container by ButterKnife, and sets their
 * visibility and icons for each call state. Each apply method shows or hides hang-up, pick-up,
 * pick-up-with-video and the video toggle, picks the mic and video icons from CallStateUtil's
 * flags for that state, then raises both button layouts above their sibling views. On hold is the
 * one case that ignores the flags and forces both icons to off. The camera-switch and conversation
 * buttons are bound but never changed here.
 */
package com.cyroro.im.call;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroro.im.R;
import com.cyroro.im.call.util.CallStateUtil;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.sdk.call.model.state.impl.StateAnswering;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

public class ButtonsViewHolder {

    /**
     * Both layouts are raised to the front after every state change so sibling views in the same
     * parent do not cover the buttons.
     */
    @BindView(R.id.primary_buttons)
    ViewGroup primaryButtonsLayout;
    @BindView(R.id.secondary_buttons)
    ViewGroup secondaryButtonsLayout;

    @BindView(R.id.calls_hang_up_btn_view)
    ImageButton hangUpBtn;
    @BindView(R.id.calls_switch_cam_btn)
    ImageButton switchCamBtn;
    @BindView(R.id.calls_to_conversation_btn)
    ImageButton conversationBtn;
    @BindView(R.id.calls_mic_btn)
    ImageButton micOnOffBtn;
    @BindView(R.id.calls_pick_up_view)
    ImageButton pickUpBtn;
    @BindView(R.id.calls_pick_up_video_view)
    ImageButton pickUpVideoBtn;
    @BindView(R.id.calls_cam_on_off_btn)
    ImageButton videoOnOffBtn;

    /**
     * Binding fills every annotated field from views under the container; a missing id or wrong
     * view type fails here rather than at first use.
     */
    public ButtonsViewHolder(ViewGroup container) {
        ButterKnife.bind(this, container);
    }

    /**
     * Hang-up and the video toggle are shown and both pick-up buttons hidden; the icons follow the
     * state's mic and video flags.
     */
    public void applyCreatingState(StateCreating callState) {
        hangUpBtn.setVisibility(View.VISIBLE);
        pickUpVideoBtn.setVisibility(View.GONE);
        pickUpBtn.setVisibility(View.GONE);
        videoOnOffBtn.setVisibility(View.VISIBLE);
        micOnOffBtn.setImageResource(CallStateUtil.isMicOff(callState)
                ? R.drawable.btn_call_mic_off
                : R.drawable.btn_call_mic_on);
        videoOnOffBtn.setImageResource(CallStateUtil.isVideoOff(callState)
                ? R.drawable.btn_call_video_off
                : R.drawable.btn_call_video_on);
        bringButtonsToFront();
    }

    /**
     * Hides every button the other states toggle, hang-up included, and shows both icons as off
     * whatever the state's flags are.
     */
    public void applyOnHoldState(StateOnHold callState) {
        hangUpBtn.setVisibility(View.GONE);
        pickUpVideoBtn.setVisibility(View.GONE);
        pickUpBtn.setVisibility(View.GONE);
        videoOnOffBtn.setVisibility(View.GONE);
        micOnOffBtn.setImageResource(R.drawable.btn_call_mic_off);
        videoOnOffBtn.setImageResource(R.drawable.btn_call_video_off);
        bringButtonsToFront();
    }

    /**
     * Same visible set and icon logic as the creating state.
     */
    public void applyDialingState(StateDialing callState) {
        hangUpBtn.setVisibility(View.VISIBLE);
        pickUpVideoBtn.setVisibility(View.GONE);
        pickUpBtn.setVisibility(View.GONE);
        videoOnOffBtn.setVisibility(View.VISIBLE);
        micOnOffBtn.setImageResource(CallStateUtil.isMicOff(callState)
                ? R.drawable.btn_call_mic_off
                : R.drawable.btn_call_mic_on);
        videoOnOffBtn.setImageResource(CallStateUtil.isVideoOff(callState)
                ? R.drawable.btn_call_video_off
                : R.drawable.btn_call_video_on);
        bringButtonsToFront();
    }

    /**
     * Shows both pick-up buttons next to hang-up and hides the video toggle; its icon is still
     * refreshed so it is correct when the toggle reappears.
     */
    public void applyRingingState(StateRinging callState) {
        hangUpBtn.setVisibility(View.VISIBLE);
        pickUpVideoBtn.setVisibility(View.VISIBLE);
        pickUpBtn.setVisibility(View.VISIBLE);
        videoOnOffBtn.setVisibility(View.GONE);
        micOnOffBtn.setImageResource(CallStateUtil.isMicOff(callState)
                ? R.drawable.btn_call_mic_off
                : R.drawable.btn_call_mic_on);
        videoOnOffBtn.setImageResource(CallStateUtil.isVideoOff(callState)
                ? R.drawable.btn_call_video_off
                : R.drawable.btn_call_video_on);
        bringButtonsToFront();
    }

    /**
     * Same visible set as the ringing state, just assigned in a different order.
     */
    public void applyAnsweringState(StateAnswering callState) {
        hangUpBtn.setVisibility(View.VISIBLE);
        videoOnOffBtn.setVisibility(View.GONE);
        pickUpBtn.setVisibility(View.VISIBLE);
        pickUpVideoBtn.setVisibility(View.VISIBLE);
        micOnOffBtn.setImageResource(CallStateUtil.isMicOff(callState)
                ? R.drawable.btn_call_mic_off
                : R.drawable.btn_call_mic_on);
        videoOnOffBtn.setImageResource(CallStateUtil.isVideoOff(callState)
                ? R.drawable.btn_call_video_off
                : R.drawable.btn_call_video_on);
        bringButtonsToFront();
    }

    public void applyConnectingState(StateConnecting callState) {
        // The cast throws ClassCastException when the state's peer is not a SinglePeer, before any
        // button is changed.
        SinglePeer singlePeer = (SinglePeer) callState.getPeer();
        hangUpBtn.setVisibility(View.VISIBLE);
        pickUpVideoBtn.setVisibility(View.GONE);
        pickUpBtn.setVisibility(View.GONE);
        videoOnOffBtn.setVisibility(View.VISIBLE);
        micOnOffBtn.setImageResource(CallStateUtil.isMicOff(callState)
                ? R.drawable.btn_call_mic_off
                : R.drawable.btn_call_mic_on);
        videoOnOffBtn.setImageResource(CallStateUtil.isVideoOff(callState)
                ? R.drawable.btn_call_video_off
                : R.drawable.btn_call_video_on);
        bringButtonsToFront();
    }

    /**
     * Hang-up and the video toggle are shown while both pick-up buttons are hidden, as in the
     * dialing state.
     */
    public void applyConnectedState(StateConnected callState) {
        hangUpBtn.setVisibility(View.VISIBLE);
        videoOnOffBtn.setVisibility(View.VISIBLE);
        pickUpBtn.setVisibility(View.GONE);
        pickUpVideoBtn.setVisibility(View.GONE);
        micOnOffBtn.setImageResource(CallStateUtil.isMicOff(callState)
                ? R.drawable.btn_call_mic_off
                : R.drawable.btn_call_mic_on);
        videoOnOffBtn.setImageResource(CallStateUtil.isVideoOff(callState)
                ? R.drawable.btn_call_video_off
                : R.drawable.btn_call_video_on);
        bringButtonsToFront();
    }

    /**
     * All four toggled buttons are hidden, yet the icons are still refreshed from the state's
     * flags.
     */
    public void applyDropState(StateDrop callState) {
        hangUpBtn.setVisibility(View.GONE);
        videoOnOffBtn.setVisibility(View.GONE);
        pickUpBtn.setVisibility(View.GONE);
        pickUpVideoBtn.setVisibility(View.GONE);
        micOnOffBtn.setImageResource(CallStateUtil.isMicOff(callState)
                ? R.drawable.btn_call_mic_off
                : R.drawable.btn_call_mic_on);
        videoOnOffBtn.setImageResource(CallStateUtil.isVideoOff(callState)
                ? R.drawable.btn_call_video_off
                : R.drawable.btn_call_video_on);
        bringButtonsToFront();
    }

    /**
     * bringToFront moves a view to the end of its parent's child order, so the secondary layout,
     * raised second, ends up above the primary one if they overlap.
     */
    private void bringButtonsToFront() {
        primaryButtonsLayout.bringToFront();
        secondaryButtonsLayout.bringToFront();
    }

}
