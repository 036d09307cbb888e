/*
 * Presenter for the message privacy screen. It passes new MessagePrefs to a MessagesInteractor,
 * which is injected when a view attaches.
 */
package com.cyroro.im.settings.privacy;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.service.MessagePrefs;
import com.cyroro.im.sdk.service.MessagesInteractor;

import rx.Scheduler;

public class SettingsPrivacyMessagePresenter extends BaseMvpPresenter<SettingsPrivacyMessageView> {

	/**
	 * Package-private so the Dagger members injector in this package can assign it. It is null
	 * until attachView runs, so calling saveMessagePrefs before then throws NullPointerException.
	 */
	MessagesInteractor messagesInteractor;

	private final rx.Scheduler scheduler;

	public SettingsPrivacyMessagePresenter(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override public void attachView(SettingsPrivacyMessageView settingsPrivacyMessageView) {
		super.attachView(settingsPrivacyMessageView);
		DIContext.getInstance().getPresenterComponent().inject(this);
	}

	void saveMessagePrefs(MessagePrefs messagePrefs) {
		messagesInteractor.updatePrefs(messagePrefs);
	}
}
