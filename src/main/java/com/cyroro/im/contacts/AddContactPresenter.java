/*
 * Drives the add-contact screen. On attach it injects its interactors and starts loading a
 * code-to-country map, which searchCountry later uses to turn a typed code into a Country.
 * detectCountry asks for the current country and shows it, and a typed code cancels that pending
 * detection. addContact rejects an empty first name or phone, then asks the contact interactor to
 * create the contact under the fixed countryId and maps each known failure type to a specific view
 * message. Every result is observed on the scheduler passed to the constructor, and subscriptions
 * are stored under the three keys below.
 */
package com.cyroro.im.contacts;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.countries.domain.Country;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.network.exception.NoNetworkException;
import com.cyroro.im.sdk.users.exception.FirstNameTooLongException;
import com.cyroro.im.sdk.users.exception.FirstNameTooShortException;
import com.cyroro.im.sdk.users.exception.LastNameTooLongException;
import com.cyroro.im.sdk.users.exception.LastNameTooShortException;
import com.cyroro.im.sdk.users.exception.PhoneNumberInvalidException;
import com.cyroro.im.sdk.users.exception.PhoneNumberNotRegisteredException;

import java.util.Map;

import javax.inject.Inject;

import rx.Scheduler;
import rx.functions.Action1;

public class AddContactPresenter extends BaseMvpPresenter<AddContactView> {
    private static final String TAG = "AddContactPresenter";

    /**
     * Keys for putSubscription and removeSubscription, so each request kind can be addressed
     * separately, as searchCountry does with SUB_COUNTRY_DETECT.
     */
    private static final int SUB_COUNTRY_LIST = 1;
    private static final int SUB_COUNTRY_DETECT = 2;
    private static final int SUB_ADD_CONTACT = 3;

    @Inject
    CountriesInteractor countriesInteractor;
    @Inject
    ContactInteractor contactInteractor;

    /**
     * Sent with every createContact call; nothing here changes it when the user picks or types
     * another country.
     */
    private final int countryId;
    private final Scheduler observeScheduler;
    /**
     * Null until loadCountries delivers, and stays null if that load fails; searchCountry handles
     * both cases.
     */
    private Map<String, Country> countries;

    public AddContactPresenter(int countryId, Scheduler observeScheduler) {
        this.countryId = countryId;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void attachView(AddContactView view) {
        super.attachView(view);
        // Injection must come before loadCountries, which dereferences countriesInteractor;
        // reattaching repeats both steps.
        DIContext.getInstance().getPresenterComponent().inject(this);
        loadCountries();
    }

    private void loadCountries() {
        putSubscription(SUB_COUNTRY_LIST, countriesInteractor.getCountriesAsMap().observeOn(observeScheduler)
                .subscribe(AddContactPresenter.this::setCountries, AddContactPresenter::onFetchCountriesError));
    }

    private void setCountries(Map<String, Country> countries) {
        this.countries = countries;
    }

    static void onFetchCountriesError(Throwable e) {
        TPLog.fail(TAG, "[fetchCountries] failed: %s", e);
    }

    void detectCountry() {
        putSubscription(SUB_COUNTRY_DETECT, countriesInteractor.getCountry().observeOn(observeScheduler)
                .subscribe(this::selectCountry, AddContactPresenter::onDetectCountryError));
    }

    private void selectCountry(Country country) {
        getView().showCountry(country);
    }

    private static void onDetectCountryError(Throwable t) {
        TPLog.fail(TAG, "[detectCountry] failed: %s", t);
    }

    void searchCountry(final String countryCode) {
        TPLog.debug(TAG, "[searchCountry] countryCode: %s", countryCode);
        // A code the user typed outranks the country detected late.
        removeSubscription(SUB_COUNTRY_DETECT);

        // Example: with the map loaded and holding key "44", searching "44" shows that Country;
        // before the map arrives, or for a code not in it such as "999", the view gets the raw
        // code through showCountryCode.
        if (countryCode == null || countryCode.isEmpty()) {
            getView().showNoCountryDetected();
        } else {
            Country country = null;
            if (countries != null) {
                country = countries.get(countryCode);
            }
            if (country == null) {
                getView().showCountryCode(countryCode);
            } else {
                getView().showCountry(country);
            }
        }
    }

    void addContact(final String firstName, final String lastName, final String phone) {
        TPLog.debug(TAG, "[addContact] firstName: %s, lastName: %s, phone: %s", firstName, lastName, phone);

        // Both strings must be non-null. An empty last name is not checked here and is left for
        // createContact to accept or reject.
        if (firstName.isEmpty()) {
            getView().showEmptyFirstName();
        } else if (phone.isEmpty()) {
            getView().showEmptyPhone();
        } else {
            putSubscription(SUB_ADD_CONTACT, contactInteractor.createContact(countryId, phone, firstName, lastName).observeOn(observeScheduler)
                    .subscribe(this::onContactAdded, (Action1<Throwable>) throwable -> onAddContactError(firstName, throwable)
            ));
        }
    }

    private void onContactAdded(User user) {
        TPLog.debug(TAG, "[addContact] completed: %s", user);
        getView().showContactAdded(user);
    }

    private void onAddContactError(final String firstName, final Throwable e) {
        TPLog.fail(TAG, "[addContact] failed: %s", e);
        // The checks run in this order and the first match wins; any error matching none of them
        // goes to showError.
        if (e instanceof FirstNameTooShortException) {
            getView().showFirstNameTooShort(((FirstNameTooShortException) e).getLength());
        } else if (e instanceof FirstNameTooLongException) {
            getView().showFirstNameTooLong(((FirstNameTooLongException) e).getLength());
        } else if (e instanceof LastNameTooShortException) {
            getView().showLastNameTooShort(((LastNameTooShortException) e).getLength());
        } else if (e instanceof LastNameTooLongException) {
            getView().showLastNameTooLong(((LastNameTooLongException) e).getLength());
        } else if (e instanceof NoNetworkException) {
            getView().showNoNetwork();
        } else if (e instanceof PhoneNumberNotRegisteredException) {
            // The phone shown comes from the exception rather than from the phone argument.
            getView().showPhoneNumberNotRegistered(((PhoneNumberNotRegisteredException) e).getPhoneNumber(), firstName);
        } else if (e instanceof PhoneNumberInvalidException) {
            getView().showInvalidPhoneNumber();
        } else {
            getView().showError(e);
        }
    }
}
