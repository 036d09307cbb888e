/*
 * Converts TL organization records from the server into TPOrganization objects returned as
 * Organization. create copies the basic fields, resolves photo URLs through applyPhotos, and
 * attaches the category, subcategory and a numeric registration state when present. createFull
 * runs create on the nested organization and adds the searchable flag and registration type.
 * createList maps a collection through create in iteration order.
 */
package com.cyroro.im.sdk.model.factory;

import com.cyroro.im.db.TPOrganization;
import com.cyroro.im.db.organization.TPCategory;
import com.cyroro.im.db.organization.TPSubcategory;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategoryImpl;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationState;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistered;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistrationInvited;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistrationNotAllowed;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistrationOpen;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationType;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationTypeInvitesOnly;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationTypeOpen;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.organization.OrganizationRegistrationType;
import com.cyroro.im.sdk.service.ProfileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrganizationFactory {
    public static List<Organization> createList(Collection<TLOrganization> organizationList) {
        // The collection must be non-null, and every element is converted with no filtering, so
        // one failing element makes the whole call throw.
        List<Organization> result = new ArrayList<>(organizationList.size());

        for (TLOrganization organization : organizationList) {
            result.add(create(organization));
        }

        return result;
    }

    public static Organization create(TLOrganization tlOrganization) {
        TPOrganization organization = new TPOrganization();

        organization.setOrganizationId(tlOrganization.getId());
        organization.setName(tlOrganization.getName());
        // getEmail() must return non-null here, since its address is read without a check.
        organization.setEmail(tlOrganization.getEmail().getAddress());
        applyPhotos(organization, tlOrganization.getPhoto());
        organization.setAlias(tlOrganization.getAlias());
        organization.setDescription(tlOrganization.getDescription());

        TLOrganizationCategory tlCategory = tlOrganization.getCategory();
        // Category is optional; without one, the organization's category stays unset.
        if (tlCategory != null) {
            TPCategory category = new TPCategory(tlCategory.getId(), tlCategory.getName(), tlCategory.getPriority());
            organization.setCategory(category);
        }

        TLOrganizationSubcategory tlSubcategory = tlOrganization.getSubcategory();
        // Only the TLOrganizationSubcategoryImpl form carries subcategory data; a null subcategory
        // or any other type leaves it unset.
        if (tlSubcategory instanceof TLOrganizationSubcategoryImpl) {
            TPSubcategory subcategory = new TPSubcategory(((TLOrganizationSubcategoryImpl) tlSubcategory).getSubcategoryId(),
                    ((TLOrganizationSubcategoryImpl) tlSubcategory).getName(),
                    ((TLOrganizationSubcategoryImpl) tlSubcategory).getPriority());
            organization.setSubcategory(subcategory);
        }

        TLRegistrationState registrationState = tlOrganization.getRegistrationState();
        // Registration state is stored as a number: registered 1, invited 2, not allowed 3, open
        // 4; a null or unrecognised state leaves the field unset.
        if (registrationState instanceof TLRegistrationStateRegistered) {
            organization.setRegistrationState(1);
        } else if (registrationState instanceof TLRegistrationStateRegistrationInvited) {
            organization.setRegistrationState(2);
        } else if (registrationState instanceof TLRegistrationStateRegistrationNotAllowed) {
            organization.setRegistrationState(3);
        } else if (registrationState instanceof TLRegistrationStateRegistrationOpen) {
            organization.setRegistrationState(4);
        }

        return organization;
    }

    public static void applyPhotos(TPOrganization organization, TLPhoto tlPhoto) {
        // The first entry of the returned array becomes the thumbnail and the second becomes the
        // big photo, so the array must hold at least two elements.
        String[] photos = ProfileUtil.getPhotoUrls(tlPhoto);

        organization.setThumbPhotoUri(photos[0]);
        organization.setBigPhotoUri(photos[1]);
    }

    public static Organization createFull(TLOrganizationFull tlOrganizationFull) {
        // The cast holds because create always builds a TPOrganization.
        TPOrganization organization = (TPOrganization) create(tlOrganizationFull.getOrganization());

        organization.setSearchable(tlOrganizationFull.getSearchable());

        TLRegistrationType registrationType = tlOrganizationFull.getRegistrationType();
        // Registration types other than open and invites-only leave the type unset.
        if (registrationType instanceof TLRegistrationTypeOpen) {
            organization.setRegistrationType(OrganizationRegistrationType.OPEN);
        } else if (registrationType instanceof TLRegistrationTypeInvitesOnly) {
            organization.setRegistrationType(OrganizationRegistrationType.INVITES_ONLY);
        }

        return organization;
    }
}
