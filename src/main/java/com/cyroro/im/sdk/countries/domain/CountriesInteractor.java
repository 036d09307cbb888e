/*
 * Declares reactive queries for the current country, all countries, and countries keyed by code.
 */
package com.cyroro.im.sdk.countries.domain;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface CountriesInteractor {

    Observable<Country> getCountry();

    Observable<List<Country>> getCountries();

    Observable<Map<String, Country>> getCountriesAsMap();
}
