/*
 * Drives the confirmation-code screen: once a view attaches, it injects its services, logs a shown
 * event and listens on the RxBus for LoginEvents, turning each into navigation or an alert on the
 * view. Code submission and cancel calls go to AuthService with no return value, while the resend
 * call returns a stream that this presenter observes directly. Every callback is moved onto the
 * scheduler given at construction before it touches the view.
 */
package com.cyroro.im.auth;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestAlreadyAuthorized;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeExpired;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberNotInvited;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.LoginEvent;
import com.cyroro.im.sdk.event.SentCodeResponse;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.util.RxBus;

import rx.Scheduler;

public class ConfirmPresenter extends BaseMvpPresenter<ConfirmView> {

	/**
	 * Stays null until attachView runs the injection, so sendCode, authorizeAccount and
	 * cancelCodeDelivery need an attached view first.
	 */
	AuthService authService;
	AnalyticsHelper analyticsHelper;
	private final Scheduler scheduler;

	public ConfirmPresenter(Scheduler scheduler) {
		this.scheduler = scheduler;
	}


	@Override
	public void attachView(ConfirmView view) {
		// Attaching comes before injection and subscription so getView() is set when the first
		// LoginEvent arrives; injection must precede trackEvent because it fills analyticsHelper.
		super.attachView(view);
		DIContext.getInstance().getPresenterComponent().inject(this);
		analyticsHelper.trackEvent("ConfirmCode_Shown");
		observeLogin();
	}

	/**
	 * authorizeAccount and loadCurrentAccount return nothing here. Their outcome is seen only through this LoginEvent
	 * subscription.
	 */
	private void observeLogin() {
		addSubscription(
				RxBus.getInstance().observe(LoginEvent.class)
						.observeOn(scheduler)
						.subscribe(
								this::handleLogin,
								this::onLoginError
						)
		);
	}

	private void handleLogin(LoginEvent event) {
		// Progress is hidden before branching, so success and every error branch stop the spinner.
		getView().hideProgress();

		if (event.isSuccess()) {
			getView().openOrganizationsList();
			getView().closeWithSuccess();
		} else {
			TPLog.error("ConfirmPresenter", "[observeLogin] failed: %s", event.getError());

			TLError tlError = event.toTLError();

			TPLog.error("ConfirmPresenter", "[observeLogin] tlError: %s",
					tlError);

			// An already-authorized error reloads the current account and shows no message. Progress was
			// already hidden above.
			if (tlError instanceof TLErrorBadRequestAlreadyAuthorized) {
				loadCurrentAccount();

			} else if (tlError instanceof TLErrorBadRequestPhoneCodeInvalid) {
				getView().showInvalidCodeAlert();

			} else if (tlError instanceof TLErrorBadRequestPhoneCodeExpired) {
				// An expired code offers a resend instead of the invalid-code alert.
				getView().showResendAvailable();

			} else if (tlError instanceof TLErrorBadRequestPhoneCodeEmpty) {
				getView().showInvalidCodeAlert();

			} else if (tlError instanceof TLErrorBadRequestPhoneNumberInvalid) {
				getView().showUnknownError();

			} else {
				getView().showUnknownError();

			}
		}
	}

	/**
	 * Called when the bus stream itself fails, not when a login fails; by the RxJava contract the
	 * subscription ends here, so later LoginEvents go unhandled until the view is attached again.
	 */
	final void onLoginError(Throwable error) {
		TPLog.error("ConfirmPresenter", "[observeLogin] event failed: %s", error);

		getView().hideProgress();
	}

	void sendCode(String phone) {
		TPLog.verbose("ConfirmPresenter", "[sendCode] phone: %s", phone);

		// Stored under key 1 in the base presenter; the response and any error are observed on the
		// constructor's scheduler before reaching the view.
		putSubscription(1,
				authService.sendCode(phone)
						.observeOn(scheduler)
						.subscribe(
								this::onCodeSent,
								this::onSendCodeError
						)
		);
	}

	private void onCodeSent(SentCodeResponse response) {
		TPLog.verbose("ConfirmPresenter", "[sendCode] completed: %s", response);

		getView().hideProgress();
		getView().onCodeResent();
	}

	private void onSendCodeError(Throwable error) {
		TPLog.error("ConfirmPresenter", "[sendCode] failed: %s", error);

		getView().hideProgress();

		// Only RpcErrorException carries a TLError; any other throwable yields null, which matches
		// no instanceof test and ends in the last branch.
		TLError tlError = error instanceof RpcErrorException ? ((RpcErrorException) error).getError() : null;
		TPLog.error("ConfirmPresenter", "[sendCode] tlError: %s",
				tlError);

		if (tlError instanceof TLErrorBadRequestPhoneNumberNotInvited) {
			getView().showUnknownError();

		} else if (tlError instanceof TLErrorBadRequestPhoneNumberInvalid) {
			getView().showUnknownError();

		} else {
			getView().showUnknownError();

		}
	}

	void authorizeAccount(String phone, String phoneCodeHash, String code) {
		authService.authorizeAccount(phone, phoneCodeHash, code);
	}

	void cancelCodeDelivery(String phone, String phoneCodeHash) {
		authService.cancelCodeDelivery(phone, phoneCodeHash);
	}

	private void loadCurrentAccount() {
		authService.loadCurrentAccount();
	}
}
