/*
 * Runs the screen for a one-to-one call as a Mosby MVP activity, whose presenter pushes call
 * states, call duration, stats and WebRTC renderers into it through the CallView methods.
 * showCallState sends each state to a per-state method. That method shows or hides the local and
 * remote video layouts, loads the peer avatar and passes the state to the toolbar and button
 * holders. The state is then stored, and the button handlers and back navigation read it later. An
 * on-hold state starts the camera and microphone permission check, whose outcome returns through
 * startCall or onPermissionDenied. Idle and timeout states close the screen, and taps on the
 * remote video toggle the controls with animations.
 */
package com.cyroro.im.call;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.squareup.picasso.Picasso;
import com.cyroro.im.MainActivity;
import com.cyroro.im.call.util.CallStateUtil;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.sdk.call.model.Permission;
import com.cyroro.im.sdk.call.model.VideoRenderers;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;
import com.cyroro.im.sdk.call.model.state.CallStateCreating;
import com.cyroro.im.sdk.call.model.state.CallStateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateAnswering;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateConnectionTimeout;
import com.cyroro.im.sdk.call.model.state.impl.StateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;
import com.cyroro.im.sdk.call.stats.CallStats;
import com.cyroro.im.settings.call.SettingsCall;
import com.cyroro.im.util.ColorUtil;
import com.cyroro.im.util.ProfileUtil;
import com.zhihu.matisse.R;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The activity is its own touch listener, for the remote video layout only, and its own CallView,
 * so the presenter drives it directly.
 */
public class CallActivity extends MvpActivity<CallView, CallPresenter> implements View.OnTouchListener, CallView {

    private static final String TAG = "Calls-View";

    private Animation toolbarHideAnimation;
    private Animation buttonsHideAnimation;
    private Animation toolbarShowAnimation;
    private Animation buttonsShowAnimation;

    /**
     * Set to aspect fill in onCreate and applied only to the remote renderer; the local preview
     * always uses aspect fit.
     */
    private RendererCommon.ScalingType scalingType;

