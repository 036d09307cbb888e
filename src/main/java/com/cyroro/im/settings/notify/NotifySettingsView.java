/*
 * Lets the presenter push loaded notification settings to the screen, or switch every toggle on.
 */
package com.cyroro.im.settings.notify;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.settings.CommonNotifySettings;

import java.util.List;

interface NotifySettingsView extends MvpView {

    void showSettings(List<CommonNotifySettings> settings);

    void enableAllSwitches();
}
