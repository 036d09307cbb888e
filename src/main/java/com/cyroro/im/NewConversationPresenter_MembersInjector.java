/*
 * Writes a ContactListInteractor and an AnalyticsHelper into a NewConversationPresenter from two
 * providers stored at construction. create only forwards to the constructor. Each injectMembers
 * call gets a value from both providers and assigns the fields in order, and
 * NewConversationPresenter.attachView reaches it through the presenter component.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.ContactListInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewConversationPresenter_MembersInjector
    implements MembersInjector<NewConversationPresenter> {
  private final Provider<ContactListInteractor> contactListInteractorProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NewConversationPresenter_MembersInjector(
      Provider<ContactListInteractor> contactListInteractorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert contactListInteractorProvider != null;
    this.contactListInteractorProvider = contactListInteractorProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<NewConversationPresenter> create(
      Provider<ContactListInteractor> contactListInteractorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NewConversationPresenter_MembersInjector(contactListInteractorProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(NewConversationPresenter instance) {
    // Rejects a null target with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactListInteractor = contactListInteractorProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
