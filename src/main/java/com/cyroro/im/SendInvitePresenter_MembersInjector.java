/*
 * Fills the presenter's usersInteractor from a provider and calls the provider's get on each
 * injection. A null presenter raises NullPointerException. The constructor checks the provider
 * only with an assert, which runs only when assertions are enabled.
 */
package com.cyroro.im;

import com.cyroro.im.sdk.interactor.UsersInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendInvitePresenter_MembersInjector implements MembersInjector<SendInvitePresenter> {
    private final Provider<UsersInteractor> usersInteractorProvider;

    public SendInvitePresenter_MembersInjector(Provider<UsersInteractor> provider) {
        assert provider != null;
        this.usersInteractorProvider = provider;
    }

    public static MembersInjector<SendInvitePresenter> create(Provider<UsersInteractor> provider) {
        return new SendInvitePresenter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(SendInvitePresenter sendInvitePresenter) {
        if (sendInvitePresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            sendInvitePresenter.usersInteractor = this.usersInteractorProvider.get();
        }
    }
}
