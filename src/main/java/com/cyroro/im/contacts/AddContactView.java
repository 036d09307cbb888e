/*
 * Lists what AddContactPresenter can show: country results from detection or from a typed code,
 * and the outcome of adding a contact, including validation and network failures.
 */
package com.cyroro.im.contacts;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.countries.domain.Country;

public interface AddContactView extends MvpView {
    void showCountry(Country country);
    void showCountryCode(String countryCode);
    void showNoCountryDetected();

    void showError(Throwable e);
    void showContactAdded(User contact);
    void showEmptyFirstName();
    void showEmptyPhone();
    void showInvalidPhoneNumber();
    /**
     * AddContactPresenter passes the exception's getLength value to this method and to the other
     * three name-length methods.
     */
    void showFirstNameTooShort(int minLength);
    void showFirstNameTooLong(int maxLength);
    void showLastNameTooShort(int minLength);
    void showLastNameTooLong(int maxLength);
    void showNoNetwork();

    void showPhoneNumberNotRegistered(String phone, String firstName);
}
