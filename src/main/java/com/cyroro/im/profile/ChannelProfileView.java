/*
 * Declares what a channel profile presenter can ask its screen to do: show messages, notification
 * settings, channel info, errors or a placeholder avatar, close, hide upload progress, and reset
 * mute state.
 */
package com.cyroro.im.profile;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.sdk.service.ProfileService;

/**
 * MVP view of the channel profile screen.
 */
public interface ChannelProfileView extends MvpView {
    void showMessage(int resId);

    void showNotifySettings(NotifySettings notifySettings);

    void showChannelInfo(ProfileService.GetChannelResult channelInfo);

    void showError(Throwable error);

    void showPlaceholderAvatar();

    void closeScreen();

    void hideUploadProgress();

    void resetMuteState();
}
