/*
 * Callbacks SignUpPresenter uses to drive the sign-up screen's progress and join result.
 */
package com.cyroro.im.auth;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SignUpView extends MvpView {

    void hideProgress();

    void showProgress();

    void onJoined(int organizationId);

    void onJoinFailed(boolean already_registered);
}
