/*
 * Callbacks for a settings view that receive the organization, the user and its info, and react to
 * profile, photo upload and user update events; markSettingsChanged takes no data and only signals
 * a change.
 */
package com.cyroro.im.settings;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;

public interface SettingsView extends MvpView {

    void setOrganization(Organization organization);

    void setUser(User user);

    void setUserInfo(UserInfo userInfo);

    void onProfileChanged(ProfileChangedEvent profileChangedEvent);

    void onPhotoUploading(ProfilePhotoUploadingEvent profilePhotoUploadingEvent);

    void onUserUpdated(UserUpdatedEvent userUpdatedEvent);

    void markSettingsChanged();
}
