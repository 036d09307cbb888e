/*
 * Builds the countries stack from a Context: a stream provider and an ISO helper, a repository
 * over both, and an interactor over the repository. The repository and the interactor share one
 * Scheduler, fixed in the constructor.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.countries.data.CountriesRepositoryImpl;
import com.cyroro.im.sdk.countries.data.CountriesStreamProvider;
import com.cyroro.im.sdk.countries.data.CountriesStreamProviderImpl;
import com.cyroro.im.sdk.countries.data.CountryIsoHelper;
import com.cyroro.im.sdk.countries.data.CountryIsoHelperImpl;
import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.countries.domain.CountriesInteractorImpl;
import com.cyroro.im.sdk.countries.domain.CountriesRepository;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class CountriesModule {

    private final Context context;
    /**
     * Set from Schedulers.io once, so the same RxJava I/O scheduler is handed to both the
     * repository and the interactor.
     */
    private final Scheduler scheduler;

    public CountriesModule(Context context) {
        this.context = context;
        this.scheduler = Schedulers.io();
    }

    public CountriesStreamProvider createCountriesStreamProvider() {
        return new CountriesStreamProviderImpl(context);
    }

    public CountryIsoHelper createCountryIsoHelper() {
        return new CountryIsoHelperImpl(context);
    }

    /**
     * The scheduler passed here is not injected; it is the module's own field, shared with
     * createCountriesInteractor.
     */
    public CountriesRepository createCountriesRepository(CountryIsoHelper countryIsoHelper, CountriesStreamProvider streamProvider) {
        return new CountriesRepositoryImpl(countryIsoHelper, streamProvider, scheduler);
    }

    public CountriesInteractor createCountriesInteractor(CountriesRepository repository) {
        return new CountriesInteractorImpl(repository, scheduler);
    }
}
