/*
 * Contract through which the presenter hands the fragment the list to display.
 */
package com.cyroro.im.settings.call;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.settings.TurnInfo;

import java.util.List;

public interface SettingsTurnView extends MvpView {
    void showTurns(List<TurnInfo> settings);
}
