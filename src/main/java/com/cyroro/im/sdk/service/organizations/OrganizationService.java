/*
 * Declares the organization operations the app can call: listing, paging and searching
 * organizations, fetching one with its status or details, creating, registering and deleting, and
 * reading categories, subcategories and category ids. Almost every call returns an RxJava 1
 * Observable. Calls with no useful payload emit None. Callers subscribe to receive either the
 * result or an error.
 */
package com.cyroro.im.sdk.service.organizations;

import android.net.Uri;

import com.cyroro.im.model.None;
import com.cyroro.im.model.organization.Category;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.organization.OrganizationRegistrationType;
import com.cyroro.im.model.organization.Subcategory;

import java.util.List;

import rx.Observable;

public interface OrganizationService {

    Observable<List<Organization>> getOrganizations();

    Observable<Organization> getOrganization(int organizationId);

    Observable<List<Organization>> getOrganizationsPage(int organizationId, int limit);

    Observable<None> registerOrganization(int organizationId, String alias,
                                          String displayName, String rid,
                                          OrganizationRegistrationType registrationType,
                                          boolean stripePaid);

    Observable<List<Organization>> searchOrganizations(String query, int page, int size);

    Observable<None> createOrganization(final String name, final String alias,
                                        final long categoryId, final long countryId,
                                        final String phoneNumber, final String code);

    Observable<Organization> getOrganizationStatus(final int organizationId);

    /**
     * Unlike the other members, this one returns nothing observable, so a caller gets no
     * completion or error signal from it.
     */
    void setOrganizationAvatar(int organizationId, Uri avatarTempFilePath);

    Observable<List<Organization>> getOwnOrganizations();

    Observable<List<Category>> getCategories();

    Observable<None> deleteOrganization(int organizationId);

    Observable<Organization> getOrganizationDetails(int organizationId);

    Observable<List<Subcategory>> getSubcategories(long categoryId);

    Observable<List<Integer>> getCategoryIds();

}
