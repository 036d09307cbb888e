/*
 * Lists what a chat profile presenter can tell its screen to do: show errors, upload and avatar
 * state, mute and notification settings, the current user, the loaded group and its member count.
 */
package com.cyroro.im.profile;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.sdk.service.ProfileService;

public interface ChatProfileView extends MvpView {

    void showError(Throwable t);

    void hideUploadProgress();

    void clearAvatar();

    void resetMuteState();

    void showNotifySettings(NotifySettings settings);

    void showUser(User user);

    void showGroup(ProfileService.GetGroupResult<Chat> group);

    void showMemberCount(int memberCount);

}
