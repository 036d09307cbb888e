/*
 * Operations a call screen offers its presenter: show video renderers, call state, statistics and
 * elapsed duration, and close itself.
 */
package com.cyroro.im.call;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.sdk.call.model.VideoRenderers;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.stats.CallStats;

public interface CallView extends MvpView {
    void showVideoRenderers(VideoRenderers videoRenderers);

    void showCallState(CallState callStateValue);

    void showCallStats(CallStats callStatsValue);

    void showCallDuration(Integer callDuration);

    void dismiss();
}
