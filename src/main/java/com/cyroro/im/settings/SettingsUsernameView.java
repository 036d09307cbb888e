/*
 * Callbacks the presenter uses to give the username screen its validation result, organization and
 * user.
 */
package com.cyroro.im.settings;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.ValidationResult;

public interface SettingsUsernameView extends MvpView {

    void showValidation(ValidationResult validationResult);

    void showOrganization(Organization organization);

    void showUser(User user);

}
