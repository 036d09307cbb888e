/*
 * Callbacks a Mosby MVP presenter uses to show the edited organization, report a general or
 * specific error, and close the screen.
 */
package com.cyroro.im.settings;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;

public interface EditOrganizationView extends MvpView {
    void showOrganization(Organization organization);

    void showError(Throwable throwable);

    void closeScreen();

    void showCreateLimitError();

    void showTitleLengthError();

    void showAliasTakenError();
}
