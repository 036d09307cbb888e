/*
 * Loads an organization's contacts and hands them to NewConversationView, and reports screen and
 * button analytics. Its two dependencies are injected in attachView, so they are null until the
 * first attach, and every other method needs them. clearSubscriptions subscribes to
 * getContacts(orgRid), delivers each list on the given scheduler and registers the subscription
 * with the base presenter through addSubscription.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.interactor.ContactListInteractor;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class NewConversationPresenter extends BaseMvpPresenter<NewConversationView> {

    private final int orgRid;
    private final Scheduler scheduler;

    @Inject
    ContactListInteractor contactListInteractor;
    @Inject
    AnalyticsHelper analyticsHelper;

    /**
     * orgRid selects whose contacts are loaded; scheduler decides which thread receives the
     * results.
     */
    NewConversationPresenter(int orgRid, Scheduler scheduler) {
        this.orgRid = orgRid;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(NewConversationView view) {
        super.attachView(view);
        // Injection must come before the trackEvent call on the next line, which would otherwise
        // hit a null analyticsHelper.
        DIContext.getInstance().getPresenterComponent().inject(this);
        analyticsHelper.trackEvent("NewChat_Shown");
    }

    void clearSubscriptions() {
        addSubscription(
                contactListInteractor.getContacts(orgRid)
                .observeOn(scheduler)
                .subscribe(
                contacts -> {
                    showContacts(contacts);
                },
                e -> {
                    logLoadError(e);
                }));
    }

    private void showContacts(List<User> contacts) {
        getView().showContacts(contacts);
    }

    /**
     * Load failures are only logged; the view receives nothing and keeps its current list.
     */
    static void logLoadError(Throwable e) {
        TPLog.error(LOG_TAG, "[getLocalContacts] failed: %s", e);
    }

    void trackGroupClick() {
        analyticsHelper.trackNewConversation("group");
    }

    void trackChannelClick() {
        analyticsHelper.trackNewConversation("channel");
    }

    void trackBroadcastClick() {
        analyticsHelper.trackNewConversation("broadcast");
    }

    private static final String LOG_TAG = "NewConversationPresenter";

}
