/*
 * Turns a link URI into chats for its view by asking the injected LinkInteractor for the peers
 * behind the link. attachView must run before loadLink, because attachView is where the interactor
 * gets injected. Each request is wrapped in showProgress and hideProgress, switches to the
 * constructor's scheduler for its results, and maps any error onto one of the view's two messages.
 */
package com.cyroro.im.link;

import android.net.Uri;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.interactor.errors.ErrorBrokenLink;
import com.cyroro.im.sdk.interactor.errors.ErrorUserNotRegister;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;

public class PublicLinkPresenter extends BaseMvpPresenter<PublicLinkView> {

    private final Scheduler scheduler;

    @Inject
    LinkInteractor interactor;

    public PublicLinkPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(PublicLinkView view) {
        super.attachView(view);
        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    /**
     * Sends the URI's string form unchanged, and hands the resulting subscription to
     * addSubscription.
     */
    void loadLink(Uri uri) {

        addSubscription(interactor
                .getPeersByLink(uri.toString())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        onLinkRequestStarted();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        onLinkRequestFinished();
                    }
                })
                .observeOn(scheduler)
                .subscribe(new Action1<List<LinkInteractor.GetPeerResult>>() {
                    @Override
                    public void call(List<LinkInteractor.GetPeerResult> collection) {
                        onPeersLoaded(collection);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLinkError(throwable);
                    }
                }));
    }

    void onLinkRequestStarted() {
        getView().showProgress();
    }

    void onLinkRequestFinished() {
        getView().hideProgress();
    }

    /**
     * Calls openChat once for each result; an empty list opens nothing and shows no error, so only
     * the spinner is hidden.
     */
    private void onPeersLoaded(List<LinkInteractor.GetPeerResult> collection) {
        for (LinkInteractor.GetPeerResult result : collection) {
            getView()
                    .openChat(result.status, result.user, result.peer);
        }
    }

    /**
     * ErrorUserNotRegister gets its own message; every other throwable, ErrorBrokenLink included,
     * shows the broken-link error.
     */
    private void onLinkError(Throwable throwable) {
        if (throwable instanceof ErrorUserNotRegister) {
            getView().showUserNotRegisteredError();
        } else if (throwable instanceof ErrorBrokenLink) {
            getView().showBrokenLinkError();
        } else {
            getView().showBrokenLinkError();
        }
    }
}
