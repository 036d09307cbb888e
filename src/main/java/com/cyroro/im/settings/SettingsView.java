package com.cyroro.im.settings;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;

/**
 * View contract for the main settings screen: organization, user data, profile change and upload
 * events, and hiding progress.
 */
public interface SettingsView extends MvpView {

    void showOrganization(Organization organization);

    void showUser(User user);

    void showUserInfo(UserInfo userInfo);

    void showProfileChanged(ProfileChangedEvent profileChangedEvent);

    void showProfilePhotoUploading(ProfilePhotoUploadingEvent profilePhotoUploadingEvent);

    void showUserUpdated(UserUpdatedEvent userUpdatedEvent);

    void hideProgress();
}
