/*
 * Answers country queries by reading the repository and reshaping its list. getCountry resolves
 * the repository's country name against the full list, getCountries hands the list out as a
 * read-only view, and getCountriesAsMap indexes it by ISO code. Each pipeline logs its emitted
 * value and any error, and subscribes to the repository on the injected scheduler.
 */
package com.cyroro.im.sdk.countries.domain;

import com.cyroro.im.log.TPLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;

public class CountriesInteractorImpl implements CountriesInteractor {

    private final CountriesRepository repository;
    /**
     * Scheduler that repository work runs on, applied through subscribeOn in every public query.
     */
    private final Scheduler scheduler;

    public CountriesInteractorImpl(CountriesRepository countriesRepository,
                                   Scheduler scheduler) {
        this.repository = countriesRepository;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<Country> getCountry() {
        TPLog.verbose("CountriesInteractor", "[getCountry] no args");
        // Chains two repository reads, first the name and then the full list; a name with no
        // matching country emits null rather than an error.
        return repository.getCountryName()
                .flatMap(isoName -> findCountry(isoName))
                .doOnNext(country -> logCountry(country))
                .doOnError(e -> logGetCountryError(e))
                .subscribeOn(scheduler);
    }

    final Observable<Country> findCountry(String isoName) {
        // Subscribes to the repository list on each call and picks the entry whose ISO name
        // matches isoName.
        return repository.getCountries().map(countries -> selectCountry(isoName, countries));
    }

    private Country selectCountry(String isoName, List<Country> countries) {
        return findCountryByIsoName(countries, isoName);
    }

    private static void logCountry(Country country) {
        TPLog.verbose("CountriesInteractor", "[getCountry] country: %s", country);
    }

    static void logGetCountryError(Throwable e) {
        TPLog.fail("CountriesInteractor", "[getCountry] failed: %s", e);
    }

    @Override
    public Observable<List<Country>> getCountries() {
        TPLog.verbose("CountriesInteractor", "[getCountries] no args");
        return repository.getCountries()
                .map(countries -> (Collections.unmodifiableList(countries)))
                .doOnNext(countries -> logCountries(countries))
                .doOnError(e -> logGetCountriesError(e))
                .subscribeOn(scheduler);
    }

    static void logCountries(List<Country> countries) {
        // Logs only the number of countries, not the entries.
        TPLog.verbose("CountriesInteractor", "[getCountries] countries: %s", countries.size());
    }

    static void logGetCountriesError(Throwable e) {
        TPLog.fail("CountriesInteractor", "[getCountries] failed: %s", e);
    }

    @Override
    public Observable<Map<String, Country>> getCountriesAsMap() {
        TPLog.verbose("CountriesInteractor", "[getCountriesAsMap] no args");
        return repository.getCountries()
                .map(countries -> toCountryMap(countries))
                .map(countryMap -> Collections.unmodifiableMap(countryMap))
                .doOnNext(countryMap -> logCountryMap(countryMap))
                .doOnError(e -> logGetCountriesAsMapError(e))
                .subscribeOn(scheduler);
    }

    private static void logCountryMap(Map<String, Country> countryMap) {
        TPLog.verbose("CountriesInteractor", "[getCountriesAsMap] countries: %s", countryMap.size());
    }

    static void logGetCountriesAsMapError(Throwable e) {
        TPLog.fail("CountriesInteractor", "[getCountriesAsMap] failed: %s", e);
    }

    // Returns null when no country matches the ISO name
    private Country findCountryByIsoName(List<Country> countries, String isoName) {
        // Returns the first match and ignores case, so "ab" finds a country stored as "AB". A null
        // isoName argument matches nothing, and every country in the list needs a non-null ISO
        // name.
        for (Country country : countries) {
            if (country.getIsoName().equalsIgnoreCase(isoName)) {
                return country;
            }
        }
        return null;
    }

    private Map<String, Country> toCountryMap(List<Country> countries) {
        Map<String, Country> map = new HashMap<>();
        for (Country country : countries) {
            // When two countries share an ISO code, the later one in list order replaces the
            // earlier; a null code is a legal HashMap key.
            map.put(country.getIsoCode(), country);
        }
        return map;
    }

}
