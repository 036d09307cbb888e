package com.cyroro.im.navigation;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.presenter.BaseMvpPresenter;

/**
 * Screen presenters driven by NavigationMvpActivity. clearSubscriptions runs on every resume and
 * onScreenPaused on every pause.
 */
public abstract class NavigationMvpPresenter<V extends MvpView> extends BaseMvpPresenter<V> {

    public abstract void clearSubscriptions();

    public abstract void onScreenPaused();
}
