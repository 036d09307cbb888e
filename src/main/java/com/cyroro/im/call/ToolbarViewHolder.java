/*
 * Fills a call screen's toolbar with the peer's avatar, the peer's name and a status text for each
 * call state. Each show method casts the state's peer to SinglePeer, binds the avatar and name,
 * sets a state string, brings the root view to the front and records the state in currentState.
 * showCallDuration reads currentState so the connecting label stays in place. The connected flag,
 * set once a call connects, selects the label used when connecting again. Call id and relay mode
 * appear only when showCallDetails was passed as true.
 */
package com.cyroro.im.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.R;
import com.cyroro.im.call.util.CallUtil;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateAnswering;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.util.ProfileUtil;

import java.util.concurrent.TimeUnit;

public class ToolbarViewHolder {
    private View rootView;
    /**
     * Filled by ButterKnife.bind in the constructor; these fields must not be private, since the
     * binding class assigns them directly.
     */
    @BindView(R.id.toolbar) View toolbar;
    @BindView(R.id.peer_name) TextView peerNameView;
    @BindView(R.id.peer_small_avatar) ImageView peerSmallAvatarView;
    @BindView(R.id.call_state) TextView callStateView;
    @BindView(R.id.call_id) TextView callIdView;
    @BindView(R.id.call_mode) TextView callModeView;
    /**
     * Set in showConnected and never cleared, so any later connecting state shows the alternate
     * label.
     */
    private boolean connected;
    private boolean showCallDetails;
    private CallState currentState;

    public ToolbarViewHolder(View rootView, boolean showCallDetails) {
        this.rootView = rootView;
        // Binding must come before the visibility calls below, which use the bound views.
        ButterKnife.bind(this, rootView);

        this.showCallDetails = showCallDetails;
        callIdView.setVisibility(showCallDetails ? View.VISIBLE : View.GONE);
        callModeView.setVisibility(showCallDetails ? View.VISIBLE : View.GONE);
    }

    public void showCreating(StateCreating callStateCreating) {
        // The cast throws ClassCastException if the state's peer is not a SinglePeer, and the same
        // holds in every show method.
        SinglePeer peer = (SinglePeer) callStateCreating.getPeer();

        bindPeerAvatar(peer);
        peerNameView.setText(PeerUtil.getPeerName(peer));
        // String resource ids are passed as numeric literals; each state uses a different one,
        // except on-hold and ringing, which share one.
        callStateView.setText(2131362613);
        bringToolbarToFront();
        this.currentState = callStateCreating;
    }

    public void showOnHold(StateOnHold callStateOnHold) {
        SinglePeer peer = (SinglePeer) callStateOnHold.getPeer();

        bindPeerAvatar(peer);
        peerNameView.setText(PeerUtil.getPeerName(peer));
        callStateView.setText(2131362621);
        bringToolbarToFront();
        this.currentState = callStateOnHold;
    }

    public void showDialing(StateDialing callStateDialing) {
        if (showCallDetails) {
            callIdView.setText(String.valueOf(callStateDialing.getCallId()));
            // Relay mode is shown as the String.valueOf text of getRelayOnly; answering,
            // connecting, connected and drop update only the call id.
            callModeView.setText(String.valueOf(callStateDialing.getRelayOnly()));
        }
        SinglePeer peer = (SinglePeer) callStateDialing.getPeer();

        bindPeerAvatar(peer);
        peerNameView.setText(PeerUtil.getPeerName(peer));
        callStateView.setText(2131362614);
        bringToolbarToFront();
        this.currentState = callStateDialing;
    }

    public void showRinging(StateRinging callStateRinging) {
        if (showCallDetails) {
            callIdView.setText(String.valueOf(callStateRinging.getCallId()));
            callModeView.setText(String.valueOf(callStateRinging.getRelayOnly()));
        }
        SinglePeer peer = (SinglePeer) callStateRinging.getPeer();

        bindPeerAvatar(peer);
        peerNameView.setText(PeerUtil.getPeerName(peer));
        callStateView.setText(2131362621);
        bringToolbarToFront();
        this.currentState = callStateRinging;
    }

    public void showAnswering(StateAnswering callStateAnswering) {
        if (showCallDetails) {
            callIdView.setText(String.valueOf(callStateAnswering.getCallId()));
        }
        SinglePeer peer = (SinglePeer) callStateAnswering.getPeer();

        bindPeerAvatar(peer);
        peerNameView.setText(PeerUtil.getPeerName(peer));
        callStateView.setText(2131362608);
        bringToolbarToFront();
        this.currentState = callStateAnswering;
    }

    public void showConnecting(StateConnecting callStateConnecting) {
        if (showCallDetails) {
            callIdView.setText(String.valueOf(callStateConnecting.getCallId()));
        }
        SinglePeer peer = (SinglePeer) callStateConnecting.getPeer();
        bindPeerAvatar(peer);
        peerNameView.setText(PeerUtil.getPeerName(peer));
        // Chooses between two labels: one before showConnected has ever run, the other after it.
        callStateView.setText(connected ? 2131362620 : 2131362612);
        bringToolbarToFront();
        this.currentState = callStateConnecting;
    }

    /**
     * Sets no status text, so callStateView keeps its earlier text until showCallDuration replaces
     * it.
     */
    public void showConnected(StateConnected callStateConnected) {
        if (showCallDetails) {
            callIdView.setText(String.valueOf(callStateConnected.getCallId()));
        }
        SinglePeer peer = (SinglePeer) callStateConnected.getPeer();
        bindPeerAvatar(peer);
        peerNameView.setText(PeerUtil.getPeerName(peer));
        bringToolbarToFront();
        this.currentState = callStateConnected;
        this.connected = true;
    }

    public void showDrop(StateDrop callStateDrop) {
        if (showCallDetails) {
            callIdView.setText(String.valueOf(callStateDrop.getCallId()));
        }
        SinglePeer peer = (SinglePeer) callStateDrop.getPeer();
        bindPeerAvatar(peer);
        peerNameView.setText(PeerUtil.getPeerName(peer));
        callStateView.setText(2131362616);
        bringToolbarToFront();
        this.currentState = callStateDrop;
    }

    /**
     * The placeholder is built first and serves either as the loader's placeholder or as the image
     * itself when the peer has no small photo URI.
     */
    private void bindPeerAvatar(SinglePeer peer) {
        TextDrawable avatarPlaceholder = ProfileUtil.placeholderForPeer(peer);

        if (peer.getSmallPhotoUri() != null) {
            ProfileUtil.loadAvatar(
                    peerSmallAvatarView.getContext(),
                    peer.getBigPhotoUri(),
                    peerSmallAvatarView,
                    avatarPlaceholder
            );
        } else {
            peerSmallAvatarView.setImageDrawable(avatarPlaceholder);
        }
    }

    public void showCallDuration(Integer callDuration) {
        // While connecting, the label set by showConnecting stays; in every other state, including
        // before any show call when currentState is null, the duration overwrites it. callDuration
        // must be non-null because it is unboxed; for example, 75 seconds becomes 75000 ms before
        // mm:ss formatting.
        if (!(this.currentState instanceof StateConnecting)) {
            String durationStr = CallUtil.formatDuration(
                    "mm:ss",
                    TimeUnit.SECONDS.toMillis(callDuration)
            );
            this.callStateView.setText(durationStr);
        }
    }

    /**
     * Raises rootView, not the toolbar field, in its parent's drawing order.
     */
    private void bringToolbarToFront() {
        rootView.bringToFront();
    }
}
