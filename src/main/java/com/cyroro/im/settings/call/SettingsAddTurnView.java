/*
 * Callbacks the add-TURN presenter uses to report a finished save and three kinds of URL error.
 */
package com.cyroro.im.settings.call;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SettingsAddTurnView extends MvpView {
    void onSaveSuccess();

    void showInvalidUrlError();

    void showEmptyUrlError();

    void showIllegalCharactersError();
}
