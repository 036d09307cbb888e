package com.cyroro.im.navigation;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.presenter.BaseMvpPresenter;

/**
 * Screen presenters driven by NavigationMvpActivity. onScreenResumed runs on every resume and
 * onScreenPaused on every pause.
 */
public abstract class NavigationMvpPresenter<V extends MvpView> extends BaseMvpPresenter<V> {

    public abstract void onScreenResumed();

    public abstract void onScreenPaused();
}
