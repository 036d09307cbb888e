/*
 * Contract for telling the server which screen is shown inside an organization: each navigate
 * method names one view and the ids it needs, and cancelPending drops pending work.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Peer;

public interface NavigationInteractor {
    void cancelPending();

    void navigateChatInfo(int organizationId, Integer chatRid);

    void navigateContacts(int organizationId);

    void navigateConversation(Peer peer);

    void navigateConversations(int organizationId);

    void navigateSettings(int organizationId);

    void navigateUserInfo(int organizationId, int userRid, long accessHash);
}
