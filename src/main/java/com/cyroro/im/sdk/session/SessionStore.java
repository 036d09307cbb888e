/*
 * Persistence contract for session data: account and per-organization sequence values, the online
 * interval, and saved organizations. Setters and clear return a boolean result.
 */
package com.cyroro.im.sdk.session;

public interface SessionStore {

    boolean hasOrganizations();

    boolean clear();

    int getAccountSeq();

    int getOnlineInterval();

    boolean setOnlineInterval(int onlineInterval);

    boolean setAccountSeq(int firstSeq, int lastSeq);

    boolean setUserSeq(int orgRid, int firstSeq, int lastSeq);

    int getUserSeq(int orgRid);

    boolean removeUserSeq(int orgRid);

    Organizations getOrganizations();

    boolean saveOrganizations(Organizations organizations);

}
