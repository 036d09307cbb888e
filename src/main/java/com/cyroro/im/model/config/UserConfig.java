/*
 * Read-only limits: first and last names have a minimum and a maximum, while the other fields have
 * only a maximum. Every getter returns a boxed Integer, so check for null before unboxing.
 */
package com.cyroro.im.model.config;

/**
 * Length limits of the user's profile fields, in characters; each may be null.
 */
public interface UserConfig {

    Integer getMaxCountryLength();

    Integer getMinFirstNameLength();

    Integer getMaxFirstNameLength();

    Integer getMinLastNameLength();

    Integer getMaxLastNameLength();

    Integer getMaxAboutLength();

    Integer getMaxEmailLength();

    Integer getMaxTitleLength();

    Integer getMaxOrganizationLength();
}
