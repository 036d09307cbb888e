/*
 * Serves the bundled country list and the device's country ISO code as RxJava 1 observables.
 * getCountries defers reading until subscription, parses the stream with Gson into CountryDTOs,
 * maps each to a Country, gathers them into one list and runs all of it on the injected scheduler.
 * getCountryName likewise defers the ISO lookup to the scheduler. Nothing is cached, so every
 * subscription opens and parses the stream again.
 */
package com.cyroro.im.sdk.countries.data;

import com.google.gson.Gson;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.countries.domain.CountriesRepository;
import com.cyroro.im.sdk.countries.domain.Country;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class CountriesRepositoryImpl implements CountriesRepository {

    private final CountryIsoHelper isoHelper;
    private final CountriesStreamProvider streamProvider;
    private final Gson gson;
    private final Scheduler scheduler;

    public CountriesRepositoryImpl(
            CountryIsoHelper isoHelper, CountriesStreamProvider streamProvider, Scheduler scheduler) {
        this.isoHelper = isoHelper;
        this.streamProvider = streamProvider;
        this.gson = new Gson();
        this.scheduler = scheduler;
    }

    @Override
    public Observable<String> getCountryName() {
        // Emits the ISO code from isoHelper; defer postpones the lookup until subscription so that
        // it runs on the scheduler and not on the caller's thread.
        return Observable.defer(this::getCountryIso).subscribeOn(scheduler);
    }

    final Observable getCountryIso() {
        TPLog.verbose("CountriesRepository", "[getCountryIso] no args");
        final String result = isoHelper.getIso();
        TPLog.verbose("CountriesRepository", "[getCountryIso] iso: %s", result);
        return Observable.just(result);
    }

    @Override
    public Observable<List<Country>> getCountries() {
        TPLog.verbose("CountriesRepository", "[getCountries] no args");
        // flatMap splits the single list into items and toList gathers them back, so exactly one
        // list is emitted. A read failure skips the mapping steps and reaches the subscriber as
        // onError.
        return fetchCountryDtos()
                .flatMap(list -> Observable.from((Iterable<CountryDTO>) list))
                .map(this::toCountry)
                .toList()
                .doOnNext(CountriesRepositoryImpl::logCountries)
                .subscribeOn(scheduler);
    }

    static void logCountries(List countries) {
        TPLog.verbose("CountriesRepository", "[getCountries] countries: %s", countries.size());
    }

    /**
     * Only the name, the alpha-2 code and iso_country reach Country; the alpha-3 code is dropped.
     */
    final Country toCountry(CountryDTO dto) {
        return new Country(dto.getName(), dto.getIsoAlpha2(), dto.getIsoCountry());
    }

    private Observable<List<CountryDTO>> fetchCountryDtos() {
        return Observable.defer(this::loadFromDisk);
    }

    /**
     * Any Throwable from reading or parsing is logged and returned as Observable.error rather than
     * thrown out of defer. This includes the NullPointerException that result.size() raises when
     * the JSON has no countries key.
     */
    final Observable loadFromDisk() {
        try {
            TPLog.verbose("CountriesRepository", "[disk] no args");
            final List<CountryDTO> result = readFromDisk();
            TPLog.verbose("CountriesRepository", "[disk] result: %s", result.size());
            return Observable.just(result);
        } catch (Throwable e) {
            TPLog.fail("CountriesRepository", "[disk] failed: %s", e);
            return Observable.error(e);
        }
    }

    private List<CountryDTO> readFromDisk() throws IOException {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(streamProvider.open());
            CountriesDTO countriesDTO = gson.fromJson(reader, CountriesDTO.class);
            return countriesDTO.getCountries();
        } finally {
            // Closing the reader also closes the provider's stream, and the finally block runs
            // whether parsing succeeded or threw.
            if (null != reader) reader.close();
        }
    }
}
