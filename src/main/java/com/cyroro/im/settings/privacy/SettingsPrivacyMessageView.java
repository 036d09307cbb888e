/*
 * Marker view contract for the message privacy screen. It adds no methods to MvpView.
 */
package com.cyroro.im.settings.privacy;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SettingsPrivacyMessageView extends MvpView {
}
