/*
 * Declares the profile settings contract for an organization-scoped user: reading the user or its
 * info as Observables, void setters for profile fields, status, timeout, timestamp and avatar,
 * field length limits keyed by Integer, and name validation that yields a ValidationResult.
 * Because the setters return void, callers get no completion or error signal from them.
 */
package com.cyroro.im.sdk.interactor;

import android.net.Uri;

import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.sdk.model.ValidationResult;

import rx.Observable;

public interface SettingsInteractor {

    @Deprecated
    Observable<User> getUser(int organizationRid);

    Observable<UserInfo> getUserInfo(int currentUserOrganizationRid);

    void updateProfile(int organizationRid, String firstName, String lastName,
        Integer gender, Long birthday, String biography, String country,
        String city, String website, String email);

    void setStatus(int organizationRid, String status);

    int getFieldMaxLength(Integer key);

    void setTimeout(int organizationRid, long timeout);

    int getFieldMinLength(Integer key);

    void setTimestamp(int organizationRid, long timestamp);

    Observable<ValidationResult> validateName(int organizationRid, String username);

    Observable<ValidationResult> validateNameForUser(Integer organizationRid, String oldName);

    void setAvatar(int organizationRid, Uri fileUri);
}
