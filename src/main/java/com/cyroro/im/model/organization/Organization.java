/*
 * Parcelable organization profile with ids, name, photo uris, email, registration type and state,
 * alias, description, category and subcategory; the searchable flag is a boxed Boolean, so it may
 * be null.
 */
package com.cyroro.im.model.organization;

import android.os.Parcelable;

public interface Organization extends Parcelable {

    int getRid();

    int getOrganizationId();

    String getName();

    String getThumbPhotoUri();

    String getBigPhotoUri();

    String getEmail();

    OrganizationRegistrationType getRegistrationType();

    int getRegistrationState();

    String getAlias();

    String getDescription();

    Boolean getSearchable();

    Category getCategory();

    Subcategory getSubcategory();

}
