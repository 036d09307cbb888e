/*
 * Source the interactor reads for a country name and the country list.
 */
package com.cyroro.im.sdk.countries.domain;

import java.util.List;

import rx.Observable;

public interface CountriesRepository {

    Observable<String> getCountryName();

    Observable<List<Country>> getCountries();

}
