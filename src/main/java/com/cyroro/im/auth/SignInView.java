/*
 * Operations SignInPresenter calls to show countries, progress, the sent code and send-code
 * errors.
 */
package com.cyroro.im.auth;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.sdk.countries.domain.Country;

interface SignInView extends MvpView {

    void showCountry(Country country);

    void showCodeSent(String phone, String phoneCodeHash);

    void hideProgress();

    void showProgress();

    void showPhoneNotInvited();

    void showInvalidPhone();

    void showUnknownError();
}
