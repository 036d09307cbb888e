/*
 * Links CallActivity's annotated fields and click handlers to views under a root view. The
 * constructor finds each required view by id, assigns the activity's fields, and wraps each
 * handler in a debouncing click listener, keeping the clicked views in its own fields. unbind
 * undoes this by nulling the activity's fields and detaching every listener. Calling unbind a
 * second time throws, because target is already null.
 */
package com.cyroro.im.call;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class CallActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it to detect a second call.
     */
    private CallActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners later.
     */
    private View viewBackBtn;

    private View viewSwitchCamBtn;

    private View viewVideoOnOffBtn;

    private View viewMicBtn;

    private View viewConversationBtn;

    private View viewPickUpBtn;

    private View viewPickUpVideoBtn;

    private View viewHangUpBtn;

    public CallActivity_ViewBinding(final CallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // One lookup serves the back button both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.calls_top_bar_back, "field 'backBtn' and method 'onBackBtnClick'");
        target.backBtn = view;
        viewBackBtn = view;
        // DebouncingOnClickListener ignores another click until the main thread clears its flag,
        // so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackBtnClick(clickedView);
            }
        });
        // findRequiredViewAsType also checks the view's type and throws if the cast fails.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
        target.secondaryButtonsLayout = Utils.findRequiredViewAsType(source, R.id.secondary_buttons, "field 'secondaryButtonsLayout'", ViewGroup.class);
        target.primaryButtonsLayout = Utils.findRequiredViewAsType(source, R.id.primary_buttons, "field 'primaryButtonsLayout'", ViewGroup.class);
        target.peerBigAvatarView = Utils.findRequiredViewAsType(source, R.id.peer_avatar_big, "field 'peerBigAvatarView'", ImageView.class);
        target.localRenderLayout = Utils.findRequiredViewAsType(source, R.id.local_video_view, "field 'localRenderLayout'", PercentFrameLayout.class);
        target.remoteRenderLayout = Utils.findRequiredViewAsType(source, R.id.remote_video_view, "field 'remoteRenderLayout'", PercentFrameLayout.class);
        target.statsLeftView = Utils.findRequiredView(source, R.id.calls_stats_left, "field 'statsLeftView'");
        target.statsRightView = Utils.findRequiredView(source, R.id.calls_stats_right, "field 'statsRightView'");
        target.localStatsView = Utils.findRequiredViewAsType(source, R.id.calls_local_stats, "field 'localStatsView'", TextView.class);
        target.remoteStatsView = Utils.findRequiredViewAsType(source, R.id.calls_remote_stats, "field 'remoteStatsView'", TextView.class);
        target.turnInfo = Utils.findRequiredViewAsType(source, R.id.calls_turn_info, "field 'turnInfo'", TextView.class);
        // The call buttons are bound only for their clicks; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.calls_switch_cam_btn, "method 'onSwitchCamBtnClick'");
        viewSwitchCamBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSwitchCamBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.calls_cam_on_off_btn, "method 'onVideoOnOffBtnClick'");
        viewVideoOnOffBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onVideoOnOffBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.calls_mic_btn, "method 'onMicBtnClick'");
        viewMicBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMicBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.calls_to_conversation_btn, "method 'onConversationBtnClick'");
        viewConversationBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConversationBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.calls_pick_up_view, "method 'onPickUpBtnClick'");
        viewPickUpBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPickUpBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.calls_pick_up_video_view, "method 'onPickUpVideoBtnClick'");
        viewPickUpVideoBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPickUpVideoBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.calls_hang_up_btn_view, "method 'onHangUpBtnClick'");
        viewHangUpBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHangUpBtnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so a failure below still leaves this binding marked as unbound.
        this.target = null;

        // Nulling the activity's view fields releases its references to the views.
        target.toolbar = null;
        target.backBtn = null;
        target.rootView = null;
        target.secondaryButtonsLayout = null;
        target.primaryButtonsLayout = null;
        target.peerBigAvatarView = null;
        target.localRenderLayout = null;
        target.remoteRenderLayout = null;
        target.statsLeftView = null;
        target.statsRightView = null;
        target.localStatsView = null;
        target.remoteStatsView = null;
        target.turnInfo = null;

        // Removing each listener also releases the anonymous listeners that hold the activity
        // through target.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewSwitchCamBtn.setOnClickListener(null);
        viewSwitchCamBtn = null;
        viewVideoOnOffBtn.setOnClickListener(null);
        viewVideoOnOffBtn = null;
        viewMicBtn.setOnClickListener(null);
        viewMicBtn = null;
        viewConversationBtn.setOnClickListener(null);
        viewConversationBtn = null;
        viewPickUpBtn.setOnClickListener(null);
        viewPickUpBtn = null;
        viewPickUpVideoBtn.setOnClickListener(null);
        viewPickUpVideoBtn = null;
        viewHangUpBtn.setOnClickListener(null);
        viewHangUpBtn = null;
    }
}
