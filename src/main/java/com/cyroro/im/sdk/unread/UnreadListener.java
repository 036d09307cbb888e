package com.cyroro.im.sdk.unread;

/**
 * Receives what changes the unread counts: the account's login and logout, and the counts of
 * single organizations as the updates adapter reads them.
 */
public interface UnreadListener {

    /**
     * The account was loaded: forget the old counts and start from the server's total.
     */
    void onLogin();

    void onLogout();

    void onUnreadCount(int organizationId, int unreadCount);

    void onOrganizationLeft(int organizationId);
}
