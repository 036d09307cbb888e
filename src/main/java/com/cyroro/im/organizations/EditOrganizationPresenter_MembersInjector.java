/*
 * Fills the organizationService field of an EditOrganizationPresenter from a Dagger provider. The
 * presenter's attachView reaches this through the presenter component each time a view attaches.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditOrganizationPresenter_MembersInjector
        implements MembersInjector<EditOrganizationPresenter> {
    private final Provider<OrganizationService> organizationServiceProvider;

    public EditOrganizationPresenter_MembersInjector(
            Provider<OrganizationService> organizationServiceProvider) {
        // This check runs only when JVM assertions are enabled.
        assert organizationServiceProvider != null;
        this.organizationServiceProvider = organizationServiceProvider;
    }

    public static MembersInjector<EditOrganizationPresenter> create(
            Provider<OrganizationService> organizationServiceProvider) {
        return new EditOrganizationPresenter_MembersInjector(organizationServiceProvider);
    }

    @Override
    public void injectMembers(EditOrganizationPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection, so whether repeated attaches get the
        // same service instance depends on the provider's scope.
        instance.organizationService = organizationServiceProvider.get();
    }
}
