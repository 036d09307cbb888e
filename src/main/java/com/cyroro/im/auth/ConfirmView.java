package com.cyroro.im.auth;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Screen contract that ConfirmPresenter drives on the code confirmation screen.
 */
public interface ConfirmView extends MvpView {

    void hideProgress();

    /**
     * Leaves the screen after a successful sign-in.
     */
    void closeWithSuccess();

    void showUnknownError();

    /**
     * The code can no longer be used: offers to send a new one.
     */
    void showResendAvailable();

    void showInvalidCodeAlert();

    void showTooManyAttemptsAlert();

    /**
     * A new code was sent.
     */
    void onCodeResent();

    void showFloodError();

    void showPhoneBannedAlert();

    void showNetworkErrorDialog();

    /**
     * Opens the organizations list, where a new user signs up to an organization.
     */
    void openOrganizationsList();
}
