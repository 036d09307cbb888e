/*
 * A Dagger MembersInjector that fills a SettingsPrivacyMessagePresenter's interactor field from a
 * Provider. The static create method is its factory.
 */
package com.cyroro.im.settings.privacy;

import com.cyroro.im.sdk.service.MessagesInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPrivacyMessagePresenter_MembersInjector implements MembersInjector<SettingsPrivacyMessagePresenter> {
	private final Provider<MessagesInteractor> messagesInteractorProvider;

	public SettingsPrivacyMessagePresenter_MembersInjector(Provider<MessagesInteractor> messagesInteractorProvider) {
		assert messagesInteractorProvider != null;
		this.messagesInteractorProvider = messagesInteractorProvider;
	}

	@Override public void injectMembers(SettingsPrivacyMessagePresenter instance) {
		// A null target is rejected explicitly here rather than failing later on the field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Provider.get is called on each injection, so whether each presenter gets its own
		// interactor or a shared one depends on the provider's scope.
		instance.messagesInteractor = messagesInteractorProvider.get();
	}

	public static MembersInjector<SettingsPrivacyMessagePresenter> create(Provider<MessagesInteractor> messagesInteractorProvider) {
		return new SettingsPrivacyMessagePresenter_MembersInjector(messagesInteractorProvider);
	}
}
