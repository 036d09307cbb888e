/*
 * Lets the presenter show the joined TURN server URLs as the summary of the TURN preference.
 */
package com.cyroro.im.settings.call;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SettingsCallView extends MvpView {
    void showTurnSummary(String turnSummary);
}
