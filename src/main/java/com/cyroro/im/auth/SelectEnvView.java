package com.cyroro.im.auth;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Screen contract that SelectEnvPresenter drives.
 */
public interface SelectEnvView extends MvpView {

    /**
     * Leaves the screen once the chosen environment is applied.
     */
    void close();
}
