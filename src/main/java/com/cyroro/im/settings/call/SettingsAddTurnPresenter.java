/*
 * Presenter for a form that adds a TURN server: it checks the typed URL while the user edits it,
 * and saves the realm, username and password through the TurnInteractor. attachView must run
 * first, because it injects analyticsHelper and turnInteractor, and every other method uses them.
 * observeUrlInput keeps the latest check in validationResult. isValidationOk and
 * showCurrentValidation read that stored value later without starting a new check. Both save
 * results and check results are delivered on the scheduler passed to the constructor.
 */
package com.cyroro.im.settings.call;

import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.interactor.TurnInteractor;
import com.cyroro.im.sdk.model.ValidationResult;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public class SettingsAddTurnPresenter extends BaseMvpPresenter<SettingsAddTurnView> {
    @Inject
    AnalyticsHelper analyticsHelper;

    @Inject
    TurnInteractor turnInteractor;

    /**
     * Scheduler on which save and check results reach the view; it is supplied by whoever creates
     * the presenter.
     */
    private final Scheduler scheduler;

    /**
     * Starts as ValidationInProgress, so isValidationOk stays false until a check has actually
     * returned ValidationOk.
     */
    private ValidationResult validationResult = ValidationResult.ValidationInProgress;

    public SettingsAddTurnPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SettingsAddTurnView view) {
        super.attachView(view);

        // Injection has to come before the trackEvent call below, because analyticsHelper is null
        // until inject fills it.
        DIContext.getInstance().getPresenterComponent().inject(this);
        analyticsHelper.trackEvent("SettingsAddTurn_Shown");
    }

    void saveTurn(String realm, String username, String pass) {
        // The view hears only of success; a failed save is logged and nothing is shown. Slot 0
        // keeps this request apart from the URL stream in slot 1.
        Subscription subscription = turnInteractor.saveTurn(realm, username, pass, true)
                .observeOn(scheduler)
                .subscribe(this::onTurnSaved, SettingsAddTurnPresenter::logSaveError);
        putSubscription(0, subscription);
    }

    private void onTurnSaved(None none) {
        getView().onSaveSuccess();
    }

    static void logSaveError(Throwable throwable) {
        TPLog.error("SettingsAddTurnPresenter", "[saveTurn] failed, %s", throwable.getMessage());
    }

    void observeUrlInput(EditText urlInput) {
        // Each text value goes through checkUrl. The result is stored by setValidationResult in
        // the same stream that drives showValidationResult, and errors only reach
        // logCheckUrlError. The empty field the form opens with is not checked, so no error shows
        // before the user types.
        Subscription subscription = RxTextView.textChanges(urlInput).skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(text -> text.toString())
                .flatMap(this::checkUrl)
                .doOnNext(this::setValidationResult)
                .onBackpressureBuffer(2)
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe(this::showValidationResult, SettingsAddTurnPresenter::logCheckUrlError);
        // Slot 1 keeps this stream separate from the save request held in slot 0.
        putSubscription(1, subscription);
    }

    final void setValidationResult(ValidationResult validationResult) {
        this.validationResult = validationResult;
    }

    private static void logCheckUrlError(Throwable throwable) {
        TPLog.error("SettingsAddTurnPresenter", "[checkUrl] %s", throwable.getMessage());
    }

    /**
     * True only for ValidationOk; the initial ValidationInProgress and every error value give
     * false.
     */
    boolean isValidationOk() {
        return validationResult == ValidationResult.ValidationOk;
    }

    /**
     * Shows the stored result again without running a new check, so it reflects the last value the
     * URL stream produced.
     */
    void showCurrentValidation() {
        showValidationResult(validationResult);
    }

    private Observable<ValidationResult> checkUrl(String url) {
        return turnInteractor.validateTurnUrl(url);
    }

    /**
     * Maps a result to one of three error messages: ValidationZeroLength and
     * ValidationIllegalCharacters have their own, and every other value falls to
     * showInvalidUrlError.
     */
    private void showValidationResult(ValidationResult result) {
        switch (result) {
            case ValidationZeroLength:
                getView().showEmptyUrlError();
                break;
            case ValidationIllegalCharacters:
                getView().showIllegalCharactersError();
                break;
            default:
                getView().showInvalidUrlError();
        }
    }
}
