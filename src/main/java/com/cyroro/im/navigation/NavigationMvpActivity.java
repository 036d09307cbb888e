/*
 * Forwards the activity's resume and pause to its presenter, after the Mosby superclass callbacks
 * have run, so screen presenters can react when the screen is shown or hidden.
 */
package com.cyroro.im.navigation;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class NavigationMvpActivity<V extends MvpView, P extends NavigationMvpPresenter<V>> extends MvpActivity<V, P> {

    @Override
    protected void onResume() {
        super.onResume();
        P presenter = getPresenter();
        presenter.onScreenResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        P presenter = getPresenter();
        presenter.onScreenPaused();
    }
}
