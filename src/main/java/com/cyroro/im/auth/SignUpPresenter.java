/*
 * Joins the user to an organization and reports the outcome to SignUpView. signUp only starts the
 * registration call and logs its result. The view learns of success or failure from
 * OrganizationJoinEvents on RxBus, subscribed in attachView after injection. On success the
 * event's organization id goes to onJoined; on failure onJoinFailed receives whether the error was
 * TLErrorBadRequestAlreadyRegistered.
 */
package com.cyroro.im.auth;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestAlreadyRegistered;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.OrganizationJoinEvent;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.util.RxBus;

import rx.Scheduler;

public class SignUpPresenter extends BaseMvpPresenter<SignUpView> {

    AuthService authService;

    AnalyticsHelper analytics;

    private final int organizationId;
    private final Scheduler scheduler;

    SignUpPresenter(int organizationId, Scheduler scheduler) {
        super();
        this.organizationId = organizationId;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SignUpView view) {
        super.attachView(view);
        // Injection must come before trackEvent, which reads the injected analytics field.
        DIContext.getInstance().getPresenterComponent().inject(this);

        analytics.trackEvent("SignUp_Shown");
        observeOrganizationJoin();
    }

    private void observeOrganizationJoin() {
        // Kept with addSubscription and no key, unlike signUp's keyed stream.
        addSubscription(RxBus.getInstance()
                .observe(OrganizationJoinEvent.class)
                .observeOn(scheduler)
                .subscribe(
                        this::onOrganizationJoined,
                        SignUpPresenter::logObserveLoginError
                ));
    }

    private void onOrganizationJoined(OrganizationJoinEvent event) {
        // Progress that signUp showed is hidden here for both outcomes, not in signUp's own
        // callbacks.
        getView().hideProgress();
        if (event.isSuccess()) {

            getView().onJoined(event.getOrgRid());
        } else {

            getView().onJoinFailed(event.toTLError() instanceof TLErrorBadRequestAlreadyRegistered);
        }
    }

    static void logObserveLoginError(Throwable error) {
        TPLog.fail("SignUpPresenter", "[observeLogin] failed: %s", error);
    }

    void signUp(String firstName, String lastName) {

        getView().showProgress();

        // The organization id comes from the constructor and is fixed for the presenter's
        // lifetime.
        putSubscription(1, authService.registerUserInOrganization(firstName, lastName, organizationId)
                .observeOn(scheduler)
                .subscribe(
                        SignUpPresenter::logJoinSuccess,
                        SignUpPresenter::logJoinError
                ));
    }

    static void logJoinSuccess(User user) {
        TPLog.fail("SignUpPresenter", "Successfully joined organization");
    }

    private static void logJoinError(Throwable error) {
        TPLog.logException("SignUpPresenter", error, "Failed to join organization");
    }


}
