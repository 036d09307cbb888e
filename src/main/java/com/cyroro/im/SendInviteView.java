/*
 * Callbacks the invite presenter uses to report success, failure and input errors.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SendInviteView extends MvpView {
    void showInviteSent();

    void showInviteFailed();

    void showEmptyPhoneError();

    void showInvalidPhoneError();
}
