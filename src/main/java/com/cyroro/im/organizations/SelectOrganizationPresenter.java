/*
 * Runs the contact search across organizations for a URI and routes the outcome to the attached
 * view: loading on at the start, results on success, a log entry on failure, and loading off when
 * the stream ends either way. The interactor is injected in attachView, so searchUsers works only
 * after a view is attached.
 */
package com.cyroro.im.organizations;

import android.support.v4.util.Pair;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.interactor.ContactListInteractor;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class SelectOrganizationPresenter extends BaseMvpPresenter<SelectOrganizationView> {

    private final Scheduler scheduler;

    @Inject
    ContactListInteractor contactListInteractor;

    public SelectOrganizationPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SelectOrganizationView view) {
        super.attachView(view);
        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    void searchUsers(final String uri) {
        getView().showLoading();
        contactListInteractor.searchContactsAcrossOrganizations(uri)
            .subscribeOn(scheduler)
            .finallyDo(() -> clearSubscriptions())
            .subscribe(this::showResults, error -> logSearchError(uri, error));
    }

    final void clearSubscriptions() {
        getView().hideLoading();
    }

    private void showResults(List<Pair<Organization, User>> users) {
        getView().showOrganizations(users);
    }

    /**
     * Failures are only logged, and the view gets no showOrganizations call, so it keeps whatever
     * list it had.
     */
    static void logSearchError(final String uri, Throwable error) {
        TPLog.fail("SelectOrganizationPresenter", "[searchUsersByUri] failed: %s, uri: %s",
            error, uri);
    }
}
