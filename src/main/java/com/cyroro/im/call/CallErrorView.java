/*
 * The three error dialogs CallErrorPresenter can ask its view to show.
 */
package com.cyroro.im.call;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CallErrorView extends MvpView {
    void showErrorNoConnection();
    void showErrorConnectionLost();
    void showErrorCallFailed();
}
