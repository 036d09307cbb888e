/*
 * Drives the sign-in screen: it loads a country table, detects the user's country, maps a typed
 * country code to a Country for display, and requests a login code for a phone number. Each
 * request is an Rx stream observed on the injected scheduler and registered with the base
 * presenter under its own key: 1 for countries, 2 for detection, 3 for sending the code.
 * attachView must run before any request method, because it injects the interactor, auth service
 * and analytics fields those methods use. Results and failures are pushed to the attached
 * SignInView.
 */
package com.cyroro.im.auth;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberNotInvited;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.countries.domain.Country;
import com.cyroro.im.sdk.event.SentCodeResponse;
import com.cyroro.im.sdk.service.AuthService;

import java.util.Map;

import rx.Scheduler;

public class SignInPresenter extends BaseMvpPresenter<SignInView> {

    /**
     * Package-private, with no initializer, so the members injector can assign these three; they
     * stay null until attachView runs injection.
     */
    CountriesInteractor countriesInteractor;
    AuthService authService;
    AnalyticsHelper analyticsHelper;


    /**
     * Thread on which all three request streams deliver their results and errors.
     */
    private final Scheduler scheduler;
    /**
     * Display names for the placeholder countries shown when the typed code is empty or is not in
     * the table.
     */
    private final String emptyCountryName;
    private final String wrongCountryName;

    /**
     * Country table keyed by country code string; it is null until fetchCountries delivers, so
     * onCountryCodeChanged treats every code as unknown before then.
     */
    private Map<String, Country> countries;

    SignInPresenter(Scheduler scheduler, String emptyCountryName,
                    String wrongCountryName) {
        this.scheduler = scheduler;
        this.emptyCountryName = emptyCountryName;
        this.wrongCountryName = wrongCountryName;
    }

    @Override
    public void attachView(SignInView view) {
        super.attachView(view);
        // Injection follows super.attachView and precedes the tracking call, which would otherwise
        // dereference a null analyticsHelper.
        DIContext.getInstance().getPresenterComponent().inject(this);

        analyticsHelper.trackEvent("SignIn_Shown");
    }

    void fetchCountries() {
        TPLog.verbose("SignInPresenter", "[fetchCountries] no args");

        putSubscription(1, countriesInteractor.getCountriesAsMap()
                .observeOn(scheduler)
                .doOnNext(SignInPresenter::logCountries)
                .subscribe(
                        this::setCountries,
                        SignInPresenter::onFetchCountriesError
                )
        );
    }

    private static void logCountries(Map countries) {
        TPLog.verbose("SignInPresenter", "[fetchCountries] countries[%s]",
                countries.size()
        );
    }

    private void setCountries(Map countries) {
        this.countries = countries;
    }

    static void onFetchCountriesError(Throwable error) {
        TPLog.fail("SignInPresenter", "[fetchCountries] failed: %s", error);
    }

    void detectCountry() {
        TPLog.verbose("SignInPresenter", "[detectCountry] no args");

        putSubscription(2, countriesInteractor.getCountry()
                .observeOn(scheduler)
                .doOnNext(SignInPresenter::logDetectedCountry)
                .subscribe(
                        this::showCountry,
                        SignInPresenter::onDetectCountryError
                )
        );
    }

    private static void logDetectedCountry(Country country) {
        TPLog.verbose("SignInPresenter", "[detectCountry] country: %s", country);
    }

    private void showCountry(Country country) {
        getView().showCountry(country);
    }

    static void onDetectCountryError(Throwable error) {
        TPLog.fail("SignInPresenter", "[detectCountry] failed: %s", error);
    }

    void sendCode(String phone) {
        TPLog.verbose("SignInPresenter", "[sendCode] phone: %s", phone);

        // Progress is shown before subscribing, and both onCodeSent and onSendCodeError hide it
        // again.
        getView().showProgress();

        putSubscription(3, authService.sendCode(phone)
                .observeOn(scheduler)
                .subscribe(
                        this::onCodeSent,
                        this::onSendCodeError
                )
        );
    }

    private void onCodeSent(SentCodeResponse sentCodeResponse) {
        TPLog.verbose("SignInPresenter", "[sendCode] completed: %s", sentCodeResponse);

        getView().hideProgress();

        getView().showCodeSent(sentCodeResponse.getPhone(), sentCodeResponse.getPhoneCodeHash());
    }

    private void onSendCodeError(Throwable error) {
        TPLog.fail("SignInPresenter", "[sendCode] failed: %s", error);

        getView().hideProgress();

        // Only an RpcErrorException carries a TLError; any other Throwable leaves tlError null and
        // ends in showUnknownError.
        TLError tlError = null;
        if (error instanceof RpcErrorException) {
            tlError = ((RpcErrorException)error).getError();
        }
        TPLog.fail("SignInPresenter", "[sendCode] tlError: %s", tlError);

        if (tlError instanceof TLErrorBadRequestPhoneNumberNotInvited) {
            getView().showPhoneNotInvited();
        } else if (tlError instanceof TLErrorBadRequestPhoneNumberInvalid) {
            getView().showInvalidPhone();
        } else {
            getView().showUnknownError();
        }
    }

     /**
      * Maps a typed country code to the Country the view shows. Example: "" gives
      * EmptyCountry(emptyCountryName, "", ""), while "999" absent from the table gives
      * WrongCountry(wrongCountryName, "", "999"), which keeps the typed code as its last field.
      */
     void onCountryCodeChanged(String s) {
        if (s == null || s.isEmpty()) {
            getView().showCountry(new EmptyCountry(emptyCountryName, "", ""));
            return;
        }
        Country knownCountry = countries != null ? countries.get(s) : null;
        if (knownCountry == null) {
            knownCountry = new WrongCountry(wrongCountryName, "", s);
        }
        getView().showCountry(knownCountry);
    }

    /**
     * Marker subclasses that carry no extra state; their type alone tells the empty-code and
     * unknown-code placeholders apart from table entries.
     */
    class EmptyCountry extends Country {
        public EmptyCountry(String name, String iso_name, String iso_code) {
            super(name, iso_name, iso_code);
        }
    }

    class WrongCountry extends Country {
        public WrongCountry(String name, String iso_name, String iso_code) {
            super(name, iso_name, iso_code);
        }
    }


}
