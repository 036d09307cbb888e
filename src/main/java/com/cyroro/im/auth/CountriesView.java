/*
 * View contract through which CountriesPresenter delivers the loaded country list.
 */
package com.cyroro.im.auth;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.sdk.countries.domain.Country;

import java.util.List;

public interface CountriesView extends MvpView {
	void showCountries(List<Country> countries);
}
