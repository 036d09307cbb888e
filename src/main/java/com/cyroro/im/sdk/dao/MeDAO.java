/*
 * Reads and writes persisted flags: signed in, account initialized, and an initialized flag per
 * organization id.
 */
package com.cyroro.im.sdk.dao;

public interface MeDAO {

    boolean setSignedIn(boolean signedIn);
    boolean isSignedIn();

    boolean setAccountInited(boolean inited);
    boolean isAccountInited();

    boolean setOrgInited(int organizationId, boolean inited);
    boolean isOrgInited(int organizationId);

    boolean clearOrgInited(int organizationId);
}
