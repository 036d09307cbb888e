package com.cyroro.im.sdk.session;

/**
 * Session and organization state, queried by organization rid and persisted through
 * saveOrganizations.
 */
public interface SessionStore {

    boolean hasSession();

    boolean isLoggedIn();

    int getUserRid();

    int getOrgRid();

    boolean isOrgRidValid(int orgRid);

    boolean isOrgRidPair(int orgRid1, int orgRid2);

    boolean isOrgTriple(int orgRid1, int orgRid2, int orgRid3);

    int getTokenFor(int orgRid);

    boolean isOrgActive(int orgRid);

    Organizations getOrganizations();

    boolean saveOrganizations(Organizations organizations);

}