    @BindView(R.id.root)
    ViewGroup rootView;
    @BindView(R.id.primary_buttons)
    ViewGroup primaryButtonsLayout;
    @BindView(R.id.secondary_buttons)
    ViewGroup secondaryButtonsLayout;
    @BindView(R.id.peer_avatar_big)
    ImageView peerBigAvatarView;
    @BindView(R.id.local_video_view)
    PercentFrameLayout localRenderLayout;
    @BindView(R.id.remote_video_view)
    PercentFrameLayout remoteRenderLayout;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.calls_stats_left)
    View statsLeftView;
    @BindView(R.id.calls_stats_right)
    View statsRightView;
    @BindView(R.id.calls_local_stats)
    TextView localStatsView;
    @BindView(R.id.calls_remote_stats)
    TextView remoteStatsView;
    @BindView(R.id.calls_turn_info)
    TextView turnInfo;
    @BindView(R.id.calls_top_bar_back)
    View backBtn;

    /**
     * Both holders are built in onCreate, and every per-state method delegates to them, so they
     * must exist before the first state arrives.
     */
    private ToolbarViewHolder toolbarHolder;
    private ButtonsViewHolder buttonsHolder;

    /**
     * The last state given to showCallState, null until the first one. showIdle reads it to tell a
     * first idle state from one that ends a call, and the mic, camera, conversation and back
     * actions read it.
     */
    private CallState state;
    /**
     * A pending one-second close timer from showIdle. It is replaced on each idle state and
     * cancelled in onDestroy.
     */
    private Subscription timerSubscription;

    @Override
    public CallPresenter createPresenter() {
        // The presenter delivers its results on the Android main thread, because the view methods
        // touch widgets.
        return newPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and
     * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task instead of stacking a second
     * call screen.
     */
    public static void start(Context context) {
        TPLog.verbose(TAG, "/start/ no args");
        Intent intent = new Intent(context, CallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public CallPresenter newPresenter() {
        return new CallPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPLog.verbose(TAG, "[onCreate] no args: %s", this);

        // Enter transition; finish sets the matching exit transition.
        overridePendingTransition(2131034124, 2131034127);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Keeps the screen on, wakes it, and lets the call show over the keyguard.
        int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().addFlags(flags);

        // The layout must be set before ButterKnife.bind, because the binding looks up required
        // views and fails if any is missing.
        setContentView(2130968614);

        ButterKnife.bind(this);

        scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;

        // A call setting switches debug mode, which shows both stats panels, subscribes to stats
        // and is also passed to the toolbar holder.
        boolean debug = SettingsCall.isCallSettingEnabled(this);
        statsLeftView.setVisibility(debug ? View.VISIBLE : View.GONE);
        statsRightView.setVisibility(debug ? View.VISIBLE : View.GONE);
        if (debug) {
            getPresenter().observeStats();
        }

        turnInfo.setVisibility(View.GONE);
        toolbarHolder = new ToolbarViewHolder(toolbar, debug);
        buttonsHolder = new ButtonsViewHolder(rootView);

        // Only touches on the remote video toggle the controls.
        remoteRenderLayout.setOnTouchListener(this);

        // Toolbar and buttons each get their own Animation object loaded from the same resource,
        // so each view runs its own instance.
        toolbarShowAnimation = AnimationUtils.loadAnimation(this, 2131034136);
        buttonsShowAnimation = AnimationUtils.loadAnimation(this, 2131034136);
        toolbarHideAnimation = AnimationUtils.loadAnimation(this, 2131034137);
        buttonsHideAnimation = AnimationUtils.loadAnimation(this, 2131034137);
        presenter.clearSubscriptions();
    }

    /**
     * Called by the permissions dispatcher when any requested permission is refused: hangs up the
     * call, shows a message and closes the screen.
     */
    void onPermissionDenied() {
        presenter.hangUp();
        Toast.makeText(this, 2131362659, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Reached from the dispatcher either at once, when both permissions are already held, or later
     * from its pending request after the user grants them. The set comes from the on-hold state's
     * reason.
     */
    void startCall(Set<Permission> permissions) {
        presenter.grantPermissions(permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles only its own request code and ignores others.
        CallActivityPermissionsDispatcher.onPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Attaches the local renderer and only the first remote renderer to their layouts, replacing
     * whatever was there.
     */
    @Override
    public void showVideoRenderers(VideoRenderers renderers) {
        // Remove any render views.
        localRenderLayout.removeAllViews();
        remoteRenderLayout.removeAllViews();

        SurfaceViewRenderer localRender = (SurfaceViewRenderer) renderers.getRenderer();
        SurfaceViewRenderer remoteRender = (SurfaceViewRenderer) renderers.getRenderers().get(0);

        TPLog.verbose(TAG, "[addRenderers] localRender: %s, remoteRender: %s", localRender, remoteRender);
        // A View can have only one parent, and addView throws if the renderer is still attached
        // elsewhere, so the old parent is emptied first.
        if (localRender.getParent() instanceof ViewGroup) {
            TPLog.fail(TAG, "[addRenderers] localRender has parent: %s", localRender.getParent());
            ((ViewGroup) localRender.getParent()).removeAllViews();
        }
        if (remoteRender.getParent() instanceof ViewGroup) {
            TPLog.fail(TAG, "[addRenderers] remoteRender has parent: %s", remoteRender.getParent());
            ((ViewGroup) remoteRender.getParent()).removeAllViews();
        }
        localRenderLayout.addView(localRender);
        remoteRenderLayout.addView(remoteRender);
        TPLog.verbose(TAG, "[addRenderers] localRenderLayout: %s, remoteRenderLayout: %s", localRenderLayout, remoteRenderLayout);

        // Set the initial bounds for local render layout and remote render layout.
        remoteRenderLayout.setPercentBounds(0, 0, 100, 100);
        remoteRender.setScalingType(scalingType);
        remoteRender.setMirror(false);

        localRenderLayout.setPercentBounds(5, 15, 25, 25);
        localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        localRender.setMirror(true);
    }

    /**
     * Detaches both renderers from the layout; onDestroy also calls this.
     */
    @Override
    public void dismiss() {
        localRenderLayout.removeAllViews();
        remoteRenderLayout.removeAllViews();
        TPLog.verbose(TAG, "[removeRenderers] localRenderLayout: %s, remoteRenderLayout: %s",
                localRenderLayout, remoteRenderLayout);
    }

    @Override
    public void showCallState(CallState state) {
        TPLog.debug(TAG, "[showState] newState: %s", state);

        if (state instanceof StateOnHold) {
            showOnHold((StateOnHold) state);

        } else if (state instanceof StateIdle) {
            showIdle((StateIdle) state);

        } else if (state instanceof StateCreating) {
            showCreating((StateCreating) state);

        } else if (state instanceof StateDialing) {
            showDialing((StateDialing) state);

        } else if (state instanceof StateRinging) {
            showRinging((StateRinging) state);

        } else if (state instanceof StateAnswering) {
            showAnswering((StateAnswering) state);

        } else if (state instanceof StateConnecting) {
            showConnecting((StateConnecting) state);

        } else if (state instanceof StateConnected) {
            showConnected((StateConnected) state);

        } else if (state instanceof StateDrop) {
            showDrop((StateDrop) state);

        } else if (state instanceof StateConnectionTimeout) {
            showConnectionTimeout((StateConnectionTimeout) state);
        }

        // Stored only after the handler runs, so showIdle still sees the previous state in
        // this.state.
        this.state = state;
    }

    @Override
    public void showCallDuration(Integer duration) {
        TPLog.verbose(TAG, "[showDuration] duration: %s", duration);
        toolbarHolder.showCallDuration(duration);
    }

    @Override
    public void showCallStats(CallStats stats) {
        localStatsView.setText(stats.getLocalStats());
        remoteStatsView.setText(stats.getRemoteStats());
    }

    /**
     * Does nothing once the activity is finishing, so a repeated idle state adds no second close.
     */
    private void showIdle(StateIdle state) {
        if (isFinishing()) {
            return;
        }

        // Idle as the very first state, with no call shown yet, leaves at once through the back
        // navigation. Idle after any other state closes the screen one second later.
        if (this.state == null && state == StateIdle.INSTANCE) {
            onBackPressed();

        } else {
            // Cancel any earlier timer so only one delayed finish stays pending.
            if (timerSubscription != null) {
                timerSubscription.unsubscribe();
            }

            timerSubscription = Observable.timer(1L,
                    TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe((timeout) -> {
                onTimeout(timeout);
            });
        }
    }

    private void onTimeout(Long timeout) {
        finish();
    }

    /**
     * Each per-state method follows this pattern. The peer is cast to SinglePeer, so these states
     * must carry a single peer.
     */
    private void showCreating(StateCreating state) {
        setLocalRenderHidden(CallStateUtil.isLocalVideoHidden(state));
        setRemoteRenderHidden(CallStateUtil.isRemoteVideoHidden(state));
        showPeerAvatar((SinglePeer) state.getPeer());
        toolbarHolder.showCreating(state);
        buttonsHolder.applyCreatingState(state);
    }

    private void showDialing(StateDialing state) {
        setLocalRenderHidden(CallStateUtil.isLocalVideoHidden(state));
        setRemoteRenderHidden(CallStateUtil.isRemoteVideoHidden(state));
        showPeerAvatar((SinglePeer) state.getPeer());
        toolbarHolder.showDialing(state);
        buttonsHolder.applyDialingState(state);
    }

    private void showRinging(StateRinging state) {
        setLocalRenderHidden(CallStateUtil.isLocalVideoHidden(state));
        // While ringing, the remote video is always hidden, whatever the state says.
        setRemoteRenderHidden(true);
        showPeerAvatar((SinglePeer) state.getPeer());
        toolbarHolder.showRinging(state);
        buttonsHolder.applyRingingState(state);
    }

    /**
     * Both videos are hidden while on hold. The permission request either calls startCall at once
     * or waits for the user's answer.
     */
    private void showOnHold(StateOnHold state) {
        setLocalRenderHidden(true);
        setRemoteRenderHidden(true);
        showPeerAvatar((SinglePeer) state.getPeer());
        toolbarHolder.showOnHold(state);
        buttonsHolder.applyOnHoldState(state);
        CallActivityPermissionsDispatcher.requestCallPermissions(this, state.getReason());
    }

    private void showAnswering(StateAnswering state) {
        setLocalRenderHidden(CallStateUtil.isLocalVideoHidden(state));
        // While answering, the remote video is always hidden, as with ringing.
        setRemoteRenderHidden(true);
        showPeerAvatar((SinglePeer) state.getPeer());
        toolbarHolder.showAnswering(state);
        buttonsHolder.applyAnsweringState(state);
    }

    private void showConnecting(StateConnecting state) {
        setLocalRenderHidden(CallStateUtil.isLocalVideoHidden(state));
        setRemoteRenderHidden(CallStateUtil.isRemoteVideoHidden(state));
        showPeerAvatar((SinglePeer) state.getPeer());
        toolbarHolder.showConnecting(state);
        buttonsHolder.applyConnectingState(state);
    }

    private void showConnected(StateConnected state) {
        setLocalRenderHidden(CallStateUtil.isLocalVideoHidden(state));
        setRemoteRenderHidden(CallStateUtil.isRemoteVideoHidden(state));
        showPeerAvatar((SinglePeer) state.getPeer());
        toolbarHolder.showConnected(state);
        buttonsHolder.applyConnectedState(state);
    }

    private void showDrop(StateDrop state) {
        // A dropped call hides both videos but keeps the avatar, toolbar and buttons updated.
        setLocalRenderHidden(true);
        setRemoteRenderHidden(true);
        showPeerAvatar((SinglePeer) state.getPeer());
        toolbarHolder.showDrop(state);
        buttonsHolder.applyDropState(state);
    }

    private void showConnectionTimeout(StateConnectionTimeout state) {
        // Unlike idle, a connection timeout closes the screen at once with no delay.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TPLog.verbose(TAG, "[onResume] no args: %s", this);
        // The back button is shown only when another activity is below this one in the task. As
        // task root, onBackPressed does the navigation itself.
        backBtn.setVisibility(isTaskRoot() ? View.GONE : View.VISIBLE);
    }

    @Override

    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN toggles, and toolbar visibility decides the direction. Returning true
        // consumes the gesture, so the rest of its events also come here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (toolbar.isShown()) {
                    hideControls();
                } else {
                    showControls();
                }
                break;
        }
        return true;
    }

    private void showControls() {
        // Clearing a running animation first lets a fast second tap reverse it cleanly.
        // bringToFront keeps the controls above the video surfaces.
        toolbar.clearAnimation();
        toolbar.startAnimation(toolbarShowAnimation);
        toolbar.bringToFront();
        toolbar.setVisibility(View.VISIBLE);

        for (ViewGroup buttons : Arrays.asList(primaryButtonsLayout, secondaryButtonsLayout)) {
            buttons.clearAnimation();
            buttons.startAnimation(buttonsShowAnimation);
            buttons.bringToFront();
            buttons.setVisibility(View.VISIBLE);
        }
    }

    private void hideControls() {
        toolbar.clearAnimation();
        toolbar.startAnimation(toolbarHideAnimation);
        toolbar.bringToFront();
        // INVISIBLE rather than GONE keeps the controls' layout space, so the screen does not
        // reflow on each toggle.
        toolbar.setVisibility(View.INVISIBLE);

        for (ViewGroup buttons : Arrays.asList(primaryButtonsLayout, secondaryButtonsLayout)) {
            buttons.clearAnimation();
            buttons.startAnimation(buttonsHideAnimation);
            buttons.bringToFront();
            buttons.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        TPLog.verbose(TAG, "[onPause] no args: %s", this);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit transition; it runs on every finish, including the timer and timeout paths.
        overridePendingTransition(2131034125, 2131034126);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TPLog.verbose(TAG, "[onDestroy] no args: %s", this);
        // Removing the renderers and cancelling the timer stops a pending delayed finish from
        // firing on a destroyed activity.
        dismiss();
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.calls_top_bar_back)
    void onBackBtnClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // As task root there is nothing to return to. It opens the chat for the current peer, or
        // the main screen when no peer is known, and always finishes.
        if (isTaskRoot()) {
            Peer peer = getCurrentPeer();
            if (peer != null) {
                ChatActivity.start(this, peer);
            } else {
                MainActivity.startClearTop(this);
            }
        }
        finish();
    }

    @OnClick(R.id.calls_switch_cam_btn)
    void onSwitchCamBtnClick(View view) {
        getPresenter().switchCamera();
    }

    @OnClick(R.id.calls_cam_on_off_btn)
    void onVideoOnOffBtnClick(View view) {
        // Toggles local video: if it is hidden now, setVideoMuted(false) turns it back on, and if
        // it is shown, setVideoMuted(true).
        boolean video = CallStateUtil.isLocalVideoHidden(state);
        getPresenter().setVideoMuted(!video);
    }

    @OnClick(R.id.calls_mic_btn)
    void onMicBtnClick(View view) {
        // Toggles the mic the same way: muted true leads to setAudioDisabled(false).
        boolean muted = CallStateUtil.isMuted(state);
        getPresenter().setAudioDisabled(!muted);
    }

    @OnClick(R.id.calls_to_conversation_btn)
    void onConversationBtnClick(View view) {
        Peer peer = getCurrentPeer();
        // Does nothing when the current state carries no peer.
        if (peer != null) {
            ChatActivity.start(this, peer);
            finish();
        }
    }

    @OnClick(R.id.calls_pick_up_view)
    void onPickUpBtnClick(View view) {
        // The plain pick-up view passes true and the video pick-up view passes false; the
        // presenter defines what the flag means.
        getPresenter().pickUp(true);
    }

    @OnClick(R.id.calls_pick_up_video_view)
    void onPickUpVideoBtnClick(View view) {
        getPresenter().pickUp(false);
    }

    @OnClick(R.id.calls_hang_up_btn_view)
    void onHangUpBtnClick(View view) {
        getPresenter().hangUp();
    }

    private Peer getCurrentPeer() {
        // Takes the peer from the creating, created and drop state families, and returns null for
        // any other state or before the first state.
        return (state instanceof CallStateCreating)
                ? ((CallStateCreating) state).getPeer()
                : (state instanceof CallStateCreated)
                ? ((CallStateCreated) state).getPeer()
                : (state instanceof CallStateDrop)
                ? ((CallStateDrop) state).getPeer() : null;
    }

    private void setLocalRenderHidden(boolean hideIt) {
        // Both the layout and each child renderer are switched, and GONE also frees their layout
        // space.
        localRenderLayout.setVisibility(hideIt ? View.GONE : View.VISIBLE);
        for (int i = 0; i < localRenderLayout.getChildCount(); i++) {
            localRenderLayout.getChildAt(i).setVisibility(hideIt ? View.GONE : View.VISIBLE);
        }
    }

    private void setRemoteRenderHidden(boolean hideIt) {
        remoteRenderLayout.setVisibility(hideIt ? View.GONE : View.VISIBLE);
        for (int i = 0; i < remoteRenderLayout.getChildCount(); i++) {
            remoteRenderLayout.getChildAt(i).setVisibility(hideIt ? View.GONE : View.VISIBLE);
        }
    }

    private void showPeerAvatar(SinglePeer peer) {
        // With a large photo URI, Picasso loads it asynchronously. Without one, a generated
        // placeholder is shown over a background color derived from the peer's id.
        if (peer.getBigPhotoUri() != null) {
            Picasso.with(peerBigAvatarView.getContext())
                    .load(peer.getBigPhotoUri())
                    .into(peerBigAvatarView);
        } else {
            TextDrawable drawable = ProfileUtil.placeholderForPeer(peer);
            peerBigAvatarView.setImageDrawable(drawable);
            peerBigAvatarView.setBackgroundColor(ColorUtil.colorForId(peer.getRid()));
        }
    }
}
