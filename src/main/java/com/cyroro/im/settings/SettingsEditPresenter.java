/*
 * Drives the profile edit screen: once a view is attached it injects its collaborators, records a
 * shown event and listens for profile-change events on the supplied scheduler. Callers then ask it
 * to load the account's user and user info, save edited fields, and bind text fields for live
 * validation. Each bound field's text is debounced and validated by the settings interactor, and
 * the result is both stored per field key and turned into an error shown in the view. isAllValid
 * reads those stored results, so it reflects only fields that have produced at least one result.
 * attachView must run before the other calls, since it fills the injected fields they use.
 */
package com.cyroro.im.settings;

import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.model.ValidationResult;
import com.cyroro.im.sdk.util.RxBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsEditPresenter extends BaseMvpPresenter<SettingsEditView> {


    private static final String TAG = "SettingsEditPresenter";

    @Inject
    AnalyticsHelper analyticsHelper;
    @Inject
    SettingsInteractor settingsInteractor;
    @Inject
    UsersInteractor usersInteractor;

    /**
     * Account that every load, save and error log refers to; fixed for the presenter's life.
     */
    private final int accountId;
    /**
     * Scheduler that profile events, user and user info results are delivered on; validation
     * results use the Android main thread instead.
     */
    private final Scheduler scheduler;

    /**
     * Latest validation result per field key, not per subscription id; a key appears only after
     * its field has produced a first result.
     */
    private Map<Integer, ValidationResult> validationResults = new HashMap<>();


    SettingsEditPresenter(int accountId, Scheduler scheduler) {
        this.accountId = accountId;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SettingsEditView view) {
        super.attachView(view);
        // Injection must come before the tracking call below, since analyticsHelper is only filled
        // here and would otherwise be null.
        DIContext.getInstance()
                .getPresenterComponent()
                .inject(this);
        this.analyticsHelper.trackEvent("UserNameSettings_Shown");
        this.subscribeProfileChanges();
    }

    private void subscribeProfileChanges() {
        addSubscription(RxBus.getInstance()
                .observe(ProfileChangedEvent.class)
                .observeOn(this.scheduler)
                .subscribe(this::onProfileChanged, SettingsEditPresenter::logProfileChangedError));
    }

    private void onProfileChanged(ProfileChangedEvent event) {
        // On success the event's action text is shown as the user name; progress is hidden whether
        // or not the change succeeded.
        if (event.isSuccess()) {
            this.getView().showUserName(event.action.toString());
        }

        this.getView().hideProgress();
    }

    static void logProfileChangedError(Throwable e) {
        TPLog.fail(TAG, "[observeProfileChangedEvent] failed: %s", e);
    }

    void clearSubscriptions() {
        // Subscribes to the account's user and keeps it under subscription id 1; ids 1 and 2 lie
        // outside the 3 to 9 range that toFieldId hands out, so field bindings never share them.
        putSubscription(1, usersInteractor
                .getUser(accountId)
                .observeOn(scheduler)
                .subscribe(this::showUser, this::logUserError));
    }

    private void showUser(User user) {
        this.getView().showUser(user);
    }

    final void logUserError(Throwable e) {
        TPLog.fail(TAG, "[getAccountUser] failed[%s]: %s", accountId, e);
    }

    void loadUserInfo() {
        // Kept under subscription id 2, next to the user subscription under id 1.
        putSubscription(2, settingsInteractor
                .getUserInfo(accountId)
                .observeOn(scheduler)
                .subscribe(this::showUserInfo, this::logUserInfoError));
    }

    private void showUserInfo(UserInfo userInfo) {
        this.getView().showUserInfo(userInfo);
    }

    private void logUserInfoError(Throwable e) {
        TPLog.fail(TAG, "[getAccountUserInfo] failed[%s]: %s", accountId, e);
    }


    void saveUserInfo(String firstname,
                      String lastname,
                      String about,
                      String nick,
                      String email,
                      String phone,
                      String web) {
        // The two values between lastname and about are passed as null; the seven given fields go
        // through in the order shown.
        settingsInteractor.updateProfile(accountId,
                firstname,
                lastname,
                null,
                null,
                about,
                nick,
                email,
                phone,
                web);
    }

    /**
     * @param key      field to bind
     * @param editText widget in observable field
     */
    void bindField(final int key, EditText editText) {
        // Unknown keys map to -1 and leave the field unbound, with nothing logged.
        final int fieldId = toFieldId(key);
        if (fieldId != -1) {
            // Only text that stays unchanged for 200 ms is validated, so typing abc quickly gives
            // one check of abc. Results move to the main thread, are stored first by doOnNext and
            // then passed to showFieldError, which also handles ok results by clearing the error.
            putSubscription(fieldId, RxTextView.textChanges(editText)
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .map(charSequence -> charSequence.toString())
                    .flatMap(s -> validateFieldById(key, s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(validationResult -> onFieldValidated(key, validationResult))
                    .subscribe(validationResult -> onFieldValidationError(key, validationResult),
                            SettingsEditPresenter::logValidationError));
        }
    }

    private Observable<ValidationResult> validateFieldById(int key, String value) {
        return validateField(key, value);
    }

    final void onFieldValidated(int key, ValidationResult validationResult) {
        storeFieldResult(key, validationResult);
    }

    final void onFieldValidationError(int key, ValidationResult validationResult) {
        showFieldError(key, validationResult);
    }

    private static void logValidationError(Throwable e) {
        TPLog.fail(TAG, "[validateUserInfoField] %s", e.getMessage());
    }

    /**
     * @return true if every validated field has ValidationOk result
     */
    boolean isAllValid() {
        // An empty map returns true, so with no field validated yet everything counts as valid; a
        // single non-ok result returns false.
        for (Map.Entry<Integer, ValidationResult> entry : validationResults.entrySet()) {
            if (!entry.getValue().equals(ValidationResult.ValidationOk)) {
                return false;
            }
        }
        return true;
    }

    int getFieldMinLength(int key) {
        return settingsInteractor.getFieldMinLength(key);
    }

    int getFieldMaxLength(int key) {
        return settingsInteractor.getFieldMaxLength(key);
    }


    // Maps a field key to the id its validation subscription is kept under, -1 for unknown keys
    private int toFieldId(int key) {
        int fieldId;
        // Each known key k from 1 to 7 becomes k + 2, so key 3 gives id 5.
        switch (key) {
            case 1:
                fieldId = 3;
                break;
            case 2:
                fieldId = 4;
                break;
            case 3:
                fieldId = 5;
                break;
            case 4:
                fieldId = 6;
                break;
            case 5:
                fieldId = 7;
                break;
            case 6:
                fieldId = 8;
                break;
            case 7:
                fieldId = 9;
                break;

            default:
                fieldId = -1;
        }

        return fieldId;
    }

    private void storeFieldResult(int type, ValidationResult result) {
        validationResults.put(type, result);
    }

    private void showFieldError(int type, ValidationResult validationResult) {
        // Zero length and below-minimum length share the too-short message.
        switch (validationResult) {
            case ValidationZeroLength:
            case ValidationIncorrectMinLength:
                getView().showTooShortError(type);
                break;

            case ValidationIncorrectMaxLength:
                getView().showTooLongError(type);
                break;

            case ValidationIllegalCharacters:
                getView().showIllegalCharactersError(type);
                break;

            // hide error for all other results
            default:
                getView().clearError(type);
                break;
        }

        // Runs for every result, ok or not, so the save button is refreshed after each field
        // check.
        getView().updateSaveButton();
    }

    /**
     * The key is boxed to Integer here, and every bound field goes through validateNameForUser
     * whatever its key.
     */
    private Observable<ValidationResult> validateField(Integer fieldId, String s) {
        return settingsInteractor.validateNameForUser(fieldId, s);
    }


}
