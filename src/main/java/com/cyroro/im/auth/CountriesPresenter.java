/*
 * Loads the country list through CountriesInteractor and passes it to the attached CountriesView
 * on the scheduler given at construction. attachView must run first, because it injects the
 * interactor that loadCountries uses.
 */
package com.cyroro.im.auth;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.countries.domain.Country;

import java.util.List;

import rx.Scheduler;

public class CountriesPresenter extends BaseMvpPresenter<CountriesView> {

	CountriesInteractor interactor;
	private final Scheduler scheduler;

	CountriesPresenter(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void attachView(CountriesView view) {
		super.attachView(view);
		DIContext.getInstance().getPresenterComponent().inject(this);
	}

	void loadCountries() {
		putSubscription(1,
				interactor.getCountries()
						.observeOn(scheduler)
						.subscribe(
								this::showCountries,
								CountriesPresenter::onLoadError
						)
		);
	}

	private void showCountries(List<Country> countries) {
		getView().showCountries(countries);
	}

	/**
	 * Only logs the error, so after a failure the view keeps whatever list it already showed.
	 */
	static void onLoadError(Throwable error) {
		TPLog.error("CountriesPresenter", "[getCountries] failed: %s", error);
	}
}
