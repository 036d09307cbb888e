/*
 * Extended profile details of a user rid within an organization rid; gender and birthday are
 * boxed, so they may be null.
 */
package com.cyroro.im.model.peer;

public interface UserInfo {

    int getOrgRid();

    int getUserRid();

    String getRealFirstName();

    String getRealLastName();

    String getTitle();

    Integer getGender();

    String getCountry();

    String getEmail();

    String getOrganization();

    String getAbout();

    Long getBirthday();

}
